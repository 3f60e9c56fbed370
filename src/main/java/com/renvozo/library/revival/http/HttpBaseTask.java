/*
 * Holds the method, host and API path of one HTTP call and turns them into a full URL before
 * handing off to a subclass. requestSync and requestAsync both build the URL with processUrl, then
 * call the matching abstract method. Subclasses decide how the request, headers and parameters are
 * built.
 */
package com.renvozo.library.revival.http;

import android.os.NetworkOnMainThreadException;

import com.renvozo.grace.http.impl.AbsCallback;
import com.renvozo.library.revival.util.LogUtil;
import com.renvozo.library.revival.util.RevivalAPI;
import com.renvozo.library.revival.util.StringUtils;
import com.renvozo.library.revival.util.ThreadUtils;

import java.util.Map;

/**
 * HttpTask基类
 */
public abstract class HttpBaseTask {
    private static final String TAG = "HttpBaseTask";

    protected final String mMethod;
    protected final String mHost;
    protected final String mApi;

    protected HttpBaseTask(String method, String host, String api) {
        mMethod = method;
        mHost = host;
        mApi = api;
    }

    /**
     * 同步请求
     *
     * @param callback 请求的回调
     */
    @RevivalAPI
    public final void requestSync(AbsCallback callback) {
        // A synchronous call on the main thread fails fast with NetworkOnMainThreadException
        // instead of blocking the UI.
        if (ThreadUtils.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        // The priority change applies to the calling thread and stays after this method returns,
        // so a pooled worker thread keeps background priority for later work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        String apiUrl = processUrl(mApi);
        LogUtil.d(TAG, "mApi url: " + apiUrl);
        requestSyncInternal(mMethod, apiUrl, callback);
    }

    /**
     * 异步请求
     */
    @RevivalAPI
    public void requestAsync() {
        requestAsync(null);
    }

    /**
     * 异步请求
     *
     * @param callback 请求的回调
     */
    @RevivalAPI
    public final void requestAsync(AbsCallback callback) {
        String apiUrl = processUrl(mApi);
        LogUtil.d(TAG, "mApi url: " + apiUrl);
        requestAsyncInternal(mMethod, apiUrl, callback);
    }

    protected String processUrl(String api) {
        // The host is added only when the path does not already begin with it: host 'H' and path
        // '/x' give 'H/x', while path 'H/x' is returned unchanged.
        if (!StringUtils.startsWith(api, mHost)) {
            return mHost + api;
        } else {
            return api;
        }
    }

    /**
     * 同步请求，请在子线程中运行(因为可能是阻塞的)
     *
     * @param method   请求方式
     * @param url      请求地址
     * @param callback 请求回调
     */
    protected abstract void requestSyncInternal(String method, String url, AbsCallback callback);

    /**
     * 异步请求
     *
     * @param method   请求方式
     * @param url      请求地址
     * @param callback 请求回调
     */
    protected abstract void requestAsyncInternal(String method, String url, AbsCallback callback);

    /**
     * 获取头部信息
     *
     * @return 请求头
     */
    protected abstract Map<String, String> getHeaders();

    /**
     * 获取请求信息
     *
     * @param params 参数/请求信息
     */
    protected abstract void getRequestParams(Map<String, String> params);

}
