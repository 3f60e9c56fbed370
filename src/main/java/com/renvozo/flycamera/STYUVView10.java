/*
 * Camera NV21 preview frames move through four rotating byte buffers to a detection thread and
 * then to the render thread. receive copies each frame into mWriteFrame under mFrameLock. The
 * detection thread swaps that buffer into mReadFrame and may convert it to RGBA for the frame-data
 * callback. It then publishes the resulting detect data, together with its frame, under
 * mFaceDataLock. On the render thread, updateDetectData takes that result, moves the matching
 * frame into mRenderUsedFrame and calls the segment callback. initYUV must run first, because it
 * stops any old detection thread, sizes the buffers on the GL thread and starts a new one.
 */
package com.renvozo.flycamera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.util.Log;

/**
 * GLSurfaceView for yuv data preview
 */
public class STYUVView10 extends SurfaceTexturePlayView10 {
    String TAG="FLY_STYUVView10";

    /**
     * Buffer the detection thread is reading. It is swapped with mWriteFrame under mFrameLock and
     * with mFaceRenderMiddleFrame under mFaceDataLock.
     */
    private volatile byte[] mReadFrame;
    /**
     * Detect result waiting for the render thread. While it is non-null, the detection thread
     * blocks instead of producing the next result.
     */
    private volatile FlyDetectData mWriteDetectData;
    byte[] uvBuffer;
    byte[] mRGBAData;
    byte[] mInterBuffer;
    TextureProgram mYUVProgram;
    /**
     * Holds the frame that mWriteDetectData was computed from until updateDetectData swaps it into
     * mRenderUsedFrame.
     */
    byte[] mFaceRenderMiddleFrame;
    private volatile byte[] mWriteFrame;
    /**
     * True while mWriteFrame holds a copied frame that the detection thread has not yet swapped
     * out.
     */
    private volatile boolean mWriteFrameClean;
    private Object mFrameLock = new Object();
    private Object mFaceDataLock = new Object();
    Thread mFaceDetectionThread;
    volatile boolean mFaceDetectionThreadRunning;
    private int[] mYUVTexture;
    /**
     * Checked by the detection thread inside both wait loops and before each onData call, so that
     * setting it ends the thread within one 500 ms wait.
     */
    volatile boolean mQuitFaceDetect=false;
    boolean mEnableRGBADetection;
    int mExpectedRGBAWidth;
    int mExpectedRGBAHeight;
    private int ySize;
    private int uvSize;

    STYUVViewInterface.FrameDataCallback mFrameDataCallback=null;
    private STYUVViewInterface.SegmentDetectCallback mSegmentDetectCallback;
    STYUVViewInterface.FrameData mFrameData = new STYUVViewInterface.FrameData();

    private void init() {
    }

    public STYUVView10(Context context) {
        super(context);
        init();
    }

