package com.renvozo.library.analytics.gid;

import android.text.TextUtils;

import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.renvozo.library.analytics.sdk.utils.JsonUtil;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * The gid exchange: the request is the device identifiers and the known gid as UTF-8 JSON, the
 * answer is JSON with "id" and "status".
 */
class GidNetWrapper {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final TeemoContext mContext;
    private final GidInfo mCurGidInfo;
    private final GidInfo mLocalGidInfo;

    GidNetWrapper(TeemoContext context, GidInfo curGidInfo, GidInfo localGidInfo) {
        mContext = context;
        mCurGidInfo = curGidInfo;
        mLocalGidInfo = localGidInfo;
    }

    /**
     * The gid comes from the stored info and the identifiers from the current read, so the request
     * carries both.
     */
    byte[] buildRequestData() {
        JSONObject json = JsonUtil.with(new JSONObject())
                .put("app_key", mContext.getAppKey())
                .put("gid", mLocalGidInfo.getId())
                .put(GidInfo.KEY_IMEI, mCurGidInfo.mImei)
                .put(GidInfo.KEY_ICC_ID, mCurGidInfo.mIccId)
                .put(GidInfo.KEY_MAC, mCurGidInfo.mMac)
                .put(GidInfo.KEY_ANDROID_ID, mCurGidInfo.mAndroidId)
                .put(GidInfo.KEY_ADS_ID, mCurGidInfo.mAdsId)
                .put(GidInfo.KEY_G_UUID, mCurGidInfo.mGuuId)
                .get();
        return json.toString().getBytes(UTF_8);
    }

    /**
     * @return the current info updated with the answer's id and status
     */
    GidInfo parseResponseData(byte[] body) throws Exception {
        JSONObject json = new JSONObject(new String(body, UTF_8));
        // A missing "status" throws JSONException, while a missing "id" becomes null. The current
        // info object itself is updated and returned.
        mCurGidInfo.update(json.optString("id", null), json.getInt("status"));
        return mCurGidInfo;
    }

    /**
     * @return true when an identifier read now differs from the one stored with the gid
     */
    static boolean compareDeviceInfo(GidInfo cur, GidInfo local) {
        return changed(cur.mImei, local.mImei) || changed(cur.mIccId, local.mIccId)
                || changed(cur.mMac, local.mMac) || changed(cur.mAndroidId, local.mAndroidId)
                || changed(cur.mAdsId, local.mAdsId) || changed(cur.mGuuId, local.mGuuId);
    }

    /**
     * Only a non-empty current value counts. An identifier that now reads empty, say a MAC of ""
     * against a stored "x", is not a change.
     */
    private static boolean changed(String cur, String local) {
        return !TextUtils.isEmpty(cur) && !cur.equals(local);
    }
}
