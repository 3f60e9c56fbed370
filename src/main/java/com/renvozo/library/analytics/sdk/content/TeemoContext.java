/*
 * Holds the state the analytics SDK reads everywhere: the application context, the enabled privacy
 * switches, whether this is the main process, and a lazily created storage manager. One instance
 * is published through setInstance and read with instance(), which returns null until then, so
 * callers must check. Server URLs, the app key and the A/B key settings are not stored but read
 * from system properties on each call.
 */
package com.renvozo.library.analytics.sdk.content;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.support.annotation.Nullable;

import com.renvozo.library.analytics.gid.GidHelper;
import com.renvozo.library.analytics.sdk.contract.Gid;
import com.renvozo.library.analytics.sdk.storage.StorageManager;
import com.renvozo.library.gdprsdk.GDPRManager;

import java.io.File;
import java.util.EnumSet;
import java.util.List;

/**
 * The running analytics SDK: its context, storage, privacy switches and server settings.
 * The servers and keys are settings (system properties), none is built in:
 * teemo.analytics_url, teemo.gid_url, teemo.ab_url, teemo.app_key, teemo.ab_aes_key,
 * teemo.ab_aes_version, teemo.test_env.
 */
public class TeemoContext {
    public static final String PROP_ANALYTICS_URL = "teemo.analytics_url";
    public static final String PROP_GID_URL = "teemo.gid_url";
    public static final String PROP_AB_URL = "teemo.ab_url";
    public static final String PROP_APP_KEY = "teemo.app_key";
    public static final String PROP_AB_AES_KEY = "teemo.ab_aes_key";
    public static final String PROP_AB_AES_VERSION = "teemo.ab_aes_version";
    public static final String PROP_TEST_ENV = "teemo.test_env";

    private static volatile TeemoContext sInstance;

    private final Context mContext;
    private final EnumSet<PrivacyControl> mPrivacyOn;
    private final boolean mMainProcess;
    private StorageManager mStorageManager;
    private Gid.GidChangedCallback mGidChangedCallback;

    public TeemoContext(Context context, EnumSet<PrivacyControl> privacyOn) {
        // The application context is kept when available so an activity passed in isn't held for
        // the life of the SDK.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrivacyOn = privacyOn;
        mMainProcess = checkMainProcess(mContext);
    }

    @Nullable
    public static TeemoContext instance() {
        return sInstance;
    }

    public static void setInstance(TeemoContext context) {
        sInstance = context;
    }

    private static boolean checkMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The process is main when its name equals the package name, so a ":remote" suffix
                // makes it secondary; if the list can't be read or this pid isn't in it, the
                // process counts as main.
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isMainProcess() {
        return mMainProcess;
    }

    public boolean isInGDPR() {
        return GDPRManager.isInGDPR(mContext);
    }

    public boolean isPrivacyControllOn(PrivacyControl control) {
        // The set given at construction is kept, not copied, so changes its owner makes to it show
        // here.
        return mPrivacyOn.contains(control);
    }

    public boolean isTestEnvironment() {
        // Boolean.parseBoolean accepts "true" in any case; any other value, or no property, means
        // false.
        return Boolean.parseBoolean(System.getProperty(PROP_TEST_ENV, "false"));
    }

    /**
     * Synchronized so concurrent first calls create one StorageManager, backed by
     * teemo/storage.json under the app's files directory.
     */
    public synchronized StorageManager getStorageManager() {
        if (mStorageManager == null) {
            mStorageManager = new StorageManager(new File(mContext.getFilesDir(), "teemo/storage.json"));
        }
        return mStorageManager;
    }

    public Gid.GidProvider getGidProvider() {
        return GidHelper.getGidProvider();
    }

    public Gid.GidChangedCallback getGidChangedCallback() {
        return mGidChangedCallback;
    }

    public void setGidChangedCallback(Gid.GidChangedCallback callback) {
        mGidChangedCallback = callback;
    }

    public String getAnalyticsUrl() {
        // Null when the property is unset; the event uploader treats empty or null as not
        // configured.
        return System.getProperty(PROP_ANALYTICS_URL);
    }

    public String getGidRefreshUrl() {
        return System.getProperty(PROP_GID_URL);
    }

    public String getAbSdkUrl() {
        return System.getProperty(PROP_AB_URL);
    }

    public String getAppKey() {
        return System.getProperty(PROP_APP_KEY);
    }

    /**
     * @return the AES key of the A/B protocol as hex
     */
    public String getAbSdkAesKey() {
        return System.getProperty(PROP_AB_AES_KEY);
    }

    public byte getAbSdkAesVersion() {
        try {
            // Values outside -128 to 127 or non-numeric ones, such as "300" or "v1", fall back to
            // 0, as does an unset property.
            return Byte.parseByte(System.getProperty(PROP_AB_AES_VERSION, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
