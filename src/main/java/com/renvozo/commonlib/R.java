package com.renvozo.commonlib;

public final class R {

    /** 防止类被实例化 */
    private R() {}
}
