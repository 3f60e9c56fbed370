package com.renvozo.webview.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import com.renvozo.webview.mtscript.MTCommandOpenAlbumScript;
import com.renvozo.webview.mtscript.MTCommandOpenCameraScript;
import com.renvozo.webview.mtscript.MTCommandSharePhotoScript;
import com.renvozo.webview.utils.Utils;
import com.tencent.smtt.sdk.ValueCallback;

/**
 * The bridge between the page and Java: runs the page's "mtcommand://name?params" commands through
 * their MTCommand scripts, and runs scripts on the page whose result comes back as a prompt
 * "MTJs:result:id".
 */
public class JavascriptExecutor {
    private static final String TAG = "JavascriptExecutor";

    public static final String COMMAND_SCHEME = "mtcommand";

    private static final String RESULT_PREFIX = "MTJs:result:";

    private final CommonWebView mWebView;
    private final SparseArray<ValueCallback<String>> mResultCallbacks = new SparseArray<>();
    /**
     * Ids start at 1 and only grow. A callback is removed when its result arrives.
     */
    private int mNextId;

    public JavascriptExecutor(CommonWebView webView) {
        mWebView = webView;
    }

    /**
     * True for a prompt message that carries a script result back to Java.
     */
    public static boolean isMTJs(String message) {
        return message != null && message.startsWith(RESULT_PREFIX);
    }

    /**
     * Runs the page command the url names.
     *
     * @return false if the url is no command, so the web view loads it.
     */
    public boolean executeCommand(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || !COMMAND_SCHEME.equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        Context context = mWebView.getContext();
        // Null when the view was built with a non-Activity context. The camera and album scripts
        // then do nothing.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        String name = uri.getHost();
        if (MTCommandOpenCameraScript.NAME.equalsIgnoreCase(name)) {
            new MTCommandOpenCameraScript(activity, mWebView, uri).execute();
        } else if (MTCommandOpenAlbumScript.NAME.equalsIgnoreCase(name)) {
            new MTCommandOpenAlbumScript(activity, mWebView, uri).execute();
        } else if (MTCommandSharePhotoScript.NAME.equalsIgnoreCase(name)) {
            new MTCommandSharePhotoScript(activity, mWebView, uri).execute();
        } else {
            Utils.e(TAG, "unknown command " + name);
        }
        // Unknown commands also return true, so the url is not loaded.
        return true;
    }

    /**
     * Runs a script on the page; its value comes back through the page's prompt to callback.
     */
    public void executeScript(String script, ValueCallback<String> callback) {
        // For example, id 3 runs prompt('MTJs:result:3', String(script)). String() turns any value
        // into text. The script is pasted in as it is, so it must be one expression.
        int id = ++mNextId;
        mResultCallbacks.put(id, callback);
        mWebView.loadUrl("javascript:prompt('" + RESULT_PREFIX + id + "', String(" + script + "))");
    }

    /**
     * message must start with the result prefix, as isMTJs checks. A message with no number after
     * the prefix is logged and dropped. The callback runs at most once.
     */
    public void onResultForScript(String message, String value) {
        int id;
        try {
            id = Integer.parseInt(message.substring(RESULT_PREFIX.length()));
        } catch (NumberFormatException e) {
            Utils.e(TAG, "bad result message " + message);
            return;
        }
        ValueCallback<String> callback = mResultCallbacks.get(id);
        mResultCallbacks.remove(id);
        if (callback != null) {
            callback.onReceiveValue(value);
        }
    }
}
