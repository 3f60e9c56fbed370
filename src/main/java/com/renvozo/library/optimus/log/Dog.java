/*
 * Static logging front end: each level call (v, i, d, w, e, f) is handed to a single shared Doggy,
 * which applies a default tag, adds any stack trace, and writes through a forwarding LogImp. The
 * forwarder resolves sLogImp on each call, so a setLogImp swap takes effect at once for the shared
 * Doggy and for any Doggy registered with addDoggy. Level get and set calls skip the Doggy and go
 * to sLogImp directly. That backend starts as a SysLog whose level 0 lets every message through.
 */
package com.renvozo.library.optimus.log;

import com.renvozo.library.optimus.log.impl.LogImp;

public class Dog {
    /**
     * Active backend. It is initialized before the static block below, since field initializers
     * and static blocks run in the order they appear.
     */
    private static LogImp sLogImp = new SysLog();
    private static Doggy sDoggy;
    private static LogImp sComponentsLogImp;

    /**
     * Mirrors the LogImp level values, so for example setLogLevel(Dog.LEVEL_ERROR) passes 4
     * without the caller importing the interface.
     */
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    static {
        // Reads sLogImp on each call rather than capturing it, so replacing the backend later also
        // redirects Doggy instances already pointing at this forwarder.
        sComponentsLogImp = new LogImp() {
            @Override
            public void logV(String tag, String msg) {
                sLogImp.logV(tag, msg);
            }

            @Override
            public void logI(String tag, String msg) {
                sLogImp.logI(tag, msg);
            }

            @Override
            public void logD(String tag, String msg) {
                sLogImp.logD(tag, msg);
            }

            @Override
            public void logW(String tag, String msg) {
                sLogImp.logW(tag, msg);
            }

            @Override
            public void logE(String tag, String msg) {
                sLogImp.logE(tag, msg);
            }

            @Override
            public void logF(String tag, String msg) {
                sLogImp.logF(tag, msg);
            }

            @Override
            public int getLogLevel() {
                return sLogImp.getLogLevel();
            }

            @Override
            public void setLogLevel(int level) {
                sLogImp.setLogLevel(level);
            }
        };

        sDoggy = new Doggy(sComponentsLogImp);
    }

    /**
     * Not null-checked: whatever is stored here is dereferenced by each later log or level call.
     */
    public static void setLogImp(LogImp logImp) {
        sLogImp = logImp;
    }

    public static LogImp getLogImp() {
        return sLogImp;
    }

    /**
     * Routes the given Doggy through the shared forwarder, so its messages keep its own tag but
     * follow the current backend; null is ignored.
     */
    public static void addDoggy(Doggy doggy) {
        if (doggy != null)
            doggy.setLogPrinter(sComponentsLogImp);
    }

    /**
     * Clears the Doggy's printer, after which it silently drops all messages; it works whether or
     * not the Doggy was added before.
     */
    public static void removeDoggy(Doggy doggy) {
        if (doggy != null)
            doggy.setLogPrinter(null);

    }

    public static int getLogLevel() {
        return sLogImp.getLogLevel();
    }

    public static void setLogLevel(int level) {
        sLogImp.setLogLevel(level);
    }

    /**
     * Affects only the shared Doggy's default tag used by tagless overloads; calls with an
     * explicit tag and other Doggy instances keep their own tags.
     */
    public static void setTag(String mTag) {
        sDoggy.setTag(mTag);
    }

    public static String getTag() {
        return sDoggy.getTag();
    }

    public static void v(String msg) {
        sDoggy.v(msg);
    }

    public static void v(String tag, String msg) {
        sDoggy.v(tag, msg);
    }

    public static void v(String msg, Throwable tr) {
        sDoggy.v(msg, tr);
    }

    public static void v(Throwable tr) {
        sDoggy.v(tr);
    }

    public static void v(String tag, String msg, Throwable tr) {
        sDoggy.v(tag, msg, tr);
    }

    public static void i(String msg) {
        sDoggy.i(msg);
    }

    public static void i(String tag, String msg) {
        sDoggy.i(tag,msg);
    }

    public static void i(String msg, Throwable tr) {
        sDoggy.i(msg, tr);
    }

    public static void i(Throwable tr) {
        sDoggy.i(tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        sDoggy.i(tag, msg, tr);
    }

    public static void d(String msg) {
        sDoggy.d(msg);
    }

    public static void d(String tag, String msg) {
        sDoggy.d(tag, msg);
    }

    public static void d(String msg, Throwable tr) {
        sDoggy.d(msg, tr);
    }

    public static void d(Throwable tr) {
        sDoggy.d(tr);
    }

    public static void d(String tag, String msg, Throwable tr) {
        sDoggy.d(tag, msg, tr);
    }

    public static void w(String msg) {
        sDoggy.w(msg);
    }

    public static void w(String tag, String msg) {
        sDoggy.w(tag, msg);
    }

    public static void w(String msg, Throwable tr) {
        sDoggy.w(msg, tr);
    }

    public static void w(Throwable tr) {
        sDoggy.w(tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        sDoggy.w(tag, msg, tr);
    }

    public static void e(String msg) {
        sDoggy.e(msg);
    }

    public static void e(String tag, String msg) {
        sDoggy.e(tag, msg);
    }

    public static void e(String msg, Throwable tr) {
        sDoggy.e(msg, tr);
    }

    public static void e(Throwable tr) {
        sDoggy.e(tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        sDoggy.e(tag, msg, tr);
    }

    public static void f(String msg) {
        sDoggy.f(msg);
    }

    public static void f(String tag, String msg) {
        sDoggy.f(tag, msg);
    }

    public static void f(String msg, Throwable tr) {
        sDoggy.f(msg, tr);
    }

    public static void f(Throwable tr) {
        sDoggy.f(tr);
    }

    public static void f(String tag, String msg, Throwable tr) {
        sDoggy.f(tag, msg, tr);
    }
}
