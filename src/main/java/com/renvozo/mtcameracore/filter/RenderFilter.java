/*
 * Base GPUImage filter that hands each frame to an MTFilterGLRender created by subclasses. The
 * constructor stores the config map and then, on the processing queue, builds the render and
 * applies the eye/mouth mask setting. Each render pass first copies the input into a cached
 * framebuffer with the filter's shader. The render then draws from that buffer into a second one,
 * and whichever buffer holds the result becomes the output. Face data from camera frames is passed
 * to the render, and destroy drops the render so the setters become no-ops.
 */
package com.renvozo.mtcameracore.filter;

import android.opengl.GLES20;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.core.MTFilterType;
import com.renvozo.gpuimagex.GPUImageContext;
import com.renvozo.gpuimagex.GPUImageFramebuffer;
import com.renvozo.gpuimagex.filters.GPUImageFilter;
import com.renvozo.mtcameracore.CameraFrameConsumer;
import com.renvozo.mtcameracore.MTCameraCore;
import com.renvozo.mtcameracore.MTFaceEngine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

public class RenderFilter extends GPUImageFilter implements CameraFrameConsumer {

    public static final String kRenderFilterNeedEyeMouthMaskKey = "NeedEyeMouthMask";

    /**
     * Null when createFilterGLRender returns null or after destroy; every setter checks this.
     */
    protected MTFilterGLRender mFilterGLRender = null;
    protected Map<String, Object> mRenderFilterConfig = null;

    /**
     * Returns a HashMap, which the subclasses' defaultConfig methods rely on when casting.
     */
    public static Map<String, Object> defaultConfig() {
        HashMap<String, Object> config = new HashMap<>();
        config.put(kRenderFilterNeedEyeMouthMaskKey, true);
        return config;
    }

    public RenderFilter(Map<String, Object> renderFilterConfig) {
        super(null, null);
        setNativeFilterRenderToTextureCallbackEnable(mOutputAddress, true);
        // Assigned before the queued task runs, so a subclass's createFilterGLRender can read the
        // config.
        mRenderFilterConfig = renderFilterConfig;
        runSynchronouslyOnGPUImageXProcessingQueue(new Runnable() {
            @Override
            public void run() {
                GPUImageContext.useProcessingContext();
                mFilterGLRender = createFilterGLRender();
                if (mFilterGLRender != null) {
                    // When a render exists, the config must hold this key as a Boolean, or
                    // unboxing throws.
                    boolean needEyeMouthMask = (boolean)mRenderFilterConfig.get(kRenderFilterNeedEyeMouthMaskKey);
                    mFilterGLRender.isNeedEyeMouthMask(needEyeMouthMask);
                }
            }
        });
    }

    @Override
    protected void onNativeFilterDestroy() {
        mFilterGLRender = null;
        super.onNativeFilterDestroy();
    }

    //使用sdk来做纹理的渲染
    @Override
    protected void nativeFilterRenderToTexture(float[] imageVertices, float[] textureCoordinates) {
        // First pass: the input texture is bound to unit 2 and drawn as a 4-vertex triangle strip
        // into afb. Second pass: the render draws from afb into nfb.
        final GPUImageFramebuffer fb = firstInputFramebuffer();
        GPUImageFramebuffer afb = GPUImageContext.sharedFramebufferCache().fetchFramebuffer(fb.width(), fb.height(),
                fb.missingFramebuffer(), fb.textureOptions());
        afb.activateFramebuffer();
        GLES20.glClearColor(mBackgroundColorRed, mBackgroundColorGreen, mBackgroundColorBlue, mBackgroundColorAlpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GPUImageContext.setActiveShaderProgram(filterProgram());

        enableAttributeForProgramAtIndex(0);
        setUniformsForProgramAtIndex(0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fb.texture());
        GLES20.glUniform1i(filterInputTextureUniform(), 2);

        // Vertex data goes in direct buffers in native byte order, 4 bytes per float. With 2
        // components per vertex, the 4 vertices need 8 floats, or 32 bytes.
        ByteBuffer bb1 = ByteBuffer.allocateDirect(imageVertices.length * 4);
        bb1.order(ByteOrder.nativeOrder());
        FloatBuffer vertexBuffer = bb1.asFloatBuffer();
        vertexBuffer.put(imageVertices);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(filterPositionAttribute(), 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        ByteBuffer bb2 = ByteBuffer.allocateDirect(textureCoordinates.length * 4);
        bb2.order(ByteOrder.nativeOrder());
        FloatBuffer textureBuffer = bb2.asFloatBuffer();
        textureBuffer.put(textureCoordinates);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(filterTextureCoordinateAttribute(), 2, GLES20.GL_FLOAT, false, 0, textureBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        disableAttributeForProgramAtIndex(0);
        // The input can be released once its contents have been copied into afb.
        fb.unlock();

        GPUImageFramebuffer nfb = GPUImageContext.sharedFramebufferCache()
                .fetchFramebuffer(afb.width(), afb.height() ,afb.missingFramebuffer(), afb.textureOptions());
        int outputTexture = mFilterGLRender.renderToTexture(afb.framebuffer(), afb.texture(),
                nfb.framebuffer(), nfb.texture(), nfb.width(), nfb.height());
        // If the render returns nfb's texture, afb is released and nfb becomes the output. If it
        // returns any other id, nfb is released and afb is output instead.
        if (nfb.texture() != outputTexture) {
            nfb.unlock();
            nfb = afb;
        } else {
            afb.unlock();
        }
        if (isUsingNextFrameForImageCapture()) {
            nfb.lock();
        }
        setOutputFramebuffer(nfb);
        if (isUsingNextFrameForImageCapture()) {
            imageCaptureSemaphore().semaphoreNotify();
        }
        GPUImageContext.setActiveShaderProgram(null);

    }

    public void setScaleType(MTFilterType.MTFilterScaleType scaleType) {
        if (mFilterGLRender != null) {
            mFilterGLRender.setFilterScaleType(scaleType);
        }
    }

    public void setNeedEyeMouthMask(boolean need) {
        if (mFilterGLRender != null) {
            mFilterGLRender.isNeedEyeMouthMask(need);
        }
    }

    @Override
    public void setFrameData(MTCameraCore.MTCameraCoreFrame frame) {
        // Frames without face data are skipped.
        if (mFilterGLRender != null && frame.faceData() != null) {
            MTFaceEngine.MTFaceData faceData = (MTFaceEngine.MTFaceData) frame.faceData();
            mFilterGLRender.setFaceData(faceData.faceData());
        }
    }

    @Override
    public boolean isNeedFaceDetect() {
        return false;
    }

    /**
     * Base hook returning null, which makes the constructor skip the mask setup and the setters do
     * nothing.
     */
    protected MTFilterGLRender createFilterGLRender() {
        return null;
    }
}
