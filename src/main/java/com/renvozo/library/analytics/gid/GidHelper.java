/*
 * Keeps the device's stored Gid record and refreshes it from a server in the background. The
 * static side caches the stored record behind a weak reference. It gates refreshes by privacy
 * settings, stored version, a running flag and a 10 s interval, then posts a new GidHelper's
 * updater to the JobEngine scheduler. Each instance runs one update: prepare takes snapshots of
 * the stored and current device data, check decides whether the record needs refreshing, and post
 * sends the request and stores the server's answer. Saving a result clears the cache and notifies
 * the context's GidChangedCallback.
 */
package com.renvozo.library.analytics.gid;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvozo.library.analytics.sdk.content.PrivacyControl;
import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.renvozo.library.analytics.sdk.contract.Gid;
import com.renvozo.library.analytics.sdk.job.JobEngine;
import com.renvozo.library.analytics.sdk.logging.TeemoLog;
import com.renvozo.library.analytics.sdk.network.NetworkClient;
import com.renvozo.library.analytics.sdk.network.NetworkFactory;
import com.renvozo.library.analytics.sdk.permission.AndPermissionClient;
import com.renvozo.library.analytics.sdk.storage.Persistence;

import java.lang.ref.WeakReference;

public class GidHelper {
    private static final String TAG = "GidHelper";
    /**
     * A refresh request is passed on only when the context reports the main process; other
     * processes only read the stored record.
     */
    private static final Gid.GidProvider GID_PROVIDER = new Gid.GidProvider() {
        @Override
        public Gid.GidModel get(TeemoContext teemoContext, boolean refresh) {
            return GidHelper.get(teemoContext, refresh && teemoContext.isMainProcess());
        }
    };

    /**
     * Set in checkRefresh and at both the start and end of each updater run, so the 10 s gap
     * counts from when the last update finished. For example, a call 5 s after an update ends is
     * ignored.
     */
    private static long LAST_ACTIVE_TIME;
    private static boolean IN_REFRESH;
    private static String mAdvertisingId;
    private static final int MINIMUM_INTERVAL = 10000;
    /**
     * post decrements the count on each server error and retries while it stays at 0 or above.
     * With 1, the first error leaves 0 and retries, and the second leaves -1 and stops: two
     * requests in all.
     */
    private static final int MAX_REQUEST_COUNT = 1;
    /**
     * The garbage collector may clear this reference, after which buildLocalGidInfo reloads the
     * record from storage.
     */
    private static WeakReference<GidInfo> LOCAL_CACHE_INFO;


    public static Gid.GidProvider getGidProvider() {
        return GID_PROVIDER;
    }


    /**
     * 设置Ads标识符
     *
     * @param advertisingId
     */
    public static void setAdvertisingId(String advertisingId) {
        mAdvertisingId = advertisingId;
    }

    static String getAdvertisingId() {
        return mAdvertisingId;
    }

    /**
     * Returns the stored record at once. Any refresh runs later on the scheduler, so the returned
     * value never reflects that refresh.
     */
    public static GidInfo get(TeemoContext context, boolean refresh) {
        GidInfo gidInfo = buildLocalGidInfo(context);
        if (refresh) {
            checkRefresh(context);
        }
        return gidInfo;
    }

    public static void checkRefresh(TeemoContext context) {
        if (context.isInGDPR()
                || !AndPermissionClient.allowRequestWithMainNetwork(context, TAG)
                || !context.isPrivacyControllOn(PrivacyControl.C_GID)
                || !context.isPrivacyControllOn(PrivacyControl.C_GID_STATUS)) {
            return;
        }

        GidInfo localGidInfo = buildLocalGidInfo(context);
        // A stored record whose version is higher than this code's GID_VERSION is left alone.
        if (localGidInfo.getVersion() > GidInfo.GID_VERSION) {
            TeemoLog.i(TAG, "Cancel refresh current version(%s) less than local(%s).",
                    GidInfo.GID_VERSION, localGidInfo.getVersion());
            return;
        }

        if (IN_REFRESH) {
            return;
        }

        if (System.currentTimeMillis() - LAST_ACTIVE_TIME < MINIMUM_INTERVAL) {
            return;
        }

        LAST_ACTIVE_TIME = System.currentTimeMillis();
        // Each refresh uses a new instance, so its snapshots, retry budget and retry flag start
        // fresh.
        JobEngine.scheduler().post(new GidHelper(context).mUpdater);
    }

