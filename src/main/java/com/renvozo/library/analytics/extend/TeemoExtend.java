/*
 * Exposes optional Teemo features as static entry points: the event broadcast receiver, the AB
 * testing SDK with its H5 extension, WebView page tracking and network monitoring. Each method
 * takes its context from TeemoContext.instance(), so that context must be set before any call.
 */
package com.renvozo.library.analytics.extend;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.analytics.TeemoMonitor;
import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.renvozo.webview.core.CommonWebView;

/**
 * 该类中的方法不应该在普通的集成时使用，方法为对Teemo SDK 功能的扩展。
 */
public class TeemoExtend {
    /**
     * These hold the same values as TeemoBroadcastReceiver's constants, so apps can build intents
     * that it accepts. No duration key is published here.
     */
    public static final String ACTION_ANALYTICS_EVENT_POST = "com.renvozo.library.analytics.ACTION_EVENT_POST";
    public static final String KEY_EVENT_TYPE = "KEY_LOG_EVENT_TYPE";
    public static final String KEY_EVENT_NAME = "KEY_LOG_EVENT_ID";
    public static final String KEY_EVENT_PARAMS = "KEY_LOG_EVENT_PARAMS";
    public static final String KEY_EVENT_SOURCE = "KEY_LOG_EVENT_SOURCE";

    /**
     * 开启事件埋点广播监听，扩展功能。
     */
    public static void startReceiverBroadcast() {
        TeemoBroadcastReceiver.setup(TeemoContext.instance().getContext());
    }

    /**
     * 开启AB SDK和扩展到H5
     *
     * @param openExtendToH5 是否开启AB SDK实验组扩展到H5功能
     */
    public static void startABSDK(boolean openExtendToH5) {
        ABTestingManager.init();
        Context context = TeemoContext.instance().getContext();
        ABTestingManager.registerLifecycle((Application) context.getApplicationContext());
        AbSdkBinder.setup(context, openExtendToH5);
    }

    /**
     * 绑定WebView用于H5页面统计的基础功能
     *
     * @param activity   WebViewActivity
     * @param commonWebView Hybrid的WebView加载容器
     */
    public static void bindWebViewTrackPage(Activity activity, CommonWebView commonWebView) {
        // The stored context itself is cast to Application, not its application context. It must
        // therefore be the Application object, or this throws ClassCastException.
        H5PageTrack.track((Application) TeemoContext.instance().getContext(), activity, commonWebView);
    }

    /**
     * 开启网络监控
     */
    public static void openMonitor() {
        TeemoMonitor.setNetMonitorListener(MonitorPoster.getInstance());
    }
}
