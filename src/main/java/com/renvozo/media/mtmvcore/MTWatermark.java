/*
 * Builds watermark sprite tracks in native code, either from one image file or from a text file
 * with a target size and a plist file. Each factory rejects a null or empty first file name and
 * returns null when native creation gives a zero pointer.
 */
package com.renvozo.media.mtmvcore;

public class MTWatermark extends MTSpriteTrack {


    protected MTWatermark(long cPtr) {
        super(cPtr);
    }

    private static native long createWatermarkTrack(String fileName);

    public static MTWatermark CreateWatermarkTrack(String fileName) {
        if (fileName == null || fileName.isEmpty() || (fileName.equals(""))) {
            throw new IllegalArgumentException("source can not be null");
        }
        long track = createWatermarkTrack(fileName);
        return track == 0 ? null : new MTWatermark(track);
    }

    private static native long createWatermarkTrackWithPlist(String textFile, int dstWidth, int dstHeight, String plistFile);

    /**
     * Only textFile is checked; plistFile and the target size go to native code unchecked.
     */
    public static MTWatermark CreateWatermarkTrack(String textFile, int dstWidth, int dstHeight, String plistFile) {
        if (textFile == null || textFile.isEmpty() || (textFile.equals(""))) {
            throw new IllegalArgumentException("source can not be null");
        }
        long watermark = createWatermarkTrackWithPlist(textFile, dstWidth, dstHeight, plistFile);
        return watermark == 0 ? null : new MTWatermark(watermark);
    }


}
