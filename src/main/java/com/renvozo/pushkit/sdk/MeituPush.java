/*
 * Static facade that apps call to drive the push SDK. Most methods first write a value into the
 * InnerConfig singleton and then ask the MeituPushControl singleton to react, for example by
 * binding an alias or re-uploading the token, so the stored value is already in place when the
 * control runs. initContextAndSmallIcon is meant to run first: it records the application context
 * and the notification icon, and the receiver, activity and service in this package dispatch
 * nothing while smallIcon is still 0. Token queries go through the first configured channel.
 */
package com.renvozo.pushkit.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.renvozo.pushkit.InnerConfig;
import com.renvozo.pushkit.MeituPushControl;
import com.renvozo.pushkit.PushkitUtil;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.pushkit.sdk.info.TokenInfo;

@SuppressWarnings("unused")
public class MeituPush {
    /**
     * Throttle window of 2000 ms used by initAsync.
     */
    public static final int MIN_CALL_DELAY_TIME = 2 * 1000;

    /**  time of the last accepted initAsync call, in milliseconds. */
    public static long lastCallTime = 0;

    public static boolean isOpenTest = false;

    /**
     * PushKit initialization is an asyn process.
     * Calls made within MIN_CALL_DELAY_TIME of the previous accepted call are ignored.
     */
    public static synchronized void initAsync(InitOptions initOptions, boolean verChanged, PushChannel... allChannels) {
        long currentTime = System.currentTimeMillis();
        //defend frequency calling.
        if (currentTime - lastCallTime > MIN_CALL_DELAY_TIME) {
            lastCallTime = currentTime;
            MeituPushControl.instance().notifyInit(initOptions, verChanged, allChannels);
        }
    }

    public static void bindGID(String GID) {
        InnerConfig.config().setGID(GID);
        MeituPushControl.instance().checkNeedBindAlias();
    }

    public static void unbindGID() {
        // The value is cleared before the control is asked to unbind, the same order the bind
        // methods use.
        InnerConfig.config().setGID(null);
        MeituPushControl.instance().checkNeedUnbindAliases();
    }

    public static void bindIMEI(String imei) {
        InnerConfig.config().setIMEI(imei);
        MeituPushControl.instance().checkNeedBindAlias();
    }

    public static void unbindIMEI() {
        InnerConfig.config().setIMEI(null);
        MeituPushControl.instance().checkNeedUnbindAliases();
    }

    public static void bindUid(long uid) {
        bindUid(uid, false);
    }

    /**
     * @param uid
     * @param rebindCid true sets the rebind-alias flag before binding.
     */
    public static void bindUid(long uid, boolean rebindCid) {
        InnerConfig.config().setUid(uid);
        if (rebindCid) {
            // Passing false leaves an existing rebind flag as it was rather than clearing it.
            InnerConfig.config().setRebindAliasFlag(true);
        }
        MeituPushControl.instance().checkNeedBindAlias();
    }

    public static void unbindUid() {
        // 0 is stored as the no-user value, matching the uid != 0 test in MeituPushReceiver.
        InnerConfig.config().setUid(0);
        MeituPushControl.instance().checkNeedUnbindAliases();
    }

    public static void bindAppLang(String appLang) {
        InnerConfig.config().setAppLang(appLang);
        // A language change asks for a token re-upload rather than an alias bind; bindCountry does
        // the same.
        MeituPushControl.instance().notifyNeedUploadToken();
    }

    public static String getBindAppLang() {
        return InnerConfig.config().getAppLang();
    }

    public static void bindCountry(String country) {
        InnerConfig.config().setCountry(country);
        MeituPushControl.instance().notifyNeedUploadToken();
    }

    public static String getBindCountry() {
        return InnerConfig.config().getCountry();
    }

    public static void switchPushChannel(PushChannel[] pushChannels) {
        MeituPushControl.instance().switchPushChannel(pushChannels);
    }

    public static boolean debuggable() {
        return InnerConfig.config().isDebuggable();
    }

    public static long getUid() {
        return InnerConfig.config().getUid();
    }

    /**
     * Only the first configured channel is used; a null or empty configuration gives null.
     */
    public static PushChannel getPushChannel() {
        PushChannel[] pushChannels = InnerConfig.getPushChannel();
        if (pushChannels != null && pushChannels.length >= 1) {
            return pushChannels[0];
        }
        return null;
    }

