/*
 * Reads and writes a small set of settings in one private SharedPreferences file: the selected web
 * core name, an expiry timestamp, a ratio, a crash message with its core version, and a
 * core-version pattern string. Each save uses apply, so the next get sees the new value in memory
 * at once while the disk write finishes in the background. Several save methods return what they
 * stored so that callers can use it directly.
 */
package com.renvozo.webcore.policy;

import android.content.Context;
import android.content.SharedPreferences;

public class StorageHelper {
    private static final String SP_NAME = "mt_web_storage";
    private static final String KEY_CORE = "sp_core";
    private static final String KEY_EXPIRE = "sp_expire";
    private static final String KEY_RATIO = "sp_ratio";
    private static final String KEY_CRASH_MSG = "sp_crash_message";
    private static final String KEY_CRASH_VERSION = "sp_core_version";
    private static final String KEY_TBS_CORE_REGX = "sp_core_regx";

    private SharedPreferences mPreferences;

    public StorageHelper(Context context) {
        mPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String saveWebCore(String value) {
        mPreferences.edit().putString(KEY_CORE, value).apply();
        return value;
    }

    public String getCore() {
        return mPreferences.getString(KEY_CORE, "TBS" /* default core */);
    }

    /**
     * Returns 0 when saveTTL has never run, a time that every current timestamp is already past.
     */
    public long getExpireTime() {
        return mPreferences.getLong(KEY_EXPIRE, 0);
    }

    public String saveCrashMessage(String crashMsg) {
        mPreferences.edit().putString(KEY_CRASH_MSG, crashMsg).apply();
        return crashMsg;
    }

    public String getCrashMessage() {
        return mPreferences.getString(KEY_CRASH_MSG, "");
    }

    public void clearCrashMessage() {
        mPreferences.edit().putString(KEY_CRASH_MSG, "").apply();
    }

    public void saveCrashCoreVersion(int version) {
        mPreferences.edit().putInt(KEY_CRASH_VERSION, version).apply();
    }

    /**
     * A null pattern is stored as an empty string, the same value getTbsCoreRegx returns when
     * nothing was saved.
     */
    public void saveTbsCoreVersionRegx(String regx) {
        if (regx == null) {
            regx = "";
        }
        mPreferences.edit().putString(KEY_TBS_CORE_REGX, regx).apply();
    }

    public String getTbsCoreRegx() {
        return mPreferences.getString(KEY_TBS_CORE_REGX, "");
    }

    public int getCrashCoreVersion() {
        return mPreferences.getInt(KEY_CRASH_VERSION, /* default core version */0);
    }

    public long saveTTL(long minutesTTL) {
        // Stores an absolute time, not the TTL: 30 minutes becomes now plus 30 * 60 * 1000 =
        // 1,800,000 ms. The arithmetic stays in long because minutesTTL is long.
        long updateExpireTimeStamp = System.currentTimeMillis() + minutesTTL * 60 * 1000;
        mPreferences.edit().putLong(KEY_EXPIRE, updateExpireTimeStamp).apply();
        return updateExpireTimeStamp;
    }

    public float saveRatio(float ratio) {
        mPreferences.edit().putFloat(KEY_RATIO, ratio).apply();
        return ratio;
    }

    public float getRatio() {
        return mPreferences.getFloat(KEY_RATIO,
            /* default ratio*/0.5f);
    }
}
