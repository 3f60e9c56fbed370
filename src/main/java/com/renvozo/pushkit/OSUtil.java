/*
 * Static helpers that probe the device and installed packages: they detect the ROM through build
 * properties, read version codes of given packages, check whether notifications may be posted,
 * resolve intents to components, and test whether a process is running. Build properties come
 * either from BuildProperties or from the hidden SystemProperties class called by reflection. The
 * only shared state is three reflective Field handles that flymeNotification looks up on first use
 * and then reuses. Most methods swallow failures and return a fixed default (false, 0, -1, null,
 * or true for the notification check) instead of throwing.
 */
package com.renvozo.pushkit;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

public class OSUtil {

    /**
     * Both names are held in lower case, so any comparison against them needs lower-cased input.
     */
    public static final String HUAWEI = "Huawei".toLowerCase();
    public static final String HONOR = "Honor".toLowerCase();
    /**
     * isEMUI only checks that this key exists; getEmuiVersion reads the same key through its
     * literal and parses it.
     */
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.hw_emui_api_level";
    /**
     * isMIUI reports true only when all three of these keys are present.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * Reflective handles that flymeNotification fills on first use and reuses on later calls, so
     * the lookups are paid once per process.
     */
    private static Field mFlymeNotification;
    private static Field mInternalApp;
    private static Field mNotificationBitmapIcon;

