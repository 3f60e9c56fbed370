package com.renvozo.media.tools.editor;

/**
 * A track of a media file: its mime type and duration.
 */
public final class TrackInfo {

    public final String mimeType;
    /**
     * -1 when the track format gives no duration.
     */
    public final long durationUs;

    public TrackInfo(String mimeType, long durationUs) {
        this.mimeType = mimeType;
        this.durationUs = durationUs;
    }
}
