/*
 * Saves base64 image data from the page to a new time-stamped file in the pictures folder. It then
 * asks the media scanner to index the file and toasts either the saved path or a download-failed
 * message.
 */
package com.renvozo.webview.mtscript;

import android.content.Context;
import android.widget.Toast;

import com.renvozo.webcore.policy.HelperFactory;
import com.renvozo.webview.R;
import com.renvozo.webview.utils.FileNameGenerator;
import com.renvozo.webview.utils.Utils;

/**
 * The page's prompt "MTJs:saveToClient" with base64 image data: saves the image to the gallery.
 */
public class MTCommandImageBase64SaveScript {

    public static void saveToClient(String base64) {
        String path = FileNameGenerator.generateImageSavePath();
        Context context = HelperFactory.getContext();
        if (Utils.saveBase64Image(base64, path)) {
            Utils.scanFile(path);
            // With no context the file is still written, but the toast and the scan inside
            // scanFile are both skipped.
            if (context != null) {
                Toast.makeText(context, context.getString(R.string.meitu_webview_pic_save_at, path),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (context != null) {
            Toast.makeText(context, R.string.meitu_webview_download_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