    @NonNull
    private static GidInfo buildLocalGidInfo(TeemoContext context) {
        WeakReference<GidInfo> gidInfoCache = LOCAL_CACHE_INFO;
        if (gidInfoCache != null) {
            GidInfo gidInfo = gidInfoCache.get();
            if (gidInfo != null) {
                return gidInfo;
            }
        }
        // 第一次从本地加载GID
        String binaryData = context.getStorageManager().get(Persistence.GID);
        // Empty storage yields a record with a null id and null device fields, which check treats
        // as missing.
        GidInfo gidInfo = new GidInfo(binaryData);
        LOCAL_CACHE_INFO = new WeakReference<>(gidInfo);
        return gidInfo;
    }

    private final TeemoContext mTeemoContext;
    private GidInfo mLocalGidInfo;

    private GidInfo mCurGidInfo;
    /**
     * The retry budget for server errors. prepare resets it before each pass.
     */
    private int mRequestCount = MAX_REQUEST_COUNT;
    /**
     * Records whether update has already rerun the updater after post cleared the record.
     */
    private boolean mRetried;

    private GidHelper(@NonNull TeemoContext context) {
        mTeemoContext = context;
    }

    /**
     * Always returns true. It re-reads the stored record and resets the retry budget, so a rerun
     * from update starts with full counts.
     */
    private boolean prepare() {
        // 将本地的唯一标识读取进来。
        mLocalGidInfo = buildLocalGidInfo(mTeemoContext);
        mCurGidInfo = new GidInfo(mTeemoContext);
        mRequestCount = MAX_REQUEST_COUNT;
        return true;
    }

    /**
     * Returns true when an update is needed: the record has no id, is stale, or differs from the
     * current device data.
     */
    boolean check() {
        TeemoContext context = getTeemoContext();
        TeemoLog.i(TAG, "Check: started with ads:" + getAdvertisingId());
        GidInfo localGidInfo = getLocalGidInfo();
        if (TextUtils.isEmpty(localGidInfo.getId())) {
            TeemoLog.i(TAG, "Check: not find!");
            return true;
        }

        // 超时时间
        long timeout = context.isTestEnvironment() ? 300000L : 86400000L;
        long updateAt = localGidInfo.getUpdateAt();
        boolean isTimeout = (System.currentTimeMillis() - updateAt) > timeout;
        if (isTimeout) {
            TeemoLog.i(TAG, "Check: timed out!");
            return true;
        }

        // A true result from compareDeviceInfo between the current and the stored device data also
        // forces an update.
        if (GidNetWrapper.compareDeviceInfo(getCurGidInfo(), localGidInfo)) {
            TeemoLog.i(TAG, "Check: device changed!");
            return true;
        }

        return false;
    }

    TeemoContext getTeemoContext() {
        return mTeemoContext;
    }

    GidInfo getCurGidInfo() {
        return mCurGidInfo;
    }

    GidInfo getLocalGidInfo() {
        return mLocalGidInfo;
    }

