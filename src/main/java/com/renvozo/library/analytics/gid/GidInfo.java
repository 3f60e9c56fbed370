/*
 * Holds one Gid record: the server-given id, status, update time and format version, plus the
 * device identifiers it was issued for. One constructor fills the identifiers from current storage
 * values and the advertising id held by GidHelper, leaving the id, status and time unset. The
 * other rebuilds a stored record from the Base64 JSON string that getBinaryString produces. update
 * fills in a server result and stamps the current time and GID_VERSION.
 */
package com.renvozo.library.analytics.gid;

import android.text.TextUtils;
import android.util.Base64;

import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.renvozo.library.analytics.sdk.contract.Gid;
import com.renvozo.library.analytics.sdk.storage.Persistence;
import com.renvozo.library.analytics.sdk.storage.StorageManager;
import com.renvozo.library.analytics.sdk.utils.JsonUtil;

import org.json.JSONObject;

public class GidInfo implements Gid.GidModel {
    /**
     * getBinaryString and the decoding constructor share these JSON keys. Renaming one makes a
     * stored record lose that field when it is read back.
     */
    static final String KEY_MAC = "Mac";
    static final String KEY_ICC_ID = "IccId";
    static final String KEY_IMEI = "Imei";
    static final String KEY_ANDROID_ID = "AndroidId";
    static final String KEY_ADS_ID = "AdsId";

    static final String KEY_ID = "Id";
    static final String KEY_STATUS = "Status";
    static final String KEY_UPDATE_AT = "UpdateAt";
    static final String KEY_VERSION = "Ver";
    static final String KEY_G_UUID = "GuuId";

    /**
     * Records written by this code carry this version. GidHelper skips a refresh when the stored
     * version is higher.
     */
    public static final int GID_VERSION = 1;

    /**
     * 一切正常
     */
    public static final short STATUS_OK = 1;
    /**
     * 设备发生变化，重新分配
     */
    public static final short STATUS_OK_MODIFY = 2;
    /**
     * 信息不匹配
     */
    public static final short STATUS_ERROR_MATCH = 202;
    /**
     * 服务端错误
     */
    public static final short STATUS_ERROR_SERVER = 100;

    /**
     * A record built from device data or from an empty string keeps this default of 1.
     */
    private int mVersion = GID_VERSION;

    /**
     * The device identifiers are final and set only in the constructors. A value missing from
     * storage or from the JSON stays null.
     */
    final String mImei;
    final String mIccId;
    final String mMac;
    final String mAndroidId;
    final String mAdsId;
    final String mGuuId;

    /**
     * Changed only by update or by decoding; a status of 0 and a time of 0 mean unset.
     */
    private String mId;
    private int mStatus;
    private long mUpdateAt;

    GidInfo(TeemoContext context) {
        StorageManager storageManager = context.getStorageManager();
        mImei = storageManager.get(Persistence.D_IMEI);
        mIccId = storageManager.get(Persistence.D_ICC_ID);
        mMac = storageManager.get(Persistence.D_MAC);
        mAndroidId = storageManager.get(Persistence.D_ANDROID_ID);
        mGuuId = storageManager.get(Persistence.D_G_UUID);
        // The advertising id is read from GidHelper at construction, so setAdvertisingId must run
        // first for the id to be included.
        mAdsId = GidHelper.getAdvertisingId();
    }

    GidInfo(String binaryData) {
        // A null or empty string yields no id, status 0, time 0 and version GID_VERSION.
        if (TextUtils.isEmpty(binaryData)) {
            mImei = null;
            mIccId = null;
            mMac = null;
            mAndroidId = null;
            mAdsId = null;
            mGuuId = null;
        } else {
            String s = new String(Base64.decode(binaryData, Base64.DEFAULT));
            JsonUtil.JsonIgnoreErrorWrapper json = JsonUtil.with(s);
            mId = json.getString(KEY_ID, null);
            mStatus = json.getInt(KEY_STATUS, 0);
            mUpdateAt = json.getLong(KEY_UPDATE_AT, 0);
            mImei = json.getString(KEY_IMEI, null);
            mIccId = json.getString(KEY_ICC_ID, null);
            mMac = json.getString(KEY_MAC, null);
            mAndroidId = json.getString(KEY_ANDROID_ID, null);
            mAdsId = json.getString(KEY_ADS_ID, null);
            // A record without a Ver key reads as GID_VERSION - 1, which is 0, so it never exceeds
            // GID_VERSION.
            mVersion = json.getInt(KEY_VERSION, GID_VERSION - 1);
            mGuuId = json.getString(KEY_G_UUID, null);
        }
    }

    /**
     * Also resets the version to GID_VERSION, so a decoded record of any version is saved as
     * current once it is updated.
     */
    public void update(String id, int status) {
        mId = id;
        mStatus = status;
        mUpdateAt = System.currentTimeMillis();
        mVersion = GID_VERSION;
    }


    @Override
    public String getId() {
        return mId;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    public long getUpdateAt() {
        return mUpdateAt;
    }

    public int getVersion() {
        return mVersion;
    }


    /**
     * Writes every field into a JSON object, then Base64-encodes its text with DEFAULT flags,
     * which the decoding constructor's Base64.decode reads back.
     */
    public String getBinaryString() {
        JSONObject log = JsonUtil.with(new JSONObject())
                .put(KEY_ID, mId)
                .put(KEY_STATUS, mStatus)
                .put(KEY_UPDATE_AT, mUpdateAt)
                .put(KEY_IMEI, mImei)
                .put(KEY_ICC_ID, mIccId)
                .put(KEY_MAC, mMac)
                .put(KEY_ANDROID_ID, mAndroidId)
                .put(KEY_ADS_ID, mAdsId)
                .put(KEY_G_UUID, mGuuId)
                .put(KEY_VERSION, mVersion)
                .get();
        String jsonString = log.toString();
        return Base64.encodeToString(jsonString.getBytes(), Base64.DEFAULT);
    }

    @Override
    public String toString() {
        return "GidInfo{" +
                "mId='" + mId + '\'' +
                ", mStatus=" + mStatus +
                ", mUpdateAt=" + mUpdateAt +
                ", mVersion=" + mVersion +
                ", mImei='" + mImei + '\'' +
                ", mIccId='" + mIccId + '\'' +
                ", mMac='" + mMac + '\'' +
                ", mAndroidId='" + mAndroidId + '\'' +
                ", mAdsId='" + mAdsId + '\'' +
                ", mGuuId='" + mGuuId + '\'' +
                '}';
    }
}
