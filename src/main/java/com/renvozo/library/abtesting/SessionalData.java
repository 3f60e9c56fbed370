package com.renvozo.library.abtesting;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * ABTesting 代码在会话内的命中次数记录
 * <pre>
 * 缓存格式
 * {@code
 * {"ab_codes":[{"code":101,"count":0},{"code":102,"count":0}],"last_access":1499167122829,"timeout":30000,"version":"3.2.5"}
 * }
 * a. key "ab_codes"
 *    各 abcode 包含 code 和 count 字段，分别表示 abcode 和 本会话内的命中次数。
 * b. key "last_access"
 *    上次访问时间，毫秒
 * c. key "timeout"
 *    会话过期时间，毫秒
 * d. key "version"
 *    SDK 版本
 * </pre>
 * <pre>
 * 服务器返回的数据包含 "session"（会话过期时间，秒）和 "ab_codes"
 * {@code
 * {"session":300,"ab_codes":[{"ab_code":101},{"ab_code":102}]}
 * }
 * </pre>
 */

class SessionalData {
    private static final String KEY_SESSION_TIMEOUT = "session";
    private static final String KEY_CACHE_SESSION_TIMEOUT = "timeout";
    private static final String KEY_LIST = "ab_codes";
    private static final String KEY_CACHE_LIST = "ab_codes";
    private static final String KEY_CACHE_LAST_ACCESS = "last_access";
    private static final String KEY_CACHE_SDK_VERSION = "version";

    /**
     * Serialized form is rebuilt lazily in toString() only when __changed__ is set, so every
     * mutation of fields or item hits must set it.
     */
    private String __cache__ = null;
    private boolean __changed__ = false;
    private SessionalItem[] mCodes = null;
    private long mLastAccessTime = 0;
    private long mSessionTimeoutMilliSesonds = 0;
    private String mSdkVersion = "3.2.5";

    public SessionalData() {
    }

