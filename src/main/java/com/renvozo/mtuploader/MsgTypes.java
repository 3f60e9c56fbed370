/*
 * Integer codes for messages between the upload client and the background service. Client-sent
 * codes run from 1 to 10 above offset 0, and service-sent codes run from 101 to 106 above offset
 * 100. The separate offsets keep the two directions from colliding, so a new code must stay inside
 * its own group's range.
 */
package com.renvozo.mtuploader;

public class MsgTypes {
    /**
     * 后台处理，需要客户端发送的消息
     */
    private static final int FROM_CLIENT_MSG_OFFSET = 0;

    public static final int FROM_CLIENT_MSG_REGISTER_CLIENT = FROM_CLIENT_MSG_OFFSET + 1;

    public static final int FROM_CLIENT_MSG_UNREGISTER_CLIENT = FROM_CLIENT_MSG_OFFSET + 2;

    public static final int FROM_CLIENT_MSG_SET_RETRY_COUNT = FROM_CLIENT_MSG_OFFSET + 3;

    public static final int FROM_CLIENT_MSG_NEW_UPLOAD = FROM_CLIENT_MSG_OFFSET + 4;

    public static final int FROM_CLIENT_MSG_STOP_UPLOAD = FROM_CLIENT_MSG_OFFSET + 5;

    public static final int FROM_CLIENT_MSG_CLEAR_RECORD = FROM_CLIENT_MSG_OFFSET + 6;

    /**
     * Offset + 8; no constant here takes the value 7.
     */
    public static final int FROM_CLIENT_MSG_ENABLE_BACKUP_UPLOAD = FROM_CLIENT_MSG_OFFSET + 8;

    public static final int FROM_CLIENT_MSG_APPLY_GLOBAL_CONFIG = FROM_CLIENT_MSG_OFFSET + 9;

    public static final int FROM_CLIENT_MSG_LOGGER_ENABLE = FROM_CLIENT_MSG_OFFSET + 10;


    /**
     * 客户端处理，由后台发送的消息
     */
    private static final int FROM_SERVICE_MSG_OFFSET = 100;

    /**
     * 101, the first service-sent code, which lies above every client-sent code.
     */
    public static final int FROM_SERVICE_MSG_TOKEN_FAIL = FROM_SERVICE_MSG_OFFSET + 1;

    public static final int FROM_SERVICE_MSG_START_UPLOAD = FROM_SERVICE_MSG_OFFSET + 2;

    public static final int FROM_SERVICE_MSG_PROGRESS = FROM_SERVICE_MSG_OFFSET + 3;

    public static final int FROM_SERVICE_MSG_UPLOAD_SUCCESS = FROM_SERVICE_MSG_OFFSET + 4;

    public static final int FROM_SERVICE_MSG_UPLOAD_FAIL = FROM_SERVICE_MSG_OFFSET + 5;

    public static final int FROM_SERVICE_MSG_RETRY = FROM_SERVICE_MSG_OFFSET + 6;
}
