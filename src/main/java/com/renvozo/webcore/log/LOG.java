/*
 * Static entry point for logging: each method forwards unchanged to one Logger, obtained from
 * Logger.create when the class first loads. Callers therefore never hold a logger, and every call
 * keeps the same stack depth that ConsoleLogger counts on to find the caller.
 */
package com.renvozo.webcore.log;

public class LOG {
    private static final Logger logger = Logger.create();

    public static void debug() {
        logger.debug();
    }


    public static void debug(String format, Object... args) {
        logger.debug(format, args);
    }

    public static void info() {
        logger.info();
    }


    public static void info(String format, Object... args) {
        logger.info(format, args);
    }

    public static void warn() {
        logger.warn();
    }

    public static void warn(String format, Object... args) {
        logger.warn(format, args);
    }

    /**
     * Passes an empty format, so only the caller prefix and the stack trace are printed.
     */
    public static void warn(Throwable e){
        logger.warn(e, "");
    }

    public static void warn(Throwable error, String format, Object... args) {
        logger.warn(error, format, args);
    }

    public static void error(String format, Object... args) {
        logger.error(format, args);
    }


    public static void error(Throwable error) {
        logger.error(error);
    }

    public static void error(Throwable error, String format, Object... args) {
        logger.error(error, format, args);
    }

}
