/*
 * Process-wide singleton that switches this push channel on and off. init stores the debug flag in
 * MTPushConfig. startPush sets the stored switch on, tries to connect through MTPushHelper,
 * forwards the current token to PushkitUtil and starts WakeupService; on Android N and later it
 * also registers a WakeupReceiver for connectivity broadcasts. stopPush clears the switch,
 * disconnects the shared PahoClient and unregisters that receiver if one is held.
 */
package com.renvozo.pushkit.mtpush.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.renvozo.pushkit.PushkitUtil;
import com.renvozo.pushkit.mtpush.MTPushConfig;
import com.renvozo.pushkit.mtpush.MTPushHelper;
import com.renvozo.pushkit.mtpush.PahoClient;
import com.renvozo.pushkit.mtpush.WakeupReceiver;
import com.renvozo.pushkit.mtpush.WakeupService;

/**
 *推送SDK调用接口
 */
public class MTPushManager {

    private static final MTPushManager INSTANCE = new MTPushManager();
    /**
     * Receiver created by startPush and released by stopPush; while it is non-null, repeated
     * startPush calls do not create or register a second one.
     */
    private WakeupReceiver wakeupReceiver;

    public static MTPushManager getInstance() {
        return INSTANCE;
    }

    private MTPushManager() {

    }

    /**
     * 初始化推送工具，在接入使用推送前必须先调用此接口。
     * @param isDebug 是否开启调试模式
     */
    public void init(Context context, boolean isDebug) {
        PushkitUtil.log().d(" MTPush init isDebug = " + isDebug);
        MTPushConfig.config().setDebuggable(context, isDebug);
    }

    /**
     *注册推送，调用后打开开关
     */
    public void startPush(final Context context) {
        MTPushConfig.config().setPushOn(context, true);
        MTPushHelper.tryConnect(context);
        // 5 is the channel id of this push channel
        PushkitUtil.sendToken2Pushkit(context,MTPushHelper.getToken(context), 5);
        WakeupService.startService(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && wakeupReceiver == null) {
            wakeupReceiver = new WakeupReceiver();
            Handler handler = new Handler(Looper.getMainLooper());
            // Registration is posted to the main looper instead of done inline, so it runs on the
            // main thread after startPush has returned.
            handler.post(new Runnable() {
                @Override public void run() {
                    context.registerReceiver(wakeupReceiver,
                        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                    PushkitUtil.log()
                        .d("mt register CONNECTIVITY_ACTION on " + Build.VERSION.SDK_INT);
                }
            });
        }
    }

    /**
     *注销推送，调用后关闭开关
     */
    public void stopPush(Context context) {
        MTPushConfig.config().setPushOn(context, false);
        PahoClient.getInstance().disconnect();
        if (wakeupReceiver != null) {
            context.unregisterReceiver(wakeupReceiver);
            PushkitUtil.log().d("mt unregister CONNECTIVITY_ACTION");
            // Clearing the field lets a later startPush create and register a fresh receiver.
            wakeupReceiver = null;
        }
    }

}
