/*
 * Applies background blur through a native blur-along renderer that is created on the GL thread.
 * Face data and body mask textures that arrive through the base hooks are passed on once the
 * renderer exists, and any that come earlier are dropped. Changes to blur size likewise take
 * effect only after GL init.
 */
package com.renvozo.library.camera.component.effectrenderer;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renvozo.core.types.FaceData;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;
import com.renvozo.render.MTBlurAlongRender;

import java.util.List;

/**
 * 单一背景虚化效果
 */

public class MTBlurRendererProxy extends AbsRendererProxy {
    private final Renderer mRenderer;
    @Nullable
    private MTBlurAlongRender mBlurRenderer;
    /**
     * Copied from the builder and used when onInitGLResource builds the native renderer.
     */
    private MTBlurAlongRender.BlurAlongType mBlurAlongType;

    private MTBlurRendererProxy(@NonNull Builder builder) {
        // Both detection flags are false, so the base onCreate registers only the GL callback for
        // this proxy.
        super(builder.mEnabled, false, false);
        this.mRenderer = new Renderer();
        mBlurAlongType = builder.mBlurAlongType;
    }

    @Override
    protected void onCreate(@NonNull MTCameraContainer container, @Nullable Bundle bundle) {
        super.onCreate(container, bundle);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mBlurRenderer != null) {
            mBlurRenderer.setBlurAlongEnable(enabled);
        }
    }


    @Override
    public void onInitGLResource() {
        // Replays the current enabled state into the new renderer, so setEnabled calls made before
        // GL init still take effect.
        mBlurRenderer = new MTBlurAlongRender();
        mBlurRenderer.initGLFilter(mBlurAlongType);
        mBlurRenderer.setBlurAlongEnable(isEnabled());
    }

    @Override
    public void onFaceDetected(@Nullable FaceData faceData, @Nullable List<Rect> faceRectInfo, byte[] data, int width, int height, int cameraOrientation, MTCamera.Facing cameraFacing) {
        super.onFaceDetected(faceData, faceRectInfo, data, width, height, cameraOrientation, cameraFacing);
        // Face data is dropped before GL init, since there is no renderer to hold it yet; a null
        // faceData is passed on as it is.
        if (mBlurRenderer != null) {
            mBlurRenderer.setFaceData(faceData);
        }
    }

    @Override
    public void onUpdateBodyMaskTexture(int textureId, int maskWidth, int maskHeight) {
        super.onUpdateBodyMaskTexture(textureId, maskWidth, maskHeight);
        // Only the texture id reaches the renderer; the mask width and height are not used.
        if (mBlurRenderer != null) {
            mBlurRenderer.setBodyTexture(textureId);
        }
    }

    /**
     * Does nothing before onInitGLResource; the value is not stored, so a later GL init does not
     * replay it.
     */
    public void changeBlurSize(float value) {
        if (mBlurRenderer != null) {
            mBlurRenderer.changeBlurSize(value);
        }
    }

    @Override
    public MTCameraPreviewManager.Renderer getRenderer() {
        return mRenderer;
    }

    public class Renderer implements MTCameraPreviewManager.Renderer {
        @Override
        public int render(int sourceTexId, int texWidth, int texHeight, int targetTexId, int orientation, int videoFlipDegree) {
            // Relies on GL init having created the native renderer; height is passed ahead of
            // width.
            return mBlurRenderer.renderToTexture(sourceTexId, texHeight, texWidth, targetTexId, orientation, videoFlipDegree);
        }

        @Override
        public boolean isEnabled() {
            return MTBlurRendererProxy.this.isEnabled();
        }
    }


    public static class Builder {
        /**
         * Defaults are the normal blur type, with the effect disabled.
         */
        private MTBlurAlongRender.BlurAlongType mBlurAlongType = MTBlurAlongRender.BlurAlongType.Blur_Normal;
        private boolean mEnabled = false;

        public MTBlurRendererProxy build() {
            return new MTBlurRendererProxy(this);
        }

        public Builder setBlurAlongType(MTBlurAlongRender.BlurAlongType type) {
            this.mBlurAlongType = type;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.mEnabled = enabled;
            return this;
        }
    }
}
