/*
 * Takes camera frames through a SurfaceTexture bound to an external OES texture and draws them
 * onto the window with a GL renderer. The renderer's onSurfaceCreated builds the OES texture,
 * double buffer, texture renderer and capture reader. Each onDrawFrame latches the newest frame
 * and, once a frame and a size exist, draws it upright into the double buffer. It then hands that
 * buffer and the detection data to the texture modifier, answers any pending captures and scales
 * the result onto the window. Setters called from other threads store volatile fields and queue
 * any GL work onto the GL thread with queueEvent; onPause frees the GL objects on that thread
 * before the context goes.
 */
package com.renvozo.flycamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * SurfaceTexturePlayView on an EGL10 GLSurfaceView (below API 18): plays the camera's
 * SurfaceTexture upright through the texture modifier onto the window; no recording.
 */
public class SurfaceTexturePlayView10 extends MTGLSurfaceView {
    private static final String TAG = "FLY_STPlayView10";

    /**
     * Non-null only between surfaceCreated and destroy; onDrawFrame and the queued tasks use a
     * null value to tell that no GL objects exist.
     */
    protected SurfaceTexture mSurfaceTexture;
    /**
     * onDrawFrame skips every frame while its width is 0, so nothing is drawn until a frame size
     * has been applied through applySurfaceTextureSize.
     */
    protected DoubleBuffer mDoubleBuffer;
    protected TextureRenderer mTextureRenderer;
    /**
     * One-element array holding the texture name the SurfaceTexture writes camera frames into.
     */
    private int[] mOESTexture;
    /**
     * Reused every frame for the SurfaceTexture's transform, so drawing allocates no matrix.
     */
    private final float[] mSTMatrix = new float[16];

    // YUV frame and detection state, kept by the subclasses
    protected volatile boolean mYUVInited;
    /**
     * Handed to the texture modifier with one frame and then cleared in drawFrame; subclasses fill
     * it in updateDetectData.
     */
    protected FlyDetectData mReadDetectData;
    /**
     * Passed on as the YUV width and height; it stays 0 by 0 unless a subclass sets it.
     */
    protected final Size mOriginSize = new Size(0, 0);
    protected byte[] mRenderUsedFrame;
    /**
     * Starts true and is set again by resetIsFirstFrame; drawFrame clears it and fires the
     * first-frame callback once per reset.
     */
    protected volatile boolean mIsFirstFrame = true;
    /**
     * Written from other threads; drawFrame copies it into mTextureOrientation once at the start,
     * so a change during a frame cannot split that frame.
     */
    protected volatile int mProcessOrientation;
    /**
     * The process orientation as the frame stands: a front camera's frame is mirrored, which turns
     * 90 into 270 and back.
     */
    protected volatile int mCorrectedOrientation;
    /**
     * Chooses the 270 or 90 degree draw and the mirror flag in drawFrame, and whether a capture
     * may be mirrored back.
     */
    protected volatile boolean mFromFrontCamera;
    /**
     * The process orientation of the frame being drawn.
     */
    protected int mTextureOrientation;

    /**
     * Volatile because they are set on the caller's thread and read on the GL thread; 0 means no
     * size yet, and applySurfaceTextureSize then leaves the buffers unchanged.
     */
    private volatile int mSurfaceTextureWidth;
    private volatile int mSurfaceTextureHeight;
    /**
     * Set by onSurfaceChanged on the GL thread and read only there, in drawFrame and
     * updateViewport.
     */
    private int mViewWidth;
    private int mViewHeight;
    private volatile int mClippingMode = STPlayViewInterface.CLIPPING_MODE_NONE;
    /**
     * Reused and fully rewritten by updateViewport each frame.
     */
    private final Viewport mViewport = new Viewport();

    /**
     * Null while no watermark texture exists; it is created lazily by uploadWaterMark and deleted
     * by destroy or by a null watermark.
     */
    protected int[] mWaterMarkTex;
    protected volatile int mWaterMarkPosition;
    protected volatile Size mWaterMarkDisplaySize;
    /**
     * Kept after upload so surfaceCreated can upload it again into a new context.
     */
    private volatile Bitmap mWaterMark;

