/*
 * Logs each request reported to the network monitor listener, with its URL, HTTP code and
 * duration, through one shared instance.
 */
package com.renvozo.library.analytics.extend;

import com.renvozo.library.analytics.TeemoMonitor;
import com.renvozo.library.analytics.sdk.logging.TeemoLog;

/**
 * Reports each request of the analytics SDK to its log.
 */
final class MonitorPoster implements TeemoMonitor.NetMonitorListener {
    private static final String TAG = "MonitorPoster";
    private static final MonitorPoster INSTANCE = new MonitorPoster();

    static MonitorPoster getInstance() {
        return INSTANCE;
    }

    @Override
    public void onRequest(String url, int httpCode, long costMillis) {
        // At INFO this line reaches logcat only when the console level is set below the default
        // WARN.
        TeemoLog.i(TAG, "Request %s code:%s cost:%sms", url, httpCode, costMillis);
    }
}
