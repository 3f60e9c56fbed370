package com.renvozo.media.tools.editor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes frames of a video at given times.
 */
public class ThumbNail {

    /**
     * @param times positions in seconds
     * @return the frames found, in the order of the times
     */
    public List<Bitmap> videoDecode(String videoPath, double[] times) {
        List<Bitmap> frames = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            for (double time : times) {
                // Seconds to microseconds, e.g. 1.5 gives 1500000; the frame is the nearest sync
                // frame, not the exact time.
                Bitmap frame = retriever.getFrameAtTime((long) (time * 1000000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // Times without a frame are skipped, so the list can be shorter than times.
                if (frame != null) {
                    frames.add(frame);
                }
            }
        } finally {
            try {
                // A failing release is swallowed so it does not replace an exception from the try
                // block.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return frames;
    }
}
