package com.renvozo.library.analytics;

/**
 * Older entry point of the analytics SDK.
 */
public class AnalyticsAgent {

    public static String getGid() {
        // Null while the analytics SDK is not started.
        return Teemo.getGid();
    }
}
