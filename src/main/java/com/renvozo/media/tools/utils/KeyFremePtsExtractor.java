/*
 * Opens a file with MediaExtractor, picks the first track whose mime type starts with video/, and
 * walks through every sample of that track, collecting the times of those flagged as sync samples.
 * The finally block releases the extractor on every return path.
 */
package com.renvozo.media.tools.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presentation times of the key frames of a video file.
 */
public class KeyFremePtsExtractor {

    /**
     * @return key frame times in microseconds, in file order; null when the file has no readable
     * video track
     */
    public static long[] getKeyFremePtsTimeList(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int videoTrack = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                // Only the first video track is used, and a track with a null mime type is
                // skipped.
                if (mime != null && mime.startsWith("video/")) {
                    videoTrack = i;
                    break;
                }
            }
            if (videoTrack < 0) {
                return null;
            }
            extractor.selectTrack(videoTrack);
            List<Long> times = new ArrayList<>();
            // getSampleTrackIndex becomes negative after the last sample, which ends the walk.
            // Only the selected track is read.
            while (extractor.getSampleTrackIndex() >= 0) {
                if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
                    times.add(extractor.getSampleTime());
                }
                extractor.advance();
            }
            // A video track with no sync samples returns null, the same as a file with no video
            // track, rather than an empty array.
            if (times.isEmpty()) {
                return null;
            }
            long[] result = new long[times.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = times.get(i);
            }
            return result;
        } catch (IOException e) {
            // A file that cannot be opened also returns null.
            return null;
        } finally {
            extractor.release();
        }
    }
}
