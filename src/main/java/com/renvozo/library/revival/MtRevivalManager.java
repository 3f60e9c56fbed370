/*
 * Holds process-wide SDK state behind a lazily created singleton. init stores the application
 * context and config, creates the data repository, looks up the app's version name and starts the
 * analytics receiver. Request parameters are built once on first use from the gid, version and
 * config, cached, and returned as the same mutable map, which setGid keeps in step. Readiness and
 * fetch calls go to the repository, and each returns false or does nothing until init has created
 * it.
 */
package com.renvozo.library.revival;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;

import com.renvozo.library.analytics.extend.TeemoExtend;
import com.renvozo.library.revival.util.LogUtil;
import com.renvozo.library.revival.util.RevivalUtil;

import java.util.HashMap;
import java.util.Map;

public class MtRevivalManager {

    private static MtRevivalManager sInstance;
    /**
     * Initial capacity for both the params and headers maps; getBaseParams puts at most six keys.
     */
    private static final int PARAMS_BASE_MAP_SIZE = 8;
    private MtRevivalConfig mConfig;

    private Context mAppContext;
    private MtDataRepository mMainDataCache;
    private Map<String, String> mBaseParams;
    private Map<String, String> mBaseHeaders;
    private String mGID;
    private boolean mIsTeemoExtendInit;
    private String mAppVersion;


    private MtRevivalManager() {
    }

    public static MtRevivalManager getInstance() {
        // The second null check inside the class lock stops two threads that both saw null from
        // each constructing an instance.
        if (sInstance == null) {
            synchronized (MtRevivalManager.class) {
                if (sInstance == null) {
                    sInstance = new MtRevivalManager();
                }
            }
        }
        return sInstance;
    }

    public void init(@NonNull final Context context, @NonNull final MtRevivalConfig config) {

        RevivalUtil.assertNotNull(context, config);

        // Holding the application context keeps the long-lived singleton from referencing the
        // caller's Activity.
        mAppContext = context.getApplicationContext();
        mConfig = config;
        // Dropping the cached maps makes getBaseParams rebuild them from the new config and gid;
        // without this a second init would keep the old values.
        mBaseHeaders = null;
        mBaseParams = null;
        mIsTeemoExtendInit = false;
        mGID = mConfig.gID;
        
        mMainDataCache = new MtDataRepository(context);

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the lookup throws, mAppVersion keeps its previous value, null on first init, and
            // app_version is later stored as that value.
            mAppVersion = pInfo.versionName;
        } catch (Exception e) {
            LogUtil.w("can't get the app version error!");
        }

        initTeemoExtend();
    }

    public void initTeemoExtend() {
        try {
            // The flag records only whether this call returned without throwing; isTeemoExist
            // reports it.
            TeemoExtend.startReceiverBroadcast();
            mIsTeemoExtendInit = true;
        } catch (Exception e) {
            LogUtil.e("can't get the device id error!", e);
            mIsTeemoExtendInit = false;
        }
    }

    public boolean isTeemoExist() {
        return mIsTeemoExtendInit;
    }


    public void setGid(final String gid) {
        this.mGID = gid;

        // 同步更新已缓存的基础参数中的gid
        if (mBaseParams != null) {
            mBaseParams.put("gid", mGID);
        }
    }

    public Context getAppContext() {
        return mAppContext;
    }

    MtRevivalConfig getConfig() {
        return mConfig;
    }

    public String getHost() {
        if (mConfig != null && mConfig.server != null) {
            return mConfig.server.getHost();
        }

        return null;
    }

    public Map<String, String> getBaseParams() {

        // After the first build the same map is returned on every call, so a change made by any
        // caller persists for all later callers until init resets it.
        if (mBaseParams == null) {

            mBaseParams = new HashMap<>(PARAMS_BASE_MAP_SIZE);
            mBaseParams.put("os_type", "android");
            mBaseParams.put("sdk_version", "1.0.0");
            mBaseParams.put("gid", mGID);
            mBaseParams.put("app_version", mAppVersion);

            // With no config, only the four base keys are present.
            if (mConfig != null) {
                mBaseParams.put("from_app_id", mConfig.fromAppID);
                mBaseParams.put("channel_id", mConfig.channelID);
            }
        }

        return mBaseParams;

    }

    public Map<String, String> getBaseHeaders() {

        if (mBaseHeaders == null) {
            mBaseHeaders = new HashMap<>(PARAMS_BASE_MAP_SIZE);
        }

        return mBaseHeaders;
    }

    public boolean isGoogleChannel() {
        return mConfig != null && mConfig.isGoogleChannel;
    }

    public boolean isDataReady() {
        return mMainDataCache != null && mMainDataCache.isDataReady();
    }

    /**
     * True means only that the request was handed to the repository, not that data is ready; false
     * means init has not run.
     */
    public boolean getRevivalData(final MtDataRepository.IDataReadyCallback callback) {
        if (mMainDataCache == null) {
            return false;
        }

        mMainDataCache.getRevivalData(callback);
        return true;
    }

    public void removeDataReadyCallback(final MtDataRepository.IDataReadyCallback callback) {
        if (mMainDataCache == null) {
            return;
        }

        mMainDataCache.removeDataReadyCallback(callback);
    }

}
