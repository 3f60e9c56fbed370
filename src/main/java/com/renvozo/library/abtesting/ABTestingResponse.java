/*
 * Parses the server's A/B testing reply: a four-byte total length, a two-byte status code, then on
 * success an AES-encrypted payload decrypted with the key held by the analytics context. All
 * parsing happens in the constructor, which logs and stops early, so callers learn the outcome
 * only through the getters. packageLen and statusCode stay 0 when input is null or shorter than
 * six bytes. data stays null in those cases and also on any non-success status, length mismatch or
 * decryption failure.
 */
package com.renvozo.library.abtesting;

import com.renvozo.library.abtesting.util.AESUtil;
import com.renvozo.library.abtesting.util.ByteUtil;
import com.renvozo.library.analytics.sdk.content.TeemoContext;

class ABTestingResponse {
    private static final String TAG = "ABTestingResponse";

    public static final int CODE_SUCCESS = 1;
    public static final int CODE_SERVICE_ERROR = 100;
    public static final int CODE_PROTOCOL_ERROR = 200;
    public static final int CODE_PROTOCOL_VER_ERROR = 201;
    public static final int CODE_AES_VER_ERROR = 202;
    public static final int CODE_DECODE_ERROR = 203;

    private int packageLen;
    private int statusCode;
    private String data;

    ABTestingResponse(byte[] input) {
        if (input == null || input.length < 4 + 2) {
            ABTestingLog.e(TAG, "ABTesting response is illegal");
            return;
        }
        byte[] packageLenBytes = {input[0], input[1], input[2], input[3]};
        byte[] statusCodeBytes = {input[4], input[5]};
        packageLen = ByteUtil.bytesToInt(packageLenBytes, true);
        statusCode = ByteUtil.bytesToInt(statusCodeBytes, true);
        if (ABTestingManager.isDebug()) {
            ABTestingLog.d(TAG, ByteUtil.bytesToHex(input, true));
            ABTestingLog.d(TAG, "packageLen=" + packageLen + ", statusCode=" + statusCode);
        }
        if (statusCode == CODE_SUCCESS) {
            int usefulLen = packageLen - 4 - 2;
            // The declared length must match the received byte count exactly. For example, 38
            // bytes with packageLen 38 gives usefulLen 32, copied from offset 6 after the header.
            // Any mismatch returns with data still null.
            if (packageLen != input.length) {
                ABTestingLog.d(TAG, "ABTesting data is null");
                return;
            }
            byte[] content = new byte[usefulLen];
            System.arraycopy(input, 6, content, 0, usefulLen);
            try {
                // The key is read from the context again here, so it must be the same key the
                // request was encrypted with.
                final String dataStr = AESUtil.decrypt(content, ByteUtil.hexToBytes(TeemoContext.instance().getAbSdkAesKey()));
                data = dataStr;
            } catch (Exception e) {
                ABTestingLog.e(TAG, e.toString());
            }
        } else {
            String errorMsg = "";
            // Known error codes get a fixed message for the log, while any other code logs an
            // empty message.
            switch (statusCode) {
                case CODE_SERVICE_ERROR:
                    errorMsg = "服务器内部错误";
                    break;
                case CODE_PROTOCOL_ERROR:
                    errorMsg = "协议解析错误";
                    break;
                case CODE_PROTOCOL_VER_ERROR:
                    errorMsg = "上报协议版本号不正常";
                    break;
                case CODE_AES_VER_ERROR:
                    errorMsg = "上报AES秘钥版本号错误";
                    break;
                case CODE_DECODE_ERROR:
                    errorMsg = "上报数据body解析失败";
                    break;
                default:
                    break;
            }
            ABTestingLog.e(TAG, "status error:" + statusCode + " message:" + errorMsg);
        }
    }

    public int getPackageLen() {
        return packageLen;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getData() {
        return data;
    }
}
