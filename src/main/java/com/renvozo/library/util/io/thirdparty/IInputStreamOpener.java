package com.renvozo.library.util.io.thirdparty;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a new stream on some content each time; the caller closes it.
 */
public interface IInputStreamOpener {
    /**
     * Declared to throw IOException, so callers must handle a failed open.
     */
    InputStream open(Context context) throws IOException;
}
