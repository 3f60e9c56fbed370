/*
 * Integer failure codes for uploads, grouped by range: small negatives for general failures, -1001
 * to -1005 for network conditions, -101 and -102 for custom errors, and values below -20000 for
 * local SDK errors.
 */
package com.renvozo.mtuploader.config;

public class MtUploadFailTypes {

    public static final int NETWORK_ERROR = -1;
    public static final int CANCELED = -2;
    public static final int INVALID_FILE = -3;
    public static final int INVALID_ARGUMENT = -4;
    public static final int INVALID_TOKEN = -5;
    //0容量文件
    public static final int ZERO_SIZE_FILE = -6;

    public static final int TIME_OUT = -1001;
    public static final int UNKNOWN_HOST = -1003;
    public static final int CANNOT_CONNECT_TO_HOST = -1004;
    public static final int NETWORK_CONNECTION_LOST = -1005;

    //自定义网络错误
    public static final int FAIL_UPLOAD_TASK_ALREADY_EXISTS = -101;
    /**
     * Same value, -102, as MtUploadGetTokenFailTypes.FAIL_GET_TOKEN_SERVER_RESPONSE_ERROR.
     */
    @Deprecated
    public static final int FAIL_GET_TOKEN_SERVER_RESPONSE_ERROR = -102;

    //获取token时服务器android返回错误
    @Deprecated
    public static final int FAIL_GET_TOKEN_ACCESS_TOKEN_INVALID = 10005;


    /**
     * 客户端上传出错
     */
    public static final int FAIL_SDK_LOCAL_OFFSET = -20000;
    /**
     * Equals -20001, and the next constant equals -20002.
     */
    public static final int SDK_LOCAL_UPLOAD_SERVER_DISCONNECTED = FAIL_SDK_LOCAL_OFFSET - 1;
    public static final int SDK_LOCAL_UPLOAD_ILLEGAL_ARGUMENT = FAIL_SDK_LOCAL_OFFSET - 2;
}
