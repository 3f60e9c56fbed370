package com.renvozo.library.analytics;

/**
 * Log levels of the analytics SDK, lowest first; OFF prints nothing.
 */
public enum LogLevel {
    /**
     * The declaration order ranks the levels, so keep OFF after every level that prints.
     */
    VERBOSE, DEBUG, INFO, WARN, ERROR, OFF
}
