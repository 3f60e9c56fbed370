/*
 * Contract for a log backend: six per-level write methods plus a threshold that can be read and
 * set, with levels numbered 0 to 6 in rising severity.
 */
package com.renvozo.library.media.util.log.impl;

public interface LogImp {
    int LEVEL_VERBOSE = 0;
    int LEVEL_DEBUG = 1;
    int LEVEL_INFO = 2;
    int LEVEL_WARNING = 3;
    int LEVEL_ERROR = 4;
    int LEVEL_FATAL = 5;
    int LEVEL_NONE = 6;

    void logV(String tag, String msg);

    void logI(String tag, String msg);

    void logD(String tag, String msg);

    void logW(String tag, String msg);

    void logE(String tag, String msg);
    void logF(String tag, String msg);

    int getLogLevel();

    void setLogLevel(int level);
}
