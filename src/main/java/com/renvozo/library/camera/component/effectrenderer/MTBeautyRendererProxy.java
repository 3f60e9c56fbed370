/*
 * Applies skin smoothing and whitening through a native beauty renderer that is created on the GL
 * thread. Smooth and whiten levels set before that renderer exists are kept in fields and applied
 * in onInitGLResource, while later calls go straight to the renderer. The inner Renderer is what
 * the preview manager calls for each frame, and it reads its enabled state back from the proxy.
 */
package com.renvozo.library.camera.component.effectrenderer;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;
import com.renvozo.render.MTBeautyRender;

/**
 * 单磨皮美白效果。
 */

public class MTBeautyRendererProxy extends AbsRendererProxy {
    private final Renderer mRenderer;
    /**
     * Defaults on the 0 to 100 scale; they become alphas by dividing by 100, so 42 gives 0.42 and
     * 60 gives 0.6.
     */
    private static final int DEFAULT_SMOOTH_LEVEL = 42;
    private static final int DEFAULT_WHITEN_LEVEL = 60;
    /**
     * Null until onInitGLResource runs; before then the setters only store their values.
     */
    private @Nullable
    MTBeautyRender mBeautyRenderer;
    private int mSmoothLevel = DEFAULT_SMOOTH_LEVEL;
    private int mWhitenLevel = DEFAULT_WHITEN_LEVEL;
    private Builder mBuilder;

    private MTBeautyRendererProxy(@NonNull Builder builder) {
        // No face or segment detection is requested, so the base onCreate registers only the GL
        // callback.
        super(builder.mEnabled, false, false);
        mRenderer = new Renderer();
        mBuilder = builder;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mBeautyRenderer != null) {
            mBeautyRenderer.setBeautyEnable(enabled);
        }
    }

    /**
     * 设置磨皮等级
     *
     * @param smoothLevel 磨皮等级[0,100]
     */
    public void setSmoothLevel(@IntRange(from = 0, to = 100) int smoothLevel) {
        mSmoothLevel = smoothLevel;
        if (mBeautyRenderer != null) {
            // For example, a level of 75 gives an alpha of 0.75; for inputs in range, dividing by
            // 100f yields a float from 0 to 1.
            mBeautyRenderer.setSkinAlpha(smoothLevel / 100f);
        }
    }

    /**
     * 设置美白等级
     *
     * @param whitenLevel 美白等级[0,100]
     */
    public void setWhitenLevel(@IntRange(from = 0, to = 100) int whitenLevel) {
        mWhitenLevel = whitenLevel;
        if (mBeautyRenderer != null) {
            mBeautyRenderer.setWhiteAlpha(whitenLevel / 100f);
        }
    }

    @WorkerThread
    @Override
    public void onInitGLResource() {
        // Each GL init builds a new native renderer from the builder's type, then replays the
        // enabled state and both levels, so settings made earlier are kept.
        mBeautyRenderer = new MTBeautyRender();
        mBeautyRenderer.initGLFilter(mBuilder.mBeautyType);
        mBeautyRenderer.setBeautyEnable(isEnabled());
        mBeautyRenderer.setSkinAlpha(mSmoothLevel / 100f);
        mBeautyRenderer.setWhiteAlpha(mWhitenLevel / 100f);
    }

    @Nullable
    public MTBeautyRender getNativeRenderer() {
        return mBeautyRenderer;
    }

    @Override
    public MTCameraPreviewManager.Renderer getRenderer() {
        return mRenderer;
    }

    public final class Renderer implements MTCameraPreviewManager.Renderer {
        @Override
        public int render(int sourceTexId, int texWidth, int texHeight, int targetTexId, int orientation, int videoFlipDegree) {
            // Needs onInitGLResource to have created the native renderer first; texHeight is
            // passed ahead of texWidth.
            return mBeautyRenderer.renderToTexture(sourceTexId, texHeight, texWidth, targetTexId, orientation, videoFlipDegree);
        }

        @Override
        public boolean isEnabled() {
            return MTBeautyRendererProxy.this.isEnabled();
        }
    }


    public static class Builder {
        /**
         * Defaults are the scaled beauty level type, with the effect disabled.
         */
        private MTBeautyRender.BeautyType mBeautyType = MTBeautyRender.BeautyType.Beauty_ScaleBeautyLevel;
        private boolean mEnabled = false;

        public MTBeautyRendererProxy build() {
            return new MTBeautyRendererProxy(this);
        }


        public Builder setBeautyType(MTBeautyRender.BeautyType beautyType) {
            mBeautyType = beautyType;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            mEnabled = enabled;
            return this;
        }
    }
}
