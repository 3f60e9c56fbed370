package com.renvozo.media.tools.editor;

/**
 * The format of a track as read from a file, with its mime type at hand.
 */
public final class MediaFormat {

    public final String mimeType;
    private final android.media.MediaFormat frameworkMediaFormat;

    public MediaFormat(android.media.MediaFormat frameworkMediaFormat) {
        this.frameworkMediaFormat = frameworkMediaFormat;
        // The mime type is read once, here; later changes to the framework format do not update
        // it.
        this.mimeType = frameworkMediaFormat.getString(android.media.MediaFormat.KEY_MIME);
    }

    /**
     * @return the framework format for codecs and muxers (API 16 and later)
     */
    public android.media.MediaFormat getFrameworkMediaFormatV16() {
        return frameworkMediaFormat;
    }
}
