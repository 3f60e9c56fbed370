/*
 * Requests the app list by POST to a fixed API path, sending only the shared base parameters.
 */
package com.renvozo.library.revival.http;

import java.util.Map;

/**
 * 获取一键拉活apps的API
 */
public class GetRevivalAppsTask extends HttpClientTask {

    public GetRevivalAppsTask() {
        super(HttpMethod.POST, "/promote_active/info.json");
    }

    @Override
    protected void getRequestParams(Map<String, String> params) {
    }
}
