/*
 * Reports one revival event by POST. It sends the event id, whether the app was installed
 * (TYPE_APP_EXIST or TYPE_APP_UNINSTALLED) and whether opening it worked (OPEN_SUCCESS or
 * OPEN_FAILED).
 */
package com.renvozo.library.revival.http;

import java.util.Map;

/**
 * 上传一键拉活事件的API
 */
public class ReportRevivalTask extends HttpClientTask {
    private final String mId;
    private final int mType;
    private final int mSuccess;

    /**
     * 应用已存在
     */
    public static final int TYPE_APP_EXIST = 1;
    /**
     * 应用未安装
     */
    public static final int TYPE_APP_UNINSTALLED = 2;
    public static final int OPEN_SUCCESS = 1;
    public static final int OPEN_FAILED = 0;

    private static final String SUCCESS = "success";
    private static final String ID = "id";
    private static final String TYPE = "type";

    public ReportRevivalTask(String id, int type, int success) {
        super(HttpMethod.POST, "/promote_active/report.json");
        mId = id;
        mType = type;
        mSuccess = success;
    }

    @Override
    protected void getRequestParams(Map<String, String> params) {
        // Ints go out as decimal strings, so type 2 becomes '2'. A null id is sent as an empty
        // string after filtering in HttpClientTask.
        params.put(ID, mId);
        params.put(TYPE, String.valueOf(mType));
        params.put(SUCCESS, String.valueOf(mSuccess));
    }
}
