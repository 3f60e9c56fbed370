/*
 * Progress and state codes that postInfo receives as its what argument; only codes 1 to 4 are
 * dispatched to a listener. They are package-private.
 */
package com.renvozo.media.mediarecord.softrecord;

public final class MediaRecorderStateCode {
    /**
     * The only negative code; postInfo has no branch for it.
     */
    static final int VIDEO_EDITER_PROGRESS_EXCEPTION = -1;
    static final int VIDEO_EDITER_PROGRESS_BEGAN = 1;
    static final int VIDEO_EDITER_PROGRESS_CHANGED = 2;
    static final int VIDEO_EDITER_PROGRESS_ENDED = 3;
    static final int VIDEO_EDITER_PROGRESS_CANCELED = 4;
    static final int VIDEO_EDITER_ENCODE_AUDIO_START = 5;
    static final int VIDEO_EDITER_ENCODE_AUDIO_STOP = 6;
    static final int VIDEO_EDITER_ENCODE_VIDEO_START = 7;
    static final int VIDEO_EDITER_ENCODE_VIDEO_STOP = 8;
    static final int VIDEO_EDITER_PROGRESS_WRITE_START = 9;
    static final int VIDEO_EDITER_PROGRESS_WRITE_STOP = 10;
}
