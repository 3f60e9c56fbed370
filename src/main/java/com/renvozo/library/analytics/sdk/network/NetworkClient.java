/*
 * Shared blocking HTTP exchange behind the SDK's clients: a subclass opens the connection and
 * calls dispatch. dispatch configures it, writes an optional body and reads the reply into an
 * HttpResponse. It then reports the call to the network monitor listener if one is set. Failures
 * don't throw; they show as httpCode -1 with an error code.
 */
package com.renvozo.library.analytics.sdk.network;

import android.support.annotation.NonNull;

import com.renvozo.library.analytics.TeemoMonitor;
import com.renvozo.library.analytics.sdk.utils.IoUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

/**
 * Plain blocking HTTP for the analytics SDK.
 */
public abstract class NetworkClient {
    /**
     * Ten seconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 10000;

    public abstract HttpResponse post(@NonNull String uri, byte[] postBody);

    public abstract HttpResponse get(@NonNull String uri);

    /**
     * Sends the request and fills in response: httpCode -1 with errorCode 2 on an I/O failure,
     * 3 on a timeout.
     */
    HttpResponse dispatch(String method, HttpResponse response, HttpURLConnection connection, byte[] body) {
        InputStream in = null;
        OutputStream out = null;
        long start = System.currentTimeMillis();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setUseCaches(false);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                // Fixed-length streaming sends the body with its known length instead of buffering
                // it first.
                connection.setFixedLengthStreamingMode(body.length);
                out = connection.getOutputStream();
                out.write(body);
                out.flush();
            }
            response.httpCode = connection.getResponseCode();
            in = response.httpCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                IoUtil.copy(in, bytes);
                response.body = bytes.toByteArray();
            }
        } catch (SocketTimeoutException e) {
            response.httpCode = -1;
            response.errorCode = 3;
        } catch (IOException e) {
            response.httpCode = -1;
            response.errorCode = 2;
        } finally {
            IoUtil.close(in, out);
            connection.disconnect();
        }
        // The listener also hears about failures; the duration runs from before configuring the
        // connection to after closing it.
        TeemoMonitor.NetMonitorListener listener = TeemoMonitor.getNetMonitorListener();
        if (listener != null) {
            listener.onRequest(connection.getURL().toString(), response.httpCode, System.currentTimeMillis() - start);
        }
        return response;
    }

    public static class HttpResponse {
        /**
         * Package-private so only the network package fills it; errorCode stays 0 unless the
         * exchange threw.
         */
        int httpCode;
        int errorCode;
        byte[] body;

        public int getHttpCode() {
            return httpCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public byte[] getBody() {
            return body;
        }
    }
}
