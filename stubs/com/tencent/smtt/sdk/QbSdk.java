// Stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: the SDK entry. The
// stand-in carries no x5 core, so initialisation always ends on the system web view.
package com.tencent.smtt.sdk;

import android.content.Context;

import com.tencent.smtt.utils.TbsLogClient;

public final class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }

    private static volatile boolean sForceSysWebView;
    private static volatile boolean sCoreInited;
    private static TbsLogClient sLogClient;
    private static TbsListener sListener;

    private QbSdk() {
    }

    public static void setTbsLogClient(TbsLogClient client) {
        sLogClient = client;
    }

    /**
     * Never called in this stub, which installs no core; the SDK reports core download and install
     * here.
     */
    public static void setTbsListener(TbsListener listener) {
        sListener = listener;
    }

    public static void forceSysWebView() {
        sForceSysWebView = true;
    }

    public static void unForceSysWebView() {
        sForceSysWebView = false;
    }

    public static boolean isForceSysWebView() {
        return sForceSysWebView;
    }

    /**
     * Loads the core: with no x5 core present the view falls back to the system web view, which
     * the callback is told.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        sCoreInited = true;
        if (sLogClient != null) {
            sLogClient.i("QbSdk", "no x5 core, system web view in use");
        }
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static boolean isTbsCoreInited() {
        return sCoreInited;
    }

    /**
     * The installed x5 core version; 0 when none is installed.
     */
    public static int getTbsVersion(Context context) {
        return 0;
    }
}
