/*
 * Holds the Intent action, extra keys and integer codes used when exchanging Intents with the
 * package named by ConstantVar.MP_PACKAGE_NAME. MeipaiApiImpl reads the command type, transaction,
 * package name and signature keys from incoming extras. It writes the third-party package, name,
 * app key, signature and SDK version keys on outgoing requests sent with CS_SDK_ACTION. Command
 * types 0 and 1 tell a request sent to that app apart from its response.
 */
package com.renvozo.meipaimv.sdk.constants;

/**
 * 分享统计接口 SDK 中常量定义
 * 
 */
public class CSConstant {
    // 发送消息给美拍客户端的 Action
    public static final String CS_SDK_ACTION = "com.renvozo.mp.sdk.action.ACTION_SHARE";

    // 请求包名，handleIntent 中读取的值
    public static final String CONSTATNT_PACKNAME = "mp_package_name";

    // 消息签名，handleIntent 中读取的值
    public static final String CONSTATNT_SIGNATURE = "mp_signature";

    // 错误代码
    public static final String CONSTATNT_RES_ERROR_CODE = "mp_resp_errcode";

    // 结果描述
    public static final String CONSTATNT_RES_ERROR_STR = "mp_resp_errstr";

    // 请求类型，handleIntent 中读取的值
    public static final String CONSTATNT_COMMAND_TYPE = "mp_command_type";

    /**
     * Key for the transaction string. handleIntent rejects an incoming Intent when the value
     * stored under this key is null or empty.
     */
    public static final String CONSTATNT_TRANSATION = "mp_transaction";

    public static final String CONSTATNT_MESSAGE_TEXT_PLUS = "mp_message_text_plus";

    public static final String CONSTATNT_MESSAGE_MEDIA = "mp_message_media";

    public static final String CONSTATNT_MEDIA_TYPE = "constatnt_media_type";

    // 第三方应用签名
    public static final String CS_3RD_SIGNATURE = "3trd_keystore_signature";

    // 请求类型：第三方请求美拍
    public static final int COMMAND_TYPE_3RD_REQ_MP = 0;

    // 请求类型：美拍响应第三方
    public static final int COMMAND_TYPE_MP_RSP_3RD = 1;

    // SDK 版本号
    public static final int CS_SDK_VALUE_CODE = 150;

    // SDK 版本名称
    public static final String CS_SDK_VALUE_NAME = "1.5.0";

    // 内部传递版本号的键
    public static final String CS_SDK_VERSION_CODE = "meipai_sdk_version_code";

    // 内部传递版本名称的键
    public static final String CS_SDK_VERSION_NAME = "meipai_sdk_version_name";

    // 第三方应用包名
    public static final String CS_3RD_PACKAGE_NAME = "3trd_package_name";

    // 第三方应用名称
    public static final String CS_3RD_APP_NAME = "3trd_app_name";

    // 第三方应用 appId
    public static final String CS_3RD_APP_KEY = "3trd_app_key";

    // request scene
    public static final String CONSTATNT_REQUEST_SCENE = "req_scene";
}
