/*
 * Sharing takes two steps linked by the static sShareImagePath. saveShareImage writes the page's
 * base64 image to a new path. A later sharePhoto command then sends that file with ACTION_SEND
 * through a chooser, adding the uri's text parameter as EXTRA_TEXT when present.
 */
package com.renvozo.webview.mtscript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.FileNameGenerator;
import com.renvozo.webview.utils.Utils;

import java.io.File;

/**
 * The page hands the image to share with the prompt "MTJs:saveShareImage"; then
 * "mtcommand://sharePhoto" shares it with the app the user picks.
 */
public class MTCommandSharePhotoScript extends MTCommandScript {

    public static final String NAME = "sharePhoto";

    private static String sShareImagePath;

    public MTCommandSharePhotoScript(Activity activity, CommonWebView webView, Uri protocolUri) {
        super(activity, webView, protocolUri);
    }

    public static void saveShareImage(String base64) {
        String path = FileNameGenerator.generateImageSavePath();
        // A failed save clears the path, so a share that follows it reports failure rather than
        // sending an older image.
        sShareImagePath = Utils.saveBase64Image(base64, path) ? path : null;
    }

    @Override
    public boolean execute() {
        // The path is not cleared after sharing, so repeating sharePhoto sends the same image
        // again.
        if (mActivity == null || sShareImagePath == null) {
            Utils.e(TAG, "no image to share");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sShareImagePath)));
        String text = getParam("text");
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        mActivity.startActivity(Intent.createChooser(intent, null));
        return true;
    }
}
