/*
 * Runs a makeup renderer on its own background thread, which owns the EGL context, and passes
 * image, makeup and face-shaping settings to that renderer. The constructor creates the renderer
 * and starts the thread through setGLRenderer. The thread builds the EGL context once at the
 * surface size, then sleeps until requestRender or stopGL wakes it. The forwarding methods run on
 * the caller's thread, and only some of them ask for a redraw. onDestroy clears the texture pool,
 * then blocks until the thread has torn down EGL and exited.
 */
package com.renvozo.makeup.surface;

import android.graphics.Bitmap;

import com.renvozo.core.types.FaceData;
import com.renvozo.makeup.image.MtImageControl;
import com.renvozo.makeup.parse.MakeupData;
import com.renvozo.makeup.parse.MakeupEffectColor;
import com.renvozo.makeup.render.MakeupAdvanceRender;
import com.renvozo.makeup.render.MakeupRealTimeRenderer;
import com.renvozo.makeup.render.MakeupSetting;

import java.lang.ref.WeakReference;

public class MakeupAdvanceSurface {

	/**
	 * The static defaults are set when the class loads, before any instance exists, so these read
	 * 720 and 1280 even though they are declared below. The thread reads them once, on its first
	 * pass, to size the EGL context.
	 */
	private int surfaceWidth = DEFAULT_SURFACE_WIDTH, surfaceHeight = DEFAULT_SURFACE_HEIGHT;
	private static int DEFAULT_SURFACE_WIDTH = 720, DEFAULT_SURFACE_HEIGHT = 1280;
	/**
	 * The thread keeps only this weak reference, so it does not keep the surface alive. Once the
	 * surface is collected, get() returns null and every renderer call in the loop is skipped.
	 */
	private final WeakReference<MakeupAdvanceSurface> mThisWeakRef = new WeakReference<MakeupAdvanceSurface>(this);
	private GLThread mGLThread;
	private MakeupAdvanceRender mRenderer;

	/**
	 * setGLRenderer succeeds only while mGLThread is null, and the constructor already calls it.
	 * Any later call to setGLRenderer therefore throws IllegalStateException.
	 */
	public MakeupAdvanceSurface() {
		mRenderer = new MakeupAdvanceRender();
		setGLRenderer(mRenderer);
	}

	public void setOnGLRunListener(MakeupAdvanceRender.OnGLRunListener listener) {
		if (mRenderer != null) {
			mRenderer.setOnGLRunListener(listener);
		}
	}

	/**
	 * _lock guards the render and exit flags and the loop's sleep. _stopGLLock is used only for
	 * the handshake that lets stopGL wait until teardown has finished.
	 */
	static class GLThread extends Thread {

		private boolean mRequestRender = false;
		private WeakReference<MakeupAdvanceSurface> mGLSurfaceWeakRef;
		private Object _lock = new Object();
		private Object _stopGLLock = new Object();
		private boolean exit = false;

		public GLThread(WeakReference<MakeupAdvanceSurface> mGLSurfaceWeakRef) {
			this.mGLSurfaceWeakRef = mGLSurfaceWeakRef;
		}

		/**
		 * If several requests arrive before the thread wakes, they collapse into a single update,
		 * because this only sets a boolean.
		 */
		public void requestRender() {
			synchronized (_lock) {
				mRequestRender = true;
				_lock.notify();
			}
		}

