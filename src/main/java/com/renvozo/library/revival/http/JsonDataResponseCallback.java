/*
 * Parses a text response with Gson into the class returned by getDataClazz and routes it to one of
 * three subclass hooks. onDataResponse gets a 2xx status that parses, onParseDataFailed is called
 * when Gson throws JsonSyntaxException, and onErrorStatusCode gets any other status.
 */
package com.renvozo.library.revival.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvozo.grace.http.callback.TextResponseCallback;
import com.renvozo.library.revival.util.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * [JsonDataResponseCallback]<p/>
 * 使用JSON解析的格式的结果回调
 */
public abstract class JsonDataResponseCallback<DATA> extends TextResponseCallback {
    private Gson mGson = new Gson();

    @Override
    public void onResponse(int statusCode, Map<String, List<String>> headers, String data) {
        // Only 200 through 299 are parsed, so a 304 or 404 body goes unparsed to
        // onErrorStatusCode.
        if (statusCode >= 200 && statusCode < 300) {
            DATA returnObj;
            try {
                returnObj = mGson.fromJson(data, getDataClazz());
            } catch (JsonSyntaxException e) {
                LogUtil.e("data error! ", e);
                onParseDataFailed(statusCode, headers, data);
                return;
            }
            onDataResponse(statusCode, headers, returnObj);
        } else {
            LogUtil.e("Get revival app data failed! status code=" + statusCode);
            onErrorStatusCode(statusCode, headers, data);
        }
    }

    protected abstract Class<DATA> getDataClazz();

    /**
     * 当数据结构成功解析后回调此方法
     *
     * @param statusCode 状态码
     * @param headers    头部信息
     * @param model      解析成功后的数据结构
     */
    protected abstract void onDataResponse(int statusCode, Map<String, List<String>> headers, DATA model);

    /**
     * 解析数据失败(JsonSyntaxException)时回调此方法
     *
     * @param statusCode 状态码
     * @param headers    头部信息
     * @param data       原始结构化数据
     */
    protected abstract void onParseDataFailed(int statusCode, Map<String, List<String>> headers, String data);

    /**
     * 当返回的状态码不在200~299之间时回调此方法
     *
     * @param statusCode 状态码
     * @param headers    头部信息
     * @param data       原始结构化数据
     */
    protected abstract void onErrorStatusCode(int statusCode, Map<String, List<String>> headers, String data);
}
