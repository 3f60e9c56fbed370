/*
 * Server error codes for token requests, built as a chain from a base of 10000 in which each code
 * is mostly the previous one plus one. Only the access-token code and the generic -102 response
 * code are public.
 */
package com.renvozo.mtuploader.config;

public class MtUploadGetTokenFailTypes {
    /**
     * 获取token服务器返回错误
     */
    private static final int FAIL_GET_TOKEN_SERVER_RESPONSE_OFFSET = 10000;
    private static final int FAIL_GET_TOKEN_INVALID_ARGUMENT_ERROR = FAIL_GET_TOKEN_SERVER_RESPONSE_OFFSET;
    private static final int FAIL_GET_TOKEN_INTERNAL_ERROR = FAIL_GET_TOKEN_INVALID_ARGUMENT_ERROR + 1;
    /**
     * Steps by two, so 10002 is skipped and this is 10003.
     */
    private static final int FAIL_GET_TOKEN_APP_UNEXIST = FAIL_GET_TOKEN_INTERNAL_ERROR + 2;
    private static final int FAIL_GET_TOKEN_POLICY_UNEXIST = FAIL_GET_TOKEN_APP_UNEXIST + 1;
    /**
     * Resolves to 10005, the same value as the deprecated
     * MtUploadFailTypes.FAIL_GET_TOKEN_ACCESS_TOKEN_INVALID.
     */
    public static final int FAIL_GET_TOKEN_ACCESS_TOKEN_INVALID = FAIL_GET_TOKEN_POLICY_UNEXIST + 1;
    private static final int FAIL_GET_TOKEN_SERVICE_INVALID = FAIL_GET_TOKEN_ACCESS_TOKEN_INVALID + 1;
    private static final int FAIL_GET_TOKEN_UPLOAD_SIGNATURE_INVALID = FAIL_GET_TOKEN_SERVICE_INVALID + 1;
    private static final int FAIL_GET_TOKEN_TRIPLEDES_ENCRYPT_FAILED = FAIL_GET_TOKEN_UPLOAD_SIGNATURE_INVALID + 1;
    private static final int FAIL_GET_TOKEN_UPLOAD_KEY_ERROR = FAIL_GET_TOKEN_TRIPLEDES_ENCRYPT_FAILED + 1;
    private static final int FAIL_GET_TOKEN_VERSION_UNSATISFY_REGEXP = FAIL_GET_TOKEN_UPLOAD_KEY_ERROR + 1;
    /**
     * Last in the chain, at 10011.
     */
    private static final int FAIL_GET_TOKEN_AES_ENCRYPT_FAILED = FAIL_GET_TOKEN_VERSION_UNSATISFY_REGEXP + 1;

    public static final int FAIL_GET_TOKEN_SERVER_RESPONSE_ERROR = -102;
}
