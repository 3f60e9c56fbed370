// Stand-in for Tencent Bugly (crash reporting and upgrade check), which no registry serves: a
// plain service that keeps its settings and reports nothing anywhere.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public final class Bugly {

    private static volatile boolean sInited;

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug, CrashReport.UserStrategy strategy) {
        sInited = true;
        Log.i("Bugly", "init app " + appId + (strategy != null ? " channel " + strategy.getAppChannel() : ""));
    }

    public static boolean isInited() {
        return sInited;
    }
}
