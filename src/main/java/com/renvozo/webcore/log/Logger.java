/*
 * Abstract logging contract plus shared static state: the lazily created single instance, which
 * create always makes a ConsoleLogger, and the isDebug switch that subclasses check before
 * printing.
 */
package com.renvozo.webcore.log;

public abstract class Logger {
    private static Logger CURRENT;
    /**
     * Starts false, so nothing prints until setPrintDebugEnable(true) is called. Being volatile, a
     * change is seen at once by logging threads.
     */
    protected static volatile boolean isDebug;

    public static Logger create() {
        if (CURRENT == null) {
            CURRENT = new ConsoleLogger();
        }
        return CURRENT;
    }

    public static boolean setPrintDebugEnable(boolean isDebug) {
        Logger.isDebug = isDebug;
        return Logger.isDebug;
    }

    public abstract void debug();

    public abstract void debug(String format, Object... args);

    public abstract void info();

    public abstract void info(String format, Object... args);

    public abstract void warn();

    public abstract void warn(String format, Object... args);

    public abstract void warn(Throwable error, String format, Object... args);

    public abstract void error(String format, Object... args);

    public abstract void error(Throwable error);

    public abstract void error(Throwable error, String format, Object... args);
}
