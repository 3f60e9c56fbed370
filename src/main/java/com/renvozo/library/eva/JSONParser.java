/*
 * Buffers everything a reader returns into one string before tokenizing it.
 */
package com.renvozo.library.eva;

import java.io.IOException;
import java.io.Reader;

import org.json.JSONTokener;

/**
 * A JSONTokener over all the text a reader gives.
 */
final class JSONParser extends JSONTokener {

    JSONParser(Reader reader) throws IOException {
        // Reads to the end inside the super call. The reader is not closed here, so the caller
        // still owns it.
        super(readAll(reader));
    }

    private static String readAll(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, n);
        }
        return sb.toString();
    }
}