		/**
		 * stopGL holds _stopGLLock and then takes _lock inside it, while the thread takes the two
		 * locks one at a time, so the locks are never taken in opposite order. The caller blocks
		 * until the thread clears exit after terminateEGL. An interrupt is printed and the wait
		 * goes on.
		 */
		public void stopGL() {
			synchronized (_stopGLLock) {
				synchronized (_lock) {
					exit = true;
					mRequestRender = true;
					_lock.notify();
				}
				// Because stopGL also sets mRequestRender, the woken loop first runs one more
				// update and only then reaches the exit branch.
				while (exit) {
					try {
						_stopGLLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void run() {
			// An InterruptedException from the wait ends the loop quietly, and the finally block
			// sets the interrupt flag again.
			setName("GLThread " + getId());
			try {
				guardedRun();
			} catch (InterruptedException e) {
			} finally {
				Thread.currentThread().interrupt();
			}
		}

		/**
		 * On the first pass, the EGL context is created and the renderer gets onSurfaceCreated and
		 * onSurfaceChanged with null GL arguments. After that, each pass updates if a redraw was
		 * asked for, tears down if exit is set, and otherwise sleeps.
		 */
		private void guardedRun() throws InterruptedException {
			boolean isFirstRun = true;
			while (true) {
				MakeupAdvanceSurface surface = mGLSurfaceWeakRef.get();
				if (isFirstRun) {
					if (surface != null) {
						if (surface.mRenderer != null) {
							surface.mRenderer.createEGLContext(surface.surfaceWidth, surface.surfaceHeight);
							surface.mRenderer.onSurfaceCreated(null, null);
							surface.mRenderer.onSurfaceChanged(null, surface.surfaceWidth, surface.surfaceHeight);
						}
					}
					isFirstRun = false;
				}
				if (mRequestRender) {
					synchronized (_lock) {
						// Cleared before update, so a request that arrives during update stays
						// set and is drawn on the next pass.
						mRequestRender = false;
					}
					if (surface != null) {
						if (surface.mRenderer != null) {
							surface.mRenderer.update();
						}
					}
				}
				// Clearing exit under _stopGLLock and notifying is what releases the thread
				// blocked in stopGL. The notify comes after terminateEGL, so stopGL returns only
				// once EGL is gone.
				if (exit) {
					if (surface != null) {
						if (surface.mRenderer != null) {
							surface.mRenderer.terminateEGL();
						}
					}
					synchronized (_stopGLLock) {
						exit = false;
						_stopGLLock.notify();
					}
					return;
				} else {
					synchronized (_lock) {
						// The flags are checked again under _lock before each wait, so a notify
						// that lands before the wait is not missed.
						while (!mRequestRender && !exit) {
							_lock.wait();
						}
					}
				}
			}
		}

	}

	/**
	 * mGLThread is assigned in the constructor, so it is never null here.
	 */
	public void requestRender() {
		mGLThread.requestRender();
	}

	public void setGLRenderer(MakeupAdvanceRender renderer) {
		checkRenderThreadState();
		if (renderer == null) {
			throw new IllegalArgumentException("setRenderer: renderer can not be null!!!");
		}
		mRenderer = renderer;
		mGLThread = new GLThread(mThisWeakRef);
		mGLThread.start();
	}

	public void onPause() {

	}

	public void onResume() {

	}


	/**
	 * When the image control or face data is null, the call is ignored. No redraw is requested
	 * here, whereas OnLoadImageEnd does request one.
	 */
	public void loadImage(MtImageControl imageControl, FaceData data, int path) {
		if (imageControl == null || data == null) {
			return;
		}
		if (mRenderer != null) {
			mRenderer.loadImage(imageControl, data, path);
		}
	}

	public void loadImage(MtImageControl imageControl, FaceData data, int editType, Bitmap bitmap) {
		if (imageControl == null || data == null) {
			return;
		}
		if (mRenderer != null) {
			mRenderer.loadImage(imageControl, data, editType, bitmap);
		}
	}

	/**
	 * 处理美颜到美妆的动画
	 */
	public void DoAdvancedMeiYanProc(MakeupSetting setting) {
		// A null setting is ignored. Otherwise the setting reaches the renderer and then a redraw
		// is queued.
		if (setting == null) {
			return;
		}
		if (mRenderer != null) {
			mRenderer.DoAdvancedMeiYanProc(setting);
			mGLThread.requestRender();
		}
	}

	/**
	 * 处理美颜到美妆的动画
	 */
	public void DoRealtimeMeiYanProc(int level) {
		if (mRenderer != null) {
			mRenderer.DoRealtimeMeiYanProc(level);
			mGLThread.requestRender();
		}
	}

	/**
	 * 美颜的东西
	 */
	public void UpdateRealtimeMeiYanImage(Bitmap bitmap) {
		// Only hands the bitmap over. The next requestRender from any other call is what draws it.
		if (mRenderer != null) {
			mRenderer.UpdateRealtimeMeiYanImage(bitmap);
		}
	}

	public void OnLoadImageEnd() {
		if (mRenderer != null) {
			mRenderer.OnLoadImageEnd();
			mGLThread.requestRender();
		}
	}

	/**
	 * 渲染cpu资源
	 */
	public void updateMuEffect() {
		if (mRenderer != null) {
			mRenderer.renderMuEffect();
			mGLThread.requestRender();
		}
	}

	/**
	 * 渲染cpu资源
	 */
	public void updateMuEffectWithWater() {
		if (mRenderer != null) {
			mRenderer.renderMuEffectWithWater();
			mGLThread.requestRender();
		}
	}

	/**
	 * 清除纹理资源
	 */
	public void glPoolClear() {
		if (mRenderer != null) {
			mRenderer.glPoolClear();
		}
	}

	/**
	 * 设置妆容的亮度
	 */
	public void setPartMakeupAlpha(int progress, int intensityLevel, int[] item) {
		// The same progress and intensity go to each listed part, so item {1, 3} makes two
		// renderer calls. A null or empty list does nothing.
		if (item == null || item.length == 0) {
			return;
		}
		if (mRenderer == null) {
			return;
		}
		for (int muFace_part : item) {
			mRenderer.setMakingUpPartColorAlpha(muFace_part, progress, intensityLevel);
		}
	}

	public void disableMUFACE(int part1, int part2) {
		if (mRenderer != null) {
			mRenderer.disableMUFACE(part1, part2);
		}
	}

	public void enableMUFACE(int part1, int part2) {
		if (mRenderer != null) {
			mRenderer.enableMUFACE(part1, part2);
		}
	}

	/**
	 * 美型设置
	 */
	public void setFaceLiftParam(MakeupRealTimeRenderer.FaceLiftType type, float progress) {
		if (mRenderer != null && type != null) {
			mRenderer.setFaceLiftParam(type, progress);
		}
	}

	/**
	 * 控制每个脸的大小
	 */
	public void setFaceLiftParam(MakeupRealTimeRenderer.FaceLiftType type, float progress, int[] faceIndex) {
		if (mRenderer != null && type != null) {
			// Makes one renderer call per face index, so {0, 2} adjusts faces 0 and 2 and leaves
			// the rest unchanged.
			for (int i : faceIndex) {
				mRenderer.setFaceLiftParam(type, progress, i);
			}
		}
	}

	/**
	 * 美白牙齿
	 */
	public void setTeethWhiten(boolean isWhite) {
		if (mRenderer != null) {
			mRenderer.setTeethWhiten(isWhite);
		}
	}

	/**
	 * 设置单个妆容
	 */
	public void setMakingUpPart(MakeupData makeupInfo) {
		if (makeupInfo == null) {
			return;
		}
		if (mRenderer != null) {
			mRenderer.setMakingUpPart(makeupInfo);
		}
	}


	/**
	 * 给一堆部位加妆
	 */
	public void setMakingUpPart(MakeupData makeupInfo, int editType, int[] item) {
		// Applies the same makeup data to each part in item, all under one editType.
		if (item == null || item.length == 0) {
			return;
		}
		if (makeupInfo == null || mRenderer == null) {
			return;
		}
		for (int muFace_part : item) {
			mRenderer.setMakingUpPart(makeupInfo, muFace_part, editType);
		}
	}

	/**
	 * 设置一堆妆容动画颜色
	 */
	public void setMakingUpPartColor(MakeupEffectColor color, int editType, int[] item) {
		if (item == null || item.length == 0) {
			return;
		}
		if (color == null || mRenderer == null) {
			return;
		}
		for (int muFace_part : item) {
			mRenderer.setMakingUpPartColor(color, muFace_part, editType);
		}
	}

	/**
	 * 清空妆容
	 */
	public void clearPartMakeup(int editType, int[] iter) {
		if (iter == null || iter.length == 0) {
			return;
		}
		if (mRenderer == null) {
			return;
		}
		// Clears each listed part under the given editType. A null or empty list leaves every part
		// as it is.
		for (int item : iter) {
			mRenderer.clearMakingUpPart(item, editType);
		}
	}

	public void setBeautyAlpha(int progress) {
		if (mRenderer != null) {
			mRenderer.setBeautyAlpha(progress);
		}
	}

	public void setHairMaskWithFile(String path) {
		if (mRenderer != null) {
			mRenderer.setHairMaskWithFile(path);
			mGLThread.requestRender();
		}
	}

	public void saveMakeUpBitmap(String facePath, String maskPath, String intersection, int selfSaveMakeup) {
		if (mRenderer != null) {
			mRenderer.saveMakeUpBitmap(facePath, maskPath, intersection, selfSaveMakeup);
		}
		// The redraw is requested whether or not a renderer exists. The same holds for the three
		// save methods below.
		mGLThread.requestRender();
	}

	public void saveShowMakeUpBitmap(String facePath, String maskPath, String intersection, int selfSaveMakeup) {
		if (mRenderer != null) {
			mRenderer.saveShowMakeUpBitmap(facePath, maskPath, intersection, selfSaveMakeup);
		}
		mGLThread.requestRender();
	}

	public void saveAdjustRubberBitmap(String facePath, String maskPath) {
		if (mRenderer != null) {
			mRenderer.saveAdjustRubberBitmap(facePath, maskPath);
		}
		mGLThread.requestRender();
	}

	public void saveShowAdjustRubberBitmap(String facePath, String maskPath) {
		if (mRenderer != null) {
			mRenderer.saveShowAdjustRubberBitmap(facePath, maskPath);
		}
		mGLThread.requestRender();
	}

	public void setFacePoint(FaceData facedata, int faceIndex) {
		if (mRenderer != null) {
			mRenderer.setFacePoint(facedata, faceIndex);
		}
	}

	private void checkRenderThreadState() {
		if (mGLThread != null) {
			throw new IllegalStateException("setRenderer has already been called for this instance.");
		}
	}

	public void setEraserMaskMix(Bitmap bg, String eraseMaskPath) {
		if (mRenderer != null) {
			mRenderer.setEraserMaskMix(bg, eraseMaskPath);
		}
	}

	public void setDeEyebrow(boolean isDe, int[] faceIndex) {
		if (faceIndex == null || faceIndex.length == 0) {
			return;
		}
		if (mRenderer != null) {
			for (int index : faceIndex) {
				mRenderer.setDeEyebrow(isDe, index);
			}
		}
	}

	public void setEyePupilCenterRadio(int type, float widthProgress, float heightProgress) {
		if (mRenderer != null) {
			mRenderer.setEyePupilCenterRadio(type, widthProgress, heightProgress);
		}
	}

	public float[] getEyePupilCenterRadio(int type) {
		// Without a renderer, the result is {0, 0}. With one, the renderer's array is returned in
		// place of this default.
		float[] res = new float[2];
		res[0] = 0;
		res[1] = 0;
		if (mRenderer != null) {
			res = mRenderer.getEyePupilCenterRadio(type);
		}
		return res;
	}

	public int getBeautyLevel() {
		// When there is no renderer, this and the getters below fall back to 0, false or null.
		int value = 0;
		if (mRenderer != null) {
			value = mRenderer.getBeautyLevel();
		}
		return value;
	}

	public int getSuggestMouthLevel(int progress) {
		int value = 0;
		if (mRenderer != null) {
			value = mRenderer.getSuggestMouthLevel(progress);
		}
		return value;
	}

	public boolean isHaveDeEyeBrow() {
		boolean value = false;
		if (mRenderer != null) {
			value = mRenderer.isHaveDeEyeBrow();
		}
		return value;
	}

	public MakeupData getMakeupData(int type, int edit) {
		if (mRenderer != null) {
			return mRenderer.getMakeupInfo(type, edit);
		}
		return null;
	}

	public void setAreaParameter(int area) {
		if (mRenderer != null) {
			mRenderer.setAreaParameter(area);
		}
	}

	public void setWaterWithLanguage(boolean isWater, int language) {
		if (mRenderer != null) {
			mRenderer.setWaterWithLanguage(isWater, language);
		}
	}

	public void setIsHalfFace(boolean isHalfFace, int[] faceIndex) {
		if (mRenderer != null) {
			for (int index : faceIndex) {
				mRenderer.setIsHalfFace(isHalfFace, index);
			}
		}
	}

	public void SetHaveOutFilter(boolean isFilter) {
		if (mRenderer != null) {
			mRenderer.SetHaveOutFilter(isFilter);
		}
	}

	public void SetPreferUseEPBeautityFaceLift(boolean isUse) {
		if (mRenderer != null) {
			mRenderer.SetPreferUseEPBeautityFaceLift(isUse);
		}
	}

	public void resetGlPool() {
		if (mRenderer != null) {
			mRenderer.resetGlPool();
		}
	}

	public void onDestroy() {
		if (mGLThread != null) {
			// The texture pool is cleared while the thread is still alive. stopGL then blocks
			// until the thread has run its last update and terminated EGL.
			glPoolClear();
			mGLThread.stopGL();
		}
	}

	/**
	 * Hands the runnable to the renderer's runOnDraw. No redraw is requested here.
	 */
	public void RunOnGLThread(Runnable runnable) {
		mRenderer.runOnDraw(runnable);
	}
}
