/*
 * Routes each url the web view is about to load. In a CommonWebView, the JavascriptExecutor may
 * first claim it as a page command; after that, a url ending in .apk (in any case) goes to
 * downloadApk. A scheme that neither starts with "http" nor equals "file" opens in another app
 * through ACTION_VIEW. The rest, including urls without a scheme, load in the web view.
 */
package com.renvozo.webview.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvozo.webview.utils.Utils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Hands page commands to the web view's JavascriptExecutor, apk links to the download, and other
 * app schemes to the apps that handle them.
 */
public class CommonWebViewClient extends WebViewClient {
    private static final String TAG = "CommonWebViewClient";

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (view instanceof CommonWebView) {
            CommonWebView webView = (CommonWebView) view;
            if (webView.mJavascriptExecutor != null && webView.mJavascriptExecutor.executeCommand(url)) {
                return true;
            }
            if (url.toLowerCase().endsWith(".apk")) {
                webView.downloadApk(url);
                return true;
            }
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme != null && !scheme.startsWith("http") && !"file".equals(scheme)) {
            Context context = view.getContext();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Utils.e(TAG, "no app for " + url);
            }
            // Returning true even when no app takes the url keeps the web view from trying to load
            // it itself.
            return true;
        }
        return false;
    }
}
