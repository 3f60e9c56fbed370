package com.renvozo.grace.http.callback;

import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.HttpResponse;
import com.renvozo.grace.http.impl.AbsCallback;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 自定义流回调，当Response目标数据为流时，实现该类。<br>
 * 示例：
 *
 * <br><i>下载文件</i>
 * <pre class="prettyprint">{@code
 * MTHttpClient client = new MTHttpClient(context);
 *
 * client.get(new HttpSession(mUrl), new StreamResponseCallback() {
 *
 *     @Override
 *     public void onException(HttpRequest request, Exception e) {
 *     }
 *
 *     @Override
 *     public void onResponse(int statusCode, Map<String, List<String>> headers, InputStream in) {
 *     }
 * });
 * }</pre>
 */
public abstract class StreamResponseCallback extends AbsCallback {
    
    /**
     * 当接口调用出现异常时回调，例如网络异常、Response解析异常等。
     * 
     * @param request current request.
     * @param e the exception message.
     */
    @Override
    public final void handleException(HttpRequest request, Exception e) {
        // The request argument is ignored in favour of getRequest().
        onException(getRequest(), e);
    }
    
    /**
     * 当接口请求成功并返回数据时回调。
     * 
     * @param response 网络请求返回的Response数据。
     */
    @Override
    public final void handleResponse(HttpResponse response) {
        // The stream is handed over unread. The implementer owns it and must close it, because
        // this class does not close the response.
        try {
            onResponse(response.okhttpRespone().code(), response.header(), response.okhttpRespone().body().byteStream());
        } catch (Exception e) {
            onException(getRequest(), e);
        }

    }

    public abstract void onException(HttpRequest request, Exception e);

    public abstract void onResponse(int statusCode, Map<String, List<String>> headers, InputStream in);
}
