/*
 * Handles the openAlbum page command in two steps. execute opens an image picker for a result
 * under REQUEST_CODE. When the picked content uri is handed back, postImageInfoToH5 reads it
 * through the content resolver and postImageToH5 sends it to the page as a data url.
 */
package com.renvozo.webview.mtscript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.Utils;

/**
 * "mtcommand://openAlbum": picks a picture from the gallery and gives it to the page.
 */
public class MTCommandOpenAlbumScript extends MTCommandScript {

    public static final String NAME = "openAlbum";

    /**
     * CommonWebChromeClient hands the picker's result on under this code.
     */
    public static final int REQUEST_CODE = 681;

    public MTCommandOpenAlbumScript(Activity activity, CommonWebView webView, Uri protocolUri) {
        super(activity, webView, protocolUri);
    }

    @Override
    public boolean execute() {
        // Without an Activity there is nothing to start the picker for a result from, so the
        // command reports failure.
        if (mActivity == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            mActivity.startActivityForResult(intent, REQUEST_CODE);
            return true;
        } catch (Exception e) {
            Utils.e(TAG, "no gallery app: " + e);
            return false;
        }
    }

    public static void postImageInfoToH5(CommonWebView webView, Uri uri) {
        if (webView == null || uri == null) {
            return;
        }
        try {
            // postImageToH5 closes the stream; a uri that cannot be opened is only logged, and the
            // page gets nothing.
            postImageToH5(webView, webView.getContext().getContentResolver().openInputStream(uri));
        } catch (Exception e) {
            Utils.e(TAG, "picture not readable: " + uri);
        }
    }
}
