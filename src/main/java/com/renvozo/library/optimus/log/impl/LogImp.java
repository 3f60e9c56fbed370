/*
 * Declares a logging contract with one method per severity from verbose to fatal, each taking a
 * tag and a message, plus a get/set pair for an output level expressed with the integer constants
 * below.
 */
package com.renvozo.library.optimus.log.impl;

/**
 * 简单的日志接口规范，用于做日志驱动的统一。
 */
public interface LogImp {
    void logV(String tag, String content);

    void logD(String tag, String content);

    void logW(String tag, String content);

    void logI(String tag, String content);

    void logE(String tag, String content);

    void logF(String tag, String content);

    /**
     * 设置日志输出级别。
     * @param level log等级。
     */
    void setLogLevel(int level);

    int getLogLevel();

    /**
     * Levels rise in severity from 0 to 5, and LEVEL_NONE is 6, one step above fatal.
     */
    int LEVEL_VERBOSE   =   0;
    int LEVEL_DEBUG     =   1;
    int LEVEL_INFO      =   2;
    int LEVEL_WARNING   =   3;
    int LEVEL_ERROR     =   4;
    int LEVEL_FATAL     =   5;
    int LEVEL_NONE      =   6;
}