    /**
     * Returns null for empty or unparsable cache text, or when "ab_codes" is missing; malformed
     * items are dropped individually.
     */
    public static SessionalData from(String abHits) {
        if (TextUtils.isEmpty(abHits)) {
            return null;
        }

        SessionalData result = null;

        try {
            JSONObject json = new JSONObject(abHits);
            result = new SessionalData();

            JSONArray ids = json.getJSONArray(KEY_CACHE_LIST);
            final int size = ids.length();
            List<SessionalItem> array = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                SessionalItem item = SessionalItem.from(ids.getJSONObject(i), true);
                if (null != item) {
                    array.add(item);
                }
            }
            result.mCodes = array.toArray(new SessionalItem[array.size()]);

            // The cached timeout is already in milliseconds, unlike the server's "session" value
            // in seconds.
            result.mSessionTimeoutMilliSesonds = json.optInt(KEY_CACHE_SESSION_TIMEOUT, 0);

            // A missing last access time counts as now, so the session starts fresh rather than
            // timing out immediately.
            result.mLastAccessTime = json.optLong(KEY_CACHE_LAST_ACCESS, System.currentTimeMillis());

            result.mSdkVersion = json.optString(KEY_CACHE_SDK_VERSION, "3.2.5");

            result.__cache__ = abHits;
            // Marked changed so the first toString() rebuilds the cache in the current format.
            result.__changed__ = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Replaces the code list with the server's list, keeping an existing item and its hit count
     * when its abcode is already known; codes absent from the response are dropped. Parse errors
     * leave the previous state but still mark it changed.
     */
    public void updateFrom(final JSONObject abTestingResponse, final long timeStamp) {
        try {
            JSONArray ids = abTestingResponse.getJSONArray(KEY_LIST);
            final int size = ids.length();
            List<SessionalItem> array = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                SessionalItem item = SessionalItem.from(ids.getJSONObject(i), false);
                if (null != item) {
                    boolean found = false;
                    if (mCodes != null) {
                        for (int j = 0; j < mCodes.length; j++) {
                            if (mCodes[j].getAbcode() == item.getAbcode()) {
                                array.add(mCodes[j]);
                                found = true;
                                break;
                            }
                        }
                    } else {
                        array.add(item);
                        continue;
                    }
                    if (found) {
                        continue;
                    }
                    array.add(item);
                }
            }
            mCodes = array.toArray(new SessionalItem[array.size()]);
            // Server sends seconds; example: 300 becomes 300000 ms. A missing value gives 0, which
            // disables timeout.
            mSessionTimeoutMilliSesonds = abTestingResponse.optInt(KEY_SESSION_TIMEOUT, 0) * 1000l;
            mLastAccessTime = timeStamp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        __changed__ = true;
    }

    private SessionalItem[] getItems() {
        throw new UnsupportedOperationException("we DO NOT provide such method that can expose the item," +
                " since we need to build cache on any time the item and its fields (code, hits) is modified.");
    }

    /**
     * check if these ab_codes contains in the ab testing server response and increase the ab_code hit times
     *
     * @param codes
     * @return true if any code is in ab testing or the session has timed out
     */
    public boolean setIsInABTesting(SparseBooleanArray codes, ArrayList<Integer> abHitFirst) {
        boolean result = false;
        if (mCodes == null || mCodes.length == 0) {
            return false;
        }
        if (null == abHitFirst) {
            abHitFirst = new ArrayList<>();
        }
        // Either branch refreshes last access time, so each query extends the session.
        if (isTimeout()) {
            resetHits();
            result = true;
        } else {
            mLastAccessTime = System.currentTimeMillis();
            __changed__ = true;
        }
        for (int i = 0; i < mCodes.length; i++) {
            // Codes not present in the SparseBooleanArray read as false.
            if (codes.get(mCodes[i].getAbcode())) {
                mCodes[i].increaseHits();
                // Only the transition to exactly one hit is reported, so each code appears in
                // abHitFirst once per session.
                if (mCodes[i].getHits() == 1) {
                    abHitFirst.add(mCodes[i].getAbcode());
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * check if an ab_codes contains in the ab testing server response and increase the ab_code hit times
     *
     * @param code required ab code
     * @return boolean[] boolean[0], true if the code is in ab testing, false otherwise, <br/>
     * boolean[1], true if the hit is the first hit for this session, false otherwise<br/>
     * boolean[2], true if the code is in ab testing or the session has timed out, false otherwise
     */
    public boolean[] isInABTesting(int code) {
        boolean[] result = new boolean[]{false, false, false};
        if (mCodes == null || mCodes.length == 0) {
            return result;
        }
        if (isTimeout()) {
            resetHits();
            result[2] = true;
        } else {
            mLastAccessTime = System.currentTimeMillis();
            __changed__ = true;
        }
        for (int i = 0; i < mCodes.length; i++) {
            if (mCodes[i].getAbcode() == code) {
                mCodes[i].increaseHits();
                result[0] = true;
                result[1] = mCodes[i].getHits() == 1;
                result[2] = true;
                break;
            }
        }
        return result;
    }

    /**
     * check if an ab_codes contains in the ab testing server response and increase the ab_code hit times
     *
     * @param codes           required ab code
     * @param ignoreTest      true to compare with the test code, false to compare with the final code
     * @param abHitFirstArray boolean array to store which ab_code has hit first time<br/>
     *                        if it is null or its size is less than required array size,
     *                        a local array is used instead<br/>
     * @param isValidArray    isValidArray[0] is set to true if the session has timed out or any code is in ab testing
     *
     * @return Map[ABTestingCode, Boolean], the codes in ab testing mapped to true
     */
    public Map<ABTestingCode, Boolean> isInABTesting(List<ABTestingCode> codes, boolean ignoreTest, boolean[] abHitFirstArray, boolean[] isValidArray) {

        Map<ABTestingCode, Boolean> result = new HashMap<>();
        if (codes == null || codes.size() == 0) {
            return result;
        }

        if (mCodes == null || mCodes.length == 0) {
            return result;
        }

        final int codesSize = codes.size();

        if (null == abHitFirstArray || abHitFirstArray.length < codesSize) {
            abHitFirstArray = new boolean[codesSize];
        }

        if (null == isValidArray || isValidArray.length < 1) {
            isValidArray = new boolean[1];
        }

        if (isTimeout()) {
            resetHits();
            isValidArray[0] = true;//表示已经可以生效，
        } else {
            mLastAccessTime = System.currentTimeMillis();
            __changed__ = true;
            isValidArray[0] = false;
        }

        for (int i = 0; i < codesSize; i++) {
            ABTestingCode code = codes.get(i);
            for (int j = 0; j < mCodes.length; j++) {
                // Only the first matching stored item per requested code is counted.
                final int finalCode = ignoreTest ? code.getTestCode() : code.getFinalCode();
                if (mCodes[j].getAbcode() == finalCode) {
                    mCodes[j].increaseHits();
                    result.put(code, true);
                    isValidArray[0] = true;
                    abHitFirstArray[i] = mCodes[j].getHits() == 1;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * 生成缓存字符串
     * <p>
     * ab_codes:
     * <pre>
     * [
     *     {"code": intValue, "count": hitcount},
     *     {"code": intValue, "count": hitcount},
     *     ...
     * ]
     * </pre>
     */
    private void buildCache() {
        JSONStringer jsonCtx = new JSONStringer();

        try {
            jsonCtx.object().key(KEY_CACHE_LIST).array();
            if (null != mCodes) {
                for (int i = 0; i < mCodes.length; ++i) {
                    mCodes[i].appendTo(jsonCtx);
                }
            }
            jsonCtx.endArray();
            jsonCtx.key(KEY_CACHE_LAST_ACCESS).value(mLastAccessTime);
            jsonCtx.key(KEY_CACHE_SESSION_TIMEOUT).value(mSessionTimeoutMilliSesonds);
            jsonCtx.key(KEY_CACHE_SDK_VERSION).value(mSdkVersion);
            jsonCtx.endObject();

            __cache__ = jsonCtx.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        if (isTimeout()) {
            resetHits();
        }
        if (__changed__) {
            __changed__ = false;
            buildCache();
        }
        return __cache__;
    }

    /**
     * update last access time, <br/>
     * this delays the session timeout
     */
    public void touch() {
        mLastAccessTime = System.currentTimeMillis();
        __changed__ = true;
    }

    /**
     * A timeout of 0 or less means the session never expires.
     */
    public boolean isTimeout() {
        return mSessionTimeoutMilliSesonds > 0 &&
                System.currentTimeMillis() - mLastAccessTime > mSessionTimeoutMilliSesonds;
    }

    /**
     * Only data with a positive session timeout is meant to persist across app restarts.
     */
    public boolean canCrossAppLifecycle() {
        return (mSessionTimeoutMilliSesonds > 0);
    }

    public void resetHits() {
        if (mCodes != null) {
            for (SessionalItem item : mCodes) {
                item.resetHits();
            }
        }
        mLastAccessTime = System.currentTimeMillis();
        __changed__ = true;
    }
}
