/*
 * Links one ad space to the shared revival data and builds a view for it. refresh refreshes the
 * existing view when data is ready; otherwise it asks MtRevivalManager for the data, registering
 * this object as the callback. onDataReady then picks the ad list whose spaceID matches, sets
 * readiness and, when a load-ready callback exists and the context can still show UI, hands it a
 * lazily built MtRevivalLayout. Callbacks and the remove setting should be set before the layout
 * is first built, because getView copies them into it only once.
 */
package com.renvozo.library.revival;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.renvozo.library.revival.callback.MtaClickCallback;
import com.renvozo.library.revival.callback.MtaLoadReadyCallback;
import com.renvozo.library.revival.callback.MtaOpenWebViewActivityListener;
import com.renvozo.library.revival.callback.MtaRevivalCallback;
import com.renvozo.library.revival.model.AdModel;
import com.renvozo.library.revival.model.AdSpaceModel;
import com.renvozo.library.revival.model.RevivalModel;
import com.renvozo.library.revival.target.IRevivalTarget;
import com.renvozo.library.revival.util.CollectionUtils;
import com.renvozo.library.revival.util.LogUtil;
import com.renvozo.library.revival.util.RevivalAPI;
import com.renvozo.library.revival.util.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MtRevivalExecutor implements IRevivalTarget, MtDataRepository.IDataReadyCallback {
    private Context mContext;
    /**
     * Never null; when no ID is given it is empty, and then it matches only an ad space whose
     * spaceID is also empty.
     */
    private String mSpaceID;
    /**
     * Ad list of the matching space. It stays null until a successful load, becomes an empty list
     * when the load succeeds but no space matches, and keeps its old value after a failure.
     */
    private List<AdModel> mAppRevivalData;
    private MtRevivalLayout mMtRevivalLayout;
    private MtaLoadReadyCallback mMtaLoadReadyCallback;
    private MtaRevivalCallback mMtaDefaultCallback;
    private MtaClickCallback mMtaClickCallback;
    private MtaOpenWebViewActivityListener mMtaOpenWebViewActivityListener;
    private boolean mEnableRemoveAfterActive;
    /**
     * Set from onDataReady; when false, getView returns null.
     */
    private AtomicBoolean mIsDataReady;
    /**
     * True while a request to the manager is outstanding; onDataReady clears it.
     */
    private AtomicBoolean mIsGetData;

    public MtRevivalExecutor(Context context) {
        this(context, "");
    }

    public MtRevivalExecutor(Context context, @Nullable String spaceID) {
        mContext = context;
        setSpaceID(spaceID);
        mEnableRemoveAfterActive = true;
        mIsDataReady = new AtomicBoolean(false);
        mIsGetData = new AtomicBoolean(false);
    }

    @RevivalAPI
    public MtRevivalExecutor setSpaceID(String spaceID) {
        mSpaceID = TextUtils.isEmpty(spaceID) ? "" : spaceID;
        return this;
    }

    @RevivalAPI
    public MtRevivalExecutor setEnableRemove(boolean enableRemoveAfterActive) {
        mEnableRemoveAfterActive = enableRemoveAfterActive;
        return this;
    }

    @UiThread
    @RevivalAPI
    public boolean refresh() {
        // A ready executor with no usable view still returns true; a fetch is started only when
        // data is not ready.
        if (isLoadReady()) {
            if (getView() != null) {
                getView().refresh();
            }
            return true;
        } else {
            reFetchData();
            return false;
        }
    }

    @RevivalAPI
    public boolean isLoadReady() {
        return mIsDataReady.get();
    }

    private void reFetchData() {
        // Stops this object from registering twice while a request is pending.
        if (mIsGetData.get()) {
            return;
        }
        mIsGetData.set(true);
        MtRevivalManager.getInstance().getRevivalData(this);
    }

    @RevivalAPI
    public IRevivalTarget setLoadReadyCallback(MtaLoadReadyCallback callback) {
        mMtaLoadReadyCallback = callback;
        return this;
    }

    @RevivalAPI
    @Override
    public IRevivalTarget setDefaultUICallback(MtaRevivalCallback callback) {
        mMtaDefaultCallback = callback;
        return this;
    }

    @RevivalAPI
    @Override
    public IRevivalTarget setClickCallback(MtaClickCallback callback) {
        mMtaClickCallback = callback;
        return this;
    }

    @Override
    public IRevivalTarget setOpenWebViewActivityListener(MtaOpenWebViewActivityListener listener) {
        mMtaOpenWebViewActivityListener = listener;
        return this;
    }

    @RevivalAPI
    public MtRevivalLayout getView() {
        // Returns null, in this order, when data is not ready, when no ad list was set, or when
        // the context can no longer show UI.
        if (!mIsDataReady.get()) {
            LogUtil.d("Not Ready Now!");
            return null;
        }

        if (mAppRevivalData == null) {
            LogUtil.d("Revival Data already null now!");
            return null;
        }

        // check whether the context is secure
        if (!UIUtils.isSecureContextForUI(mContext)) {
            LogUtil.e("Activity already finished!");
            return null;
        }

        //获取MtRevivalLayout
        if (mMtRevivalLayout == null) {
            // Built once and cached, so callbacks, the remove setting or data changed later are
            // not pushed into an existing layout.
            mMtRevivalLayout = new MtRevivalLayout(mContext);
            mMtRevivalLayout.setClickCallback(mMtaClickCallback)
                    .setDefaultUICallback(mMtaDefaultCallback)
                    .setOpenWebViewActivityListener(mMtaOpenWebViewActivityListener);
            mMtRevivalLayout.setEnableRemove(mEnableRemoveAfterActive);
            mMtRevivalLayout.setRefreshDelay(0L);
            mMtRevivalLayout.setNeedImgCacheBeforeShow(true);
            mMtRevivalLayout.setData(mSpaceID, mAppRevivalData);
        }

        return mMtRevivalLayout;
    }

    public MtaLoadReadyCallback getLoadReadyCallback() {
        // Once the context can no longer show UI, the load-ready callback is dropped for good, so
        // it is neither called nor kept.
        if (!UIUtils.isSecureContextForUI(mContext)) {
            mMtaLoadReadyCallback = null;
        }
        return mMtaLoadReadyCallback;
    }

    @Override
    public void onDataReady(boolean isReady, RevivalModel data) {
        // Unregisters first so the repository holds no reference after one delivery; a later
        // refresh registers again.
        MtRevivalManager.getInstance().removeDataReadyCallback(this);

        mIsGetData.set(false);
        mIsDataReady.set(isReady);

        // On failure the list is left as it was, but mIsDataReady is now false, so getView returns
        // null.
        if (isReady && data != null && data.response != null && !CollectionUtils.isEmpty(data.response.adSpaceList)) {
            for (AdSpaceModel ad : data.response.adSpaceList) {
                // The first space with a matching ID wins; null spaces are skipped.
                if (ad != null && TextUtils.equals(ad.spaceID, mSpaceID)) {
                    mAppRevivalData = ad.adList;
                    break;
                }
            }

            if (mAppRevivalData == null) {
                // An empty list marks the space as loaded with no ads, which makes hasData false
                // below.
                mAppRevivalData = new ArrayList<>(0);
            }
        }

        if (getLoadReadyCallback() == null) {
            return;
        }

        boolean hasData = !CollectionUtils.isEmpty(mAppRevivalData);
        // A view is built only when the load succeeded and there is at least one ad. For example,
        // ready with an empty list passes hasData false and a null layout.
        MtRevivalLayout revivalLayout = (isReady && hasData) ? getView() : null;
        getLoadReadyCallback().onRevivalLoadReady(mSpaceID, isReady, hasData, revivalLayout, "");
        if (revivalLayout != null) {
            // The new layout is refreshed right after being handed to the callback.
            revivalLayout.refresh();
        }
    }
}
