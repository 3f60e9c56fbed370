/*
 * Extends the play view so that camera frames can also be rendered into an Encoder's video input
 * surface, with an optional "soft record" path that reads frames back for NV12 conversion on a
 * background thread. init wires the Encoder callbacks: a successful prepare stores the input
 * surface and video size, and start/stop attach or detach that surface as an extra render target
 * driven by mRecordRenderer. Each frame drawn to that target is timestamped relative to the first
 * recorded frame, rescaled by the speed or time stamper, throttled, then drawn with an optional
 * watermark. setRecordTexture can supply a replacement texture for the next recorded frame only.
 * Soft record GL resources are generated once the surface exists, or deferred until surfaceCreated
 * runs.
 */
package com.renvozo.flycamera;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import com.renvozo.tool.AbsTimeStamper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SurfaceTextureRecordView extends SurfaceTexturePlayView {

    private static final String TAG = "FLY_STRecordView";

    protected Encoder mEncoder = null;

    private Surface mVideoInputSurface;
    private Size mVideoSize;

    private boolean mXMirrorWhenRecord;
    /**
     * Rotation passed to drawToVideo for every recorded frame; defaults to 90 until
     * setRecordOrientation changes it.
     */
    int mRecordOrientation = 90;

    private AbsTimeStamper mTimeStamper;

    public SurfaceTextureRecordView(Context context) {
        super(context);
        init();
    }

    public SurfaceTextureRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Renderer for the encoder input surface, registered through addTargetSurface in
     * onVideoShouldStart; returning false from onDrawFrame skips that frame.
     */
    private IRendererEGL14 mRecordRenderer = new IRendererEGL14() {
        @Override
        public void onSurfaceCreated() {
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
        }

        @Override
        public boolean onDrawFrame() {
            if (mDiscardFrame) {
                return false;
            }
            // Frames whose texture timestamp is 0 are rejected before any time arithmetic.
            if (mSurfaceTexture == null || mSurfaceTexture.getTimestamp() == 0) {
                Log.e(TAG, "invalid surface texture timestamp");
                return false;
            }
            if (mDoubleBuffer.getWidth() == 0) {
                Log.w(TAG, "texture not yet inited");
                return false;
            }
            long now = mSurfaceTexture.getTimestamp();
            // A negative texture timestamp is replaced by wall-clock milliseconds times 1,000,000,
            // so the value stays in nanoseconds.
            if (now < 0) {
                now = System.currentTimeMillis() * 1000000;
            }
            // The first accepted frame sets the time origin; onVideoShouldStart resets
            // mStartTimeStamp to -1, so every recording starts at 0.
            if (mStartTimeStamp < 0) {
                mStartTimeStamp = now;
            }
            now = now - mStartTimeStamp;
            if (mTimeStamper != null) {
                if (!mTimeStamper.canUsedTime(now)) {
                    return false;
                }
                now = mTimeStamper.getConvertedTime(now);
            } else {
                // Without a stamper, elapsed time is divided by the speed: at speed 2, a frame
                // 1,000,000,000 ns in gets pts 500,000,000 ns.
                now = (long)(now / mRecordSpeed);
            }
            // mDiscardDelta is in nanoseconds; earlier frames are dropped and later ones shifted
            // down, so with 500,000,000 a frame at 700,000,000 gets pts 200,000,000.
            if (now < mDiscardDelta) {
                return false;
            }
            now -= mDiscardDelta;
            // Throttling applies only when sped up or stamped, because rescaling packs frames
            // closer together; at 30 fps the delta is about 33,333,333 ns, and a closer frame is
            // dropped.
            if ((mRecordSpeed > 1.01f || mTimeStamper != null) &&
                    now - mLastVideoPts < mVideoFrameDelta) {
                return false;
            }
            mLastVideoPts = now;
            // okay, we record this frame now
            int t2d = 0;
            // A texture from setRecordTexture is used once; clearing the flag makes later frames
            // pass 0 unless setRecordTexture is called again.
            if (mUseRecordTexture) {
                t2d = mRecordTexture;
            }
            mUseRecordTexture = false;
            mTextureRenderer.drawToVideo(mXMirrorWhenRecord, t2d, mVideoSize.width,
                    mVideoSize.height, mRecordOrientation);
            // The watermark is blended over the full video viewport with GL_ONE /
            // GL_ONE_MINUS_SRC_ALPHA, using the rectangle computed in onVideoShouldStart.
            if (mRecordWithWaterMark && mWaterMarkTex != null) {
                GLES20.glViewport(0, 0, mVideoSize.width, mVideoSize.height);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                mTextureRenderer.get2DAlphaProgram().draw(mWaterMarkRect,
                        ConstantValues.RECTANGLE_2D_TEX_BUF,
                        mWaterMarkTex, GLES20.GL_TEXTURE_2D, 0,
                        ConstantValues.IDENTITY_MAT_2x2, ConstantValues.TexMatR0_4x4);
                GLES20.glDisable(GLES20.GL_BLEND);
            }
            // The presentation time is set in nanoseconds, while the encoder is told about the
            // frame in microseconds.
            setPresentationTime(now);
            mEncoder.videoAvailableSoon(now / 1000L);
            return true;
        }

        @Override
        public void onDestroy() {
            Log.d(TAG, "onDestroy");
        }
    };

    private long mStartTimeStamp = -1;

    /**
     * Creates the encoder in video mode and installs the callbacks that drive mRecordRenderer
     * through the record lifecycle.
     */
    private void init() {
        mEncoder = new Encoder();
        mEncoder.init();
        mEncoder.setRecordVideo(true);
        mEncoder.addCallback(new Encoder.Callback() {
            @Override
            public void onRecordPrepare(int errorCode) {
                Log.d(TAG, "onPrepare");
                // Surface and size are stored only on errorCode 0; otherwise mVideoInputSurface
                // stays null and both video callbacks return at once.
                if (errorCode == 0) {
                    mVideoInputSurface = mEncoder.createVideoInputSurface();
                    mVideoSize = mEncoder.getVideoSize();
                }
            }

            @Override
            public void onVideoFileAvailable() {

            }

            @Override
            public void onRecordStart(int errorCode) {
                Log.d(TAG, "onRecordStart");
            }

            @Override
            public void onRecordProgress(long progress, long total) {

            }

            @Override
            public void onRecordStop(int err) {
                Log.d(TAG, "onRecordStop");
            }
        });
        mEncoder.setVideoCallback(new Encoder.VideoCallback() {
            @Override
            public void onVideoShouldStart() {
                Log.d(TAG, "onVideoShouldStart");
                if (mVideoInputSurface == null) {
                    return;
                }
                // Resets the time origin so the next drawn frame becomes pts 0.
                mStartTimeStamp = -1;
                if (mRecordWithWaterMark && mWaterMarkDisplaySize != null) {
                    mWaterMarkRect = getRect(mWaterMarkPosition, mWaterMarkDisplaySize,
                            mVideoSize, false);
                } else {
                    mWaterMarkRect = null;
                }
                // Setting this flag before attaching the surface lets setRecordTexture work while
                // recording.
                mGLThread.mEglHelper.mExtraSurfaceValid = true;
                addTargetSurface(mVideoInputSurface, mRecordRenderer);
                // A non-positive frame rate falls back to 24, giving a frame delta of about
                // 41,666,667 ns.
                int fps = mEncoder.getVideoFrameRate();
                if (fps <= 0) {
                    fps = 24;
                }
                mVideoFrameDelta = 1.0f / fps * 1e9f;
                // Starting the last pts one delta and a bit below zero lets a first frame at pts 0
                // pass the throttle check.
                mLastVideoPts = 0 - mVideoFrameDelta - 1.f;
            }

            @Override
            public void onVideoShouldStop() {
                Log.d(TAG, "onVideoShouldStop");
                if (mVideoInputSurface == null) {
                    return;
                }
                // Clearing the flag makes setRecordTexture a no-op once recording stops.
                mGLThread.mEglHelper.mExtraSurfaceValid = false;
                removeTargetSurface(mVideoInputSurface);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setRecordOrientation(int orientation) {
        mRecordOrientation = orientation;
    }

    private boolean mRecordWithWaterMark = false;
    private FloatBuffer mWaterMarkRect = null;

    public void setRecordWithWaterMark(boolean recordWithWaterMark) {
        mRecordWithWaterMark = recordWithWaterMark;
    }

    public Encoder getEncoder() {
        return mEncoder;
    }

    public void setXMirrorWhenRecord(boolean value) {
        mXMirrorWhenRecord = value;
    }

    @Override
    protected void surfaceCreated() {
        super.surfaceCreated();
        // Marks the surface ready, then serves a useSoftRecord request made before the surface
        // existed.
        mSurfaceCreated = true;
        if (mRequestGenSoftRecordResources) {
            mRequestGenSoftRecordResources = false;
            genSoftRecordResources();
        }
    }

    @Override
    protected void destroy() {
        super.destroy();
        // Soft record and record-texture GL objects are released along with the base view, and the
        // flag is reset so a later useSoftRecord waits for the next surfaceCreated.
        releaseSoftRecordResources();
        mSurfaceCreated = false;
        releaseRecordTexture();
    }

    @Override
    protected void drawFrame() {
        super.drawFrame();
    }

    float[] mClippingRange = null;

    //
    // soft record stuff
    //
    private boolean mUsePBO = true;
    // pbos
    private int mPBO = -1;
    // textures
    private int mCapturedTexture = -1;
    // booleans
    private boolean mCapturedTextureDirty = false;
    // color convert
    boolean mColorSpaceConverting = false;
    /**
     * Background thread and handler for the ARGB-to-NV12 conversion; they exist only between
     * genSoftRecordResources and releaseSoftRecordResources.
     */
    HandlerThread mColorSpaceConvertThread;
    Handler mColorSpaceConvertHandler;
    // data buffers
    byte[] mCapturedData;
    byte[] mNV21CapturedData;
    ByteBuffer mCapturedBuffer;
    STPlayViewInterface.ContinousCaptureCallback mContinousCaptureCallback;

    private boolean mSurfaceCreated = false;
    private boolean mRequestGenSoftRecordResources = false;

    /**
     * The queued task either builds the resources at once or sets a flag that surfaceCreated
     * handles.
     */
    public void useSoftRecord() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mSurfaceCreated) {
                    genSoftRecordResources();
                } else {
                    mRequestGenSoftRecordResources = true;
                }
            }
        });
    }

    public void setUsePBO(boolean usePBO) {
        mUsePBO = usePBO;
    }

    boolean mContinousCapturing;

    /**
     * Polls every 1 ms until the previous conversion clears mColorSpaceConverting, logging a
     * warning about every 10 ms of waiting, then marks it busy and posts the next one; this keeps
     * one conversion at a time on the shared buffers.
     */
    private void convertColorSpace() {
        long start = System.currentTimeMillis();
        while (mColorSpaceConverting) {
            long now = System.currentTimeMillis();
            if (now - start > 10) {
                Log.w(TAG, "waitting color space conversion done");
                start = now;
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mColorSpaceConverting = true;
        mColorSpaceConvertHandler.post(mColorSpaceConvertRunnable);
    }

    /**
     * Converts mCapturedData into mNV21CapturedData with ARGB8888ToNV12 at the video size, passes
     * the result to the capture callback, and clears the busy flag; the callback must be set
     * first.
     */
    private Runnable mColorSpaceConvertRunnable = new Runnable() {
        @Override
        public void run() {
            LibYUVWrapper.ARGB8888ToNV12(mCapturedData, mNV21CapturedData,
                    mVideoSize.width, mVideoSize.height);
            mContinousCaptureCallback.onCaptureData(mNV21CapturedData);
            mColorSpaceConverting = false;
        }
    };

    public void setContinousCaptureCallback(STPlayViewInterface.ContinousCaptureCallback callback) {
        mContinousCaptureCallback = callback;
    }


    /**
     * Once the surface exists, resources are rebuilt in a queued task only when the size changes;
     * before that, the size is just stored for genSizeRelatedResources.
     */
    public void setContinousCaptureFrameSize(final Size size) {
        if (mSurfaceCreated) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mVideoSize == null || mVideoSize.width != size.width
                            || mVideoSize.height != size.height) {
                        mVideoSize = size;
                        releaseSizeRelatedResources();
                        genSizeRelatedResources();
                    }
                }
            });
        } else {
            mVideoSize = size;
        }
    }

    /**
     * Capture starts only if genSizeRelatedResources has created the captured texture; -1 means it
     * has not.
     */
    public void startContinousCapture() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mCapturedTexture == -1) {
                    Log.e(TAG, "soft record resources not inited");
                    return;
                }
                mContinousCapturing = true;
                mCapturedTextureDirty = false;
            }
        });
    }

    public void stopContinousCapture() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mContinousCapturing = false;
            }
        });
    }

    /**
     * Releasing first lets repeated calls replace the PBO, texture and thread instead of keeping
     * the old ones.
     */
    private void genSoftRecordResources() {
        Log.d(TAG, "genSoftRecordResources");
        releaseSoftRecordResources();
        genSizeRelatedResources();
        // color convert
        mColorSpaceConvertThread = new HandlerThread("colorSpaceConvert");
        mColorSpaceConvertThread.start();
        mColorSpaceConvertHandler = new Handler(mColorSpaceConvertThread.getLooper());
    }

    /**
     * Buffers are sized from the video size: 1280x720 gives a 3,686,400-byte RGBA PBO and capture
     * array and a 1,382,400-byte NV12 array (width*height*3/2).
     */
    private void genSizeRelatedResources() {
        if (mVideoSize == null) {
            Log.e(TAG, "video size not set");
            return;
        }
        int[] tmp = new int[1];
        int capacity;
        capacity = mVideoSize.width * mVideoSize.height * 4;
        GLES30.glGenBuffers(1, tmp, 0);
        mPBO = tmp[0];
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPBO);
        GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, capacity,
                null, GLES30.GL_DYNAMIC_COPY);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        // instantiate textures
        GLUtils.create2DTex(tmp, mVideoSize.width, mVideoSize.height);
        mCapturedTexture = tmp[0];
        // instantiate data buffers
        mCapturedData = new byte[mVideoSize.width * mVideoSize.height * 4];
        mNV21CapturedData = new byte[mVideoSize.width * mVideoSize.height * 3 / 2];
        capacity = mVideoSize.width * mVideoSize.height * 4;
        // The direct buffer is reused when the capacity is the same and reallocated only when the
        // RGBA byte count changes.
        if (mCapturedBuffer == null || mCapturedBuffer.capacity() != capacity) {
            mCapturedBuffer = ByteBuffer.allocateDirect(capacity);
            mCapturedBuffer.order(ByteOrder.LITTLE_ENDIAN);
            mCapturedBuffer.rewind();
            mCapturedBuffer.position(0);
        }
    }

    /**
     * Uses -1 as the "not created" marker for the texture and the PBO, matching the checks in
     * startContinousCapture.
     */
    private void releaseSizeRelatedResources() {
        int[] tmp = new int[1];
        if (mCapturedTexture != -1) {
            tmp[0] = mCapturedTexture;
            GLES20.glDeleteTextures(1, tmp, 0);
            mCapturedTexture = -1;
        }
        if (mPBO != -1) {
            tmp[0] = mPBO;
            GLES30.glDeleteBuffers(1, tmp, 0);
            mPBO = -1;
        }
    }

    /**
     * Quitting the thread and dropping the handler leaves convertColorSpace unusable until
     * genSoftRecordResources runs again.
     */
    private void releaseSoftRecordResources() {
        Log.d(TAG, "release soft record resources");
        releaseSizeRelatedResources();
        if (mColorSpaceConvertThread != null) {
            mColorSpaceConvertThread.quit();
            mColorSpaceConvertThread = null;
            mColorSpaceConvertHandler = null;
        }
    }

    float mVideoFrameDelta;
    float mLastVideoPts;
    private float mRecordSpeed = 1.0f;

    /**
     * Speeds at or below 0.00001 are rejected because onDrawFrame divides elapsed time by this
     * value.
     */
    public void setRecordSpeed(float recordSpeed) {
        if (recordSpeed <= 0.00001f) {
            Log.e(TAG, "invalid record speed:" +recordSpeed);
            return;
        }
        mRecordSpeed = recordSpeed;
    }

    public void setTimeStamper(AbsTimeStamper stamper) {
        mTimeStamper = stamper;
    }

    boolean mDiscardFrame = false;

    public void setDiscardVideoFrame(boolean discard) {
        mDiscardFrame = discard;
    }

    private int mRecordTexture = 0;
    private int mRecordTextureWidth = 0;
    private int mRecordTextureHeight = 0;
    private int mRecordTextureFBO = 0;
    private boolean mUseRecordTexture = false;
    long mDiscardDelta = 0;

    /**
     * Works only while the encoder surface is attached; the record texture and FBO are recreated
     * whenever they are missing or differ in size from mDoubleBuffer, the given texture is drawn
     * into that FBO, and the flag makes the next recorded frame use it.
     */
    public void setRecordTexture(int texture) {
        if (!mGLThread.mEglHelper.mExtraSurfaceValid) {
            return;
        }
        int[] tmp = new int[1];
        if (mRecordTexture == 0 || mRecordTextureFBO == 0
                || mRecordTextureWidth != mDoubleBuffer.getWidth()
                || mRecordTextureHeight != mDoubleBuffer.getHeight()) {
            releaseRecordTexture();
            mRecordTextureWidth = mDoubleBuffer.getWidth();
            mRecordTextureHeight = mDoubleBuffer.getHeight();
            GLUtils.create2DTex(tmp, mRecordTextureWidth, mRecordTextureHeight);
            mRecordTexture = tmp[0];
            tmp[0] = 0;
            GLES20.glGenFramebuffers(1, tmp, 0);
            mRecordTextureFBO = tmp[0];
            tmp[0] = 0;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mRecordTextureFBO);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, mRecordTexture, 0);
            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            // On an incomplete framebuffer it returns without drawing, leaving mUseRecordTexture
            // unset so the frame falls back to texture 0.
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                Log.e(TAG, "bind fbo error");
                return;
            }
        }
        tmp[0] = texture;
        mTextureRenderer.get2DProgram().draw(ConstantValues.RECTANGLE_BUF, ConstantValues.RECTANGLE_2D_TEX_BUF, tmp,
                GLES20.GL_TEXTURE_2D, mRecordTextureFBO,
                ConstantValues.IDENTITY_MAT_2x2, ConstantValues.IDENTITY_MAT_4x4);
        mUseRecordTexture = true;
    }

    /**
     * Zero marks the texture and FBO as absent; resetting the size forces the next
     * setRecordTexture to rebuild them.
     */
    private void releaseRecordTexture() {
        int[] tmp = new int[1];
        if (mRecordTexture != 0) {
            tmp[0] = mRecordTexture;
            GLES20.glDeleteTextures(1, tmp, 0);
            mRecordTexture = 0;
        }
        if (mRecordTextureFBO != 0) {
            tmp[0] = mRecordTextureFBO;
            GLES20.glDeleteFramebuffers(1, tmp, 0);
            mRecordTextureFBO = 0;
        }
        mRecordTextureWidth = 0;
        mRecordTextureHeight = 0;
        mUseRecordTexture = false;
    }

    /**
     * Converts milliseconds to the nanoseconds used in onDrawFrame: 200 becomes 200,000,000.
     */
    public void setDiscardDelta(long discardDelta) {
        mDiscardDelta = discardDelta * 1000000;
    }
}
