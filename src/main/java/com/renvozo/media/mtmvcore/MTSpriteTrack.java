package com.renvozo.media.mtmvcore;

/**
 * Track drawn from an image (a sprite), whose texture can be replaced by another image.
 */
public class MTSpriteTrack extends MTITrack {

    protected MTSpriteTrack(long cPtr) {
        super(cPtr);
    }

    private static native long createTextTemplateTrack(String fileName);

    /**
     * Throws on a null or empty file name; returns null when native creation fails.
     */
    public static MTSpriteTrack CreateTextTemplateTrack(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            throw new IllegalArgumentException("source can not be null");
        }
        long track = createTextTemplateTrack(fileName);
        // A zero native handle means creation failed; it becomes null instead of a track around no
        // object.
        return track == 0 ? null : new MTSpriteTrack(track);
    }

    public native void updateTexture(String fileName);
}
