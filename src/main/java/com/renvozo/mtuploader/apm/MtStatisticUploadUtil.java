/*
 * Turns an upload's statistics into a JSON string for reporting and supplies the file size those
 * statistics record. getAPMUploadInfo reads the MtStatisticUploadBean attached to an MtUploadBean
 * and writes each of its twelve fields under the APM_* keys declared here.
 */
package com.renvozo.mtuploader.apm;

import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.util.Logger;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MtStatisticUploadUtil {
    private static final String TAG = "MtStatisticUploadUtil";
    public static final String APM_FILE_SIZE = "file_size";
    public static final String APM_CHUNK_SIZE = "chunk_size";
    public static final String APM_MODE = "mode";
    public static final String APM_START_TIME = "start_time";
    public static final String APM_END_TIME = "end_time";
    public static final String APM_UPLOAD_TIME = "upload_time";
    public static final String APM_RESULT = "result";
    public static final String APM_DOMAIN = "domain";
    public static final String APM_TOKEN_APP = "token_app";
    public static final String APM_TOKEN_TIME = "token_time";
    public static final String APM_PROGRESS = "progress";
    public static final String APM_ERROR_CODE = "error_code";

    /**
     * 获取文件的大小
     *
     * @param file File
     */
    public static long getFileSize(File file) {
        // A missing file and an existing empty file both yield 0, so callers cannot tell them
        // apart from the result; a null file throws before the check.
        if (file.exists()) {
            return file.length();
        } else {
            Logger.d(TAG, "The file does not exist");
            return 0;
        }
    }

    public static String getAPMUploadInfo(MtUploadBean mUploadBean) {
        JSONObject jsonObject = new JSONObject();
        // The statistic bean must have been set on the upload bean first; it starts as null there,
        // and a null here fails on the first put.
        MtStatisticUploadBean uploadBean = mUploadBean.getStatisticUploadBean();
        try {
            jsonObject.put(APM_FILE_SIZE, uploadBean.getFileSize());
            jsonObject.put(APM_CHUNK_SIZE, uploadBean.getChunkSize());
            jsonObject.put(APM_MODE, uploadBean.getMode());
            jsonObject.put(APM_START_TIME, uploadBean.getStartTime());
            jsonObject.put(APM_END_TIME, uploadBean.getEndTime());
            jsonObject.put(APM_UPLOAD_TIME, uploadBean.getUploadTime());
            jsonObject.put(APM_RESULT, uploadBean.getResult());
            // With org.json, putting a null value removes the key, so an unset domain, token app
            // or error code is left out of the string instead of written as null.
            jsonObject.put(APM_DOMAIN, uploadBean.getDomain());
            jsonObject.put(APM_TOKEN_APP, uploadBean.getTokenApp());
            jsonObject.put(APM_TOKEN_TIME, uploadBean.getTokenTime());
            jsonObject.put(APM_PROGRESS, uploadBean.getProgress());
            jsonObject.put(APM_ERROR_CODE, uploadBean.getErrorCode());
        } catch (JSONException e) {
            // Any JSON failure is logged and reported as null rather than as a partial object.
            Logger.d(TAG, e.getMessage());
            return null;
        }
        return jsonObject.toString();
    }

}
