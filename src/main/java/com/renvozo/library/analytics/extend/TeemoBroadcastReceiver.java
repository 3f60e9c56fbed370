/*
 * Turns local broadcasts that carry event data into Teemo.trackEvent calls. setup creates one
 * receiver on the JobEngine scheduler and registers it through LocalBroadcastManager, so only
 * broadcasts sent through that manager in this process reach onReceive. onReceive reads the
 * event's name, type, source, duration and optional parameter map from the extras. It drops any
 * event with an out-of-range value and turns the map into EventParam.Param entries.
 */
package com.renvozo.library.analytics.extend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.renvozo.library.analytics.Teemo;
import com.renvozo.library.analytics.sdk.job.JobEngine;
import com.renvozo.library.analytics.sdk.logging.TeemoLog;
import com.renvozo.library.analytics.sdk.observer.param.EventParam;

import java.util.Map;

final class TeemoBroadcastReceiver extends BroadcastReceiver {

    private final static String TAG = "TeemoBroadcastReceiver";

    /**
     * Senders must use these exact strings. TeemoExtend publishes the same values, but not the
     * duration key.
     */
    static final String ACTION_ANALYTICS_EVENT_POST = "com.renvozo.library.analytics.ACTION_EVENT_POST";

    static final String KEY_EVENT_TYPE = "KEY_LOG_EVENT_TYPE";
    static final String KEY_EVENT_NAME = "KEY_LOG_EVENT_ID";
    static final String KEY_EVENT_DURATION = "KEY_LOG_EVENT_DURATION";
    static final String KEY_EVENT_SOURCE = "KEY_LOG_EVENT_SOURCE";
    static final String KEY_EVENT_PARAMS = "KEY_LOG_EVENT_PARAMS";

    private static TeemoBroadcastReceiver INSTANCE;

    /**
     * The job repeats the null test, so a job that runs after another has already set INSTANCE
     * creates nothing.
     */
    public static void setup(final Context context) {
        if (INSTANCE != null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        JobEngine.scheduler().post(new Runnable() {
            @Override
            public void run() {
                if (INSTANCE == null) {
                    INSTANCE = new TeemoBroadcastReceiver(appContext);
                }
            }
        });
    }

    private TeemoBroadcastReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ANALYTICS_EVENT_POST);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        TeemoLog.d(TAG, "Initialization completed!");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_ANALYTICS_EVENT_POST.equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            // A missing or empty event name drops the broadcast.
            String eventID = extras.getString(KEY_EVENT_NAME, null);
            if (TextUtils.isEmpty(eventID)) {
                return;
            }
            // Missing extras fall back to type 1, source 3 and duration 0. A type of 0 or less, a
            // negative source or a negative duration drops the event: an explicit type 0 returns
            // here, while an omitted type is tracked as 1.
            int type = extras.getInt(KEY_EVENT_TYPE, 1);
            if (type <= 0) {
                return;
            }
            int source = extras.getInt(KEY_EVENT_SOURCE, 3);
            if (source < 0) {
                return;
            }
            long duration = extras.getLong(KEY_EVENT_DURATION, 0);
            if (duration < 0) {
                return;
            }

            // A null or non-String key or value, or an exception caught below, sets paramsMap to
            // null. The event is then still tracked, but without parameters.
            Object params = extras.getSerializable(KEY_EVENT_PARAMS);
            Map<String, String> paramsMap = null;
            if (params != null && params instanceof Map) {
                try {
                    paramsMap = (Map<String, String>) params;
                    for (Map.Entry<String, String> p : paramsMap.entrySet()) {
                        String key = p.getKey();
                        String v = p.getValue();
                        if (!String.class.isInstance(key)
                                || !String.class.isInstance(v)) {
                            paramsMap = null;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    paramsMap = null;
                }
            }

            EventParam.Param[] paramsOo = null;
            if (paramsMap != null) {
                // Entries are copied in the map's iteration order into an array sized to the map.
                // A null map leaves paramsOo null.
                paramsOo = new EventParam.Param[paramsMap.size()];
                int i = 0;
                for (Map.Entry<String, String> p : paramsMap.entrySet()) {
                    paramsOo[i] = new EventParam.Param(p.getKey(), p.getValue());
                    i++;
                }
            }
            Teemo.trackEvent(type, source, eventID, duration, paramsOo);
            TeemoLog.d(TAG, "Receive event:%s T[%s] S[%s] D[%s] P:%s", eventID, type, source, duration, paramsMap);
        }
    }
}
