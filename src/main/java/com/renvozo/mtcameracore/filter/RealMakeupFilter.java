/*
 * Drives a real-time makeup renderer as a GPUImage filter that supports touch painting, undo and
 * camera matrices. The renderer and its callback bridge are created in onNativeFilterInit and
 * released in onNativeFilterDestroy. Changing the effect only records a new config path and a
 * flag. The next render pass reads that flag, parses the makeup data on the GL thread and loads
 * it. Each frame passes the stored view and projection matrices to the renderer, draws the input
 * texture into a same-sized cached framebuffer and makes that the output. Paint-state callbacks
 * from the renderer are relayed to an optional listener.
 */
package com.renvozo.mtcameracore.filter;

import android.opengl.GLES20;

import com.renvozo.gpuimagex.GPUImageContext;
import com.renvozo.gpuimagex.GPUImageFramebuffer;
import com.renvozo.gpuimagex.filters.GPUImageFilter;
import com.renvozo.makeup.parse.MakeupData;
import com.renvozo.makeup.parse.MakeupDataHelper;
import com.renvozo.makeup.render.MakeupRealTimeRenderer;

public class RealMakeupFilter extends GPUImageFilter implements
        RealTimeRendererCallbackImplementer.RealTimeRendererCallbackImplementerCallback {

    private MakeupRealTimeRenderer mMakeupRealTimeRenderer;
    /**
     * One-element array for glGetIntegerv. A zero entry means the limit has not been queried yet.
     */
    private int[] mMaxVertexAttributes;

    /**
     * Held by reference as given to setMatrices and passed to the renderer on every frame.
     */
    private float[] mViewMatrix;
    private float[] mProjectionMatrix;

    private String mConfigPath = null;
    /**
     * Set by changeEffect and cleared by the render pass once the effect is loaded, so parsing
     * happens on the GL thread.
     */
    private boolean mChangeEffect = false;

    private RealTimeRendererCallbackImplementer mCallbackImplementer = null;
    private RealTimeRendererCallbackImplementer.RealTimeRendererCallbackImplementerCallback mListener = null;

    public RealMakeupFilter(String configPath) {
        super(null, null);
        // mConfigPath starts null here, so the first path is always flagged and loaded on the
        // first frame.
        changeEffect(configPath);
        setNativeFilterRenderToTextureCallbackEnable(mOutputAddress, true);
    }

    public void setListener(RealTimeRendererCallbackImplementer.RealTimeRendererCallbackImplementerCallback listener) {
        mListener = listener;
    }

    @Override
    protected void onNativeFilterInit() {
        super.onNativeFilterInit();

        // The renderer is created here rather than in the constructor. Touch, undo and render
        // calls therefore rely on init having run.
        mMakeupRealTimeRenderer = new MakeupRealTimeRenderer();
        mMakeupRealTimeRenderer.init();

        // The bridge turns the renderer's callbacks into calls on this filter, which forwards them
        // to mListener.
        mCallbackImplementer = new RealTimeRendererCallbackImplementer(this);
        mMakeupRealTimeRenderer.setRendererCallBackObj(mCallbackImplementer);
        mMaxVertexAttributes = new int[1];
    }

    @Override
    protected void onNativeFilterDestroy() {
        if (mMakeupRealTimeRenderer != null) {
            mMakeupRealTimeRenderer.release();
            mMakeupRealTimeRenderer = null;
        }

        super.onNativeFilterDestroy();
    }

    /**
     * Each pass makes sure the attribute limit is known and loads any pending effect. It then sets
     * the renderer's orientation, a valid rect covering the whole input, and the matrices. Finally
     * it draws the input texture into a freshly fetched framebuffer of the same size and options.
     */
    @Override
    protected void nativeFilterRenderToTexture(float[] vertexCoords, float[] textureCoords) {
        if (mMaxVertexAttributes[0] == 0) {
            GLES20.glGetIntegerv(GLES20.GL_MAX_VERTEX_ATTRIBS, mMaxVertexAttributes, 0);
        }

        final int width = firstInputFramebuffer().width();
        final int height = firstInputFramebuffer().height();

        // Parsing uses only the config path, with the other two paths empty.
        if (mChangeEffect) {
            MakeupData data = MakeupDataHelper.parserMakeupData(mConfigPath,"","");
            mMakeupRealTimeRenderer.loadMakeupEffect(data);
            mChangeEffect = false;
        }

        mMakeupRealTimeRenderer.setDeviceOrientation(0,true);
        mMakeupRealTimeRenderer.setValidRect(width, height, 0, 0, width, height);
        mMakeupRealTimeRenderer.setARCoreProjMatrix(mProjectionMatrix);
        mMakeupRealTimeRenderer.setARCoreCameraViewMatrix(mViewMatrix);

        GPUImageFramebuffer fb = firstInputFramebuffer();
        final GPUImageFramebuffer filterFb = GPUImageContext.sharedFramebufferCache()
                .fetchFramebuffer(fb.width(), fb.height(), fb.missingFramebuffer(), fb.textureOptions());
        // The output stays locked while a capture reads the next frame, and the semaphore is
        // signalled once it is set.
        if (isUsingNextFrameForImageCapture()) {
            filterFb.lock();
        }
        // Every vertex attribute array up to the device limit is disabled around the native draw
        // and enabled again afterwards.
        for (int i = 0; i < mMaxVertexAttributes[0]; i++) {
            GLES20.glDisableVertexAttribArray(i);
        }
        mMakeupRealTimeRenderer.onDrawFrame(fb.texture(), filterFb.texture(), fb.width(), fb.height(), 0, 0);
        for (int i = 0; i < mMaxVertexAttributes[0]; i++) {
            GLES20.glEnableVertexAttribArray(i);
        }
        // The input buffer is released once its texture has been drawn.
        fb.unlock();

        setOutputFramebuffer(filterFb);
        if (isUsingNextFrameForImageCapture()) {
            imageCaptureSemaphore().semaphoreNotify();
        }

        GPUImageContext.setActiveShaderProgram(null);
    }

    /**
     * The arrays are stored as they are and read on the next render pass.
     */
    public void setMatrices(float[] viewMatrix,float[] projectionMatrix) {
        mViewMatrix = viewMatrix;
        mProjectionMatrix = projectionMatrix;
    }

    /**
     * Touch events go straight to the renderer on the caller's thread, unlike undo, which is
     * queued.
     */
    public void onTouchMove(int x, int y, int pointID) {
        mMakeupRealTimeRenderer.onTouchMove(x, y, pointID);
    }

    public void onTouchBegin(int x, int y, int pointID) {
        mMakeupRealTimeRenderer.onTouchBegin(x, y, pointID);

    }

    public void onTouchEnd(int x, int y, int pointID) {
        mMakeupRealTimeRenderer.onTouchEnd(x, y, pointID);

    }

    /**
     * Repeating the current path leaves the flag untouched, so no reload happens. Loading is
     * deferred to the next render.
     */
    public void changeEffect(String configPath) {
        if (mConfigPath == null || !mConfigPath.equals(configPath)) {
            mConfigPath = configPath;
            mChangeEffect = true;
        }
    }

    /**
     * Blocks the caller until the undo has run on the processing queue.
     */
    public void undo(){
        runSynchronouslyOnGPUImageXProcessingQueue(new Runnable() {
            @Override
            public void run() {
                mMakeupRealTimeRenderer.undoDraw();
            }
        });
    }

    /**
     * The three callbacks are dropped when no listener has been set.
     */
    @Override
    public void onIsExistLastPaintCanUndoCallback(RealTimeRendererCallbackImplementer implementer, Object object, boolean exist) {
        if (mListener != null) {
            mListener.onIsExistLastPaintCanUndoCallback(implementer, object, exist);
        }
    }

    @Override
    public void onIsInPaintingCallback(RealTimeRendererCallbackImplementer implementer, Object object, boolean inPainting) {
        if (mListener != null) {
            mListener.onIsInPaintingCallback(implementer, object, inPainting);
        }
    }

    @Override
    public void onIsInFreezeStateCallback(RealTimeRendererCallbackImplementer implementer, Object object, boolean freeze) {
        if (mListener != null) {
            mListener.onIsInFreezeStateCallback(implementer, object, freeze);
        }
    }
}
