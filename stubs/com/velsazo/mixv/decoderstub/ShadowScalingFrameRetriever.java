// Stands in for the device's video decoder behind MediaMetadataRetriever (on Robolectric's
// ShadowMediaMetadataRetriever, which holds a video's metadata and frames): a scaled frame is the
// frame at that time scaled to fit the asked size, keeping its aspect ratio, as the decoder does.
package com.velsazo.mixv.decoderstub;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@Implements(MediaMetadataRetriever.class)
public class ShadowScalingFrameRetriever extends ShadowMediaMetadataRetriever {

    @Implementation
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight,
            MediaMetadataRetriever.BitmapParams params) {
        // params is ignored here; MediaMetadataRetriever honours its preferred bitmap config.
        Bitmap frame = getFrameAtTime(timeUs, option);
        if (frame == null) {
            return null;
        }
        float scale = Math.min((float) dstWidth / frame.getWidth(), (float) dstHeight / frame.getHeight());
        return Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale),
                Math.round(frame.getHeight() * scale), true);
    }
}
