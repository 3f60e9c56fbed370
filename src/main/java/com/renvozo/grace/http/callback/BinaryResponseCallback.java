package com.renvozo.grace.http.callback;

import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.HttpResponse;
import com.renvozo.grace.http.impl.AbsCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 自定义二进制回调，当Response目标数据为字节数组时，实现该类。<br>
 * 示例：
 *
 * <pre class="prettyprint">{@code
 * MTHttpClient client = new MTHttpClient(context);
 * client.get(url, new BinaryResponseCallback() {
 *     @Override
 *     public void onException(HttpRequest request, Exception e) {
 *     }
 *
 *     @Override
 *     public void onResponse(int statusCode, Map<String, List<String>> headers,
 *            byte[] byteArray) {
 *     }
 * });
 * }</pre>
 */
public abstract class BinaryResponseCallback extends AbsCallback {

    /**
     * 当接口调用出现异常时回调，例如网络异常、Response解析异常等。
     *
     * @param request current request.
     * @param e the exception message.
     */
    @Override
    public final void handleException(HttpRequest request, Exception e) {
        // Passes the callback's own request rather than the argument.
        onException(getRequest(), e);
    }

    /**
     * 当接口请求成功并返回数据时回调。
     *
     * @param response 网络请求返回的Response数据。
     */
    @Override
    public final void handleResponse(HttpResponse response) {
        // The whole body is read into memory, so this suits small payloads only. Read failures go
        // to onException instead of onResponse.
        try {
            onResponse(response.okhttpRespone().code(), response.header(),
                    response.okhttpRespone().body().bytes());
        } catch (IOException e) {
            onException(getRequest(), e);
        }
    }

    public abstract void onException(HttpRequest request, Exception e);

    public abstract void onResponse(int statusCode, Map<String, List<String>> headers, byte[] byteArray);
}
