package com.renvozo.grace.http.callback;

import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.HttpResponse;
import com.renvozo.grace.http.impl.AbsCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义JSON回调，当Response目标数据为JSON格式字符串时，实现该类。<br>
 * 示例：
 *
 * <pre class="prettyprint">{@code
 * MTHttpClient client = new MTHttpClient(this);
 * Map<String, Object> params = new HashMap<String, Object>();
 * client.get(url, params, new JsonResponseCallback() {
 *
 *      public void onResponse(int statusCode, Map<String, List<String>> headers, JSONObject response) {
 *      }
 *
 *      public void onException(HttpRequest request, Exception e) {
 *      }
 * });
 * }</pre>
 */
public abstract class JsonResponseCallback extends AbsCallback {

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
        try {
            // The body must be a JSON object; a top-level array or invalid text raises a
            // JSONException, which goes to onException.
            JSONObject object = new JSONObject(response.okhttpRespone().body().string());
            // The status code is passed on without any check, so non-2xx responses that carry JSON
            // also reach onResponse.
            onResponse(response.okhttpRespone().code(), response.header(), object);
        } catch (JSONException e) {
            onException(getRequest(), e);
        } catch (IOException e) {
            onException(getRequest(), e);
        }

    }

    public abstract void onException(HttpRequest request, Exception e);

    public abstract void onResponse(int statusCode, Map<String, List<String>> headers,
            JSONObject jsonObject);
}
