/*
 * Writes log messages to Android's logcat under one fixed tag, with each message prefixed by the
 * simple class name and method of the code that called the static LOG facade. Every public level
 * method funnels into one of the two consolePrint overloads. These print nothing unless the shared
 * isDebug flag, set through Logger.setPrintDebugEnable, is true. The Throwable overload adds the
 * exception's stack trace after a newline.
 */
package com.renvozo.webcore.log;

import android.util.Log;

public class ConsoleLogger extends Logger {
    private static final String TAG = "mtwebview";

    @Override
    public void debug() {
        consolePrint(Log.DEBUG, "");
    }

    @Override
    public void debug(String format, Object... args) {
        consolePrint(Log.DEBUG, format, args);
    }

    @Override
    public void info() {
        consolePrint(Log.INFO, "");
    }

    @Override
    public void info(String format, Object... args) {
        consolePrint(Log.INFO, format, args);
    }

    @Override
    public void warn() {
        consolePrint(Log.WARN, "");
    }

    @Override
    public void warn(String format, Object... args) {
        consolePrint(Log.WARN, format, args);
    }

    @Override
    public void warn(Throwable e, String format, Object... args) {
        consolePrint(e, Log.WARN, format, args);
    }

    @Override
    public void error(String format, Object... args) {
        consolePrint(Log.ERROR, format, args);
    }

    @Override
    public void error(Throwable error, String format, Object... args) {
        consolePrint(error, Log.ERROR, format, args);
    }

    @Override
    public void error(Throwable error) {
        consolePrint(error, Log.ERROR, "error occurred.");
    }

    /**
     * For format "loaded %d pages" with argument 3, the output looks like "[MainActivity#onCreate]
     * loaded 3 pages". The argument-less level methods pass an empty format, so only the bracketed
     * caller is printed.
     */
    protected void consolePrint(int level, String format, Object... args) {
        if (isDebug) {
            Log.println(
                level,
                TAG,
                String.format("[%s] %s", getCallMethodName(), String.format(format, args))
            );
        }
    }

    protected void consolePrint(Throwable error, int level, String format, Object... args) {
        if (isDebug) {
            Log.println(
                level,
                TAG,
                String.format("[%s] %s", getCallMethodName(), String.format(format, args)) + "\n" +
                    Log.getStackTraceString(error)
            );
        }
    }

    // Frame 4 is the code that called the LOG facade.
    private String getCallMethodName() {
        StackTraceElement elem = new Throwable().getStackTrace()[4];
        return getSimpleName(elem.getClassName()) + "#" + elem.getMethodName();
    }

    private String getSimpleName(String className) {
        // For "com.example.Foo" the last dot is at index 11, which leaves "Foo". A name with no
        // dot is returned unchanged.
        int index = className.lastIndexOf(".");
        return index == -1 ? className : className.substring(index + 1);
    }
}
