// Stands in for the native watermark tracks of the video engine (MTWatermark's JNI).
package com.velsazo.mixv.enginestub;

import com.renvozo.media.mtmvcore.MTWatermark;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MTWatermark.class)
public class ShadowMTWatermark extends ShadowMTITrack {

    @Implementation
    protected static long createWatermarkTrack(String fileName) {
        return create("watermark", fileName, 0, 0, 0);
    }

    @Implementation
    protected static long createWatermarkTrackWithPlist(String textFile, int dstWidth, int dstHeight, String plistFile) {
        return create("watermark", textFile, 0, 0, 0);
    }
}
