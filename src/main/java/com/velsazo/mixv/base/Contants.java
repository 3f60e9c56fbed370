package com.velsazo.mixv.base;

/**
 * 全局固定变量存放处
 */
public final class Contants {

    /**
     * 一天的毫秒数
     */
    public static final long CYCLE_JOB = 1000 * 60 * 60 * 24;

    /**
     * 默认渠道名
     */
    public static final String DEFAULT_CHANNEL_NAME = "setup";

    /**
     * 谷歌商店渠道名
     */
    public static final String CHANNEL_NAME_GOOGLE = "google";
}