    private STPlayViewInterface.GLListener mGLListener;
    private STPlayViewInterface.SurfaceTextureListener mSurfaceTextureListener;
    private STPlayViewInterface.TextureModifier mTextureModifier;
    private STYUVViewInterface.FirstFrameRenderCallback mFirstFrameRenderCallback;
    /**
     * The same object is passed to the modifier every frame, with its fields rewritten each time.
     */
    private final STPlayViewInterface.TextureInfo mTextureInfo = new STPlayViewInterface.TextureInfo();

    private volatile boolean mShouldCreateSharedContextThread;
    private volatile GLThread10 mSharedContextThread;

    private ImageCapture mImageCapture;
    /**
     * One-shot: drawFrame reads each one, clears it and calls it, so a callback fires for one
     * frame only.
     */
    private volatile STPlayViewInterface.CaptureCallback mCaptureCallback;
    private volatile STPlayViewInterface.CaptureCallback mSurfaceCaptureCallback;
    private int mCaptureOrientation;
    private boolean mCaptureDisableMirror;
    private volatile boolean mDisableAutoMirrorWhenCapturing;

    /**
     * Runs on the GL thread; onSurfaceCreated is called again whenever a new context is made.
     */
    private final Renderer mRenderer = new Renderer() {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            surfaceCreated();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            mViewWidth = width;
            mViewHeight = height;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            if (mSurfaceTexture == null) {
                return;
            }
            // Latches the newest camera frame into the OES texture; getTimestamp reports the
            // latched frame, so it must come after this call.
            mSurfaceTexture.updateTexImage();
            // no camera frame yet, or no size to draw it at
            if (mSurfaceTexture.getTimestamp() == 0 || mDoubleBuffer.getWidth() == 0) {
                return;
            }
            drawFrame();
        }
    };

    public SurfaceTexturePlayView10(Context context) {
        super(context);
    }

    public SurfaceTexturePlayView10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startGLThread() {
        // With the when-dirty mode, a frame is drawn only after a render is requested.
        setRenderer(mRenderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * GLSurfaceView drops its context on pause (unless preserved) without telling the renderer, so
     * the GL objects are freed first, on the GL thread.
     */
    @Override
    public void onPause() {
        if (!getPreserveEGLContextOnPause()) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    // A pause before the surface was created, or a second pause, finds no
                    // SurfaceTexture and frees nothing.
                    if (mSurfaceTexture != null) {
                        destroy();
                    }
                }
            });
        }
        super.onPause();
    }

    /**
     * On the GL thread, once its context exists: the camera's texture, the double buffer and the
     * renderer, then the listeners.
     */
    protected void surfaceCreated() {
        Log.d(TAG, "surfaceCreated");
        mOESTexture = new int[1];
        GLUtils.createExternalOESTex(mOESTexture);
        // Camera frames are written into the OES texture through this SurfaceTexture.
        mSurfaceTexture = new SurfaceTexture(mOESTexture[0]);
        mDoubleBuffer = new DoubleBuffer();
        // Applies a size that setSurfaceTextureSize stored before this context existed; the task
        // queued by that setter skipped it then.
        applySurfaceTextureSize();
        mTextureRenderer = new TextureRenderer(mDoubleBuffer);
        // Reuses the renderer's 2D program, so it must be made after the renderer.
        mImageCapture = new ImageCapture(mTextureRenderer.get2DProgram());
        // Uploads a watermark that was set while no context existed, or again after a pause freed
        // its texture.
        if (mWaterMark != null) {
            uploadWaterMark();
        }
        // The shared thread gets this context's EGL objects, so it can only be made here, once a
        // context exists, and only when none is alive yet.
        if (mShouldCreateSharedContextThread && mSharedContextThread == null) {
            mSharedContextThread = new GLThread10(mEgl, mEglContext, mEglDisplay, mEglConfig, this, 2);
        }
        if (mGLListener != null) {
            mGLListener.initGLResources();
        }
        // The SurfaceTexture is handed out last, after every GL object it is drawn with exists.
        if (mSurfaceTextureListener != null) {
            mSurfaceTextureListener.onSurfaceTextureCreated(mSurfaceTexture);
        }
    }

    /**
     * On the GL thread, before its context goes: the listeners first, then the GL objects.
     */
    protected void destroy() {
        Log.d(TAG, "destroy");
        if (mGLListener != null) {
            mGLListener.releaseGLResources();
        }
        // The listener hears of the destroy before the release, while the SurfaceTexture can still
        // be used.
        if (mSurfaceTexture != null) {
            if (mSurfaceTextureListener != null) {
                mSurfaceTextureListener.onBeforeSurfaceTextureDestroyed();
            }
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mSharedContextThread != null) {
            mSharedContextThread.release();
            mSharedContextThread = null;
        }
        if (mWaterMarkTex != null) {
            GLES20.glDeleteTextures(1, mWaterMarkTex, 0);
            mWaterMarkTex = null;
        }
        if (mTextureRenderer != null) {
            mTextureRenderer.release();
            mTextureRenderer = null;
        }
        if (mDoubleBuffer != null) {
            mDoubleBuffer.release();
            mDoubleBuffer = null;
        }
        // The OES texture goes last, after the SurfaceTexture that wrote into it has been
        // released.
        if (mOESTexture != null) {
            GLES20.glDeleteTextures(1, mOESTexture, 0);
            mOESTexture = null;
        }
    }

    /**
     * Swaps in the detection data that goes with the frame about to be drawn.
     */
    protected void updateDetectData() {
    }

    /**
     * Draws the latched camera frame: upright into the double buffer, through the texture
     * modifier, onto the window; captures are taken before (original) and after (effect) the
     * modifier.
     */
    protected void drawFrame() {
        // The transform of the latched frame maps texture coordinates for the OES draw.
        mSurfaceTexture.getTransformMatrix(mSTMatrix);
        mTextureOrientation = mProcessOrientation;
        // camera frames come in sensor (landscape) order: back sensors face 90, front ones 270
        mTextureRenderer.drawOESToCache(mOESTexture[0], mSTMatrix, mFromFrontCamera ? 270 : 90,
                mFromFrontCamera);
        // Read into a local once and cleared before the call, so the callback runs for this frame
        // only.
        STPlayViewInterface.CaptureCallback capture = mCaptureCallback;
        if (capture != null) {
            mCaptureCallback = null;
            // Taken before the modifier runs, so this bitmap is the camera frame without effects
            // or watermark.
            capture.onCaptureCompleted(captureTextureA(false));
        }

        // Runs right before the texture info is filled, so the detection data handed on belongs to
        // this frame.
        updateDetectData();
        mTextureInfo.yuvWidth = mOriginSize.width;
        mTextureInfo.yuvHeight = mOriginSize.height;
        mTextureInfo.orientation = mTextureOrientation;
        mTextureInfo.doubleBuffer = mDoubleBuffer;
        mTextureInfo.yuvData = mRenderUsedFrame;
        mTextureInfo.detectData = mReadDetectData;
        // The second capture and the screen draw both come after this call, so they show what the
        // modifier left in the double buffer.
        if (mTextureModifier != null) {
            mTextureModifier.modifyTexture(mTextureInfo);
        }
        // the detection data is handed on with this frame only
        mReadDetectData = null;

        capture = mSurfaceCaptureCallback;
        if (capture != null) {
            mSurfaceCaptureCallback = null;
            capture.onCaptureCompleted(captureTextureA(true));
        }

        // Earlier draws targeted the double buffer's framebuffer; 0 returns to the window, and the
        // full-view viewport lets the clear cover it all.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        // Clears to black, so any part of the view outside the clipped viewport stays black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        updateViewport();
        mTextureRenderer.drawToScreen(mViewport);

        // Fires only after the frame is on the window.
        if (mIsFirstFrame) {
            mIsFirstFrame = false;
            if (mFirstFrameRenderCallback != null) {
                mFirstFrameRenderCallback.onFirstFrameRendered();
            }
        }
    }

    /**
     * Reads texture A: turned to the process orientation when asked (portrait is 90), with the
     * front camera's mirror undone when auto mirror is off, and the watermark when one is set.
     */
    private Bitmap captureTextureA(boolean withWaterMark) {
        ImageCapture.Config config = new ImageCapture.Config();
        config.fbo = mDoubleBuffer.getFBOA();
        config.fboTexture = mDoubleBuffer.getTextureA();
        config.width = mDoubleBuffer.getWidth();
        config.height = mDoubleBuffer.getHeight();
        // Example: a process orientation of 90 gives degree 0, 180 gives 90 and 0 gives -90; any
        // other capture orientation leaves the frame as drawn.
        config.degree = mCaptureOrientation == STPlayViewInterface.CAPTURE_ORIENTATION_PROCESS
                ? mTextureOrientation - 90 : 0;
        // Applies only to front camera frames, when either this capture's flag or the lasting flag
        // is set.
        config.mirror = mFromFrontCamera && (mCaptureDisableMirror || mDisableAutoMirrorWhenCapturing);
        // A watermark is drawn only when both its texture and its display size exist.
        if (withWaterMark && mWaterMarkTex != null && mWaterMarkDisplaySize != null) {
            config.waterMarkTexture = mWaterMarkTex[0];
            config.waterMarkPixelSize = mWaterMarkDisplaySize;
            config.waterMarkLocation = mWaterMarkPosition;
        }
        return mImageCapture.read(config);
    }

    /**
     * The whole view by default; the clipping modes fill the view with the texture's aspect
     * (cropping at the given side).
     */
    private void updateViewport() {
        int textureWidth = mDoubleBuffer.getWidth();
        int textureHeight = mDoubleBuffer.getHeight();
        int mode = mClippingMode;
        mViewport.x = 0;
        mViewport.y = 0;
        mViewport.width = mViewWidth;
        mViewport.height = mViewHeight;
        // CLIPPING_MODE_MANUAL keeps the whole view just like CLIPPING_MODE_NONE.
        if (mode != STPlayViewInterface.CLIPPING_MODE_NONE
                && mode != STPlayViewInterface.CLIPPING_MODE_MANUAL) {
            // max scales the texture to cover the view, so dx and dy are 0 or negative; a view of
            // 1080x1080 and a texture of 720x1280 give scale 1.5, a viewport of 1080x1920, dx 0
            // and dy -840.
            float scale = Math.max((float) mViewWidth / textureWidth, (float) mViewHeight / textureHeight);
            mViewport.width = (int) (textureWidth * scale);
            mViewport.height = (int) (textureHeight * scale);
            int dx = mViewWidth - mViewport.width;
            int dy = mViewHeight - mViewport.height;
            mViewport.x = mode == STPlayViewInterface.CLIPPING_MODE_LEFT ? 0
                    : mode == STPlayViewInterface.CLIPPING_MODE_RIGHT ? dx : dx / 2;
            // GL counts y from the bottom
            mViewport.y = mode == STPlayViewInterface.CLIPPING_MODE_BOTTOM ? 0
                    : mode == STPlayViewInterface.CLIPPING_MODE_TOP ? dy : dy / 2;
        }
    }

    private void applySurfaceTextureSize() {
        int width = mSurfaceTextureWidth;
        int height = mSurfaceTextureHeight;
        // Both sides must be positive; a sensor size of 1280x720, for example, gives a double
        // buffer of 720x1280.
        if (width > 0 && height > 0) {
            // Sets the size of the frames the camera writes into the SurfaceTexture.
            mSurfaceTexture.setDefaultBufferSize(width, height);
            // the double buffer holds the frame upright
            mDoubleBuffer.resize(height, width, false);
        }
    }

    private void uploadWaterMark() {
        // The texture name is made once and reused; a new bitmap replaces the image in the same
        // texture.
        if (mWaterMarkTex == null) {
            mWaterMarkTex = new int[1];
            GLUtils.create2DTex(mWaterMarkTex);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWaterMarkTex[0]);
        // Uploads the bitmap at its own size into the bound texture.
        android.opengl.GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mWaterMark, 0);
    }

    /**
     * The size of the camera's frames (sensor order); the double buffer takes it upright.
     */
    public void setSurfaceTextureSize(int width, int height) {
        // Stored before queuing, so that if the context does not exist yet, surfaceCreated applies
        // the size instead.
        mSurfaceTextureWidth = width;
        mSurfaceTextureHeight = height;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mSurfaceTexture != null) {
                    applySurfaceTextureSize();
                }
            }
        });
    }

    public void setWaterMark(Bitmap waterMark, int position, Size size) {
        mWaterMark = waterMark;
        mWaterMarkPosition = position;
        mWaterMarkDisplaySize = size;
        // The texture work is queued so it runs on the GL thread.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // No renderer means no context; surfaceCreated uploads the stored bitmap later.
                if (mTextureRenderer != null) {
                    if (mWaterMark != null) {
                        uploadWaterMark();
                    } else if (mWaterMarkTex != null) {
                        GLES20.glDeleteTextures(1, mWaterMarkTex, 0);
                        mWaterMarkTex = null;
                    }
                }
            }
        });
    }

    /**
     * No GL work is needed; the value is read at the next surface capture.
     */
    public void setWaterMarkPosition(int position) {
        mWaterMarkPosition = position;
    }

    public void setWaterMarkSize(Size size) {
        mWaterMarkDisplaySize = size;
    }

    /**
     * callback gets the camera frame as drawn, surfaceCallback the frame with its effects; both on
     * the GL thread with the next frame, or with the current one at once when renderNow is set.
     */
    public void capture(STPlayViewInterface.CaptureCallback callback,
                        STPlayViewInterface.CaptureCallback surfaceCallback, int captureOrientation,
                        boolean renderNow, boolean disableMirrorH) {
        // These are written before the volatile callbacks, so the GL thread, which reads a
        // callback first, also sees them; a null callback skips that capture.
        mCaptureOrientation = captureOrientation;
        mCaptureDisableMirror = disableMirrorH;
        mCaptureCallback = callback;
        mSurfaceCaptureCallback = surfaceCallback;
        // Without renderNow the captures wait for the next frame that is drawn for other reasons.
        if (renderNow) {
            requestRender();
        }
    }

    /**
     * Applies to every capture until changed, unlike disableMirrorH, which each capture call
     * replaces.
     */
    public void setDisableAutoMirrorWhenCapturing(boolean disable) {
        mDisableAutoMirrorWhenCapturing = disable;
    }

    public void resetIsFirstFrame() {
        mIsFirstFrame = true;
    }

    /**
     * Hints that the frames come from the front camera.
     */
    public void setHint(boolean frontCamera) {
        // Each setter recomputes the corrected orientation, so the order of setHint and
        // setProcessOrientation does not matter.
        mFromFrontCamera = frontCamera;
        updateCorrectedOrientation();
    }

    public void setProcessOrientation(int orientation) {
        mProcessOrientation = orientation;
        updateCorrectedOrientation();
    }

    private void updateCorrectedOrientation() {
        // Example: front camera with 90 gives 270, with 270 gives 90, and with 0 gives 0, because
        // of the % 360.
        mCorrectedOrientation = mFromFrontCamera ? (360 - mProcessOrientation) % 360 : mProcessOrientation;
    }

    /**
     * Read once per frame in updateViewport, so the change shows on the next drawn frame.
     */
    public void setClippingMode(int clippingMode) {
        mClippingMode = clippingMode;
    }

    /**
     * Called only when a context is created or destroyed; a listener set after creation gets no
     * initGLResources call for the current context.
     */
    public void setGLListener(STPlayViewInterface.GLListener listener) {
        mGLListener = listener;
    }

    /**
     * A listener set after surfaceCreated does not get the current SurfaceTexture.
     */
    public void setSurfaceTextureListener(STPlayViewInterface.SurfaceTextureListener listener) {
        mSurfaceTextureListener = listener;
    }

    /**
     * Called on the GL thread once per drawn frame.
     */
    public void setTextureModifier(STPlayViewInterface.TextureModifier modifier) {
        mTextureModifier = modifier;
    }

    public void setFirstFrameRenderCallback(STYUVViewInterface.FirstFrameRenderCallback callback) {
        mFirstFrameRenderCallback = callback;
    }

    /**
     * A second GL thread, sharing the view's context, is made with the context.
     */
    public void setShouldCreateSharedContextThread(boolean create) {
        // Read only in surfaceCreated, so it takes effect when the next context is created;
        // destroy releases any thread that exists.
        mShouldCreateSharedContextThread = create;
    }

    /**
     * Runs task on the shared-context thread, or on the view's GL thread when there is none.
     */
    public void queueInSharedContextThread(Runnable task) {
        // The volatile field is read once into a local, since destroy can null it on the GL
        // thread.
        GLThread10 thread = mSharedContextThread;
        if (thread != null) {
            thread.postRunnable(task);
        } else {
            queueEvent(task);
        }
    }
}
