/*
 * Helpers for the scheme package. They log under tags prefixed "Scheme.", check urls and installed
 * packages through the package manager, and start an app or its market page with
 * FLAG_ACTIVITY_NEW_TASK so a context that is not an Activity can do it.
 */
package com.renvozo.scheme.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

public class Utils {
    private static final String TAG_PREFIX = "Scheme.";

    public static void d(String tag, String msg) {
        Log.d(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, msg);
    }

    public static boolean isApkFile(String url) {
        if (url == null) {
            return false;
        }
        // Only the path of the url is checked, compared without regard to case. A url whose path
        // ends in ".APK" passes, while one with ".apk" only in its query does not.
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase().endsWith(".apk");
    }

    public static boolean isExistApkPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The installed version code, or -1 if the app is not installed.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static boolean launchApp(Context context, String packageName) {
        // A null context returns false before any lookup.
        if (context == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            e("Utils", "no launcher for " + packageName);
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static void startAppMarket(Context context, String packageName) {
        // Any installed app that handles the market scheme may answer. With none, startActivity
        // throws and only a log line results.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            e("Utils", "no app market: " + ex);
        }
    }
}
