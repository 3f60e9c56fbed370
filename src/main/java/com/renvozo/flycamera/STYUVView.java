/*
 * Takes NV21 camera frames, runs a frame-data callback on a background detection thread, and hands
 * each result with its matching frame to the render thread. Frames move through four same-size
 * arrays by swapping references: receive copies into mWriteFrame and the detection thread swaps it
 * into mReadFrame. After onData, mReadFrame moves to mFaceRenderMiddleFrame, and updateDetectData
 * swaps that into mRenderUsedFrame. mFrameLock guards the camera-to-detection handoff and
 * mFaceDataLock the detection-to-render one. initYUV must be called with the frame size before
 * receive accepts data.
 */
package com.renvozo.flycamera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.opengl.GLES20;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

public class STYUVView extends SurfaceTextureRecordView
{
	String TAG = "FLY_STYUVView";
	private volatile FlyDetectData mWriteDetectData;// 人脸检测线程写， 渲染线程只读
	byte[] mFaceRenderMiddleFrame; // 检测线程与渲染线程之间交换的帧
	private volatile byte[] mWriteFrame; // 相机回调函数线程写
	private volatile byte[] mReadFrame; // 检测线程使用

	/**
	 * Guards mWriteFrame, the write/read swap and mWriteFrameClean between receive and the
	 * detection thread.
	 */
	private Object mFrameLock = new Object();
	/**
	 * Guards mWriteDetectData and the middle/render frame swaps between the detection and render
	 * threads.
	 */
	private Object mFaceDataLock = new Object();

	/**
	 * True when mWriteFrame holds a frame the detection thread has not yet taken; receive sets it
	 * and the swap clears it.
	 */
	private volatile boolean mWriteFrameClean;
	private int[] mYUVTexture;

	/**
	 * Checked inside every wait loop; waits time out after 500 ms, so a quit is seen even without
	 * a notify.
	 */
	volatile boolean mQuitFaceDetect = false;

	private int ySize, uvSize;
	TextureProgram mYUVProgram;
	Thread mFaceDetectionThread;
	/**
	 * True while a detection thread body runs; a new thread spins until the old one clears it.
	 */
	volatile boolean mFaceDetectionThreadRunning;

	STYUVViewInterface.FrameDataCallback mFrameDataCallback = null;
	STYUVViewInterface.FrameData mFrameData = new STYUVViewInterface.FrameData();

	byte[] mRGBAData;
	boolean mEnableRGBADetection;

	byte[] mInterBuffer; // 中间转换的buffer

	int mExpectedRGBAWidth, mExpectedRGBAHeight;

	private STYUVViewInterface.SegmentDetectCallback mSegmentDetectCallback;



	public STYUVView(Context context)
	{
		super(context);
		init();
	}

	public STYUVView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	@Override
	protected void surfaceCreated()
	{
		super.surfaceCreated();

	}

