/*
 * Turns an ad model into an ImageView and fills it in two Glide passes. generate only checks that
 * the model has a scheme and an image URL, then returns an empty ImageView. render preloads the
 * URL into the disk cache. When that succeeds, PreLoadRequestListener reports SUCCESS and starts
 * the real load into the view. That load is watched by an InternalRequestListener kept in the
 * view's tag, which sets the drawable, fades it in and starts GIF playback.
 */
package com.renvozo.library.revival.generator;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.renvozo.library.revival.R;
import com.renvozo.library.revival.model.AdModel;
import com.renvozo.library.revival.util.LogUtil;
import com.renvozo.library.revival.util.UIUtils;

public class SimpleImageGenerator implements ViewGenerator<AdModel, ImageView> {
    private static final String TAG = "SimpleImageGenerator";

    @Override
    public ImageView generate(@NonNull Context context, @NonNull AdModel model) {
        // Null inputs give null rather than an exception despite the annotations, so callers must
        // check the result.
        if (context == null || model == null) {
            return null;
        }

        LogUtil.d(TAG, "appModel = " + model);
        // 没有scheme/图片地址的数据直接过滤掉
        if (TextUtils.isEmpty(model.scheme)
                || TextUtils.isEmpty(model.ImgUrl)) {
            LogUtil.e(TAG, "can't get the img Url in this model:" + model.ImgUrl);
            return null;
        }
        return new ImageView(context);
    }

    @Override
    public void render(@NonNull final ImageView view, @NonNull final AdModel model,
            @Nullable IViewRenderCallback<AdModel, ImageView> callback, long animatorTime) {
        // Each invalid-input exit reports DATA_ILLEGAL and returns before any Glide work starts.
        if (view == null || model == null) {
            if (callback != null) {
                callback.onRenderResult(RenderCode.DATA_ILLEGAL, model, view);
            }
            return;
        }
        // The preload runs only for a context that UIUtils accepts for UI work. The DATA
        // disk-cache strategy stores the fetched source, so the display load in
        // PreLoadRequestListener can read it from disk.
        Context context = view.getContext();
        // 校验上下文是否可用于UI
        if (context == null || !UIUtils.isSecureContextForUI(context)) {
            if (callback != null) {
                callback.onRenderResult(RenderCode.DATA_ILLEGAL, model, view);
            }
            return;
        }
        // 预加载，结果通过listener回调
        Glide.with(context)
                .load(model.ImgUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .listener(new PreLoadRequestListener(view, callback, model, animatorTime))
                .preload();
    }

    /**
     * One instance is kept per view under a tag id and reused across renders. resetData must run
     * before each load so that the GIF flag and fade time match the current model.
     */
    private static final class InternalRequestListener implements RequestListener<Drawable> {
        private long mAnimatorTime;
        // 是否为gif
        private boolean mIsGif;

        public InternalRequestListener() {
        }

        public void resetData(boolean isGif, long animatorTime) {
            mIsGif = isGif;
            mAnimatorTime = animatorTime;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            LogUtil.e("Internal onLoadFailed failed, target is not ImageView", e);
            // Returning true keeps Glide from passing the failure to the target, so the view stays
            // as it was. No callback is told, since the preload already reported SUCCESS.
            return true;
        }

        @Override
        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (!(target instanceof ImageViewTarget)) {
                LogUtil.e("onLoadFailed failed, target is not ImageView");
                return true;
            }

            // The drawable is set here by hand, and the method returns true so that Glide does not
            // set it again through the target.
            ImageView imageView = (ImageView) ((ImageViewTarget) target).getView();
            imageView.setImageDrawable(drawable);
            // 添加淡入动画
            if (mAnimatorTime > 0) {
                // The int alpha on ImageView runs from 50 to 255 out of 255, so the image starts
                // at about a fifth opacity. With AccelerateInterpolator, most of the change comes
                // near the end of mAnimatorTime.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(imageView, "alpha", 50, 255);
                objectAnimator.setInterpolator(new AccelerateInterpolator());
                objectAnimator.setDuration(mAnimatorTime);
                objectAnimator.start();
            }
            // 自动开始播放
            if (mIsGif && drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).start();
            }
            // 资源已手动设置给目标
            return true;
        }
    }

    private static final class PreLoadRequestListener implements RequestListener<Drawable> {
        private final ImageView targetView;
        @Nullable
        private final IViewRenderCallback<AdModel, ImageView> readerCallback;
        private final AdModel appModel;
        private final long animatorTime;

        public PreLoadRequestListener(ImageView view, IViewRenderCallback<AdModel, ImageView> callback,
                AdModel model, long animatorTime) {
            this.targetView = view;
            this.readerCallback = callback;
            this.appModel = model;
            this.animatorTime = animatorTime;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            LogUtil.e("onLoadFailed failed, target is not ImageView", e);
            if (readerCallback != null) {
                readerCallback.onRenderResult(RenderCode.RENDER_FAIL, appModel, targetView);
            }
            return true;
        }

        @Override
        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            Context context = targetView.getContext();
            // 校验上下文是否可用于UI
            if (context == null || !UIUtils.isSecureContextForUI(context)) {
                // If the context is no longer usable when the preload finishes, the method stops
                // here and the callback gets no result at all.
                return true;
            }
            // 如果预加载成功 则回调正确的result
            if (readerCallback != null) {
                // SUCCESS means the image bytes were fetched, not that they are on screen. The
                // display load below may still fail, and that failure is only logged.
                readerCallback.onRenderResult(RenderCode.SUCCESS, appModel, targetView);
            }
            // 如果已经有包含listener的tag了，先取下来
            InternalRequestListener listener = (InternalRequestListener) targetView.getTag(R.id.simple_image_view_listener);
            if (listener == null) {
                listener = new InternalRequestListener();
                targetView.setTag(R.id.simple_image_view_listener, listener);
            }
            // GIF playback is chosen by URL suffix alone: 'x.gif' gives true, while 'x.GIF' or
            // 'x.gif?v=1' gives false, because endsWith is case-sensitive and checks the whole
            // string.
            listener.resetData(appModel.ImgUrl.endsWith(".gif"), animatorTime);
            // 正式显示资源
            Glide.with(context)
                    .load(appModel.ImgUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .listener(listener)
                    .into(targetView);
            // 返回true，目标不会再收到此回调
            return true;
        }
    }
}
