// Stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: the x5 web view is a
// frame around the real view. With no x5 core here, that view is an android.webkit.WebView and
// every call and client event is handed on to it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;

import java.util.Map;

public class WebView extends FrameLayout {

    private final android.webkit.WebView mSystemWebView;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WebView(Context context, AttributeSet attributeSet, int defStyle) {
        this(context, attributeSet, defStyle, false);
    }

    public WebView(Context context, AttributeSet attributeSet, int defStyle, boolean privateBrowsing) {
        this(context, attributeSet, defStyle, null, privateBrowsing);
    }

    public WebView(Context context, AttributeSet attributeSet, int defStyle,
            Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attributeSet, defStyle);
        // The attribute set and the style reach only the surrounding frame; the inner system view
        // is built from the context alone, and privateBrowsing is not used.
        mSystemWebView = new android.webkit.WebView(context);
        addView(mSystemWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (javaScriptInterfaces != null) {
            for (Map.Entry<String, Object> entry : javaScriptInterfaces.entrySet()) {
                mSystemWebView.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
        }
        mSystemWebView.setWebViewClient(new SystemClient());
        mSystemWebView.setWebChromeClient(new SystemChromeClient());
    }

    /**
     * The view that shows the page.
     */
    public View getView() {
        return mSystemWebView;
    }

    android.webkit.WebView getSystemWebView() {
        return mSystemWebView;
    }

    /**
     * The x5 core's extension; null, as the system core is in use.
     */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public static int getTbsCoreVersion(Context context) {
        return QbSdk.getTbsVersion(context);
    }

    public android.webkit.WebSettings getSettings() {
        return mSystemWebView.getSettings();
    }

    public void setWebViewClient(WebViewClient client) {
        mWebViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebChromeClient = client;
    }

    public void addJavascriptInterface(Object object, String name) {
        mSystemWebView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        mSystemWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mSystemWebView.loadUrl(url, additionalHttpHeaders);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mSystemWebView.evaluateJavascript(script, resultCallback);
    }

    public String getUrl() {
        return mSystemWebView.getUrl();
    }

    public boolean canGoBack() {
        return mSystemWebView.canGoBack();
    }

    public void goBack() {
        mSystemWebView.goBack();
    }

    public void reload() {
        mSystemWebView.reload();
    }

    public void onPause() {
        mSystemWebView.onPause();
    }

    public void onResume() {
        mSystemWebView.onResume();
    }

    public void destroy() {
        removeView(mSystemWebView);
        mSystemWebView.destroy();
    }

    /**
     * Only URL overrides, page start and finish, and the old error callback reach the x5 client.
     * SSL errors, resource loads and request interception get the system's default handling.
     */
    private class SystemClient extends android.webkit.WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return mWebViewClient != null && mWebViewClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            if (mWebViewClient != null) {
                mWebViewClient.onPageStarted(WebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (mWebViewClient != null) {
                mWebViewClient.onPageFinished(WebView.this, url);
            }
        }

        /**
         * On newer Android the system calls this deprecated form only through the default of the
         * request-based onReceivedError, and only for main-frame errors, so sub-resource failures
         * never reach the x5 client.
         */
        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
                String failingUrl) {
            if (mWebViewClient != null) {
                mWebViewClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }
        }
    }

    /**
     * Only progress, title, file chooser, custom view and prompt events reach the x5 client;
     * alerts, confirms and console messages get the system's default handling.
     */
    private class SystemChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (mWebChromeClient != null) {
                mWebChromeClient.onProgressChanged(WebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            if (mWebChromeClient != null) {
                mWebChromeClient.onReceivedTitle(WebView.this, title);
            }
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView,
                final android.webkit.ValueCallback<Uri[]> filePathCallback,
                final FileChooserParams params) {
            if (mWebChromeClient == null) {
                return false;
            }
            return mWebChromeClient.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    filePathCallback.onReceiveValue(value);
                }
            }, new WebChromeClient.FileChooserParams() {
                @Override
                public String[] getAcceptTypes() {
                    return params.getAcceptTypes();
                }

                @Override
                public boolean isCaptureEnabled() {
                    return params.isCaptureEnabled();
                }
            });
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            if (mWebChromeClient != null) {
                mWebChromeClient.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                });
            }
        }

        @Override
        public void onHideCustomView() {
            if (mWebChromeClient != null) {
                mWebChromeClient.onHideCustomView();
            }
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message,
                String defaultValue, android.webkit.JsPromptResult result) {
            return mWebChromeClient != null && mWebChromeClient.onJsPrompt(
                    WebView.this, url, message, defaultValue, new JsPromptResult(result));
        }
    }
}