	/**
	 * Stops the current detection thread, then resizes buffers and starts a new thread in a queued
	 * GL-thread event. Only NV21 is accepted, and the old thread is already told to quit before
	 * the format check throws.
	 */
	public void initYUV(final int width, final int height, final int format)
	{
		Log.d(TAG, "initYUV:" + width + "," + height);

		// The flag is set before notify so the thread woken from its frame wait sees it and exits.
		mQuitFaceDetect = true;
		mYUVInited = false;

		synchronized (mFrameLock)
		{
			mFrameLock.notify(); // 把等待的"人脸检测"线程激活
		}

		if (format != ImageFormat.NV21)
		{
			throw new RuntimeException("YUVProcessor support NV21 format only");
		}

		mYUVInited = false; // 暂停绘制
		mWriteFrameClean = false;
		mReadDetectData = null;
		mWriteDetectData = null;

		queueEvent(new Runnable()
		{
			@Override public void run()
			{
				mYUVInited = true; // 恢复绘制

				synchronized (mFaceDataLock)
				{
					// Wakes the render thread if it is waiting in updateDetectData.
					mFaceDataLock.notify(); // 把等待的"渲染线程"激活
				}

				// This join blocks the GL thread until the old detection thread returns.
				if (mFaceDetectionThread != null)
				{
					Log.d(TAG, "joint face detection thread");

					try
					{
						// The join waits until the old thread has seen the quit flag and exited.
						mFaceDetectionThread.join();
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}

					Log.d(TAG, "face detection thread joined");
				}

				mOriginSize.width = width;
				mOriginSize.height = height;

				ySize = mOriginSize.width * mOriginSize.height;
				uvSize = ySize / 2;

				// NV21 uses 12 bits per pixel, so 1280x720 gives ySize 921,600 and frameSize
				// 1,382,400 bytes.
				int frameSize = ySize * ImageFormat.getBitsPerPixel(format) / 8;

				// 初始化其它资源
				if (mWriteFrame == null || mWriteFrame.length != frameSize)
				{
					// Arrays are reused when the size is unchanged, so a repeated initYUV with the
					// same size keeps them.
					mWriteFrame = new byte[frameSize];
				}

				if (mReadFrame == null || mReadFrame.length != frameSize)
				{
					mReadFrame = new byte[frameSize];
				}

				if (mRenderUsedFrame == null || mRenderUsedFrame.length != frameSize)
				{
					mRenderUsedFrame = new byte[frameSize];
				}

				if (mFaceRenderMiddleFrame == null || mFaceRenderMiddleFrame.length != frameSize)
				{
					mFaceRenderMiddleFrame = new byte[frameSize];
				}

				if (mYUVTexture != null)
				{
					if (GLES20.glIsTexture(mYUVTexture[0]))
					{
						GLES20.glDeleteTextures(0, mYUVTexture, 0);
					}

					mYUVTexture = null;
				}

				//线程
				mFaceDetectionThread = new Thread(new Runnable()
				{
					@Override public void run()
					{
						// Spins until the previous thread's body has cleared the running flag.
						while (mFaceDetectionThreadRunning)
						{
							Log.w(TAG,"waitting for last face detection thread finish");
						}

						mFaceDetectionThreadRunning = true;

						Log.d(TAG, "enter face detection thread");

						while (true)
						{
							// 确保线程数据已被渲染过
							synchronized (mFaceDataLock)
							{
								// Waits until the render thread has taken the previous result, so
								// each result is consumed before the next is written.
								while (mWriteDetectData != null)
								{
									if (mQuitFaceDetect)
									{
										mFaceDetectionThreadRunning = false;
										Log.d(TAG, "quit face detection thread");
										return;
									}

									try
									{
										mFaceDataLock.wait(500);
									}
									catch (InterruptedException e)
									{
										e.printStackTrace();
									}
								}
							}


							// 等待新的frame
							synchronized (mFrameLock)
							{
								// Waits for receive to deliver a fresh frame.
								while (!mWriteFrameClean)
								{
									if (mQuitFaceDetect)
									{
										Log.d(TAG, "quit face detection thread");
										mFaceDetectionThreadRunning = false;
										return;
									}

									try
									{
										mFrameLock.wait(500);
									}
									catch (InterruptedException e)
									{
										e.printStackTrace();
									}
								}

								// 相机回调函数中用的mWriteFrame和人脸检测中读写的图片交换下
								byte[] temp = mWriteFrame;
								// After the swap, receive overwrites the buffer the detection
								// thread used last time, while detection works on the new frame.
								mWriteFrame = mReadFrame;
								mReadFrame = temp;
								mWriteFrameClean = false;
							}

							// Rechecked after the swap so a quit requested during the wait exits
							// before running detection.
							if (mQuitFaceDetect)
							{
								Log.d(TAG, "quit face detection thread");
								mFaceDetectionThreadRunning = false;
								return;
							}

							onData();
						}
					}
				}, "faceDetectionThread");

				mQuitFaceDetect = false;
				mFaceDetectionThread.start();
			}
		});
	}

