/*
 * LogImp backend that writes to the Android system log, printing a message only when its method's
 * level constant is at or above the configured threshold. For example, with level 3 (warning),
 * logW, logE and logF print while logV, logI and logD return silently; level 6 (none) suppresses
 * all six.
 */
package com.renvozo.library.media.util.log;

import android.util.Log;

import com.renvozo.library.media.util.log.impl.LogImp;

public class SysLog implements LogImp {
    private int level = 0;

    @Override
    public void logV(String tag, String msg) {
        if (level <= LEVEL_VERBOSE) {
            Log.v(tag, msg);
        }
    }

    @Override
    public void logI(String tag, String msg) {
        if (level <= LEVEL_INFO) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void logD(String tag, String msg) {
        if (level <= LEVEL_DEBUG) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void logW(String tag, String msg) {
        if (level <= LEVEL_WARNING) {
            Log.w(tag, msg);
        }
    }

    @Override
    public void logE(String tag, String msg) {
        if (level <= LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    @Override
    public void logF(String tag, String msg) {
        // Fatal messages are written through Log.e at error priority.
        if (level <= LEVEL_FATAL) {
            Log.e(tag, msg);
        }
    }


    @Override
    public int getLogLevel() {
        return level;
    }

    @Override
    public void setLogLevel(int level) {
        this.level = level;
    }

}
