/*
 * Drives hair makeup drawing on a GLSurfaceView by forwarding work to a native renderer, which is
 * identified by a long handle. Most public methods wrap a native call in a Runnable and queue it
 * in mRunOnDraw. The GL thread drains that queue in onSurfaceCreated and at the start of every
 * onDrawFrame, so queued work runs before the frame is drawn. onSurfaceChanged stores the surface
 * size and initializes the native side. Completion is reported to the optional OnGLRunListener
 * from inside the GL thread callbacks. The setters near the end call native code directly on the
 * caller's thread instead of queueing.
 */
package com.renvozo.makeup.render;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.renvozo.makeup.parse.MakeupData;

import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@TargetApi(3)
public class MakeupHairRender implements GLSurfaceView.Renderer {
	/**
	 * Created during field initialization, so every native call below, and the finalizer, receive
	 * the same handle for this object's whole life.
	 */
	protected final long mNativeRender = nativeCreate();
    private static final String TAG = "MakeupHairRender";

	// 设置渲染结束后在GLThread线程的回调
	private OnGLRunListener mGLRunListener = null;
	/**
	 * Origin and size passed to every nativeOnDrawFrame; the 960x1280 defaults apply only until
	 * onSurfaceChanged replaces them, and the origin stays 0,0 unless onSurfaceChangedSrcPoint
	 * sets it.
	 */
	private int surfaceViewX = 0;
	private int surfaceViewY = 0;
	private int surfaceWidth = 960;
	private int surfaceHeight = 1280;

	public void setOnGLRunListener(OnGLRunListener l){
		mGLRunListener = l;
	}	

	/**
	 * Runs and removes queued tasks in FIFO order while holding the queue lock, so runOnDraw calls
	 * from other threads block until the drain ends.
	 */
	protected void update() {
		synchronized (mRunOnDraw) {
			while (!mRunOnDraw.isEmpty()) {
				mRunOnDraw.poll().run();
			}
		}
	}

	/**
	 * LinkedList is not thread-safe, so every access here is synchronized on the queue itself.
	 */
	private final Queue<Runnable> mRunOnDraw = new LinkedList<Runnable>();

