/*
 * Singleton that forwards every IHttpTool call to the instance from HttpToolImpl.getInstance().
 * The delegate is kept in the static http field, and each method passes its arguments through
 * unchanged.
 */
package com.renvozo.libmtsns.net.impl;

import com.renvozo.libmtsns.net.i.HttpHandlerCallBack;
import com.renvozo.libmtsns.net.i.IHttpTool;
import com.renvozo.libmtsns.net.model.HttpRequestParams;

public class HttpTool implements IHttpTool {

    static IHttpTool http;

    private HttpTool() {
        // The delegate is fetched only once, even if the constructor runs again.
        if (http == null)
            http = HttpToolImpl.getInstance();
    }

    public static HttpTool getInstance() {
        // Created on first use and reused after that.
        if (httpTool == null) {
            httpTool = new HttpTool();
        }
        return httpTool;
    }

    static volatile HttpTool httpTool;

    @Override
    public void syncRequest(HttpHandlerCallBack callBack, HttpRequestParams... params) {
        http.syncRequest(callBack, params);

    }

    @Override
    public void asyncRequest(HttpHandlerCallBack callBack, HttpRequestParams... params) {
        http.asyncRequest(callBack, params);

    }

    @Override
    public void shutdown(long sessionId) {
        http.shutdown(sessionId);

    }

    @Override
    public void shutdown(String url) {
        http.shutdown(url);
    }
}
