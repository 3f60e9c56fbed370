package com.renvozo.grace.http.callback;

import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.HttpResponse;
import com.renvozo.grace.http.impl.AbsCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 自定义文本回调，当Response目标数据为String类型时，实现该类。<br>
 * 示例：
 *
 * <pre class="prettyprint">{@code
 * MTHttpClient client = new MTHttpClient(this);
 * Map<String, Object> params = new HashMap<String, Object>();
 * client.get(url, params, new TextResponseCallback() {
 *
 *     @Override
 *     public void onResponse(int statusCode, Map<String, List<String>> headers, String text) {
 *     }
 *
 *     @Override
 *     public void onException(HttpRequest request, Exception e) {
 *     }
 * });
 * }</pre>
 */
public abstract class TextResponseCallback extends AbsCallback {
    /**
     * 当接口调用出现异常时回调，例如网络异常、Response解析异常等。
     *
     * @param request current request.
     * @param e the exception message.
     */
    @Override
    public final void handleException(HttpRequest request, Exception e) {
        onException(getRequest(), e);
    }

    /**
     * 当接口请求成功并返回数据时回调。
     *
     * @param response 网络请求返回的Response数据。
     */
    @Override
    public final void handleResponse(HttpResponse response) {
        // The body is decoded fully into memory, and its charset follows okhttp's string() rules.
        try {
            // The StringBuffer only copies the text; the resulting string equals the body.
            StringBuffer buffer = new StringBuffer(response.okhttpRespone().body().string());
            // The status code is not checked, so error responses with a body are delivered here as
            // text as well.
            onResponse(response.okhttpRespone().code(), response.header(), buffer.toString());
        } catch (IOException e) {
            onException(getRequest(), e);
        }

    }

    public abstract void onException(HttpRequest request, Exception e);

    public abstract void onResponse(int statusCode, Map<String, List<String>> headers, String text);
}
