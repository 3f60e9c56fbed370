/*
 * Decorates an OkHttp request body to report upload progress: content type and length come
 * straight from the wrapped body, and writeTo, when a listener is set, routes the body's bytes
 * through a counting ForwardingSink. After each write the listener receives the running count and
 * the total; an Okio buffer in front of the counter is flushed at the end so every byte reaches
 * the real sink.
 */
package com.renvozo.grace.http.impl.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and tells the listener, if any, how many of its bytes have been written.
 */
public class RequestBodyWithSkinEntity extends RequestBody {

    public interface RequestBodyOnWriteLinstener {
        void onWriteLinstener(long writeBytes, long totalBytes);
    }

    private final RequestBody requestBody;
    private final RequestBodyOnWriteLinstener linstener;

    public RequestBodyWithSkinEntity(RequestBody requestBody, RequestBodyOnWriteLinstener linstener) {
        this.requestBody = requestBody;
        this.linstener = linstener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Without a listener there is nothing to report, so the body writes to the sink directly.
        if (linstener == null) {
            requestBody.writeTo(sink);
            return;
        }
        // Read once before writing; OkHttp uses -1 for an unknown length, which then reaches the
        // listener unchanged as the total.
        final long totalBytes = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long writeBytes = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counted only after the delegate write succeeds; e.g. a 10000-byte body passed on
                // as 8192 then 1808 bytes reports 8192 of 10000, then 10000 of 10000.
                writeBytes += byteCount;
                linstener.onWriteLinstener(writeBytes, totalBytes);
            }
        };
        BufferedSink bufferedSink = Okio.buffer(counting);
        requestBody.writeTo(bufferedSink);
        // Pushes out what the buffer still holds, which would otherwise never be written or
        // counted; it is not closed, since that would close the sink OkHttp owns.
        bufferedSink.flush();
    }
}
