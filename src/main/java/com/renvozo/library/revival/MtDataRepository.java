/*
 * Fetches revival ad data, preloads its ad images with Glide and then tells each waiting callback
 * whether the data is ready. getRevivalData answers at once when data is ready; otherwise it
 * registers the callback in a weak map and starts a fetch, and mIsGetData keeps concurrent
 * requests on a single network call. PreLoadDataCallback receives the network result, stores the
 * model, loads the first image and on errors retries before posting the outcome to the main
 * thread. There, onCallDataReady sets readiness, clears the fetch flag and notifies a copy of the
 * registered callbacks.
 */
package com.renvozo.library.revival;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renvozo.grace.http.HttpRequest;
import com.renvozo.library.revival.http.GetRevivalAppsTask;
import com.renvozo.library.revival.http.JsonDataResponseCallback;
import com.renvozo.library.revival.model.AdModel;
import com.renvozo.library.revival.model.AdSpaceModel;
import com.renvozo.library.revival.model.RevivalModel;
import com.renvozo.library.revival.util.AnalyticsUtil;
import com.renvozo.library.revival.util.CollectionUtils;
import com.renvozo.library.revival.util.ImageUtil;
import com.renvozo.library.revival.util.LogUtil;
import com.renvozo.library.revival.util.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class MtDataRepository {
    /**
     * Initial capacity of the callback map.
     */
    private static final int DEFAULT_MAP_SIZE = 3;
    /**
     * errorHandle uses post-decrement, so a value of 2 gives a fetch up to three attempts before
     * failure is reported.
     */
    private static final int DEFAULT_RETRY_TIMES = 2;

    public interface IDataReadyCallback {
        void onDataReady(boolean isReady, RevivalModel data);
    }

    private Context mApplicationContext;
    private RevivalModel mData;
    /**
     * Volatile so isDataReady sees the latest value without taking the lock.
     */
    private volatile boolean mIsReady;

    /**
     * Waiting callbacks held as weak keys, so a listener that is no longer referenced drops out.
     * The Integer value is always 0; only the keys are read.
     */
    private WeakHashMap<IDataReadyCallback, Integer> mTotalCallbackMap;
    private JsonDataResponseCallback<RevivalModel> mGetDataCallback;
    /**
     * True while a fetch is in flight; cleared under the lock in onCallDataReady whether the fetch
     * succeeded or failed.
     */
    private AtomicBoolean mIsGetData;
    /**
     * Retries left for the current fetch, written and decremented only from PreLoadDataCallback
     * and reFetchData.
     */
    private int mRetryTimes;

    MtDataRepository(Context context) {
        mApplicationContext = context.getApplicationContext();
        mTotalCallbackMap = new WeakHashMap<>(DEFAULT_MAP_SIZE);
        mIsReady = false;
        mIsGetData = new AtomicBoolean(false);
        mGetDataCallback = new PreLoadDataCallback(this);
    }

    boolean isDataReady() {
        return mIsReady;
    }

    /**
     * The readiness check and the registration share the lock with onCallDataReady's copy step, so
     * a callback is either notified by that copy or sees the new state. When data is ready, the
     * callback runs right away on the calling thread while the lock is held.
     */
    void getRevivalData(IDataReadyCallback callback) {
        synchronized (this) {
            if (isDataReady()) {
                callback.onDataReady(true, mData);
            } else {
                mTotalCallbackMap.put(callback, 0);
                reFetchData();
            }
        }
    }


    void removeDataReadyCallback(IDataReadyCallback callback) {
        synchronized (this) {
            mTotalCallbackMap.remove(callback);
        }
    }

    /**
     * Runs only under the lock from getRevivalData. A second caller during a fetch just waits in
     * the map for the same result.
     */
    private void reFetchData() {
        if (mIsGetData.get()) {
            return;
        }

        mIsGetData.set(true);
        // Each fresh fetch starts with a full retry budget.
        mRetryTimes = DEFAULT_RETRY_TIMES;
        new GetRevivalAppsTask().requestAsync(mGetDataCallback);
    }

    /**
     * Callbacks are copied under the lock and called outside it, so a callback can call
     * removeDataReadyCallback without changing the map during iteration, or ask for data again,
     * since the fetch flag is already cleared. The analytics code is "-1" on failure, "1" when an
     * image loaded and "0" when ready without images.
     */
    private void onCallDataReady(boolean isReady, boolean hasData, String errorMsg) {
        HashMap<IDataReadyCallback, Integer> entriesCopy;
        synchronized (this) {
            mIsReady = isReady;
            entriesCopy = new HashMap<>(mTotalCallbackMap);
            mIsGetData.set(false);
        }
        // getRevivalData can store a null key, so null keys are skipped rather than called.
        for (Map.Entry<IDataReadyCallback, Integer> callback : entriesCopy.entrySet()) {
            if (callback.getKey() != null) {
                callback.getKey().onDataReady(isReady, mData);
            }
        }
        AnalyticsUtil.requestAD(isReady ? (hasData ? "1" : "0") : "-1");
    }

    /**
     * One object serves as both the HTTP callback and the Glide listener for the first image, so
     * network retries, image preloading and the final notification all run through it. It keeps a
     * strong reference to its repository.
     */
    private static class PreLoadDataCallback extends JsonDataResponseCallback<RevivalModel> implements RequestListener<Drawable> {
        private final MtDataRepository mParent;

        PreLoadDataCallback(@NonNull MtDataRepository dataRepository) {
            mParent = dataRepository;
        }

        @Override
        protected Class<RevivalModel> getDataClazz() {
            return RevivalModel.class;
        }

        @Override
        public void onException(HttpRequest request, Exception e) {
            // Each failure path, whether an exception, a bad status or a parse error, ends in
            // errorHandle and shares the same retry budget.
            LogUtil.e("Get revival app data failed!", e);
            errorHandle("Get revival app data failed!");
        }

        @Override
        protected void onErrorStatusCode(int statusCode, Map<String, List<String>> respHeaders, String response) {
            LogUtil.d("Get revival app data failed! status code=" + statusCode);
            errorHandle(response);
        }

        @Override
        protected void onParseDataFailed(int statusCode, Map<String, List<String>> respHeaders, String response) {
            LogUtil.d("parse data failed!");
            errorHandle(response);
        }

        @Override
        protected void onDataResponse(int statusCode, Map<String, List<String>> headers, RevivalModel revivalList) {
            // Only a non-null model whose meta code is 0 counts as success; a null model or any
            // other code goes through the retry path.
            if (revivalList != null && revivalList.meta != null && revivalList.meta.code == 0) {
                mParent.mData = revivalList;
                // reLoadImg(true) starts loading the first image with this object as listener, and
                // the outcome is posted later from onResourceReady or onLoadFailed. If there is no
                // image at all, the data is reported ready with hasData false.
                if (!reLoadImg(true)) {
                    postUIThreadHandler(true, false, "Not data from server now!");
                }
            } else {
                LogUtil.e("data error code: " + revivalList);
                errorHandle("server return data error");
            }
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            LogUtil.e("pre load picture failed", e);
            errorHandle("pre load picture failed");
            // Returning true tells Glide that the listener has handled the failure, so the
            // target's own failure handling is skipped.
            return true;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            LogUtil.d("PreLoadDataCallback load picture sucess!");
            // Readiness is posted as soon as the first image is in the cache; the remaining images
            // are loaded afterwards with no listener.
            postUIThreadHandler(true, true, "");
            reLoadImg(false);// preload all remaining images
            return true;
        }

        /**
         * With true, it starts loading only the first non-null ad image, with this object as
         * listener, and returns true. With false, it preloads every non-null ad image without a
         * listener and returns whether any was found. It returns false when there are no ad
         * spaces. Example: for spaces [[null, a], [b]], true loads a and returns, while false
         * loads a and b and returns true.
         */
        private boolean reLoadImg(boolean needMainThreadCall) {
            if (mParent.mData != null && mParent.mData.response != null && !CollectionUtils.isEmpty(mParent.mData.response.adSpaceList)) {
                boolean hasData = false;
                AdModel model;
                for (AdSpaceModel adSpace: mParent.mData.response.adSpaceList) {
                    if (!CollectionUtils.isEmpty(adSpace.adList)) {
                        for (int i = 0, size = adSpace.adList.size(); i < size; ++i) {
                            model = adSpace.adList.get(i);
                            if (model != null) {
                                if (needMainThreadCall) {
                                    ImageUtil.preLoadImage(mParent.mApplicationContext, model.ImgUrl, this);
                                    return true;
                                } else {
                                    ImageUtil.preLoadImage(mParent.mApplicationContext, model.ImgUrl, null);
                                    hasData = true;
                                }
                            }
                        }
                    }
                }
                return  hasData;
            }

            return false;
        }

        private void errorHandle(String msg) {
            // With the budget at 2: the first error checks 2 > 0 and retries (leaving 1), the
            // second checks 1 > 0 and retries (leaving 0), and the third checks 0 > 0 and reports
            // failure.
            if (mParent.mRetryTimes-- > 0) {
                // When a model is already stored, a failure retries the first image load instead
                // of the network. Otherwise the request is sent again with this same callback.
                if (!reLoadImg(true)) {
                    new GetRevivalAppsTask().requestAsync(this);
                }
            } else {
                postUIThreadHandler(false, false, msg);
            }
        }
        
        private void postUIThreadHandler(final boolean isReady, final boolean hasData, final String msg) {
            // The result is delivered through ThreadUtils.runOnMainUI instead of on the thread
            // that reported it.
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mParent.onCallDataReady(isReady, hasData, msg);
                }
            });
        }
    }

}
