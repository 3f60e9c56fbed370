/*
 * Drives one revival layout. It fetches ad data through the manager when it holds none, and picks
 * ads in round-robin order. It renders each ad into a single reused image view and reports
 * outcomes to the layout's callbacks. refresh() is the entry point: with held data it renders the
 * next ad; otherwise it requests data, and onDataReady stores the list for the matching space and
 * renders. Rendering may hop to a background thread for image-cache checks and then back to the
 * main thread. A click launches the ad's scheme, records analytics, sends a report and may drop
 * the ad from the list.
 */
package com.renvozo.library.revival.agent;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvozo.grace.http.HttpRequest;
import com.renvozo.library.revival.MtDataRepository;
import com.renvozo.library.revival.MtRevivalLayout;
import com.renvozo.library.revival.MtRevivalManager;
import com.renvozo.library.revival.callback.MtaClickCallback;
import com.renvozo.library.revival.callback.MtaRevivalCallback;
import com.renvozo.library.revival.generator.SimpleImageGenerator;
import com.renvozo.library.revival.generator.ViewGenerator;
import com.renvozo.library.revival.http.JsonDataResponseCallback;
import com.renvozo.library.revival.http.ReportRevivalTask;
import com.renvozo.library.revival.model.AdModel;
import com.renvozo.library.revival.model.AdSpaceModel;
import com.renvozo.library.revival.model.RevivalModel;
import com.renvozo.library.revival.util.AnalyticsUtil;
import com.renvozo.library.revival.util.CollectionUtils;
import com.renvozo.library.revival.util.ImageUtil;
import com.renvozo.library.revival.util.LogUtil;
import com.renvozo.library.revival.util.RevivalUtil;
import com.renvozo.library.revival.util.ThreadUtils;
import com.renvozo.library.revival.util.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LayoutAgent implements
        IBaseAgent<MtRevivalLayout>, View.OnClickListener, ViewGenerator.IViewRenderCallback<AdModel, ImageView>, MtDataRepository.IDataReadyCallback {

    /**
     * Starting at -1 makes the first advance in getNextAppModel land on index 0, because (-1 + 1)
     * % n = 0.
     */
    private static final int DEFAULT_APP_DATA_INDEX = -1;

    private MtRevivalLayout mRevivalLayout;

    /**
     * This is the ad list for this layout's space. While it is null, refresh must fetch. setData,
     * the copy in getNextAppModel and the removal on click all guard it with this object's
     * monitor.
     */
    private List<AdModel> mAppRevivalData;
    /**
     * This is the ad currently shown, which clicks and visibility reports read. renderViews
     * compares it by identity with the newly picked ad.
     */
    private AdModel mAppModel;
    /**
     * This is true while a fetch is pending, so repeated refresh calls start no second request.
     * onDataReady clears it.
     */
    private AtomicBoolean mIsGetData;
    private ViewGenerator<AdModel, ImageView> mViewGenerator;
    /**
     * When this is false and an ad was already shown, picking the same ad again renders with zero
     * fade-in time.
     */
    private boolean mIsRenderAgainWhenTheSame;
    /**
     * This is the position of mAppModel in the list, advanced cyclically by getNextAppModel.
     */
    private int mAppModelIndex;
    /**
     * A single view is created lazily, reused across renders, and dropped when no ad remains.
     */
    private ImageView mCurrentView;
    /**
     * When true, only ads whose image is already cached can be picked. Selection started on the
     * main thread then moves to a background thread.
     */
    private boolean mIsNeedImgCacheBeforeShow;
    private JsonDataResponseCallback<RevivalModel> mReportCallback;

    public LayoutAgent(@NonNull MtRevivalLayout revivalLayout) {
        RevivalUtil.assertNotNull(revivalLayout);
        mRevivalLayout = revivalLayout;
        mAppRevivalData = null;
        mIsGetData = new AtomicBoolean(false);
        mViewGenerator = new SimpleImageGenerator();
        mAppModelIndex = DEFAULT_APP_DATA_INDEX;
        mIsNeedImgCacheBeforeShow = false;

        // The report callback only logs the outcome of click reports and has no other effect.
        mReportCallback = new JsonDataResponseCallback<RevivalModel>() {
            @Override
            protected Class<RevivalModel> getDataClazz() {
                return RevivalModel.class;
            }

            @Override
            public void onException(HttpRequest request, Exception e) {
                LogUtil.e("report revival app data failed!", e);
            }

            @Override
            protected void onErrorStatusCode(int statusCode, Map<String, List<String>> headers, String error) {
                LogUtil.e("report revival app data failed! statusCode=" + statusCode);
            }

            @Override
            protected void onParseDataFailed(int statusCode, Map<String, List<String>> headers, String input) {
                LogUtil.e("report revival app data failed! parse failed");
            }

            @Override
            protected void onDataResponse(int statusCode, Map<String, List<String>> headers, RevivalModel result) {
                LogUtil.d("report data success: model:" + result);
            }
        };
    }

    /**
     * The caller's list reference is stored under the lock, and onClick may later remove entries
     * from that same list.
     */
    public void setData(List<AdModel> appRevivalData) {
        synchronized (this) {
            mAppRevivalData = appRevivalData;
        }
    }

    public void setNeedImgCacheBeforeShow(boolean needImgCacheBeforeShow) {
        this.mIsNeedImgCacheBeforeShow = needImgCacheBeforeShow;
    }

    public void setRenderAgainWhenTheSame(boolean isRenderAgainWhenTheSame) {
        this.mIsRenderAgainWhenTheSame = isRenderAgainWhenTheSame;
    }

    /**
     * Reports the shown ad's ID, or null when no ad is shown.
     */
    public void reportViewVisible() {
        AdModel appModel = mAppModel;
        AnalyticsUtil.adIsVisible(appModel != null ? appModel.id : null);
    }

    @Override
    public void release() {
    }

    @Override
    public void refresh(String spaceId) {
        LogUtil.d("refresh ad info");
        boolean needRefresh = false;
        // This only checks whether data is held. An empty list still counts, so an empty result is
        // never fetched again.
        synchronized (this) {
            needRefresh = (mAppRevivalData != null);
        }

        if (needRefresh) {
            renderViews();
        } else {
            if (!mIsGetData.get()) {
                // This registers the agent with the manager, and the result comes back through
                // onDataReady.
                mIsGetData.set(true);
                MtRevivalManager.getInstance().getRevivalData(this);
            }
        }
    }

    @Override
    public void onDataReady(boolean isSuccess, RevivalModel model) {
        // The flag is cleared and the callback unregistered first, so a later refresh can fetch
        // again.
        mIsGetData.set(false);
        MtRevivalManager.getInstance().removeDataReadyCallback(this);

        // On failure the data stays null, so the next refresh retries the fetch.
        if (!isSuccess) {
            callDefaultUICallback(MtaRevivalCallback.Code.FAILURE, null, 0, 0);
            return;
        }

        // The first space whose ID equals the layout's space ID wins. A matching space with a null
        // ad list becomes an empty list.
        if (model != null && model.response != null && !CollectionUtils.isEmpty(model.response.adSpaceList)) {
            for (AdSpaceModel adSpaceModel : model.response.adSpaceList) {
                if (adSpaceModel != null && TextUtils.equals(adSpaceModel.spaceID, mRevivalLayout.getSpaceId())) {
                    setData(adSpaceModel.adList != null ? adSpaceModel.adList : new ArrayList<AdModel>(0));
                    renderViews();
                    return;
                }
            }
        }
        // When no space matches, an empty list is stored. Rendering then finds no ad and reports
        // FINISH.
        setData(new ArrayList<AdModel>(0));
        renderViews();
    }

    private void renderViews() {
        // Cache lookups in getNextAppModel run on the async single thread. renderViewsInternal
        // later posts back to the main thread.
        if (mIsNeedImgCacheBeforeShow && ThreadUtils.isOnMainThread()) {
            ThreadUtils.runOnAsyncSingleThread(new Runnable() {
                @Override
                public void run() {
                    renderViews();
                }
            });
        } else {
            AdModel lastAdModel = mAppModel;
            if (lastAdModel != null && !mIsRenderAgainWhenTheSame) {
                mAppModel = getNextAppModel();
                // For example, with a one-ad list the next pick is the same object, so this is
                // true and animationTime becomes 0.
                boolean isFadeInCloseAnimation = (lastAdModel == mAppModel);
                renderViewsInternal(isFadeInCloseAnimation);
            } else {
                mAppModel = getNextAppModel();
                renderViewsInternal(false);
            }
        }
    }

    /**
     * The method must run on the main thread; if it is called elsewhere, it reposts itself with
     * the same flag.
     */
    @UiThread
    private void renderViewsInternal(final boolean isFadeInCloseAnimation) {
        if (!ThreadUtils.isOnMainThread()) {
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    renderViewsInternal(isFadeInCloseAnimation);
                }
            });
            return;
        }

        // With no eligible ad, the layout is emptied, the view is dropped so a new one is
        // generated later, and FINISH is reported.
        if (mAppModel == null) {
            mRevivalLayout.removeAllViews();
            mCurrentView = null;
            callDefaultUICallback(MtaRevivalCallback.Code.FINISH, null, 0, 0);
            return;
        }

        if (mCurrentView == null) {
            mCurrentView = mViewGenerator.generate(mRevivalLayout.getContext(), mAppModel);
            // If generation fails, FAILURE is reported and mCurrentView stays null, so the next
            // render tries to generate again.
            if (mCurrentView == null) {
                callDefaultUICallback(MtaRevivalCallback.Code.FAILURE, mAppModel.id, 0, 0);
                return;
            } else {
                mRevivalLayout.removeAllViews();
                mRevivalLayout.addView(mCurrentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mCurrentView.setOnClickListener(this);
            }
        }

        //render logic begin
        if (mRevivalLayout.getClearLastBeforeDelay()) {
            // The old image is cleared at once so it is not seen during the refresh delay.
            mCurrentView.setImageDrawable(null);
        }

        final long animationTime = isFadeInCloseAnimation ? 0 : mRevivalLayout.getFadeInAnimationTime();
        // The delayed runnable reads mCurrentView and mAppModel when it runs, so a newer pick made
        // in between is what gets rendered. It does nothing if the layout's context is no longer
        // fit for UI.
        if (mRevivalLayout.getRefreshDelay() > 0) {
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    if (!UIUtils.isSecureContextForUI(mRevivalLayout.getContext())) {
                        LogUtil.i("Activity already close!");
                        return;
                    }
                    mViewGenerator.render(mCurrentView, mAppModel, LayoutAgent.this, animationTime);
                }
            }, mRevivalLayout.getRefreshDelay());
        } else {
            mViewGenerator.render(mCurrentView, mAppModel, this, animationTime);
        }
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public void onRenderResult(int resultState, AdModel model, ImageView v) {
        String id = model != null ? model.id : null;
        // State 0 reports SUCCESS and records a show event; any other state reports FAILURE.
        switch (resultState) {
            // 0 means the render succeeded
            case 0:
                callDefaultUICallback(MtaRevivalCallback.Code.SUCCESS, id, 0, 0);
                AnalyticsUtil.showAD(id);
                break;
            default:
                callDefaultUICallback(MtaRevivalCallback.Code.FAILURE, id, 0, 0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (mRevivalLayout == null || mAppModel == null) {
            LogUtil.e("Unknown click event when layout or data null");
            return;
        }

        MtaClickCallback clickCallback = mRevivalLayout.getClickCallback();
        // The click callback is notified before the scheme check, so it also fires for ads with an
        // invalid scheme.
        if (clickCallback != null && mAppModel != null) {
            clickCallback.onRevivalClick(v, mRevivalLayout.getSpaceId(), mAppModel.id);
        }

        // An invalid scheme ends handling without analytics, a report or removal.
        if (!RevivalUtil.verifyScheme(mAppModel.scheme)) {
            LogUtil.e("scheme is error when click, scheme=" + mAppModel.scheme);
            return;
        }

        // 1: the installed app gets activated, 0: the app has to be downloaded
        int activeType = 1;

        if (RevivalUtil.isNeedDownloadApk(mRevivalLayout.getContext(), mAppModel.scheme)) {
            LogUtil.d("don't have the app now!");
            activeType = 0;
            AnalyticsUtil.gotoDownload(mAppModel.id);
        } else {
            activeType = 1;
            AnalyticsUtil.activeApp(mAppModel.id);
        }

        // The app is launched with the channel flag, the layout's web-view listener and the space
        // ID; the result selects the report's last argument.
        boolean isSuccess = RevivalUtil.mtReviveApp(mRevivalLayout.getContext(),
                mAppModel.scheme,
                MtRevivalManager.getInstance().isGoogleChannel(),
                mRevivalLayout.getOpenWebViewActivityListener(),
                mRevivalLayout.getSpaceId());

        if (!isSuccess) {
            LogUtil.w("can't execute reviving app");
            // The click status is 2 for a download and 1 for an activation; the third argument is
            // 0 when the launch failed and 1 when it succeeded. For example, a successful download
            // sends (id, 2, 1).
            int clickStatus = (activeType == 0) ? 2 : 1;
            ReportRevivalTask task = new ReportRevivalTask(mAppModel.id, clickStatus, 0);
            task.requestAsync(mReportCallback);
        } else {
            int clickStatus = (activeType == 0) ? 2 : 1;
            ReportRevivalTask task = new ReportRevivalTask(mAppModel.id, clickStatus, 1);
            task.requestAsync(mReportCallback);
        }

        // The ad is removed only when removal is enabled and removeAfterActive equals "1".
        // mAppModelIndex is not changed. For example, in [A, B, C] with B at index 1 removed, the
        // next pick is (1 + 1) % 2 = 0, which is A.
        if (mRevivalLayout.getEnableRemove() && TextUtils.equals(mAppModel.removeAfterActive, "1")) {
            synchronized (this) {
                mAppRevivalData.remove(mAppModel);
            }
        }
    }

    /**
     * The list is copied under the lock so setData or removal cannot change it mid-loop. Each ad
     * is tried once, starting after the current index and wrapping around. For example, with three
     * ads and index 2, it tries 0, 1, then 2. If none is eligible, the index resets to -1 and null
     * is returned.
     */
    private AdModel getNextAppModel() {
        List<AdModel> models;
        synchronized (this) {
            models = new ArrayList<>(mAppRevivalData);
        }

        for (int i = 0; i < models.size(); ++i) {
            mAppModelIndex = (mAppModelIndex + 1) % models.size();
            AdModel model = models.get(mAppModelIndex);
            if (!mIsNeedImgCacheBeforeShow || ImageUtil.isImageCacheExist(
                    mRevivalLayout.getContext(), model.ImgUrl)) {
                return model;
            }
        }

        mAppModelIndex = DEFAULT_APP_DATA_INDEX;
        return null;
    }

    /**
     * Forwards the code with the layout's space ID to its default UI callback, and does nothing
     * without a layout or callback.
     */
    private void callDefaultUICallback(
            @MtaRevivalCallback.Code int resultState, String id, int param1, int param2) {
        if (mRevivalLayout == null) {
            return;
        }
        MtaRevivalCallback callback = mRevivalLayout.getDefaultUICallback();
        if (callback != null) {
            callback.showRevivalUi(mRevivalLayout.getSpaceId(), resultState, id, param1, param2);
        }
    }
}
