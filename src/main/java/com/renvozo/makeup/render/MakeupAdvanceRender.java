/*
 * Wraps a native makeup renderer, held as a long handle that is created in the constructor, passed
 * as the first argument to every native call, and released in finalize. Most public methods do not
 * touch native code directly: they wrap the call in a Runnable and queue it in mRunOnDraw. That
 * queue is drained only by update() or onSurfaceCreated(), so queued work runs on whichever thread
 * calls one of those, in the order it was queued. A smaller group of methods (selectFace,
 * setHairMask, the getters, the EGL and pool calls) calls native code at once on the caller's
 * thread. Queued tasks report completion, and save results, through the optional OnGLRunListener
 * from the draining thread.
 */
package com.renvozo.makeup.render;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.renvozo.core.types.FaceData;
import com.renvozo.makeup.image.MtImageControl;
import com.renvozo.makeup.parse.MakeupData;
import com.renvozo.makeup.parse.MakeupEffectColor;
import com.renvozo.makeup.tool.BitmapData;
import com.renvozo.makeup.tool.BitmapType;

import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@TargetApi(3)
public class MakeupAdvanceRender implements GLSurfaceView.Renderer {

    private static final String TAG = "MakeupAdvanceRender";
    /**
     * Opaque native handle from nativeCreate; it stays fixed for the object's lifetime and is the
     * first argument of every native call, including the finalizer that releases it.
     */
    protected final long mNativeMakeupRender;
    /**
     * Pending GL-side work, guarded by synchronizing on the queue itself; runOnDraw adds to it and
     * update/onSurfaceCreated drain it in FIFO order.
     */
    private final Queue<Runnable> mRunOnDraw;
    /**
     * Optional callback target; null means queued tasks finish silently. It is read inside the
     * tasks at run time, so a listener set after queuing but before draining still receives the
     * callback.
     */
    private OnGLRunListener mGLRunListener = null;

    /**
     * The queue is created before the native object so it exists for any later runOnDraw; the
     * returned handle is logged for matching against the finalize log.
     */
    public MakeupAdvanceRender() {
        mRunOnDraw = new LinkedList<Runnable>();
        mNativeMakeupRender = nativeCreate();
        Log.d(TAG, "MakeupRender create address=" + mNativeMakeupRender);
    }

    public void setOnGLRunListener(OnGLRunListener listener) {
        mGLRunListener = listener;
    }