    public STYUVView10(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * pass in the preview data resolution and data format
     * size is still the raw resolution
     * because detection data size should equal to the actual resolution
     * but render will resized it as full-screen
     *
     * @param width  width
     * @param height height
     * @param format format
     */
    public void initYUV(final int width, final int height, final int format) {
        Log.d(TAG, "initYUV:" + width + "," + height);
        // Raising the quit flag and notifying mFrameLock wakes an old detection thread waiting for
        // a frame, so it can exit before the join in the queued runnable.
        mQuitFaceDetect=true;
        mYUVInited=false;

        synchronized (mFrameLock){
            mFrameLock.notify();
        }

        if (format != ImageFormat.NV21) {
            throw new RuntimeException("YUVProcessor support NV21 format only");
        }

        mYUVInited=false;
        // The resizing runs through queueEvent, on the view's GL thread, where the texture calls
        // below are made.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // The notify wakes an old detection thread blocked on unconsumed detect data, so
                // it can see the quit flag instead of waiting out its timeout.
                mYUVInited=true;
                synchronized (mFaceDataLock) {
                    mFaceDataLock.notify();
                }

                if (mFaceDetectionThread != null) {
                    Log.d(TAG, "joint face detection thread");
                    try {
                        // The join waits until the old thread has seen the quit flag and exited.
                        mFaceDetectionThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "face detection thread joined");
                }

                mOriginSize.width = width;
                mOriginSize.height = height;
                // Example for 640x480: ySize is 307200, uvSize is 153600, and NV21 has 12 bits per
                // pixel, so totalSize is 460800 bytes.
                ySize = mOriginSize.width * mOriginSize.height;
                uvSize = ySize / 2;
                int totalSize = ySize * ImageFormat.getBitsPerPixel(format) / 8;
                // Each buffer is reallocated only when its length differs, so re-initialising with
                // the same resolution reuses the arrays.
                if (mWriteFrame == null || mWriteFrame.length != totalSize) {
                    mWriteFrame = new byte[totalSize];
                }
                if (mReadFrame == null || mReadFrame.length != totalSize) {
                    mReadFrame = new byte[totalSize];
                }
                if (uvBuffer == null || uvBuffer.length != uvSize) {
                    uvBuffer = new byte[uvSize];
                }

                if(mRenderUsedFrame == null || mRenderUsedFrame.length != totalSize){
                    mRenderUsedFrame = new byte[totalSize];
                }

                if(mFaceRenderMiddleFrame == null || mFaceRenderMiddleFrame.length != totalSize){
                    mFaceRenderMiddleFrame = new byte[totalSize];
                }

                if (mYUVTexture != null) {
                    if (GLES20.glIsTexture(mYUVTexture[0])) {
                        GLES20.glDeleteTextures(0, mYUVTexture, 0);
                    }
                    mYUVTexture = null;
                }

                mFaceDetectionThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The new thread spins until the previous thread has cleared its running
                        // flag on its way out.
                        while (mFaceDetectionThreadRunning){
                            Log.w(TAG,"waitting for last face detection thread finish");
                        }
                        mFaceDetectionThreadRunning = true;

                        Log.d(TAG, "enter face detection thread");
                        // Each pass waits for the render side to consume the last result, then
                        // waits for a fresh frame, swaps it in and processes it.
                        while (true) {
                            synchronized (mFaceDataLock) {
                                // The 500 ms timed wait lets the quit flag be rechecked even if no
                                // notify arrives.
                                while (mWriteDetectData != null){
                                    if(mQuitFaceDetect){
                                        mFaceDetectionThreadRunning=false;
                                        Log.d(TAG, "quit face detection thread");
                                        return;
                                    }
                                    try {
                                        mFaceDataLock.wait(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            synchronized (mFrameLock){
                                while (!mWriteFrameClean){
                                    if(mQuitFaceDetect){
                                        Log.d(TAG, "quit face detection thread");
                                        mFaceDetectionThreadRunning=false;
                                        return;
                                    }
                                    try {
                                        mFrameLock.wait(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Swapping instead of copying lets receive keep writing into the
                                // other array while onData reads this one.
                                byte[] temp = mWriteFrame;
                                mWriteFrame = mReadFrame;
                                mReadFrame = temp;
                                mWriteFrameClean =false;
                            }

                            if(mQuitFaceDetect) {
                                Log.d(TAG, "quit face detection thread");
                                mFaceDetectionThreadRunning=false;
                                return;
                            }
                            onData();
                        }
                    }
                }, "faceDetectionThread");
                // The flag is cleared only after the old thread has been joined, so the new thread
                // does not exit at once.
                mQuitFaceDetect = false;
                mFaceDetectionThread.start();
            }
        });
    }

    public void receive(byte[] data) {
        if (data == null) {
            Log.w(TAG,"yuv data is null!!!");
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            return;
        }
        synchronized (mFrameLock) {
            byte[] frame = mWriteFrame;
            if (frame == null) {
                Log.w(TAG, "mWriteFrame not yet inited");
                return;
            }
            // Frames whose length does not match the size set by initYUV are dropped. This
            // happens, for example, before the queued initialisation has run.
            if (data.length != frame.length) {
                Log.w(TAG,
                        "camera yuv preview data size does not equal to cached frame:" + data.length + ":" + frame.length);
                return;
            }
            System.arraycopy(data, 0, frame, 0, frame.length);
            // Marking the frame fresh and notifying wakes the detection thread waiting in its
            // mFrameLock loop.
            mWriteFrameClean = true;
            mFrameLock.notify();
        }
    }

    /**
     * Requests a render so that updateDetectData can invoke
     * the segment detect callback
     */
    public void handleFrameAvailable() {
        requestRender();
    }

    @Override
    protected void updateDetectData() {
        synchronized (mFaceDataLock){
            // Before initialisation, or on the first frame, no detect data is handed to rendering,
            // and the segment callback is skipped.
            if((!mYUVInited) || mIsFirstFrame){
                mReadDetectData=null;
                return;
            }

            // The render thread waits at most 100 ms for a result. If none arrives,
            // mReadDetectData keeps its previous value and the frames are not swapped.
            if(mWriteDetectData == null){
                try {
                    mFaceDataLock.wait(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


            if(mWriteDetectData != null){
                mReadDetectData = mWriteDetectData;
                mWriteDetectData = null;

                // After this swap, mRenderUsedFrame holds the frame the detect data was computed
                // from, so the segment callback sees matching frame and data.
                byte[] temp = mRenderUsedFrame;
                mRenderUsedFrame = mFaceRenderMiddleFrame;
                mFaceRenderMiddleFrame = temp;

                // Clearing mWriteDetectData and notifying frees the detection thread to publish
                // its next result.
                mFaceDataLock.notify();
            }
        }

        useSegmentDetectCallback();
    }

    @Override
    protected void destroy(){
        mYUVInited = false;
        if (mYUVTexture != null) {
            if (GLES20.glIsTexture(mYUVTexture[0])) {
                GLES20.glDeleteTextures(0, mYUVTexture, 0);
            }
            mYUVTexture = null;
        }

        if (mYUVProgram != null) {
            mYUVProgram.release();
            mYUVProgram = null;
        }

        if (mFaceDetectionThread != null) {
            // The thread is signalled to quit and its reference dropped without a join. The
            // notifies below wake it from either wait.
            mQuitFaceDetect = true;
            mFaceDetectionThread = null;
        }

        synchronized (mFrameLock) {
            mFrameLock.notify();
        }

        synchronized (mFaceDataLock){
            mFaceDataLock.notify();
        }

       super.destroy();
    }

    void onData(){
        FlyDetectData detectData=null;
        if (mFrameDataCallback != null) {
            if (mEnableRGBADetection) {
                //get rgba data
                boolean flip = mFromFrontCamera;
                int rgbaRotate = mProcessOrientation;
                boolean swap = false;
                // When the corrected orientation differs and is 90 or 270, the conversion keeps
                // the process rotation but toggles flip and sets swap. Any other differing
                // orientation replaces the rotation.
                if (mCorrectedOrientation != mProcessOrientation) {
                    if (mCorrectedOrientation == 90 || mCorrectedOrientation == 270) {
                        flip =!flip;
                        swap = true;
                    } else {
                        rgbaRotate = mCorrectedOrientation;
                    }
                }
                LibYUVWrapper.NV21ToRGBARotateScale(mReadFrame,
                        mRGBAData,
                        mOriginSize.width,
                        mOriginSize.height,
                        mExpectedRGBAWidth,
                        mExpectedRGBAHeight,
                        rgbaRotate,
                        flip,swap,
                        mInterBuffer);

                int frameWidth;
                int frameHeight;
                // The output dimensions follow the rotation. For example, an expected size of
                // 360x640 with rgbaRotate 90 gives a frame of 640x360.
                if(rgbaRotate == 0||rgbaRotate ==180) {
                    frameWidth = mExpectedRGBAWidth;
                    frameHeight = mExpectedRGBAHeight;
                }else {
                    frameWidth = mExpectedRGBAHeight;
                    frameHeight = mExpectedRGBAWidth;
                }
                mFrameData.rgbaData = mRGBAData;
                mFrameData.rgbaWidth = frameWidth; //expect width,height
                mFrameData.rgbaHeight = frameHeight;
            } else {
                mFrameData.rgbaData = null;
                mFrameData.rgbaWidth = 0; //expect width,height
                mFrameData.rgbaHeight = 0;
            }

            mFrameData.yuvData = mReadFrame;
            mFrameData.yuvWidth = mOriginSize.width; //preview width,height
            mFrameData.yuvHeight = mOriginSize.height;
            mFrameData.orientation = mTextureOrientation;
            // The orientation is read back after the callback returns and stored on the detect
            // data, so that data carries the orientation the callback left in mFrameData.
            detectData = mFrameDataCallback.onData(mFrameData);

            int o = mFrameData.orientation;
            detectData.mDetectOrientation = o;
        }

        // Without a callback, null is published and the render side takes nothing. The frame still
        // rotates into the middle slot.
        synchronized (mFaceDataLock){
            mWriteDetectData = detectData;

            // The processed frame moves into the middle slot, and the old middle array becomes the
            // next read buffer.
            byte[] temp = mFaceRenderMiddleFrame;
            mFaceRenderMiddleFrame = mReadFrame;
            mReadFrame = temp;

            mFaceDataLock.notify();
        }
    }

    public void useSegmentDetectCallback(){
        if(mSegmentDetectCallback != null){
            // The callback receives the frame matched to the current detect data, with its preview
            // size and orientation, plus the double buffer's texture, segment mask and their
            // sizes.
            mSegmentDetectCallback.onSegmentDetect(mTextureRenderer,
                    mRenderUsedFrame,
                    mOriginSize.width,
                    mOriginSize.height,
                    mTextureOrientation,
                    mDoubleBuffer.getTextureA(),
                    mDoubleBuffer.getSegmentMask(),
                    mDoubleBuffer.getWidth(),
                    mDoubleBuffer.getHeight(),
                    mDoubleBuffer.getSegmentMaskWidth(),
                    mDoubleBuffer.getSegmentMaskHeight()
            );
        }
    }

    public void setSegmentDetectCallback(STYUVViewInterface.SegmentDetectCallback callback){
        mSegmentDetectCallback = callback;
    }

    public void setEnableRGBADetection(boolean rgbaDetect) {
        mEnableRGBADetection = rgbaDetect;
    }

    public void setFrameDataCallback(STYUVViewInterface.FrameDataCallback callback, int expectedWidth, int expectedHeight) {
        //odd sizes are rounded down to even
        if (expectedWidth % 2 != 0) {
            // For example, 721 becomes 720, and even sizes are unchanged.
            expectedWidth -= 1;
        }
        if (expectedHeight % 2 != 0) {
            expectedHeight -= 1;
        }
        mFrameDataCallback = callback;
        mExpectedRGBAWidth = expectedWidth;
        mExpectedRGBAHeight = expectedHeight;
        // RGBA uses 4 bytes per pixel, so 720x1280 needs 3686400 bytes. The intermediate buffer
        // uses NV21's 1.5 bytes per pixel.
        mRGBAData = new byte[expectedWidth * expectedHeight * 4];
        mInterBuffer = new byte[expectedWidth * expectedHeight * 3 / 2]; //nv21 size
    }
}
