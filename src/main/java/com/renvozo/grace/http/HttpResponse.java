/*
 * Wraps an OkHttp Response together with the HttpRequest that produced it, and exposes the status
 * code, headers and body. Every accessor checks for a missing response and returns -1 or null
 * instead of throwing. An OkHttp body can be read only once, so only one of bodyString, bodyBytes
 * or bodyInputStream gives data for a given response.
 */
package com.renvozo.grace.http;

import com.renvozo.grace.http.impl.IResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class HttpResponse implements IResponse {
    private HttpRequest request;
    private Response response;

    public HttpResponse(HttpRequest request, Response response) {
        this.request = request;
        this.response = response;
    }

    /**
     * 获取当前请求的URL，没有请求时返回空字符串。
     */
    public String url() {
        return request == null ? "" : request.getUrl();
    }

    /**
     * 获取当前请求的{@link HttpRequest}。
     */
    public HttpRequest getRequest() {
        return request;
    }

    /**
     * 提供获取okhttp返回的Response，可通过该类进行更细节的操作。
     */
    public Response okhttpRespone() {
        return response;
    }

    @Override
    public int code() {
        if (response != null) {
            return response.code();
        }
        // -1 is returned only when there is no response, so it cannot be confused with an HTTP
        // status.
        return -1;
    }

    @Override
    public String header(String name) {
        if (response != null) {
            return response.header(name);
        }
        return null;
    }

    @Override
    public Map<String, List<String>> header() {
        if (response != null) {
            return response.headers().toMultimap();
        }
        // With no response this gives null, not an empty map.
        return null;
    }

    public String bodyString() {
        if (response != null) {
            try {
                // string() reads the whole body into memory and closes it. On IOException the
                // trace is printed and null is returned, the same value as for a missing response.
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public byte[] bodyBytes() {
        if (response != null) {
            try {
                return response.body().bytes();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public InputStream bodyInputStream() {
        if (response != null) {
            // The stream stays open until close() releases the response.
            return response.body().byteStream();
        }
        return null;
    }

    public void close() {
        try {
            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
        }
    }
}
