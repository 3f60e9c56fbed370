/*
 * Builds requests for the shared HTTP client from the manager's host, headers and base parameters.
 * On each sync or async call, the client's timeouts are set first. buildRequest then gathers
 * headers from getHeaders and parameters from getPostData, where the subclass adds its own through
 * getRequestParams. Both maps are cleaned of null keys and values before the HttpRequest is made.
 */
package com.renvozo.library.revival.http;

import android.support.annotation.NonNull;

import com.renvozo.grace.http.HttpClient;
import com.renvozo.grace.http.HttpClientParameters;
import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.impl.AbsCallback;
import com.renvozo.library.revival.MtRevivalManager;
import com.renvozo.library.revival.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 可以用于生成HttpBaseTask的抽象类
 */
public abstract class HttpClientTask extends HttpBaseTask {
    public static final String TAG = "HttpClientTask";
    public static final int SOCKET_CONNECT_TIME_OUT = 10000;
    public static final int READ_TIME_OUT = 10000;
    public static final int WRITE_TIME_OUT = 10000;

    protected HttpClientTask(String method, String api) {
        // The host is read from the manager once, at construction, so a later host change does not
        // affect an existing task.
        super(method, MtRevivalManager.getInstance().getHost(), api);
    }

    @Override
    protected Map<String, String> getHeaders() {
        // A copy is returned so that removing null entries in buildRequest does not change the
        // manager's map.
        return new HashMap<>(MtRevivalManager.getInstance().getBaseHeaders());
    }

    @Override
    protected void requestSyncInternal(String method, String url, AbsCallback callback) {
        HttpClient httpClient = getHttpClient();
        httpClient.requestSync(buildRequest(method, url), callback);
    }

    @Override
    protected void requestAsyncInternal(String method, String url, AbsCallback callback) {
        HttpClient httpClient = getHttpClient();
        httpClient.requestAsync(buildRequest(method, url), callback);
    }

    /**
     * The client comes from getInstance, and its connect, read and write timeouts are set to 10000
     * each on every request.
     */
    protected HttpClient getHttpClient() {
        HttpClientParameters clientParameters = new HttpClientParameters();
        clientParameters.setSocket_connect_time_out(SOCKET_CONNECT_TIME_OUT);
        clientParameters.setSocket_read_time_out(READ_TIME_OUT);
        clientParameters.setSocket_write_time_out(WRITE_TIME_OUT);
        HttpClient httpClient = HttpClient.getInstance();
        httpClient.initializeHttpClientParameters(clientParameters);
        return httpClient;
    }

    @NonNull
    protected HttpRequest buildRequest(String method, String url) {
        Map<String, String> params = getPostData();
        Map<String, String> headers = getHeaders();
        filterNullableKeyOrValue(headers);
        filterNullableKeyOrValue(params);

        return new HttpRequest(method, url, headers, params);
    }

    /**
     * 获取Post数据
     *
     * @return Post数据
     */
    protected Map<String, String> getPostData() {
        Map<String, String> params = new HashMap<>(16);
        params.putAll(MtRevivalManager.getInstance().getBaseParams());
        // Subclass parameters are put after the base parameters, so a subclass key replaces a base
        // key of the same name.
        getRequestParams(params);
        return params;
    }

    /**
     * 移除Map中key为null的项，value为null时替换为空字符串
     *
     * @param params map参数
     */
    private static void filterNullableKeyOrValue(Map<String, String> params) {
        // Entries are removed through the iterator so that the map can be changed during the loop.
        // For example, {null=a, k=null} becomes {k=''}.
        if (params == null) {
            return;
        }
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            if (key == null) {
                LogUtil.d(TAG, "find null key!");
                iterator.remove();
                continue;
            }
            String value = entry.getValue();
            if (value == null) {
                LogUtil.d(TAG, "find null value!");
                entry.setValue("");
            }
        }
    }

}
