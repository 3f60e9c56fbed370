package com.renvozo.meipaimv.sdk.constants;

/**
 * 常数
 * 
 */
public class ConstantVar {

    // 美拍签名
    public static final String MP_SIGNATURE = "8e1d5ad9ea79e1b3068afa19c8e07ebe";

    // 美拍包名
    public static final String MP_PACKAGE_NAME = "com.renvozo.meipaimv";

}
