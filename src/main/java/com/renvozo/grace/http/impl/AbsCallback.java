/*
 * Adapts an OkHttp Callback to two abstract handlers. A failure is passed to handleException along
 * with the stored request, and a response is wrapped with that request into an HttpResponse for
 * handleResponse. Both paths read the request field when OkHttp calls back, so setRequest must run
 * before the call completes.
 */
package com.renvozo.grace.http.impl;

import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.HttpResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class AbsCallback {

    private HttpRequest request;

    public AbsCallback() {
    }

    public void setRequest(HttpRequest request) {
        this.request = request;
    }

    public HttpRequest getRequest(){
        return request;
    }

    /**
     * Created once per AbsCallback, so every call to callback() returns this same instance.
     */
    private Callback callback = new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            handleException(request, e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            handleResponse(new HttpResponse(getRequest(),response));
        }
    };

    public Callback callback() {
        return callback;
    }

    public abstract void handleException(HttpRequest request, Exception e);

    public abstract void handleResponse(HttpResponse httpResponse);
}
