/*
 * Shared helpers: logging under tags prefixed with "CommonWebView.", a media-scanner broadcast for
 * new files, and writing base64 image data to disk. The two file helpers report bad input by
 * returning early or returning false.
 */
package com.renvozo.webview.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.renvozo.webcore.policy.HelperFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    private static final String TAG_PREFIX = "CommonWebView.";

    public static void d(String tag, String msg) {
        Log.d(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, msg);
    }

    /**
     * Tells the media store about a new file, so galleries show it.
     */
    public static void scanFile(String path) {
        // Without a context from HelperFactory, or without a path, no broadcast is sent.
        Context context = HelperFactory.getContext();
        if (context == null || path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /**
     * Writes base64 image data (optionally a data: url) to the given path.
     *
     * @return true if the file was written.
     */
    public static boolean saveBase64Image(String base64, String path) {
        if (base64 == null || path == null) {
            return false;
        }
        int comma = base64.indexOf(',');
        // A data url such as "data:image/png;base64,AAAA" is cut after its first comma to "AAAA";
        // a string without the data: prefix is decoded whole.
        String data = base64.startsWith("data:") && comma > 0 ? base64.substring(comma + 1) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            File file = new File(path);
            File dir = file.getParentFile();
            // Missing parent folders are created here; if that fails, the method returns false
            // before anything is written.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return true;
        } catch (IllegalArgumentException | IOException e) {
            e(TAG_PREFIX, "saveBase64Image failure: " + e);
            return false;
        }
    }
}