	protected void runOnDraw(final Runnable runnable) {
		synchronized (mRunOnDraw) {
			mRunOnDraw.add(runnable);
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.d(TAG, "MakeupHairRender onSurfaceCreated");
		// Work queued before the surface existed, such as LoadImage, runs here once a GL context
		// is current.
		synchronized (mRunOnDraw) {
			while (!mRunOnDraw.isEmpty()) {
				mRunOnDraw.poll().run();
			}
		}
	}

	public void onSurfaceChangedSrcPoint(int x , int y){
		surfaceViewX= x;
		surfaceViewY= y;
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		surfaceWidth = width;
		surfaceHeight = height;
		// The native side is reinitialized on every size change, and the listener is told only
		// after that finishes.
		nativeInit(mNativeRender, surfaceWidth, surfaceHeight);
		if(mGLRunListener != null)mGLRunListener.onSurfaceChangeEnd(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		synchronized (mRunOnDraw) {
			while (!mRunOnDraw.isEmpty()) {
				mRunOnDraw.poll().run();
			}
		}

		// Drawn after the queue is drained, so the frame reflects every touch and setting queued
		// before this point.
		nativeOnDrawFrame(mNativeRender, surfaceViewX, surfaceViewY, surfaceWidth, surfaceHeight);
		if(mGLRunListener != null)mGLRunListener.onDrawEnd();
	}

	public void LoadImage(final Bitmap srcBitmap, final Bitmap maskBitmap, final Bitmap funBitmap,
			final Bitmap eraserBitmap) {
		// The native loads and the callback share one task, so onLoadImageEnd fires only after
		// both loads have returned.
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				nativeLoadImage(mNativeRender, srcBitmap, maskBitmap);
				nativeLoadExtImage(mNativeRender, funBitmap, eraserBitmap);
				if(mGLRunListener != null)mGLRunListener.onLoadImageEnd();
			}
		});
	}

	public void pressDown(final float x, final float y) {
		// Because the queue is FIFO, down, move and up events reach the native side in the order
		// they were called.
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				nativePressDown(mNativeRender, x, y);
			}
		});
	}

	public void actionMove(final float x, final float y) {
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				nativeMove(mNativeRender, x, y);
			}
		});
	}

	public void pressUp(final float x, final float y) {
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				nativePressUp(mNativeRender, x, y);
			}
		});
	}

	public void addTranslate(final float x, final float y) {
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				nativeAddTranslate(mNativeRender, x, y);
			}
		});
	}

	public void setTranslate(final float x, final float y) {
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				nativeSetTranslate(mNativeRender, x, y);
			}
		});
	}

	public void setTranslateAndScale(final float pointX, final float pointY, final float scale) {
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				// Scale is applied before translation within a single task, so no frame is drawn
				// between the two.
				nativeSetScale(mNativeRender, scale);
				nativeSetTranslate(mNativeRender, pointX, pointY);
			}
		});
	}
	
	public void setHairMakeUpInfo(final MakeupData effect) {
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				// A null effect skips the native call, but the listener is still notified.
				if(effect != null)nativeSetHairMakeUpInfo(mNativeRender, effect.nativeInstance());
				if(mGLRunListener != null)mGLRunListener.onSetAdvanceEffectPartEnd();
			}
		});
	}

	public void saveHairMaskFile(final String path) {
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				// Unlike the other native calls, this one takes the path before the handle.
				nativeSaveHairMaskFile(path, mNativeRender);
				if(mGLRunListener != null)mGLRunListener.onSaveHairMaskFileEnd();
			}
		});
	}

	public void loadHairMaskFile(final String path) {
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				nativeLoadHairMaskFile(path, mNativeRender);
				if(mGLRunListener != null)mGLRunListener.onLoadHairMaskFileEnd();
			}
		});
	}

	public void getHairMaskBitmap() {
		runOnDraw(new Runnable() {
			@Override
			public void run() {
				// The bitmap is produced on the GL thread and is only delivered through the
				// listener; with no listener set, it is dropped.
				Bitmap hairMask = nativeHairMaskBitmap(mNativeRender);
				if(mGLRunListener != null)mGLRunListener.onGetHairMaskEnd(hairMask);
			}
		});
	}
	
	/**
	 * Unlike the queued methods above, this call and the setters after it run native code at once
	 * on the caller's thread.
	 */
	public void setHairMaskPoint(float[] pointData){
		nativeSetHairMaskMidPoint(mNativeRender, pointData);
	}
	public void setFaceResPoint(float[] pointData){
		nativeSetFaceResPoint(mNativeRender, pointData);
	}
	public void setBrushSize(float value){
		nativeSetBrushSize(mNativeRender, value);
	}
	public void setDaubModel(int momdel){
		nativeSetDaubModel(mNativeRender, momdel);
	}
	public void setScale(float scale){
	    nativeSetScale(mNativeRender, scale);
	}

	
	@Override
	protected void finalize() throws Throwable {
		try{
			Log.e(TAG,"java finalize render obj address=" + mNativeRender);
			finalizer(mNativeRender);
		}finally{
			// Placed in finally so the superclass finalizer runs even if the native call throws.
			super.finalize();
		}
	}	
	
	/**
	 * Each callback is invoked on the GL thread, right after the matching operation above
	 * completes.
	 */
	public interface OnGLRunListener{
		public void onGetHairMaskEnd(Bitmap hairMask);
		public void onSurfaceChangeEnd(int width, int height);
		public void onLoadImageEnd();
		public void onSetAdvanceEffectPartEnd();
		public void onSaveHairMaskFileEnd();
		public void onLoadHairMaskFileEnd();
		public void onDrawEnd();
	}
	
	private static native void finalizer(final long nativeRender);
	private static native long nativeCreate();
	private static native void nativeInit(final long nativeRender, int w, int h);
	private static native void nativeOnDrawFrame(final long nativeRender, int x, int y, int w, int h);
	private static native void nativeLoadImage(final long nativeRender, Bitmap src, Bitmap mask);
	private static native void nativePressDown(final long nativeRender, float x, float y);
	private static native void nativePressUp(final long nativeRender, float x, float y);
	private static native void nativeMove(final long nativeRender, float x, float y);
	private static native void nativeAddTranslate(final long nativeRender, float x, float y);
	private static native void nativeSetTranslate(final long nativeRender, float x, float y);
	private static native void nativeSetScale(final long nativeRender, float scale);
	private static native void nativeSetHairMakeUpInfo(final long nativeRender, final long instance);
	private static native void nativeLoadExtImage(final long nativeRender, Bitmap funBitmap, Bitmap eraserBitmap);
	private static native void nativeSaveHairMaskFile(String maskFilePath, final long nativeRender);
	private static native void nativeLoadHairMaskFile(String maskFilePath, final long nativeRender);
	private static native void nativeSetHairMaskMidPoint(final long nativeRender, float[] pointDate);
	private static native void nativeSetFaceResPoint(final long nativeRender, float[] pointDate);
	private static native Bitmap nativeHairMaskBitmap(final long nativeRender);
	private static native void nativeSetBrushSize(final long nativeRender, float value);
	private static native void nativeSetDaubModel(final long nativeRender, int mode);
	

}
