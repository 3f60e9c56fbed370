package com.renvozo.mtuploader.util;

/**
 * Callback receiving an upload's statistics as a JSON string.
 */
public interface MtUploadStatisticsCallback {
    void onUpload(String uploadId, String tag, String statisticsJson);
}
