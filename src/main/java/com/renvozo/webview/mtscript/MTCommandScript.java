package com.renvozo.webview.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;

import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A page command "mtcommand://name?params" run for the web view it came from.
 */
public abstract class MTCommandScript {
    protected static final String TAG = "MTCommandScript";

    protected final Activity mActivity;
    protected final CommonWebView mWebView;
    protected final Uri mProtocolUri;

    public MTCommandScript(Activity activity, CommonWebView webView, Uri protocolUri) {
        mActivity = activity;
        mWebView = webView;
        mProtocolUri = protocolUri;
    }

    public abstract boolean execute();

    public String getParam(String key) {
        return mProtocolUri == null ? null : mProtocolUri.getQueryParameter(key);
    }

    /**
     * Gives the page the image as a data url through its MTJs.postImageInfo handler.
     */
    static void postImageToH5(CommonWebView webView, InputStream in) {
        if (webView == null || in == null) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads the whole stream into memory, 8 KB at a time, until read returns -1.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP keeps the base64 free of line breaks, which would otherwise break the
            // single-line JavaScript string it is placed in.
            String data = "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            // The window.MTJs guard makes the call do nothing on pages that define no MTJs object.
            webView.loadUrl("javascript:window.MTJs&&MTJs.postImageInfo({\"image\":\"" + data + "\"})");
        } catch (IOException e) {
            Utils.e(TAG, "postImageToH5 failure: " + e);
        } finally {
            // Runs on success and on failure alike, so the stream passed in is always closed here.
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