	/**
	 * Keeps only the latest frame: a frame not yet taken is overwritten. Frames arriving before
	 * initYUV's buffers exist, or with a different length, are dropped. The copy happens under the
	 * lock so no swap can happen midway.
	 */
	public void receive(byte[] data)
	{
		if (data == null)
		{
			Log.w(TAG, "yuv data is null!!!");
			// glClear acts on whatever GL context is current on the calling thread.
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			return;
		}

		// 锁用mFrameLock
		synchronized (mFrameLock)
		{
			byte[] frame = mWriteFrame;
			if (frame == null)
			{
				Log.w(TAG, "mWriteFrame not yet inited");
				return;
			}

			if (data.length != frame.length)
			{
				Log.w(TAG, "camera yuv preview data size does not equal to cached frame:" + data.length + ":" + frame.length);
				return;
			}

			System.arraycopy(data, 0, frame, 0, frame.length);
			mWriteFrameClean = true;
			mFrameLock.notify(); // 让人脸检测线程有数据可处理
		}
	}

	public void handleFrameAvailable()
	{
		requestRender();
	}

	@Override
	protected void updateDetectData()
	{
		// Runs on the render thread and waits at most 100 ms for a result; without one,
		// mReadDetectData keeps its previous value.
		synchronized (mFaceDataLock)
		{
			if( !mYUVInited || mIsFirstFrame )
			{
				mReadDetectData = null;
				return;
			}
			else if (mWriteDetectData == null) // 等待检测数据
			{
				try
				{
					mFaceDataLock.wait(100);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

			if (mWriteDetectData != null)
			{
				mReadDetectData = mWriteDetectData;
				mWriteDetectData = null;

				// 渲染线程数据也持锁
				byte[] temp = mRenderUsedFrame;
				mRenderUsedFrame = mFaceRenderMiddleFrame;
				mFaceRenderMiddleFrame = temp;

				// Wakes the detection thread waiting for this result to be taken.
				mFaceDataLock.notify();
			}
		}

		useSegmentDetectCallback();
	}

	/**
	 * Sets the quit flag and wakes both wait loops so the detection thread can leave; it does not
	 * join the thread.
	 */
	@Override
	protected void destroy()
	{
		mYUVInited = false;

		if (mYUVTexture != null)
		{
			if (GLES20.glIsTexture(mYUVTexture[0]))
			{
				GLES20.glDeleteTextures(0, mYUVTexture, 0);
			}

			mYUVTexture = null;
		}

		if (mYUVProgram != null)
		{
			mYUVProgram.release();
			mYUVProgram = null;
		}

		if (mFaceDetectionThread != null)
		{
			mQuitFaceDetect = true;
			mFaceDetectionThread = null;
		}


		synchronized (mFrameLock)
		{
			mFrameLock.notify();
		}

		synchronized (mFaceDataLock)
		{
			mFaceDataLock.notify();
		}

		super.destroy();
	}

	/**
	 * Runs on the detection thread. If the corrected orientation differs and is 90 or 270,
	 * rotation stays at the process orientation but mirror is toggled and flip set; otherwise the
	 * corrected angle is used. E.g. process 90 and corrected 270 gives rotation 90, mirrored and
	 * flipped. One specific Build.MODEL string with the front camera also toggles mirror and flip.
	 */
	void onData()
	{
		FlyDetectData data = null;

		if (mFrameDataCallback != null)
		{
			if (mEnableRGBADetection)
			{
				boolean mirror = mFromFrontCamera;
				int finalRotation = mProcessOrientation;

				boolean flip = false;

				if (mCorrectedOrientation != mProcessOrientation)
				{
					if (mCorrectedOrientation == 90 || mCorrectedOrientation == 270)
					{
						mirror = !mirror;

						flip = true;
					}
					else
					{
						finalRotation = mCorrectedOrientation;
					}
				}
				else if(mFromFrontCamera && Build.MODEL.contentEquals("4A"))
				{
					mirror = !mirror;
					flip = true;
				}

				LibYUVWrapper.NV21ToRGBARotateScale(mReadFrame, mRGBAData, mOriginSize.width, mOriginSize.height, mExpectedRGBAWidth, mExpectedRGBAHeight, finalRotation, mirror, flip, mInterBuffer);

				// Quarter turns swap the output size, e.g. an expected 320x240 at 90 degrees
				// yields 240x320.
				int finalRgbaWidth, finalRgbaHeight;
				if (finalRotation == 0 || finalRotation == 180)
				{
					finalRgbaWidth = mExpectedRGBAWidth;
					finalRgbaHeight = mExpectedRGBAHeight;
				}
				else
				{
					finalRgbaWidth = mExpectedRGBAHeight;
					finalRgbaHeight = mExpectedRGBAWidth;
				}

				mFrameData.rgbaData = mRGBAData;
				mFrameData.rgbaWidth = finalRgbaWidth;
				mFrameData.rgbaHeight = finalRgbaHeight;
			}
			else
			{
				mFrameData.rgbaData = null;
				mFrameData.rgbaWidth = 0;
				mFrameData.rgbaHeight = 0;
			}

			mFrameData.yuvData = mReadFrame;
			mFrameData.yuvWidth = mOriginSize.width;
			mFrameData.yuvHeight = mOriginSize.height;
			mFrameData.orientation = mTextureOrientation;
			data = mFrameDataCallback.onData(mFrameData);
			data.mDetectOrientation = mFrameData.orientation;
		}

		// Publishing the result and moving mReadFrame into the middle slot together keeps the
		// detected frame with its result.
		synchronized (mFaceDataLock)
		{
			// 锁用 mFaceDataLock
			mWriteDetectData = data;

			byte[] temp = mFaceRenderMiddleFrame;
			mFaceRenderMiddleFrame = mReadFrame;
			mReadFrame = temp;

			mFaceDataLock.notify(); // 激活等待的"渲染线程"
		}
	}

	/**
	 * mRenderUsedFrame here is the frame that matches the result most recently taken by
	 * updateDetectData.
	 */
	public void useSegmentDetectCallback()
	{
		if (mSegmentDetectCallback != null)
		{
			mSegmentDetectCallback.onSegmentDetect(mTextureRenderer, mRenderUsedFrame, mOriginSize.width, mOriginSize.height,
					mTextureOrientation, mDoubleBuffer.getTextureA(), mDoubleBuffer.getSegmentMask(), mDoubleBuffer.getWidth(), mDoubleBuffer.getHeight(),
					mDoubleBuffer.getSegmentMaskWidth(), mDoubleBuffer.getSegmentMaskHeight());
		}
	}

	public void setSegmentDetectCallback(STYUVViewInterface.SegmentDetectCallback callback)
	{
		mSegmentDetectCallback = callback;
	}

	public void setEnableRGBADetection(boolean shouldEnable)
	{
		mEnableRGBADetection = shouldEnable;
	}

	/**
	 * Odd sizes are rounded down to even, e.g. 321x241 becomes 320x240. That gives a 307,200-byte
	 * RGBA buffer and a 115,200-byte intermediate buffer of 3/2 bytes per pixel.
	 */
	public void setFrameDataCallback(STYUVViewInterface.FrameDataCallback callback, int expectedDetectWidth, int expectedDetectHeight)
	{
		if (expectedDetectWidth % 2 != 0)
		{
			expectedDetectWidth -= 1;
		}

		if (expectedDetectHeight % 2 != 0)
		{
			expectedDetectHeight -= 1;
		}

		mFrameDataCallback = callback;
		mExpectedRGBAWidth = expectedDetectWidth;
		mExpectedRGBAHeight = expectedDetectHeight;
		mRGBAData = new byte[expectedDetectWidth * expectedDetectHeight * 4];
		mInterBuffer = new byte[expectedDetectWidth * expectedDetectHeight * 3 / 2];
	}

	private void init()
	{
	}
}