    /**
     * Loads the properties once and returns true only when every key has a non-null value. An
     * empty key list therefore gives true, and an IOException while loading gives false.
     */
    private static final boolean isPropertiesExist(String... keys) {
        try {
            BuildProperties properties = BuildProperties.newInstance();
            for (String key : keys) {
                if (properties.getProperty(key) == null) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static final boolean isEMUI() {
        boolean b = isPropertiesExist(KEY_EMUI_VERSION_CODE);
        PushkitUtil.log().d(" isEMUI = " + b);
        return b;
    }

    public static final boolean isMIUI() {
        boolean b = isPropertiesExist(KEY_MIUI_VERSION_CODE, KEY_MIUI_VERSION_NAME, KEY_MIUI_INTERNAL_STORAGE);
        PushkitUtil.log().d(" isMIUI = " + b);
        return b;
    }

    /**
     * getSystemProperty returns null on any reflective failure, and TextUtils.isEmpty treats that
     * null as empty, so the result is then false. The substring match is case-insensitive because
     * the value is lower-cased first.
     */
    public static boolean isFlyme() {
        String flyme = getSystemProperty("ro.build.display.id", "");
        return !TextUtils.isEmpty(flyme) && flyme.toLowerCase().contains("flyme");
    }

    /**
     * SystemProperties.get is static, so the receiver passed to invoke is ignored. On any
     * reflective failure the error is logged and null is returned, not defaultValue.
     */
    private static String getSystemProperty(String property, String defaultValue) {
        try {
            Class spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            return (String) method.invoke(spClz, property, defaultValue);
        } catch (ClassNotFoundException e) {
            PushkitUtil.log().e("getSysProperty", e);
        } catch (NoSuchMethodException e) {
            PushkitUtil.log().e("getSysProperty", e);
        } catch (IllegalAccessException e) {
            PushkitUtil.log().e("getSysProperty", e);
        } catch (IllegalArgumentException e) {
            PushkitUtil.log().e("getSysProperty", e);
        } catch (InvocationTargetException e) {
            PushkitUtil.log().e("getSysProperty", e);
        }
        return null;
    }

    /**
     * Any failure gives 0, including a parse error when the property is absent and the
     * one-argument get returns an empty string. For example, "11" gives 11. The context argument
     * is not used.
     */
    public static int getEmuiVersion(Context context) {
        int ret = 0;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method getString = c.getDeclaredMethod("get", String.class);
            String ver = (String) getString.invoke(c, "ro.build.hw_emui_api_level");
            ret = Integer.parseInt(ver);
        } catch (Exception e) {
        }
        return ret;

    }

    /**
     * Returns the versionCode of that package, or 0 when it is not installed.
     */
    public static int getHWID(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo("com.huawei.hwid", 0);
            if (packInfo != null) {
                versionCode = packInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Returns the versionCode of that package, or 0 when it is not installed.
     */
    public static int getXMSFVersion(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo("com.xiaomi.xmsf", 0);
            if (packInfo != null) {
                versionCode = packInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * On N and later this asks NotificationManager, and any throwable counts as enabled. On 19 to
     * 23 it calls the hidden AppOpsManager.checkOpNoThrow for OP_POST_NOTIFICATION with the app's
     * uid and package, and only MODE_ALLOWED counts as enabled. Below 19, or when any reflective
     * step fails, it falls through to true, so an unknown state is reported as enabled.
     */
    @TargetApi(19)
    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                return notificationManager.areNotificationsEnabled();
            } catch (Throwable throwable) {
                return true;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                try {
                    Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                    // OP_POST_NOTIFICATION is static, so the argument passed to get is ignored.
                    int value = (int) opPostNotificationValue.get(Integer.class);
                    return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (ClassNotFoundException e) {
                } catch (NoSuchMethodException e) {
                } catch (NoSuchFieldException e) {
                } catch (InvocationTargetException e) {
                } catch (IllegalAccessException e) {
                } catch (RuntimeException e) {
                }
            }
        }
        return true;
    }

    /**
     * Returns Build.DISPLAY as it stands; the context argument is not used.
     */
    public static String getFlymeVersion(Context context) {
        String ret = "";
        try {
            ret = Build.DISPLAY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Loads the class through PushChannelProxy.loadPushChannelClass and calls its static
     * isSupportPush(Context). A missing class, a missing method or any exception gives false.
     */
    public static boolean oppoOK(Context context) {
        boolean ret = false;
        try {
            Class clz = PushChannelProxy.loadPushChannelClass("com.coloros.mcssdk.PushManager");
            if (null == clz) {
                return false;
            }
            Method method = clz.getMethod("isSupportPush", Context.class);
            ret = (Boolean) method.invoke(null, context);
        } catch (Exception e) {
            // ignored.
        }
        return ret;
    }

    /**
     * Returns the package and class name of the first activity that matches, or null when none
     * matches. Which activity comes first is decided by PackageManager.
     */
    public static Pair<String, String> queryIntentActivity(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (infos == null || infos.size() == 0) {
            return null;
        }
        return new Pair<String, String>(infos.get(0).activityInfo.packageName, infos.get(0).activityInfo.name);
    }

    /**
     * Works like queryIntentActivity, but resolves services and reads serviceInfo.
     */
    public static Pair<String, String> queryIntentService(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentServices(intent, PackageManager.MATCH_ALL);
        if (infos == null || infos.size() == 0) {
            return null;
        }
        return new Pair<String, String>(infos.get(0).serviceInfo.packageName, infos.get(0).serviceInfo.name);
    }

    /**
     * Returns null when the package is unknown or its icon is not a bitmap drawable.
     */
    public static Bitmap queryAppLauncherIcon(Context context, String pkg) {
        Bitmap bitmap = null;
        try {
            Drawable drawable = context.getPackageManager().getApplicationIcon(pkg);
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * getIdentifier returns 0 when no resource matches the name and type in the app's own package.
     */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Reads a hidden field on Notification to reach its extension object, sets that object's
     * internalApp to 1 and, only when a bitmap is given, its notificationBitmapIcon. Any failure,
     * such as a ROM without these fields, is logged and leaves the notification as it was or only
     * partly changed.
     */
    public static void flymeNotification(Notification notification, Bitmap bitmap) {
        try {
            if (mFlymeNotification == null) {
                mFlymeNotification = Notification.class.getDeclaredField("mFlymeNotification");
            }
            if (mInternalApp == null) {
                Class NotificationExt = Class.forName("android.app.NotificationExt");
                mInternalApp = NotificationExt.getDeclaredField("internalApp");
                mInternalApp.setAccessible(true);
                mNotificationBitmapIcon = NotificationExt.getDeclaredField("notificationBitmapIcon");
                mNotificationBitmapIcon.setAccessible(true);
            }
            Object object = mFlymeNotification.get(notification);
            mInternalApp.set(object, 1);
            if (bitmap != null) {
                mNotificationBitmapIcon.set(object, bitmap);
            }
        } catch (Exception e) {
            PushkitUtil.log().e("flymeNotification", e);
        }
    }

    /**
     * On API 24 and later it runs pidof, and any non-empty output means the process is running.
     * Earlier it runs ps with only the last 15 characters of the name, and the output must then
     * contain the full package name. For example, "com.example.app.service" has 23 characters, so
     * ps gets "ple.app.service".
     */
    public static boolean isPackageProcessRunning(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        String cmd;
        boolean usePidof = Build.VERSION.SDK_INT >= 24;
        if (usePidof) {
            cmd = "pidof " + pkgName;
        } else {
            // ps is given only the last 15 characters of the package name
            cmd = "ps " + pkgName.substring(Math.max(0, pkgName.length() - 15), pkgName.length());
        }
        boolean run = false;

        BufferedSource bufferedSource = null;
        try {
            // Reads all of the command's standard output as UTF-8. An exception leaves run false,
            // and the source is closed in finally on every path.
            Process process = Runtime.getRuntime().exec(cmd);
            bufferedSource = Okio.buffer(Okio.source(process.getInputStream()));
            String ret = bufferedSource.readUtf8();
            if (TextUtils.isEmpty(ret)) {
                return false;
            }
            run = usePidof || ret.contains(pkgName);
        } catch (Exception e) {
            PushkitUtil.log().e("process running", e);
        } finally {
            if (bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return run;
    }

    /**
     * Scans at most 200 running services and matches on uid only; the package name read inside the
     * loop does not affect the result.
     */
    @Deprecated
    public static boolean isProcessRunning(Context context, int uid) {
        ActivityManager pi = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> appList = pi.getRunningServices(200);
        if (appList.size() > 0) {
            for (ActivityManager.RunningServiceInfo pinfo : appList) {
                String pkg = pinfo.service.getPackageName();
                if (uid == pinfo.uid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans at most 100 running tasks and compares the package of each task's base activity.
     */
    @Deprecated
    public static boolean isAppRunning(Context context, String pkg) {
        ActivityManager pi = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appList = pi.getRunningTasks(100);
        if (appList.size() > 0) {
            for (ActivityManager.RunningTaskInfo pinfo : appList) {
                if (pinfo.baseActivity.getPackageName().equals(pkg))
                    return true;
            }
        }
        return false;
    }

    /**
     * Needs an exact process-name match. The loop does not stop early, but the result only depends
     * on whether any entry matches.
     */
    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> run = manager.getRunningAppProcesses();
        boolean ret = false;
        for (ActivityManager.RunningAppProcessInfo info : run) {
            if (info.processName.equals(processName)) {
                ret = true;
            }
        }
        return ret;
    }


    /**
     * Returns -1 when the package is not installed or the lookup throws.
     */
    public static int getPackageUid(Context context, String pkg) {

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkg, 0);
            if (info != null) {
                return info.uid;
            }
        } catch (Exception e) {

        }

        return -1;
    }

    /**
     * Resolves an activity in pkg that handles the light-push action with the default category.
     */
    public static Pair<String, String> findLightPushActivity(Context context, String pkg) {
        Intent intent = new Intent(PushkitConst.ACTION_SEND_LIGHT_PUSH);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(pkg);
        return OSUtil.queryIntentActivity(context, intent);
    }

    /**
     * Resolves an activity in pkg that handles VIEW for the parsed uri.
     */
    public static Pair<String, String> findSchemeURIActivity(Context context, String pkg, String uri) {
        Uri u = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(pkg);
        intent.setData(u);
        return OSUtil.queryIntentActivity(context, intent);
    }

    /**
     * Reads name/value rows from a content provider and keeps the values of "pushPkgName" and
     * "pushEnable", matching names without regard to case. Only when push is enabled and a package
     * is named does it read that package's SDK version from metadata and require at least 1200. A
     * null cursor, a disabled flag or no package name gives false.
     */
    public static boolean vivoOK(Context context) {
        Uri uri = Uri.parse("content://com.vivo.push.sdk.service.SystemPushConfig/config");
        Cursor query = context.getContentResolver().query(uri, null, null, null, null);
        if (query != null) {
            String pkgName = null;
            boolean enable = false;
            long sdkVersion = 0;
            while (query.moveToNext()) {
                String string = query.getString(query.getColumnIndex("name"));
                if ("pushPkgName".equalsIgnoreCase(string)) {
                    pkgName = query.getString(query.getColumnIndex("value"));
                } else if ("pushEnable".equalsIgnoreCase(string)) {
                    enable = Boolean.parseBoolean(query.getString(query.getColumnIndex("value")));
                }
            }
            if (enable && !TextUtils.isEmpty(pkgName)) {
                try {
                    ApplicationInfo ai = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                    if (ai.metaData != null) {
                        String v = "";
                        // The second metadata key is tried only when the first one is absent or
                        // empty.
                        Object o = ai.metaData.get("com.vivo.push.sdk_version");
                        if (o == null) v = "";
                        else v = o.toString();

                        if (TextUtils.isEmpty(v)) {
                            o = ai.metaData.get("sdk_version");
                            if (o != null)
                                v = o.toString();
                        }
                        // An empty or non-numeric value throws here, and the catch leaves
                        // sdkVersion at 0, so the check fails.
                        sdkVersion = Long.parseLong(v);
                    }
                } catch (Exception e) {

                }
                return sdkVersion >= 1200;
            }
        }
        return false;
    }

}
