package com.renvozo.library.analytics;

/**
 * Network monitoring hook of the analytics SDK: the listener hears about each request the SDK
 * made.
 */
public class TeemoMonitor {

    public interface NetMonitorListener {
        void onRequest(String url, int httpCode, long costMillis);
    }

    /**
     * Volatile, so a listener set on one thread is seen by SDK threads without locking. Null
     * removes the listener.
     */
    private static volatile NetMonitorListener sNetMonitorListener;

    public static void setNetMonitorListener(NetMonitorListener listener) {
        sNetMonitorListener = listener;
    }

    public static NetMonitorListener getNetMonitorListener() {
        return sNetMonitorListener;
    }
}
