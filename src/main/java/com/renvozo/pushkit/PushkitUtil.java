/*
 * Gathers static helpers for the push module: reads the app's manifest meta-data, relays tokens,
 * payloads and alias results to the app's own receivers as broadcasts, schedules wake-up alarms,
 * and keeps per-channel switches and the log flag in the "InnerConfig" preferences through
 * SPHelper. Every broadcast uses an action built from the fixed prefix plus the raw
 * PUSH_KIT_APP_ID meta-data value, is limited to this package, and carries an integer under
 * "key_action" that tells receivers which kind of message it is. The shared logger from log() is
 * used on every logged failure path, and it is attached to Dog only when checkShowLog runs with
 * the flag set.
 */
package com.renvozo.pushkit;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.library.optimus.log.Dog;
import com.renvozo.library.optimus.log.Doggy;

import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PushkitUtil {
    /**
     * Lazily created by log(); volatile so the unlocked first read in log() sees a fully built
     * instance published by another thread.
     */
    public static volatile Doggy DOGGY;
    public static String permission;

    /**
     * Double-checked locking: the fast path returns without locking once DOGGY is set, and the
     * second null check inside the lock keeps two racing threads from each creating an instance.
     */
    public static Doggy log() {
        if (DOGGY != null) {
            return DOGGY;
        }
        synchronized (PushkitUtil.class) {
            if (DOGGY == null) {
                Doggy doggy = new Doggy();
                doggy.setTag("MLog");
                // Assigned only after the tag is set, so no thread can read an untagged logger.
                DOGGY = doggy;
            }
        }
        return DOGGY;
    }

    /**
     * Attaches the shared logger only when the "key_show_log" flag in "InnerConfig" is true; a
     * missing flag counts as false, so nothing is attached by default.
     */
    public static void checkShowLog(Context context) {
        boolean showLog = SPHelper.getBoolean(context, "InnerConfig", "key_show_log", false);
        if (showLog) {
            Dog.addDoggy(PushkitUtil.log());
        }
    }

    /**
     * Reads this app's own manifest meta-data; Bundle.getInt yields 0 for a missing key, the same
     * value returned when the package lookup fails, so callers cannot tell the two cases apart.
     */
    public static int getMetaDataInt(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            PushkitUtil.log().e(e);
            return 0;
        }
    }

    /**
     * Same lookup as getMetaDataInt; a missing key and a failed lookup both give 0L.
     */
    public static long getMetaDataLong(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData.getLong(key);
        } catch (PackageManager.NameNotFoundException e) {
            PushkitUtil.log().e(e);
            return 0L;
        }
    }

    /**
     * Returns "" only when the package lookup fails; a key absent from the meta-data makes
     * Bundle.getString return null instead.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            PushkitUtil.log().e(e);
            return "";
        }
    }

    /**
     * Returns the PUSH_KIT_APP_ID meta-data without its final character, e.g. a six-character
     * value yields its first five; the broadcast actions below append the untrimmed value instead.
     */
    public static String getPushkitAppID(Context context) {
        String appID = PushkitUtil.getMetaDataString(context, "PUSH_KIT_APP_ID");
        //去掉最后一个字符
        appID = appID.substring(0, appID.length() - 1);
        return appID;
    }

    /**
     * Same trimming as getPushkitAppID, applied to the MIPUSH_APPID meta-data.
     */
    public static String getMiAppId(Context context) {
        String id = PushkitUtil.getMetaDataString(context, "MIPUSH_APPID");
        id = id.substring(0, id.length() - 1);
        return id;
    }

    /**
     * Same trimming, applied to the MIPUSH_APPKEY meta-data.
     */
    public static String getMiAppKey(Context context) {
        String id = PushkitUtil.getMetaDataString(context, "MIPUSH_APPKEY");
        id = id.substring(0, id.length() - 1);
        return id;
    }

    /**
     * Broadcasts a token with action code 10001; a null or empty token sends nothing.
     */
    public static void sendToken2Pushkit(Context context, String token, int channel) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The action suffix is the raw PUSH_KIT_APP_ID value, so a receiver must register for that
        // exact string; setPackage below keeps delivery inside this app.
        String action = "com.renvozo.pushkit.action." + PushkitUtil.getMetaDataString(context,
                "PUSH_KIT_APP_ID");
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        bundle.putInt("key_action", 10001);
        bundle.putInt("key_channel", channel);
        bundle.putString("key_token", token);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * 将消息发送给业务方
     */
    public static void sendPayload2Puskit(Context context, String payload, int channel, boolean clicked, boolean arrivalStatistic) {
        // Payload broadcasts use action code 10000 and also carry the clicked and
        // arrival-statistic flags for the receiver; an empty payload sends nothing.
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        Bundle bundle = new Bundle();
        String action = "com.renvozo.pushkit.action." + PushkitUtil.getMetaDataString(context,
                "PUSH_KIT_APP_ID");
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        bundle.putInt("key_action", 10000);
        bundle.putInt("key_channel", channel);
        bundle.putBoolean("key_clicked", clicked);
        bundle.putBoolean("key_arrivalStatistic", arrivalStatistic);
        bundle.putString("key_payload", payload);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * 发送用户信息与uid的bind情况
     */
    public static void sendBindAlias2Pushkit(Context context, boolean result, String token, int channel, long uid, String imei, String gid, String msg) {
        // Guards run before any work: an empty token, a null context, or an alias with no usable
        // part each drop the call without a broadcast.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (context == null) {
            return;
        }
        // At least one alias part must be present; e.g. uid 0, imei null and gid "x" still passes
        // because gid is non-empty.
        if (uid == 0L && TextUtils.isEmpty(imei) && TextUtils.isEmpty(gid)) {
            return;
        }

        Bundle bundle = new Bundle();
        String action = "com.renvozo.pushkit.action." + PushkitUtil.getMetaDataString(context,
                "PUSH_KIT_APP_ID");
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        bundle.putInt("key_action", 10100);
        bundle.putString("key_token", token);
        bundle.putInt("key_channel", channel);
        bundle.putBoolean("key_result", result);
        // Optional fields are added only when set, so receivers should treat a missing key_msg,
        // key_uid, key_imei or key_gid as absent rather than zero or empty.
        if (!TextUtils.isEmpty(msg)) {
            bundle.putString("key_msg", msg);
        }
        if (uid != 0L) {
            bundle.putLong("key_uid", uid);
        }
        if (!TextUtils.isEmpty(imei)) {
            bundle.putString("key_imei", imei);
        }
        if (!TextUtils.isEmpty(gid)) {
            bundle.putString("key_gid", gid);
        }
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }


    /**
     * Mirrors sendBindAlias2Pushkit with the same guards and optional fields, differing only in
     * action code 10101.
     */
    public static void sendUnbindAlias2Pushkit(Context context, boolean result, String token, int channel, long uid, String imei, String gid, String msg) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (context == null) {
            return;
        }
        if (uid == 0L && TextUtils.isEmpty(imei) && TextUtils.isEmpty(gid)) {
            return;
        }
        Bundle bundle = new Bundle();
        String action = "com.renvozo.pushkit.action." + PushkitUtil.getMetaDataString(context,
                "PUSH_KIT_APP_ID");
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        bundle.putInt("key_action", 10101);
        bundle.putString("key_token", token);
        bundle.putInt("key_channel", channel);
        bundle.putBoolean("key_result", result);
        if (!TextUtils.isEmpty(msg)) {
            bundle.putString("key_msg", msg);
        }
        if (uid != 0L) {
            bundle.putLong("key_uid", uid);
        }
        if (!TextUtils.isEmpty(imei)) {
            bundle.putString("key_imei", imei);
        }
        if (!TextUtils.isEmpty(gid)) {
            bundle.putString("key_gid", gid);
        }
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * Reports the upload result with action code 10002; unlike the alias senders, appLang and
     * country are put even when null or empty, and extras go straight onto the Intent rather than
     * through a Bundle.
     */
    public static void notifyUploadToken(Context context, boolean result, String token, int channel, String appLang, String country, String msg) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String action = "com.renvozo.pushkit.action." + PushkitUtil.getMetaDataString(context,
                "PUSH_KIT_APP_ID");
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("key_action", 10002);
        intent.putExtra("key_token", token);
        intent.putExtra("key_channel", channel);
        intent.putExtra("key_app_lang", appLang);
        intent.putExtra("key_country", country);
        intent.putExtra("key_result", result);
        if (!TextUtils.isEmpty(msg)) {
            intent.putExtra("key_msg", msg);
        }
        context.sendBroadcast(intent);

    }


    /**
     * Requires both the token and the manufacturer token, so if either is empty nothing is sent;
     * action code 10003 carries both token and channel pairs.
     */
    public static void notifyCombineToken(Context context, boolean result, String token, int channel, String tokenManu, int channelManu, String appLang, String country, String msg) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(tokenManu)) {
            return;
        }

        String action = "com.renvozo.pushkit.action." + PushkitUtil.getMetaDataString(context,
                "PUSH_KIT_APP_ID");
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("key_action", 10003);
        intent.putExtra("key_token", token);
        intent.putExtra("key_channel", channel);
        intent.putExtra("key_token_manu", tokenManu);
        intent.putExtra("key_channel_manu", channelManu);
        intent.putExtra("key_app_lang", appLang);
        intent.putExtra("key_country", country);
        intent.putExtra("key_result", result);
        if (!TextUtils.isEmpty(msg)) {
            intent.putExtra("key_msg", msg);
        }
        context.sendBroadcast(intent);

    }


    /**
     * SDK level as decimal text, e.g. API 33 gives "33".
     */
    public static String getOSVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    /**
     * Empty string when package info cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi != null ? pi.versionName : "";
    }

    /**
     * -1 signals that package info could not be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi != null ? pi.versionCode : -1;
    }

    /**
     * Logs and swallows any exception, returning null; both callers turn null into their own
     * default.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            PushkitUtil.log().e(e);
        }
        return pi;

    }

    ///是否安装了GooglePlayService
    public static int isSupportGooglePlayService(Context ctx) {
        final ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        final PackageManager pm = ctx.getPackageManager();
        List<PackageInfo> packageInfoSet = null;
        try {
            // Lists every installed package; if the call throws, the count falls to 0 and the
            // method reports 0.
            packageInfoSet = pm.getInstalledPackages(0);
        } catch (Exception e) {
            PushkitUtil.log().d("find gms",e);
        }
        final int counted = packageInfoSet == null ? 0 : packageInfoSet.size();

        for (int i = 0; i < counted; i++) {
            final ApplicationInfo info = packageInfoSet.get(i).applicationInfo;
            // Matches by substring of the process name, so any package whose process name contains
            // the Play services package name counts; the first match returns 1.
            if (info.processName != null && info.processName.contains("com.google.android.gms")) {
                return 1;
            }
        }
        return 0;
    }


    //如果网络没有连接，返回false，否则，返回true
    public static boolean checkNetConnection(Context c) {
        // Starts false so a missing active network, a disconnected one or any thrown error all
        // report no connection.
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                result = true;
            }

        } catch (Throwable e) {
            PushkitUtil.log().e("checkNetConnection crash", e);
        }
        return result;
    }

    public static OkHttpClient getDefaultOkHttpClient() {
        // Builds a client with OkHttp defaults; each call returns a new client.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();//创建OKHttpClient对象。
        return builder.build();
    }

    /**
     * Serializes the non-empty alias parts, uid as a string; e.g. uid 42, imei null, gid "g" gives
     * {"uid":"42","gid":"g"}, and all parts empty gives {}.
     */
    public static String getAliasJson(long uid, String imei, String gid) {
        JSONObject jsonObject = null;
        String post = null;
        try {
            jsonObject = new JSONObject();
            if (uid != 0L) {
                jsonObject.put("uid", Long.toString(uid));
            }
            if (!TextUtils.isEmpty(imei)) {
                jsonObject.put("imei", imei);
            }
            if (!TextUtils.isEmpty(gid)) {
                jsonObject.put("gid", gid);
            }
            post = jsonObject.toString();
        } catch (JSONException e) {
            PushkitUtil.log().e("aliasJson", e);
        }
        // Null only when a JSONException was thrown.
        return post;
    }


    public static void setAlarmSchedule(Context context,PendingIntent pendingIntent, long afterMillis){
        long currentMillis = System.currentTimeMillis();
        // Wall-clock target time, matching RTC_WAKEUP below, which also wakes the device when the
        // alarm fires.
        long alarmTime = currentMillis + afterMillis;
        // Logs minutes, e.g. afterMillis 90000 prints 1.5.
        PushkitUtil.log().d("Schedule alarm after (min) "+1.0*afterMillis/60/1000);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            // Any failure while scheduling is logged and swallowed, so the caller is not told the
            // alarm was not set.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                //在23或者更高的系统，使用最精确的方式，而且处于idle状态也能起作用
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                //在19或者更高系统
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            } else {
                //在小于19的系统中，使用此方法即可达到延迟打开服务的效果
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            }
        } catch (Throwable e) {
            PushkitUtil.log().e("setAlarmSchedule",e);
        }
    }



    /**
     * AlarmManager.cancel matches alarms by an equivalent PendingIntent, so callers must pass one
     * equal to the one given to setAlarmSchedule.
     */
    public static void cancelAlarmSchedule(Context context,PendingIntent pendingIntent){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }


    public static void setChannelOnOff(Context c, int channelType, boolean turn){
        // Key is "turn" plus the channel number, e.g. channel 3 uses "turn3"; isChannelOn builds
        // the same key.
        String key = "turn"+channelType;
        if (turn) {
            SPHelper.putBoolean(c, "InnerConfig", key, turn);
        } else {
            // Turning off removes the key instead of storing false; isChannelOn then falls back to
            // its false default, so both read as off.
            SPHelper.clear(c,"InnerConfig",key);
        }
    }

    /**
     * Channels never switched on read as off.
     */
    public static boolean isChannelOn(Context c,int channelType){
        String key = "turn"+channelType;
        return SPHelper.getBoolean(c,"InnerConfig",key,false);
    }
}
