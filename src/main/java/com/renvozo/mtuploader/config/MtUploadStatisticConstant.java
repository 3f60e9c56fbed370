/*
 * Keys, status codes, error-code prefixes and mode values used when reporting upload statistics.
 */
package com.renvozo.mtuploader.config;

public class MtUploadStatisticConstant {
    //apm 上传信息的 extra 键
    public static final String EXTRA_APM_UPLOAD_INFO = "apmuploadinfo";

    //上传成功的状态码
    public static final int UPLOAD_SUCCESS = 0;
    //获取Token失败的状态码
    public static final int UPLOAD_TOKEN_FAIL = -1;
    //上传失败和取消的状态码
    private static final int UPLOAD_FAIL = -2;
    private static final int UPLOAD_CANCEL = -3;

    //上传进度成功的状态码
    public static final int UPLOAD_PROGRESS_SUCCESS = 100;
    //客户端错误
    public static final String ERROR_CODE_CLIENT_PREFIX = "c:";
    //获取Token错误
    public static final String ERROR_CODE_TOKEN_PREFIX = "t:";
    //七牛中的错误
    public static final String ERROR_CODE_QINIU_PREFIX = "qn:";
    //上传模式
    public static final int UPLOAD_MODE_FORM = 0;
    public static final int UPLOAD_MODE_CHUNK = 1;

    /**
     * Maps a failure code to a result status. An input of -2, which MtUploadFailTypes also uses
     * for CANCELED, gives UPLOAD_CANCEL (-3); any other input, such as NETWORK_ERROR (-1), gives
     * UPLOAD_FAIL (-2).
     */
    public static int getResultCode(int errCode) {
        return errCode == UPLOAD_FAIL ? UPLOAD_CANCEL : UPLOAD_FAIL;
    }
}
