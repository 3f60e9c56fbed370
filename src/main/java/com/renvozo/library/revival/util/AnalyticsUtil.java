/*
 * Turns each revival moment (request result, ad shown, ad visible, app opened, download page) into
 * a named event with one parameter, ad_id or state, and hands it to post. post reads the app
 * context and the analytics flag from the MtRevivalManager singleton and sends the event as a
 * local broadcast, which only receivers registered with LocalBroadcastManager in this process can
 * get.
 */
package com.renvozo.library.revival.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.renvozo.library.analytics.extend.TeemoExtend;
import com.renvozo.library.revival.MtRevivalManager;

import java.util.HashMap;

/**
 * The revival events, posted to the analytics SDK through its event broadcast (see
 * MtRevivalManager.initTeemoExtend).
 */
public class AnalyticsUtil {
    private static final String EVENT_REQUEST_AD = "revival_request_ad";
    private static final String EVENT_SHOW_AD = "revival_show_ad";
    private static final String EVENT_AD_VISIBLE = "revival_ad_visible";
    private static final String EVENT_ACTIVE_APP = "revival_active_app";
    private static final String EVENT_GOTO_DOWNLOAD = "revival_goto_download";
    private static final String PARAM_AD_ID = "ad_id";
    private static final String PARAM_STATE = "state";

    /**
     * @param state "1" data with ads, "0" data without ads, "-1" request failed.
     */
    public static void requestAD(String state) {
        post(EVENT_REQUEST_AD, PARAM_STATE, state);
    }

    public static void showAD(String adId) {
        post(EVENT_SHOW_AD, PARAM_AD_ID, adId);
    }

    public static void adIsVisible(String adId) {
        post(EVENT_AD_VISIBLE, PARAM_AD_ID, adId);
    }

    public static void activeApp(String adId) {
        post(EVENT_ACTIVE_APP, PARAM_AD_ID, adId);
    }

    public static void gotoDownload(String adId) {
        post(EVENT_GOTO_DOWNLOAD, PARAM_AD_ID, adId);
    }

    private static void post(String event, String key, String value) {
        MtRevivalManager manager = MtRevivalManager.getInstance();
        Context context = manager.getAppContext();
        // Without a context, or with the analytics SDK absent, the event is only logged and lost;
        // nothing is queued to send later.
        if (context == null || !manager.isTeemoExist()) {
            LogUtil.d("analytics not ready, event dropped: " + event);
            return;
        }
        HashMap<String, String> params = new HashMap<>(1);
        // A null value becomes an empty string, so showAD(null) still posts ad_id with "".
        params.put(key, value == null ? "" : value);
        // Action and extra keys come from TeemoExtend, so the receiving side has to read the same
        // constants.
        Intent intent = new Intent(TeemoExtend.ACTION_ANALYTICS_EVENT_POST);
        intent.putExtra(TeemoExtend.KEY_EVENT_NAME, event);
        intent.putExtra(TeemoExtend.KEY_EVENT_PARAMS, params);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
