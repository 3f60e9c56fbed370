/*
 * Stream helpers: close accepts null entries and ignores close errors, and copy moves a stream in
 * 4 KiB chunks.
 */
package com.renvozo.library.analytics.sdk.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtil {

    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                // An IOException from one closeable is ignored, so the remaining closeables are
                // still closed.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        long total = 0;
        // Copies up to 4096 bytes per read until read returns -1. It flushes the output but leaves
        // both streams open, so the caller must close them.
        for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
            out.write(buffer, 0, read);
            total += read;
        }
        out.flush();
        return total;
    }
}