    public static String getCID() {
        TokenInfo tokenInfo = getTokenInfo();
        if (tokenInfo == null) {
            // Returns an empty string, not null, when no channel is configured or no token is
            // stored for it.
            return "";
        }
        return tokenInfo.deviceToken;
    }

    public static TokenInfo getTokenInfo() {
        PushChannel pushChannel = getPushChannel();
        if (pushChannel == null) {
            return null;
        }
        return InnerConfig.config().getTokenInfo(pushChannel);
    }

    public static void turnOnPush() {
        PushChannel[] pushChannels = InnerConfig.getPushChannel();
        if (pushChannels != null) {
            MeituPushControl.instance().turnOnPush(pushChannels);
        }
    }

    public static void turnOffPush(PushChannel[] pushChannels) {
        // A null argument falls back to the configured channels, which is what turnOffPush()
        // relies on; with none configured nothing happens.
        if (pushChannels == null) {
            pushChannels = InnerConfig.getPushChannel();
        }
        if (pushChannels != null) {
            MeituPushControl.instance().turnOffPush(pushChannels);
        }
    }

    public static void turnOffPush() {
        turnOffPush(null);
    }

    public static void showNewNotification(boolean show) {
        MeituPushControl.showNewNotification(show);
    }

    public static boolean isShowNewNotification() {
        // The stored setting is an int, and only the value 1 counts as shown.
        return InnerConfig.config().isShowNewNotification() == 1;
    }

    /**
     * Check if push token combined.
     * @return -1 : unknown yet
     *          0 : token not combined
     *          1 : token combined
     */
    public static int isCombine() {
        return InnerConfig.config().isCombine();
    }

    /**
     * Dispatches the payload carried by a manufacturer push click Intent.
     * @return true, if the payload was dispatched.
     */
    public static boolean handleIntent(Intent intent) {
        if (intent == null) {
            PushkitUtil.log().d("MeituPush.handleIntent is null.false.");
            return false;
        }
        // Missing extras, an empty payload extra, or no stored token with a channel for the
        // constant looked up below all return false; otherwise the payload is forwarded with that
        // token's channel id.
        Bundle data = intent.getExtras();
        if (data != null) {
            String payload = data.getString("payload");
            if (TextUtils.isEmpty(payload)) {
                return false;
            }
            TokenInfo tokenInfo = InnerConfig.config().getTokenInfo(PushChannel.HUA_WEI);
            if (tokenInfo == null || tokenInfo.pushChannel == null) {
                return false;
            }
            PushkitUtil.log().d("Manu click handleIntent--> " + tokenInfo.pushChannel.name() + " payload=" + payload);
            PushkitUtil.sendPayload2Puskit(getContext(), payload,
                    tokenInfo.pushChannel.getPushChannelId(), true, true);
            return true;
        }
        return false;
    }

    public static void requestMsgClick(PushInfo pushInfo, PushChannel pushChannel) {
        if (pushInfo == null || pushChannel == null) {
            PushkitUtil.log().e("reqMsgClicked return." + (pushInfo == null ? "pushInfo" : "pushChannel") + " is null.");
            return;
        }
        MeituPushControl.instance().notifyMsgClicked(pushInfo, pushChannel);
    }

    /**
     * Clears the notifications posted by the push SDK.
     */
    public static void clearNotification() {
        MeituPushControl.instance().clearNotification();
    }

    /**
     * Call this method in very beginning to set SmallIcon's rid for show Notification.
     * @param context should be a ApplicationContext that extends from an Application
     * @param smallIcon drawable id for post notification.
     */
    public static void initContextAndSmallIcon(Context context, int smallIcon) {
        // Example: passing an Activity throws, because only an Application instance is accepted;
        // an icon id of 0 throws too, because 0 is the unset value the receiver, activity and
        // service check for.
        if (!(context instanceof Application)) {
            throw new AndroidRuntimeException("applicationContext must be a Application!");
        }
        if (smallIcon == 0) {
            throw new AndroidRuntimeException("drawableId=0 is invalid.");
        }
        // Only the first call records the time, so later calls keep the original value.
        if (initRealTime == 0) {
            initRealTime = SystemClock.elapsedRealtime();
        }
        MeituPush.smallIcon = smallIcon;
        MeituPushControl.applicationContext = context;
        MeituPushControl.initContext(context);
    }

    public static Context getContext() {
        return MeituPushControl.getContext();
    }

    //drawable id for notifications, checked by receiver/activity/service
    public static int smallIcon;
    /**
     * Milliseconds since boot at the first initContextAndSmallIcon call; 0 until then.
     */
    public static long initRealTime;
}
