/*
 * OkHttp interceptor that reports each request's URL and the remote IP address and port of its
 * connection to an optional Watcher. chain.connection() is null for application interceptors, so
 * this depends on being registered as a network interceptor; the report is sent only after proceed
 * returns, so a request that throws reports nothing.
 */
package com.renvozo.grace.http.utils.Interceptor;

import com.renvozo.grace.http.impl.Watcher;

import java.io.IOException;
import java.net.InetSocketAddress;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterceptorAddress implements Interceptor {

    private Watcher mWatcher;

    public void setWacher(Watcher wacher) {
        mWatcher = wacher;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = null;
        if (request != null && request.url() != null) {
            url = request.url().toString();
        }
        InetSocketAddress inetSocketAddress = chain.connection().route().socketAddress();
        Response response = chain.proceed(request);
        // Read into a local so that a concurrent setWacher(null) between the check and the call
        // cannot cause a NullPointerException.
        Watcher watcher = mWatcher;
        if (watcher != null) {
            watcher.onRequestAddressWatcher(url, inetSocketAddress.getAddress(),
                    inetSocketAddress.getPort());
        }
        return response;
    }
}
