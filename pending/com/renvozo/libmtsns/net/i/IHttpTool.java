/*
 * Contract for the library's HTTP client, with shared timeouts in milliseconds, charset and
 * connection-pool limits. Requests take one callback and any number of parameter sets, and can be
 * stopped by session id or by URL.
 */
package com.renvozo.libmtsns.net.i;

import com.renvozo.libmtsns.net.model.HttpRequestParams;

public interface IHttpTool {
    public static final String TAG = "HttpClient";
    /**
     * 20 * 1000 is 20000 ms, that is 20 seconds.
     */
    public static final int CONNECT_TIMEOUT = 20 * 1000;
    public static final int WAIT_TIMEOUT = 6 * 1000;
    public static final int READ_TIMEOUT = 60 * 1000;
    public static final String DEFAULT_CHARSET = "UTF-8";
    public static final int MAX_TOTAL_CONNECTIONS = 20;
    public static final int MAX_ROUTE_CONNECTIONS = 10;
    public static final int RESPONSE_STATUS_CODE_OK = 200;

    public void syncRequest(HttpHandlerCallBack callBack, HttpRequestParams... params);

    public void asyncRequest(HttpHandlerCallBack callBack, HttpRequestParams... params);

    public void shutdown(long sessionId);

    public void shutdown(String url);

}
