package com.renvozo.media.tools.editor;

import java.nio.ByteBuffer;

/**
 * Receives one sample from a sample source: its data, size, flags and time.
 */
public final class SampleHolder {

    /** the buffer is never replaced */
    public static final int BUFFER_REPLACEMENT_MODE_DISABLED = 0;
    /** a too small buffer is replaced by a direct one */
    public static final int BUFFER_REPLACEMENT_MODE_DIRECT = 2;

    /**
     * Only DIRECT lets replaceBuffer act; DISABLED or any other value keeps data as it is.
     */
    private final int bufferReplacementMode;

    public ByteBuffer data;
    public int size;
    public int flags;
    public long timeUs;

    public SampleHolder(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /**
     * Gives the holder a new buffer of the given capacity, when its mode allows it.
     *
     * @return whether the buffer was replaced
     */
    public boolean replaceBuffer(int capacity) {
        if (bufferReplacementMode == BUFFER_REPLACEMENT_MODE_DIRECT) {
            // The old contents and position are not carried over; the new buffer starts empty at
            // position 0.
            data = ByteBuffer.allocateDirect(capacity);
            return true;
        }
        return false;
    }
}
