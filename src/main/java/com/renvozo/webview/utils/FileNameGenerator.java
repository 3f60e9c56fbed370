/*
 * Builds absolute jpg paths in a WebView folder of the public pictures directory, named after the
 * current time to the millisecond; the folder itself is not created here.
 */
package com.renvozo.webview.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileNameGenerator {

    private static final String SAVE_DIR = "WebView";

    /**
     * A new, time-stamped jpg path in the pictures folder.
     */
    public static String generateImageSavePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), SAVE_DIR);
        // Locale.US keeps the digits ASCII whatever the device locale.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, "IMG_" + name + ".jpg").getAbsolutePath();
    }
}
