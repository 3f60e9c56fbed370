/*
 * Keeps Weixin login state in one preferences file obtained through DecodeSharedPreferences: auth
 * code, token, open id, an expiry value, and the raw user-info JSON with the time it was saved.
 * Each method opens the file anew and writes with commit, so a save has finished writing before it
 * returns. getLocalUserInfo parses the stored JSON into a WeixinUserInfo. isNeedUpdateUserInfo
 * compares the saved timestamp with the clock to decide when the user info is due to be fetched
 * again.
 */
package com.renvozo.libmtsns.Weixin.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.renvozo.libmtsns.Weixin.model.WeixinUserInfo;
import com.renvozo.libmtsns.framwork.util.DecodeSharedPreferences;
import com.renvozo.libmtsns.framwork.util.SNSLog;

import org.json.JSONObject;

public class WeixinStore {
    /**
     * All keys below live in this one file, so clear removes every one of them at once.
     */
    private static final String PREFERENCES_NAME = "com_weixin_sdk_android";

    private static final String KEY_AUTH_CODE = "auth_code";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_OPEN_ID = "open_id";
    private static final String KEY_EXPRESS_IN = "express_in";
    private static final String KEY_USER_INFO = "user_info";
    /**
     * saveUserInfo writes this in the same commit as the JSON; isNeedUpdateUserInfo may also reset
     * it on its own.
     */
    private static final String ITEM_USERINFO_UPDATE_TIME = "USERINFO_UPDATE_TIME";

    public static void clear(Context context) {
        // Only this method checks for a null context; the others pass it straight on.
        if (null == context) {
            return;
        }
        SharedPreferences sp = DecodeSharedPreferences.getDecodeSharedPreferences(context, PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    public static void saveAuthCode(Context context, String code) {
        SharedPreferences p = DecodeSharedPreferences.getDecodeSharedPreferences(context, PREFERENCES_NAME, Context.MODE_APPEND);
        Editor editor = p.edit();
        editor.putString(KEY_AUTH_CODE, code);
        editor.commit();
    }

    public static String getAuthCode(Context context) {
        SharedPreferences sp = DecodeSharedPreferences.getDecodeSharedPreferences(context, PREFERENCES_NAME, Context.MODE_APPEND);
        // An unset code reads as an empty string, not null; getToken and getOpenId behave the same
        // way.
        return sp.getString(KEY_AUTH_CODE, "");
    }

    public static void saveToken(Context context, String token) {
        SharedPreferences sp = DecodeSharedPreferences.getDecodeSharedPreferences(context, PREFERENCES_NAME, Context.MODE_APPEND);
        Editor editor = sp.edit();
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }

    public static String getToken(Context context) {
        SharedPreferences sp = DecodeSharedPreferences.getDecodeSharedPreferences(context, PREFERENCES_NAME, Context.MODE_APPEND);
        return sp.getString(KEY_TOKEN, "");
    }

    public static void saveOpenId(Context context, String token) {
        SharedPreferences sp = DecodeSharedPreferences.getDecodeSharedPreferences(context, PREFERENCES_NAME, Context.MODE_APPEND);
        Editor editor = sp.edit();
        editor.putString(KEY_OPEN_ID, token);
        editor.commit();
    }

    public static String getOpenId(Context context) {
        SharedPreferences sp = DecodeSharedPreferences.getDecodeSharedPreferences(context, PREFERENCES_NAME, Context.MODE_APPEND);
        return sp.getString(KEY_OPEN_ID, "");
    }

    private static void saveExpiresIn(Context context, int seconds) {
        SharedPreferences sp = DecodeSharedPreferences.getDecodeSharedPreferences(context, PREFERENCES_NAME, Context.MODE_APPEND);
        Editor editor = sp.edit();
        editor.putInt(KEY_EXPRESS_IN, seconds);
        editor.commit();
    }

    private static int getExpiresIn(Context context) {
        SharedPreferences sp = DecodeSharedPreferences.getDecodeSharedPreferences(context, PREFERENCES_NAME, Context.MODE_APPEND);
        // An unset value reads as 0.
        return sp.getInt(KEY_EXPRESS_IN, 0);
    }

    public static boolean saveUserInfo(Context context, String UserInfo) {
        SharedPreferences sp = DecodeSharedPreferences.getDecodeSharedPreferences(context, PREFERENCES_NAME, Context.MODE_APPEND);
        Editor editor = sp.edit();
        editor.putString(KEY_USER_INFO, UserInfo);
        editor.putLong(ITEM_USERINFO_UPDATE_TIME, System.currentTimeMillis());
        // Returns commit's result, which is true only when the write reached storage.
        return editor.commit();
    }

    public static WeixinUserInfo getLocalUserInfo(Context context) {
        SharedPreferences sp = DecodeSharedPreferences.getDecodeSharedPreferences(context, PREFERENCES_NAME, Context.MODE_APPEND);
        // The null default lets a never-saved entry fall into getUserInfo's empty check, so it
        // comes back as null.
        String jsonString = sp.getString(KEY_USER_INFO, null);
        return getUserInfo(jsonString);
    }

    /**
     * Returns null for null or empty input and for text that JSONObject cannot parse; missing
     * string fields become empty strings through optString.
     */
    public static WeixinUserInfo getUserInfo(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        WeixinUserInfo userInfo = new WeixinUserInfo();
        try {
            JSONObject json = new JSONObject(jsonString);
            userInfo.nickName = json.optString("nickname");
            // A sex value of 1, or a missing one, maps to "1"; any other number, such as 0 or 2,
            // maps to "2".
            userInfo.sex = "" + (json.optInt("sex", 1) == 1 ? "1" : "2");
            userInfo.province = json.optString("province");
            userInfo.city = json.optString("city");
            userInfo.country = json.optString("country");
            userInfo.headimgurl = json.optString("headimgurl");
            // The original text is kept so callers can read fields this method does not copy.
            userInfo.jsonString = jsonString;

            return userInfo;
        } catch (Exception e) {
            SNSLog.e(e.toString());
            return null;
        }
    }

    /**
     * userinfo_update_internal is in seconds but is compared with a millisecond difference. For
     * example, 3600 gives 3,600,000 ms, so info saved 3,600,001 ms ago needs an update and info
     * saved exactly 3,600,000 ms ago does not. With no saved time, the difference is the whole
     * current epoch time, far above any normal interval, so the result is true.
     */
    public static boolean isNeedUpdateUserInfo(Context mContext, long userinfo_update_internal) {
        SharedPreferences sp = DecodeSharedPreferences.getDecodeSharedPreferences(mContext, PREFERENCES_NAME, Context.MODE_APPEND);
        long lastUpdateTime = sp.getLong(ITEM_USERINFO_UPDATE_TIME, 0);
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastUpdateTime;
        // A saved time in the future, as after the device clock is set back, is reset to now and
        // reported as needing an update, so the next check measures from this moment.
        if (diff < 0) {
            sp.edit().putLong(ITEM_USERINFO_UPDATE_TIME, System.currentTimeMillis()).commit();
            return true;
        }
        boolean shouldUpdate = diff > userinfo_update_internal * 1000;
        return shouldUpdate;
    }

}
