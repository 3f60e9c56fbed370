/*
 * Switches push channel number 5 on and off through the MTPush SDK and records its on/off state
 * via PushkitUtil. init must run before turnOnPush, because the debug flag it reads from the
 * bundle is what the SDK is initialised with. turnOffPush does nothing unless the stored state
 * says the channel is on, while turnOnPush always reinitialises and starts the SDK.
 */
package com.renvozo.library.pushkit;

import android.content.Context;
import android.os.Bundle;

import com.renvozo.pushkit.PushkitUtil;
import com.renvozo.pushkit.mtpush.sdk.MTPushManager;

public class PushChannel5 {
    /**
     * Static and shared by every caller; stays false until init reads it from the bundle.
     */
    private static boolean isDebug;

    public static void init(Bundle bundle) {
        isDebug = bundle.getBoolean("debug");
        PushkitUtil.log().d("MTPush isDebuggable " + isDebug);
    }

    public static void turnOnPush(Context context) {
        if (context == null) {
            PushkitUtil.log().e("turnOn5 Context is null");
            return;
        }

        PushkitUtil.log().d("MTPush On");

        MTPushManager.getInstance().init(context.getApplicationContext(), isDebug);
        MTPushManager.getInstance().startPush(context);
        PushkitUtil.setChannelOnOff(context, 5, true);
    }

    public static void turnOffPush(Context context) {
        if (context == null) {
            PushkitUtil.log().e("turnOff5 Context is null");
            return;
        }

        if (!PushkitUtil.isChannelOn(context, 5)) {
            return;
        }

        PushkitUtil.log().d("MTPush Off");
        MTPushManager.getInstance().stopPush(context);
        PushkitUtil.setChannelOnOff(context, 5, false);
    }
}
