package com.renvozo.mtuploader;

/**
 * Progress and result of one upload; the first argument is the upload id.
 */
public interface MtUploadCallback {

    /**
     * One callback object can serve several uploads at once; the id tells their calls apart.
     */
    void onGetTokenError(String id, int errorCode, String errorMsg);

    void onStart(String id);

    void onProgress(String id, int progress);

    void onSuccess(String id, String message);

    void onRetry(String id, int retryCount);

    void onFail(String id, int errorCode, String errorMsg);
}
