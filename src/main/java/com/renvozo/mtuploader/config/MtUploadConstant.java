/*
 * Holds the log tag shared by the upload SDK.
 */
package com.renvozo.mtuploader.config;

public class MtUploadConstant {
    public static final String TAG = "MtUploadSDK";
}