    /**
     * @return true 终止更新，否则继续
     */
    private boolean post() {
        TeemoLog.i(TAG, "Post: started.");
        TeemoContext context = mTeemoContext;
        // Returns true to stop when the request can't be built, no body comes back, the body fails
        // to parse, or the status is handled or unknown. It returns false only after a mismatch
        // status has cleared the stored record.
        GidNetWrapper wrapper = new GidNetWrapper(context, mCurGidInfo, mLocalGidInfo);
        byte[] requestData = wrapper.buildRequestData();
        if (requestData == null || requestData.length == 0) {
            TeemoLog.e(TAG, "Post: failed build request data.");
            return true;
        }
        TeemoLog.d(TAG, "Post: request data len:" + requestData.length);
        String url = context.getGidRefreshUrl();
        NetworkClient.HttpResponse response = NetworkFactory.createClient(url).post(url, requestData);
        byte[] body = response.getBody();
        if (body == null) {
            TeemoLog.e(TAG, "Post: h ttp response data is null. code:" + response.getHttpCode());
            return true;
        }
        TeemoLog.d(TAG, "Post: http response code:" + response.getHttpCode());
        GidInfo gidInfo = null;
        try {
            gidInfo = wrapper.parseResponseData(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (gidInfo == null) {
            TeemoLog.e(TAG, "Post: http response data parse error, length=" + body.length);
            return true;
        }
        int status = gidInfo.getStatus();
        TeemoLog.d(TAG, "Post: http response gid status:" + status);
        switch (status) {
            case GidInfo.STATUS_OK:
            case GidInfo.STATUS_OK_MODIFY:
                saveGidInfoToLocal(gidInfo);
                TeemoLog.d(TAG, "Post: updated local info:" + gidInfo.toString());
                break;
            case GidInfo.STATUS_ERROR_SERVER:
                // The retry builds a new request from the same snapshots, and its result becomes
                // this call's result.
                mRequestCount--;
                if (mRequestCount >= 0) {
                    TeemoLog.i(TAG, "Post: server error, try again with count:" + mRequestCount);
                    return post();
                }
                TeemoLog.i(TAG, "Post: server error, do stop.");
                break;
            case GidInfo.STATUS_ERROR_MATCH:
                // Storing null removes the record, and returning false lets update run the whole
                // updater once more.
                saveGidInfoToLocal(null);
                TeemoLog.i(TAG, "Post: cleared local info and try again.");
                return false;
            default:
                TeemoLog.e(TAG, "Post: other error, do self~~");
                break;
        }
        return true;
    }

    private void saveGidInfoToLocal(@Nullable GidInfo gidInfo) {
        // A null record is stored as null. The cache is dropped so that the next buildLocalGidInfo
        // reads storage again, and the callback receives the same record, which may be null.
        String binaryData = gidInfo == null ? null : gidInfo.getBinaryString();
        mTeemoContext.getStorageManager().put(Persistence.GID, binaryData);
        LOCAL_CACHE_INFO = null;

        Gid.GidChangedCallback gidChangedCallback = mTeemoContext.getGidChangedCallback();
        if (gidChangedCallback != null) {
            gidChangedCallback.onGidChanged(gidInfo);
        }
    }

    private Runnable mUpdater = new Runnable() {
        @Override
        public void run() {
            TeemoLog.d(TAG, "Gid updater started with LAST_ACTIVE_TIME:" + LAST_ACTIVE_TIME);
            // While update runs, IN_REFRESH makes checkRefresh reject new requests.
            IN_REFRESH = true;
            LAST_ACTIVE_TIME = System.currentTimeMillis();

            update();

            IN_REFRESH = false;
            LAST_ACTIVE_TIME = System.currentTimeMillis();
        }
    };

    private void update() {
        if (!prepare()) {
            TeemoLog.e(TAG, "Gid prepare Failed.");
            return;
        }

        // A false result means the stored record has an id, is fresh and matches the device data.
        if (!check()) {
            TeemoLog.i(TAG, "Gid need not update on check.");
            return;
        }

        if (!post()) {
            TeemoLog.e(TAG, "Gid update Failed! try the second refresh.");
            // Re-running the whole updater re-reads the now cleared local data, so check() sees no
            // id and posts again; prepare() resets the retry count each time. Each update retries
            // once.
            if (!mRetried) {
                mRetried = true;
                mUpdater.run();
                mRetried = false;
            }
        } else {
            TeemoLog.i(TAG, "Gid update completed.");
        }
    }
}
