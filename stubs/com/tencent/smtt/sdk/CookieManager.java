// Stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: the cookie store,
// handed on to android.webkit.CookieManager.
package com.tencent.smtt.sdk;

import java.util.Map;

public final class CookieManager {

    private static CookieManager sInstance;

    /**
     * Every call goes to the system cookie store. The X5 SDK does that only when no x5 core is
     * loaded, and here none ever is.
     */
    private final android.webkit.CookieManager mSystem;

    private CookieManager() {
        mSystem = android.webkit.CookieManager.getInstance();
    }

    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    public void removeSessionCookie() {
        mSystem.removeSessionCookies(null);
    }

    public void removeSessionCookies(ValueCallback<Boolean> callback) {
        mSystem.removeSessionCookies(callback);
    }

    public void removeAllCookie() {
        mSystem.removeAllCookies(null);
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        mSystem.removeAllCookies(callback);
    }

    public void flush() {
        mSystem.flush();
    }

    public void removeExpiredCookie() {
        mSystem.removeExpiredCookie();
    }

    public void setAcceptCookie(boolean accept) {
        mSystem.setAcceptCookie(accept);
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        mSystem.setAcceptThirdPartyCookies(webView.getSystemWebView(), accept);
    }

    public boolean acceptThirdPartyCookies(WebView webView) {
        return mSystem.acceptThirdPartyCookies(webView.getSystemWebView());
    }

    public void setCookie(String url, String value) {
        mSystem.setCookie(url, value);
    }

    public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
        mSystem.setCookie(url, value, callback);
    }

    public boolean hasCookies() {
        return mSystem.hasCookies();
    }

    public boolean acceptCookie() {
        return mSystem.acceptCookie();
    }

    public String getCookie(String url) {
        return mSystem.getCookie(url);
    }

    /**
     * Sets every "Set-Cookie" value of each url's response headers.
     */
    public void setCookies(Map<String, String[]> cookies) {
        if (cookies == null) {
            return;
        }
        for (Map.Entry<String, String[]> entry : cookies.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                mSystem.setCookie(entry.getKey(), value);
            }
        }
    }
}
