/*
 * Adds a vignette effect through a native dark corner renderer that is created on the GL thread.
 * The enabled state is replayed into the renderer at GL init, and type changes are queued through
 * the preview manager so they run on the GL thread.
 */
package com.renvozo.library.camera.component.effectrenderer;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;
import com.renvozo.render.MTDarkCornerRender;

/**
 * 单一暗角渲染器
 */

public class MTDarkCornerRendererProxy extends AbsRendererProxy {
    private final Renderer mRenderer;
    @Nullable
    private MTDarkCornerRender mDarkCornerRenderer;

    private MTDarkCornerRendererProxy(Builder builder) {
        super(builder.mEnabled, false, false);
        mRenderer = new Renderer();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mDarkCornerRenderer != null) {
            mDarkCornerRenderer.setDarkCornerEnable(enabled);
        }
    }

    @Override
    public void onInitGLResource() {
        // The base init is empty; the native renderer is then built and given the current enabled
        // state.
        super.onInitGLResource();
        mDarkCornerRenderer = new MTDarkCornerRender();
        mDarkCornerRenderer.initGLFilter();
        mDarkCornerRenderer.setDarkCornerEnable(isEnabled());
    }

    @WorkerThread
    void setDarkCornerType(final String type) {
        if (mDarkCornerRenderer != null) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    mDarkCornerRenderer.changeDarkType(type);
                }
            });
        }
    }

    @Override
    public MTCameraPreviewManager.Renderer getRenderer() {
        return mRenderer;
    }

    public class Renderer implements MTCameraPreviewManager.Renderer {

        @Override
        public int render(int sourceTexId, int texWidth, int texHeight, int targetTexId, int orientation, int videoFlipDegree) {
            // Needs onInitGLResource to have run first; texHeight is passed before texWidth.
            return mDarkCornerRenderer.renderToTexture(sourceTexId, texHeight, texWidth, targetTexId, orientation, videoFlipDegree);
        }

        @Override
        public boolean isEnabled() {
            return MTDarkCornerRendererProxy.this.isEnabled();
        }
    }


    public static class Builder {
        /**
         * The proxy starts disabled unless setEnabled(true) is called before build.
         */
        private boolean mEnabled = false;

        public MTDarkCornerRendererProxy build() {
            return new MTDarkCornerRendererProxy(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.mEnabled = enabled;
            return this;
        }
    }
}
