/*
 * OkHttp interceptor that times the rest of the chain for each request and reports the result,
 * with the URL, to an optional Watcher. Exceptions are reported through onRequestExceptionWatcher
 * and then rethrown; the finally block still reports the elapsed time, so a failed request
 * triggers both callbacks.
 */
package com.renvozo.grace.http.utils.Interceptor;

import com.renvozo.grace.http.impl.Watcher;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterceptorTimeLine implements Interceptor {

    private Watcher mWatcher;

    public void setWacher(Watcher wacher) {
        mWatcher = wacher;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long t1 = System.nanoTime();
        Request request = null;
        try {
            request = chain.request();
            Response response = chain.proceed(request);
            return response;
        } catch (Exception e) {
            if (mWatcher != null) {
                String url = null;
                if (request != null && request.url() != null) {
                    url = request.url().toString();
                }
                mWatcher.onRequestExceptionWatcher(url, e);
            }
            throw e;
        } finally {
            long t2 = System.nanoTime();
            String url = null;
            if (request != null && request.url() != null) {
                url = request.url().toString();
            }
            Watcher watcher = mWatcher;
            if (watcher != null) {
                // nanoTime difference over 1E6 gives milliseconds, so 2,500,000 ns is reported as
                // 2.5; the URL is null if the request was never read.
                watcher.onRequestTimelineWatcher(url, (float) ((double) (t2 - t1) / 1E6));
            }
        }
    }
}
