/*
 * Lazily created singleton that forwards cookie operations to the X5 SDK's CookieManager captured
 * at construction. Each call catches any Exception the SDK raises and prints its stack trace
 * instead of propagating it. Because failures are swallowed, callers cannot tell a failed call
 * from a real answer: boolean queries fall back to false and getCookie falls back to null. Only
 * getInstance, setAcceptCookie, setAcceptThirdPartyCookies and acceptThirdPartyCookies are
 * synchronized; the other methods take no lock.
 */
package com.renvozo.webview.core;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * X5 CookieManager的封装类，所有调用的异常均被捕获.
 */
@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class CommonCookieManager {

    // The single shared instance, created on the first getInstance call; the class-level lock of
    // the synchronized getInstance keeps two threads from building two instances.
    private static CommonCookieManager sCommonCookieManager;
    // Obtained once in the constructor, so every wrapper method talks to the same SDK manager for
    // as long as this singleton lives.
    private CookieManager mTbsCookieManager;

    public static synchronized CommonCookieManager getInstance() {
        if (sCommonCookieManager == null) {
            sCommonCookieManager = new CommonCookieManager();
        }
        return sCommonCookieManager;
    }

    private CommonCookieManager() {
        mTbsCookieManager = CookieManager.getInstance();
    }

    public void removeSessionCookie() {
        try {
            mTbsCookieManager.removeSessionCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The callback is handed straight to the SDK; the wrapper never invokes it itself, including
    // when the SDK throws.
    public void removeSessionCookies(ValueCallback<Boolean> callback) {
        try {
            mTbsCookieManager.removeSessionCookies(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeAllCookie() {
        try {
            mTbsCookieManager.removeAllCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        try {
            mTbsCookieManager.removeAllCookies(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void flush() {
        try {
            mTbsCookieManager.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeExpiredCookie() {
        try {
            mTbsCookieManager.removeExpiredCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Synchronized on this singleton, so changes to the accept policy and the third-party query
    // below are serialized with each other, but not with setCookie or getCookie.
    public synchronized void setAcceptCookie(boolean accept) {
        try {
            mTbsCookieManager.setAcceptCookie(accept);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setAcceptThirdPartyCookies(WebView webview, boolean accept) {
        try {
            mTbsCookieManager.setAcceptThirdPartyCookies(webview, accept);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized boolean acceptThirdPartyCookies(WebView webview) {
        try {
            return mTbsCookieManager.acceptThirdPartyCookies(webview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the SDK threw; false then means unknown, not that third-party cookies
        // are refused.
        return false;
    }

    public void setCookie(String url, String value) {
        try {
            mTbsCookieManager.setCookie(url, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
        try {
            mTbsCookieManager.setCookie(url, value, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasCookies() {
        try {
            return mTbsCookieManager.hasCookies();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an SDK exception this reports no cookies, even if some exist.
        return false;
    }

    public boolean acceptCookie() {
        try {
            return mTbsCookieManager.acceptCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getCookie(String url) {
        try {
            return mTbsCookieManager.getCookie(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null covers both "no cookie for this url" and an SDK failure, so callers must handle it.
        return null;
    }

    // Hands the whole header map to the SDK in one call; each key maps to an array of header
    // values.
    public void setCookies(Map<String, String[]> responseHeaders) {
        try {
            mTbsCookieManager.setCookies(responseHeaders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
