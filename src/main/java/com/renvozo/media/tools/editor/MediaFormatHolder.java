package com.renvozo.media.tools.editor;

/**
 * Receives the format of a track from a sample source.
 */
public final class MediaFormatHolder {

    /**
     * Set by DefaultSampleSource.readData when it returns FORMAT_READ; otherwise left as it was.
     */
    public MediaFormat format;
}