    /**
     * Drains every queued task while holding the queue lock. Other threads calling runOnDraw block
     * until the drain ends. A task that itself calls runOnDraw re-enters the same lock, because
     * Java monitors are reentrant, and its new task is run in this same loop. If a task throws,
     * the exception leaves this method and the tasks still queued wait for the next drain.
     */
    public void update() {
        synchronized (mRunOnDraw) {
            while (!mRunOnDraw.isEmpty()) {
                mRunOnDraw.poll().run();
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Drains exactly like update(), so any work queued before the GL surface existed runs once
        // the surface is created.
        synchronized (mRunOnDraw) {
            while (!mRunOnDraw.isEmpty()) {
                mRunOnDraw.poll().run();
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    /**
     * Does nothing per frame, so queued tasks are not run automatically on each draw; a caller has
     * to invoke update() to flush them.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
    }

    /**
     * Only enqueues; nothing runs until the next drain. The runnable keeps a reference to this
     * renderer, which keeps the object, and so its native handle, alive while the task is pending.
     */
    public void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.add(runnable);
        }
    }

    /**
     * Runs immediately on the caller's thread rather than through the queue, so it can take effect
     * before tasks that were queued earlier.
     */
    public void createEGLContext(final int width,final int height) {
        nativeCreateEGLContext(mNativeMakeupRender, width, height);
    }

    public void terminateEGL() {
        nativeTerminateEGL(mNativeMakeupRender);
    }

    /**
     * Queued, unlike resetGlPool, which calls native code immediately.
     */
    public void glPoolClear() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeGLPoolClear(mNativeMakeupRender);
            }
        });
    }

    public void loadImage(final MtImageControl imageControl, final FaceData faceData,final int area) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // A null image control or face data is sent to native code as handle 0, and this
                // overload passes no skin mask (null).
                nativeLoadImage(mNativeMakeupRender,imageControl != null ? imageControl.mNativeInstance: 0,faceData != null ? faceData.nativeInstance(): 0,area, null);
            }
        });
    }

    public void loadImage(final MtImageControl imageControl, final FaceData faceData, final int area, final Bitmap skinMask) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Same as the three-argument overload, but also forwards skinMask to the native
                // loader.
                nativeLoadImage(mNativeMakeupRender,imageControl != null ? imageControl.mNativeInstance: 0,faceData != null ? faceData.nativeInstance(): 0,area, skinMask);
            }
        });
    }

    public void setFacePoint(final FaceData faceData , final int area) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeSetFacePoint(mNativeMakeupRender, faceData != null?faceData.nativeInstance() : 0, area);
            }
        });
    }

    public void disableMUFACE(final int area, final int id) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeDisableMUFACE(mNativeMakeupRender,area, id);
            }
        });
    }

    public void enableMUFACE(final int area, final int id) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeEnableMUFACE(mNativeMakeupRender,area, id);
            }
        });
    }

    public void setFaceLiftParam(final MakeupRealTimeRenderer.FaceLiftType type,final float value) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // type is dereferenced only when the task runs, so a null type throws during the
                // drain rather than at this call.
                nativeSetFaceLiftParam(mNativeMakeupRender, type.id, value);
            }
        });
    }

    public void setFaceLiftParam(final MakeupRealTimeRenderer.FaceLiftType type,final float value,final int area) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeSetFaceLiftParam(mNativeMakeupRender, type.id, value,area);
            }
        });
    }

    public void setMakingUpPart(final MakeupData makeupEffectConfig) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // A null config queues a task that does nothing, whereas the three-argument
                // overload still calls native code with handle 0.
                if(makeupEffectConfig != null){
                    nativeSetMakingUpPart(mNativeMakeupRender, makeupEffectConfig.nativeInstance());
                }
            }
        });
    }

    public void setMakingUpPart(final MakeupData handler,final int faceIndex, final int position) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // A null handler is passed as handle 0 to native code for the given face index and
                // position.
                nativeSetMakingUpPart(mNativeMakeupRender,handler != null ? handler.nativeInstance():0, faceIndex, position);
            }
        });
    }

    public void clearMakingUpPart(final int faceIndex, final int position) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeClearMakingUpPart(mNativeMakeupRender, faceIndex, position);
            }
        });
    }

    public void selectFace(final int faceIndex, final boolean isSelect) {
        // Not queued: face selection changes immediately, possibly ahead of setters that were
        // queued earlier but not yet drained.
        nativeSelectFace(mNativeMakeupRender, faceIndex, isSelect);
    }

    public void setMakingUpPartColor(final MakeupEffectColor color,final int faceIndex, final int position) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeSetMakingUpPartColor(mNativeMakeupRender, color != null ? color.nativeInstance:0, faceIndex, position);
            }
        });
    }

    public void setMakingUpPartColorAlpha(final int faceIndex, final int position,final int alpha) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeSetMakingUpPositionAlpha(mNativeMakeupRender,faceIndex, position, alpha);
            }
        });
    }

    //对上采用的粉底效果色和合成后的结果图保存到file;
    public void saveAdjustRubberBitmap(final String rubberFile,final String resultFile) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // save ends up holding the result of the last write attempted. For example, if the
                // foundation JPEG is written (true) and the result bitmap is null, true is
                // reported. If both bitmaps are null, false is reported.
                boolean save = false;
                Bitmap rubberBitmap = nativeGetFoundationBitmap(mNativeMakeupRender);
                if (rubberBitmap != null && !rubberBitmap.isRecycled()) {
                    save = BitmapData.saveBitmap2SD(rubberBitmap, rubberFile, Bitmap.CompressFormat.JPEG);
                    // Each fetched bitmap is recycled right after it is written, freeing its
                    // pixels; a bitmap that came back already recycled is skipped.
                    rubberBitmap.recycle();
                }

                Bitmap resultBitmap = nativeGetResultBitmap(mNativeMakeupRender);
                if (resultBitmap != null && !resultBitmap.isRecycled()) {
                    save = BitmapData.saveBitmap2SD(resultBitmap, resultFile, Bitmap.CompressFormat.JPEG);
                    resultBitmap.recycle();
                }
                if (mGLRunListener != null)
                    mGLRunListener.onSaveBitmap(save, BitmapType.BITMAP_FUONDATION, null);
                return;
            }
        });
    }

    public void saveShowAdjustRubberBitmap(final String rubberFile,final String resultFile) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Both show-channel writes run, even when the first fails, and success is reported
                // only if both succeed.
                boolean save = saveShowBitmap(rubberFile, BitmapType.BITMAP_FUONDATION);
                boolean save1 = saveShowBitmap(resultFile, BitmapType.BITMAP_RESULT);
                if (mGLRunListener != null)
                    mGLRunListener.onSaveBitmap(save && save1, BitmapType.BITMAP_FUONDATION, null);
                return;
            }
        });
    }

    public void saveResultBitmap(final String resultFile) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                Bitmap resultBitmap = nativeGetResultBitmap(mNativeMakeupRender);
                boolean save = false;
                if (resultBitmap != null && !resultBitmap.isRecycled()) {
                    save = BitmapData.saveBitmap2SD(resultBitmap, resultFile, Bitmap.CompressFormat.JPEG);
                    resultBitmap.recycle();
                }
                if (mGLRunListener != null)
                    mGLRunListener.onSaveBitmap(save, BitmapType.BITMAP_RESULT, null);
            }
        });
    }

    // 保存show区域图像
    public boolean saveShowBitmap(String fileName, int channel) {
        // Runs synchronously on the caller's thread; the queued save methods call it from inside
        // their tasks. It returns false when native code gives no bitmap or a recycled one.
        Bitmap resultBitmap = nativeGetShowBitmap(mNativeMakeupRender, channel);
        boolean save = false;
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            save = BitmapData.saveBitmap2SD(resultBitmap, fileName, Bitmap.CompressFormat.JPEG);
            resultBitmap.recycle();
        }
        return save;
    }

    public void saveShowMakeUpBitmap(final String colorFile,final String hairMaskFile,
                                     final String rubberFile,final int faceIndex) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                boolean save = saveShowBitmap(rubberFile, BitmapType.BITMAP_FUONDATION);
                boolean save1 = saveShowBitmap(colorFile, BitmapType.BITMAP_MAKEUP);
                // The native hair-mask call with the file runs before the mask points are read, in
                // the same order used by saveMakeUpBitmap and getHairMaskData, and those points go
                // back in the BitmapData passed to the listener.
                getHairMaskWithFile(hairMaskFile);
                BitmapData data = new BitmapData();
                data.setPointMask(getHairMaskPoint());
                // faceIndex picks which face's resource points are attached alongside the
                // hair-mask points.
                data.setFaceResPoint(getFaceResPoint(faceIndex));
                if (mGLRunListener != null)
                    mGLRunListener.onSaveBitmap(save && save1, BitmapType.BITMAP_MAKEUP, data);
            }
        });
    }

    public void saveMakeUpBitmap(final String colorFile, final String hairMaskFile,
                                 final String rubberFile,final int faceIndex) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                Bitmap rubberBitmap = nativeGetFoundationBitmap(mNativeMakeupRender);
                boolean save = false;
                if (rubberBitmap != null && !rubberBitmap.isRecycled()) {
                    save = BitmapData.saveBitmap2SD(rubberBitmap, rubberFile, Bitmap.CompressFormat.JPEG);
                    rubberBitmap.recycle();
                }

                // The makeup bitmap is fetched before the hair-mask work but written only
                // afterwards. save is then overwritten by this write when the bitmap exists, and
                // otherwise keeps the foundation result.
                Bitmap resultBitmap = nativeGetMakeUpBitmap(mNativeMakeupRender);
                getHairMaskWithFile(hairMaskFile);
                BitmapData data = new BitmapData();
                data.setPointMask(getHairMaskPoint());
                data.setFaceResPoint(getFaceResPoint(faceIndex));
                if (resultBitmap != null && !resultBitmap.isRecycled()) {
                    save = BitmapData.saveBitmap2SD(resultBitmap, colorFile, Bitmap.CompressFormat.JPEG);
                    resultBitmap.recycle();
                }
                if (mGLRunListener != null) {
                    mGLRunListener.onSaveBitmap(save, BitmapType.BITMAP_MAKEUP, data);
                }
            }
        });
    }

    public void getHairMaskData(final String hairMaskFile, final int faceIndex) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // No image is saved here; the mask is processed and its points collected only to
                // be delivered through onSaveBitmap.
                getHairMaskWithFile(hairMaskFile);
                BitmapData data = new BitmapData();
                data.setPointMask(getHairMaskPoint());
                data.setFaceResPoint(getFaceResPoint(faceIndex));
                if (mGLRunListener != null) {
                    // Success is always reported as true, since nothing in this path checks the
                    // outcome.
                    mGLRunListener.onSaveBitmap(true, BitmapType.BITMAP_MAKEUP, data);
                }
            }
        });
    }

    //获得某位置的化妆信息
    public MakeupData getMakeupInfo(int faceIndex, int position) {
        // Runs synchronously and wraps the returned native handle in a new MakeupData on every
        // call, so two calls give two distinct Java objects.
        long info = nativeGetMakeupInfo(mNativeMakeupRender, faceIndex, position);
        return new MakeupData(info);
    }

    // 设置上层自定义橡皮擦Bitmap，路径非空时同时保存到文件
    public void setEraserMaskMix(final Bitmap srcBitmap,final String maskFile) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeSetEraserMaskMix(mNativeMakeupRender, srcBitmap);
                // maskFile must be non-null, because equals is called on it inside the task. An
                // empty string applies the mask without saving it, and any other path also writes
                // the mask as a JPEG.
                if (!maskFile.equals("")) {
                    BitmapData.saveBitmap2SD(srcBitmap, maskFile, Bitmap.CompressFormat.JPEG);
                }
            }
        });
    }

    public void setHairMask(Bitmap srcBitmap) {
        // Direct native call with no queuing, unlike setHairMaskWithFile, which runs on the drain
        // and notifies the listener when done.
        nativeSetHairMask(mNativeMakeupRender, srcBitmap);
    }

    public void setHairMaskWithFile(final String maskFile) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeSetHairMaskWithFile(mNativeMakeupRender, maskFile);
                if (mGLRunListener != null) {
                    // Called after the native mask load returns, so the listener can rely on the
                    // mask already being set.
                    mGLRunListener.onSetHairMaskEnd();
                }
            }
        });
    }

    public float[] getHairMaskPoint() {
        // Reads native state immediately, so it reflects only the tasks that have already been
        // drained, not those still pending in the queue.
        return nativeGetHairMaskPoint(mNativeMakeupRender);
    }

    public float[] getFaceResPoint(int faceIndex) {
        // faceIndex is forwarded unchanged; the native side defines the layout of the returned
        // array.
        return nativeGetFaceResPoint(mNativeMakeupRender, faceIndex);
    }

    public void setBeautyAlpha(final int alpha) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeSetMakingUpBeautyAlpha(mNativeMakeupRender,alpha);
            }
        });
    }

    public void setDeEyebrow(final boolean bOpen,final int faceIndex) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeSetDeEyebrow(mNativeMakeupRender,bOpen, faceIndex);
            }
        });
    }

    public boolean isHaveDeEyeBrow() {
        // Synchronous query; a pending setDeEyebrow task is not yet reflected in its answer.
        return nativeIsHaveDeEyeBrow(mNativeMakeupRender);
    }

    public void getHairMaskWithFile(String hairMaskFile) {
        nativeGetHairMaskWithFile(mNativeMakeupRender,hairMaskFile);
    }

    public void setAreaParameter(int areaParameter) {
        nativeSetAreaParameter(mNativeMakeupRender,areaParameter);
    }

    public void setEyePupilCenterRadio(int faceIndex, float centerX, float centerY) {
        nativeSetEyePupilCenterRadio(mNativeMakeupRender,faceIndex, centerX, centerY);
    }

    public void setWaterWithLanguage(boolean open, int languageIndex) {
        nativeSetWaterWithLanguage(mNativeMakeupRender,open, languageIndex);
    }

    public float[] getEyePupilCenterRadio(int faceIndex) {
        return nativeGetEyePupilCenterRadio(mNativeMakeupRender,faceIndex);
    }

    public int getBeautyLevel() {
        return nativeGetBeautyLevel(mNativeMakeupRender);
    }

    public int getSuggestMouthLevel(int faceIndex) {
        return nativeGetSuggestMouthLevel(mNativeMakeupRender,faceIndex);
    }

    public void setIsHalfFace(boolean isHalfFace, int faceIndex) {
        nativeSetIsHalfFace(mNativeMakeupRender,isHalfFace, faceIndex);
    }

    public void resetGlPool() {
        // Immediate native reset, in contrast to glPoolClear, which waits for the queue.
        nativeResetGlPool(mNativeMakeupRender);
    }

    public void renderMuEffect() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // The listener is told about completion only after the native render call returns
                // on the draining thread.
                nativeRenderMuEffect(mNativeMakeupRender);
                if (mGLRunListener != null) {
                    mGLRunListener.onMuEffectRenderCompleted();
                }
            }
        });
    }

    public void renderMuEffectWithWater() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Same native render as renderMuEffect; only the listener callback differs
                // (onSaveWithWaterEnd).
                nativeRenderMuEffect(mNativeMakeupRender);
                if (mGLRunListener != null) {
                    mGLRunListener.onSaveWithWaterEnd();
                }
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the native object when the garbage collector finalizes this renderer. Pending
        // queued tasks hold a reference to this object, so it cannot be finalized while any of
        // them is still queued.
        try {
            Log.e(TAG, "java finalize render obj address=" + mNativeMakeupRender);
            finalizer(mNativeMakeupRender);
        } finally {
            // The superclass finalize runs even if the native release throws.
            super.finalize();
        }
    }

    /**
     * Callbacks are invoked from inside drained tasks, on the thread that called update() or
     * onSurfaceCreated(), not on the thread that queued the work.
     */
    public interface OnGLRunListener {
        public int ERROR_CODE_SUCAI = 1;
        public void onLoadImageEnd();
        public void onMuEffectRenderCompleted();
        public void onSetHairMaskEnd();
        /**
         * showOrRubber carries a BitmapType value; data is null for the pure save methods and
         * holds hair-mask and face points for the makeup and hair-mask methods.
         */
        public void onSaveBitmap(boolean isSuccess, int showOrRubber, BitmapData data);
        public void onSaveWithWaterEnd();
    }

    public void DoAdvancedMeiYanProc(final MakeupSetting setting) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // A null setting becomes handle 0. The boolean result of the processing is
                // ignored, and the effect is then rendered before onLoadImageEnd fires.
                nativeDoAdvancedMeiYanProc(mNativeMakeupRender, setting != null ? setting.mNativeInstance: 0);
                nativeRenderMuEffect(mNativeMakeupRender);
                if (mGLRunListener != null)
                    mGLRunListener.onLoadImageEnd();
            }
        });
    }

    public void DoRealtimeMeiYanProc(final int type) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // type goes straight to native code, followed by the same render-then-notify
                // sequence as DoAdvancedMeiYanProc.
                nativeDoRealtimeMeiYanProc(mNativeMakeupRender, type);
                nativeRenderMuEffect(mNativeMakeupRender);
                if (mGLRunListener != null)
                    mGLRunListener.onLoadImageEnd();
            }
        });
    }

    public void SetHaveOutFilter(final boolean bOutFilter) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeSetHaveOutFilter(mNativeMakeupRender, bOutFilter);
            }
        });
    }

    public void SetPreferUseEPBeautityFaceLift(final boolean bPrefer) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeSetPreferUseEPBeautityFaceLift(mNativeMakeupRender, bPrefer);
            }
        });
    }

    public void UpdateRealtimeMeiYanImage(final Bitmap meiAtImage) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // The bitmap reference is captured now but used only at drain time, so it has to
                // stay valid until then.
                nativeUpdateRealtimeMeiYanImage(mNativeMakeupRender, meiAtImage);
            }
        });
    }

    public void OnLoadImageEnd() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Renders the current effect and then signals onLoadImageEnd, the same tail as the
                // two MeiYan processing methods.
                nativeRenderMuEffect(mNativeMakeupRender);
                if (mGLRunListener != null)
                    mGLRunListener.onLoadImageEnd();
            }
        });
    }

    public void setTeethWhiten(final boolean bTeethWhiten) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                nativeSetTeethWhiten(mNativeMakeupRender, bTeethWhiten);
            }
        });
    }

    /**
     * Every native method below is static and takes the renderer handle first; the instance
     * methods above supply mNativeMakeupRender for it.
     */
    private static native int nativeGetSuggestMouthLevel(long makeupRender, int faceIndex);

    private static native int nativeGetBeautyLevel(long makeupRender);

    private static native float[] nativeGetEyePupilCenterRadio(
            long makeupRender,
            int id);

    private static native void nativeSetEyePupilCenterRadio(long makeupRender,int area, float radio_x, float radio_y);

    private static native int nativeSetWaterWithLanguage(long makeupRender,boolean bwatermark, int language);

    private static native void nativeSetAreaParameter(long makeupRender,int parameter);

    private static native boolean nativeIsHaveDeEyeBrow(long makeupRender);

    private static native void nativeGetHairMaskWithFile(long makeupRender,String maskFile);

    private static native void nativeSetDeEyebrow(long makeupRender,boolean bEyebrow, int id);

    private static native void nativeSetTeethWhiten(long makeupRender,boolean bOut);

    private static native void nativeSetTrialAssemblyModel(long makeupRender,boolean bModel);

    private static native void nativeSetMakingUpBeautyAlpha(long makeupRender,int alpha);

    private static native float[] nativeGetFaceResPoint(long makeupRender, int currentSidIndex);

    private static native float[] nativeGetHairMaskPoint(long makeupRender);

    private static native void nativeSetHairMaskWithFile(long makeupRender, String hairMask);

    private static native void nativeSetHairMask(long makeupRender, Bitmap hairMask);

    private static native void nativeSetEraserMaskMix(long makeupRender, Bitmap eraserMask);

    private static native long nativeGetMakeupInfo(long makeupRender,int area, int position);

    private static native Bitmap nativeGetFoundationBitmap(long makeupRender);

    private static native Bitmap nativeGetMakeUpBitmap(long makeupRender);

    private static native Bitmap nativeGetShowBitmap(long makeupRender, int channel);

    private static native Bitmap nativeGetResultBitmap(long makeupRender);

    private static native boolean nativeUpdateRealtimeMeiYanImage(long makeupRender, Bitmap image);

    private static native void nativeSetPreferUseEPBeautityFaceLift(long makeupRender,boolean bUse);

    private static native void nativeSetHaveOutFilter(long makeupRender,boolean bOut);

    private static native boolean nativeDoRealtimeMeiYanProc(long makeupRender, int alpha);

    private static native boolean nativeDoAdvancedMeiYanProc(long makeupRender, long setting);

    private static native void nativeClearMakingUpPart(long makeupRender,int area, int id);

    private static native void nativeSetFaceLiftParam(long makeupRender,int id, float value);

    private static native void nativeSetFaceLiftParam(long makeupRender,int id, float value,int area);

    private static native void nativeSelectFace(long makeupRender,int area, boolean select);

    private static native void nativeSetMakingUpPartColor(long makeupRender,long colorConfig, int area, int id);

    private static native void nativeSetMakingUpPart(long makeupRender,long config, int area, int id);

    private static native void nativeSetMakingUpPart(long makeupRender,long config);

    private static native void nativeSetMakingUpPositionAlpha(long makeupRender,int area, int id, int alpha);

    private static native void nativeDisableMUFACE(long makeupRender,int area, int id);

    private static native void nativeEnableMUFACE(long makeupRender,int area, int id);

    private static native void nativeTerminateEGL(long makeupRender);

    private static native void nativeGLPoolClear(long makeupRender);

    private static native void nativeLoadImage(long makeupRender,long imageControl,long faceData,int area, Bitmap skinMask);

    private static native void nativeSetFacePoint(long makeupRender,long faceData,int area);

    private static native void nativeResetGlPool(long makeupRender);

    private static native void nativeRenderMuEffect(long makeupRender);

    private static native void nativeCreateEGLContext(long makeupRender,int width,int height);

    /**
     * Allocates the native renderer; the constructor stores its handle, which every other native
     * method here then receives.
     */
    private static native long nativeCreate();

    /**
     * Frees the native renderer for the given handle; finalize calls it once.
     */
    private static native void finalizer(long makeupRender);

    private static native void nativeSetIsHalfFace(long makeupRender,boolean isHalfFace, int id);

    private static native boolean nativeCheckCurrentHavePart(long makeupRender, int index[], int location[]);

}
