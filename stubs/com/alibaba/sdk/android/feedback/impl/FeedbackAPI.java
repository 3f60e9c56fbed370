// Stand-in for the Alibaba (Aliyun) feedback SDK, which no registry serves: a plain service. It
// keeps the app's key; opening the feedback screen logs the request, as there is no feedback
// service to show.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

public final class FeedbackAPI {

    private static Application sApplication;
    private static String sAppKey;

    private FeedbackAPI() {
    }

    public static void init(Application application, String appKey, String appSecret) {
        sApplication = application;
        sAppKey = appKey;
    }

    public static void openFeedbackActivity() {
        if (sApplication == null) {
            Log.w("FeedbackAPI", "openFeedbackActivity before init");
            return;
        }
        // Only logs; the SDK opens its feedback screen here.
        Log.i("FeedbackAPI", "feedback requested for app key " + sAppKey);
    }
}
