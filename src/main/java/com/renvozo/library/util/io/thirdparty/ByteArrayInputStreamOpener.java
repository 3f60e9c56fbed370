/*
 * Serves a fixed slice of a byte array as a stream; each open call builds a fresh stream over the
 * same array and ignores the Context.
 */
package com.renvozo.library.util.io.thirdparty;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 以字节数组作为资源
 */
public class ByteArrayInputStreamOpener implements IInputStreamOpener {
    private final byte[] mBytes;
    private final int mOffset;
    private final int mLength;

    public ByteArrayInputStreamOpener(byte[] bytes) {
        this(bytes, 0, bytes.length);
    }

    public ByteArrayInputStreamOpener(byte[] bytes, int offset, int length) {
        this.mBytes = bytes;
        this.mOffset = offset;
        this.mLength = length;
    }

    @Override
    public InputStream open(Context context) throws IOException {
        // The end is clamped to the array length: offset 2 and length 10 on a 5-byte array read 3
        // bytes.
        return new ByteArrayInputStream(mBytes, mOffset, mLength);
    }
}
