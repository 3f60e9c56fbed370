/*
 * Sends GET and POST requests over plain HttpURLConnection and leaves the request and reply to
 * NetworkClient.dispatch. A connection given to the test constructor is used in place of one
 * opened from the URL. When the connection cannot be opened, the response comes back with httpCode
 * -1 and errorCode 2, and nothing is dispatched.
 */
package com.renvozo.library.analytics.sdk.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * for http.
 */
class HttpNetworkClient extends NetworkClient {
    /**
     * When this is set, every request reuses this one connection and the uri is ignored.
     */
    @VisibleForTesting
    private HttpURLConnection mMockedHttp;

    @VisibleForTesting
    HttpNetworkClient(HttpURLConnection mockedHttp) {
        mMockedHttp = mockedHttp;
    }

    HttpNetworkClient() {
    }

    /**
     * Returns null after writing the error codes into the response, so callers must check for null
     * before they dispatch.
     */
    @Nullable
    private HttpURLConnection buildConnection(String uri, HttpResponse response) {
        try {
            return mMockedHttp != null ? mMockedHttp : (HttpURLConnection) new URL(uri).openConnection();
        } catch (IOException e) {
            response.httpCode = -1;
            response.errorCode = 2;
        }
        return null;
    }

    @Override
    public HttpResponse post(@NonNull String uri, byte[] postBody) {
        HttpResponse response = new HttpResponse();
        HttpURLConnection connection = this.buildConnection(uri, response);
        if (connection == null) {
            return response;
        }
        return dispatch("POST", response, connection, postBody);
    }

    @Override
    public HttpResponse get(@NonNull String uri) {
        HttpResponse response = new HttpResponse();
        HttpURLConnection connection = this.buildConnection(uri, response);
        if (connection == null) {
            return response;
        }
        return dispatch("GET", response, connection, null);
    }
}
