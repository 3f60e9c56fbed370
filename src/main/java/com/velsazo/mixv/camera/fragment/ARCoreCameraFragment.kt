/*
 * Shows an ARCore camera preview through a chain of beauty, real-makeup and effect filters,
 * records it to video, and passes touches on to the makeup filter. Setup starts when the
 * GPUImageView reports its creation to ArCoreListener: that callback works out an even output size
 * no larger than 720 on its short side, builds the filters, and starts an MTCameraCoreManager.
 * From then on, mCoreListener receives AR frames, updates the tracking state, pushes the camera
 * matrices to the makeup filter, and watches recording time against the stored limit. The public
 * setters only reach filters that already exist, but the beauty flag and the AR config path are
 * stored so that setup can apply them later. Display-view destruction tears down the manager and
 * the filters, and the lifecycle callbacks pause or resume them.
 */
package com.velsazo.mixv.camera.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.velsazo.mixv.base.extension.runOnUiThread
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.camera.R
import com.velsazo.mixv.camera.activity.CameraActivityListener
import com.velsazo.mixv.camera.widget.cameraAspectMaskView.CameraPreviewAspectMaskView
import com.velsazo.mixv.effects.entities.EffectsEntity
import com.renvozo.gpuimagex.GPUImageARCoreCamera
import com.renvozo.gpuimagex.GPUImageVideoCamera
import com.renvozo.gpuimagex.GPUImageView
import com.renvozo.gpuimagex.filters.GPUImageFilter
import com.renvozo.library.camera.MTCamera
import com.renvozo.mtcameracore.MTCameraCore
import com.renvozo.mtcameracore.MTCameraCoreManager
import com.renvozo.mtcameracore.filter.BeautyRenderFilter
import com.renvozo.mtcameracore.filter.EffectRenderFilter
import com.renvozo.mtcameracore.filter.RealMakeupFilter
import com.renvozo.mtcameracore.filter.RealTimeRendererCallbackImplementer
import com.renvozo.mtcameracore.filter.RenderFilter
import com.renvozo.render.MTBeautyRender
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

class ARCoreCameraFragment : BaseCamereFragment(), Injectable {

    /**
     * Read only when recording starts: 0 stays 0, and any other value becomes 360 minus the value,
     * so 90 gives 270.
     */
    var screenRotation: Int = 0
    /**
     * Largest z reported by the capture-moving callback. It is only raised, and the drop below it
     * decides when capture stops.
     */
    internal var mMaxZ: Float = 0.toFloat()
    /**
     * Last tracking state read from an AR frame. The touch listener forwards touches other than UP
     * only while this is Tracking.
     */
    internal var mTrackingState: GPUImageARCoreCamera.ARCoreCameraTrackingState? = null
    /**
     * Built during surface creation and cleared in onDisplayViewDestroy. Until it exists, touch,
     * undo, applyAr and matrix updates do nothing.
     */
    internal var mRealMakeupFilter: RealMakeupFilter? = null
    //    viewport 长宽
    private var mPreviewWidth: Int = 0
    private var mPreviewHeight: Int = 0
    /**
     * Assigned only in onGPUImageViewCreate, so the lifecycle calls on it are skipped until the
     * surface has been created.
     */
    private var mDisplayView : GPUImageView? = null
    /**
     * Built as path/fileName when recording starts, and handed back unchanged in the completion
     * callback.
     */
    internal var mCurrentRecordPath: String? = null
    /**
     * Recording limit in milliseconds, compared against the elapsed time reported in
     * onCameraCoreManagerRecordingAtTime.
     */
    internal val mMaxRecordTime = AtomicLong()
    /**
     * Set to true in onPause and to false in onResume. While it is true, the touch listener
     * refuses ACTION_DOWN.
     */
    private var mInteruptDrawEvent: Boolean = false
    /**
     * Kept even when no makeup filter exists, so that a filter created later starts with the last
     * effect chosen.
     */
    private var mConfigPath: String? = null
    // 输出的视频尺寸
    private var mOutputSize: MTCamera.Size? = null
    // 控制相机
    internal var mCameraCoreManger: MTCameraCoreManager? = null
    private var mEffectFilter: EffectRenderFilter? = null
    private var mBeautyFilter: BeautyRenderFilter? = null
    /**
     * Stored so that surface setup can apply a choice made before the beauty filter existed.
     */
    private var mBeautyEnable: Boolean = false
    /**
     * Read only in the undo callback; while it is false, capture-moving is never started from
     * there.
     */
    private val mShowMovingForward = AtomicBoolean()
    //---------------------------------------------------------------------- <LifeCycle>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    //------------------------------------------------ <ViewInit>
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ar_core_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val displayView = view.findViewById<GPUImageView>(R.id.camera_arcore_display)
        displayView.setListener(ArCoreListener())
        displayView.setOnTouchListener(mTouchListener)
    }
    //------------------------------------------------ </ViewInit>
    /**
     * 设置美颜
     * @param enable
     */
    override fun setBeautyEnable(enable: Boolean) {
        setBeautyEnabled(enable)
    }
    /**
     * 设置滤镜
     * @param filterId
     * @param randomId
     * @param configPath
     * @param materialPath
     */
    override fun setFilter(filterId: Int, randomId: Int, configPath: String?, materialPath: String?) {
        // Before surface setup mEffectFilter is null, so the filter choice is dropped, not queued.
        // The filter is passed 0 and 100 as fixed values.
        Timber.tag(TAG).d("setRealTimeFilterEffect() called")
        if (mEffectFilter != null) {
            mEffectFilter!!.setFilter(filterId, 0, configPath, materialPath, 100)
        }
    }
    /**
     * 录制视频
     * @param path   路径
     * @param videoIndex 视频下标
     * @param recordPath 视频路径下标
     * @param maxDuration 最大视频时长
     * @param fileName 文件名称
     */
    override fun starTakeVideo(path: String, videoIndex: Int, recordPath: Int, maxDuration: Long, fileName: String): Boolean {
        //实现视频录制
        if (mOutputSize !== null) {
            // Without an output size (the surface is not yet created) the method falls through to
            // return false.
            val outputWidth = mOutputSize!!.width
            val outputHeight = mOutputSize!!.height
            try {
                // The limit is stored before recording starts, so the first time callback already
                // compares against the new value.
                mMaxRecordTime.set(maxDuration)



                mCurrentRecordPath = path + "/" + fileName
                // Four bits per output pixel: for example, 720x1280 gives 3,686,400.
                val bitrate = outputWidth * outputHeight * 4
                Timber.tag(TAG).d("recordVideo() called with: savePath = [" + mCurrentRecordPath + "], outputWidth = ["
                        + outputWidth + "], outputHeight = [" + outputHeight + "], bitrate = [" + bitrate + "]" + ", maxTime = [" + maxDuration + "]")
                // Converts the screen rotation into the opposite direction: 270 becomes 90, and 0
                // stays 0.
                val rotation = if (screenRotation == 0) 0 else 360 - screenRotation
                Timber.tag(TAG).d("record asdasdasdasd,rotation:$screenRotation,after:$rotation")
                // With no camera core manager nothing is started and false is returned.
                val cameraCoreManger = mCameraCoreManger ?: return false
                cameraCoreManger.startRecoding(mCurrentRecordPath!!, outputWidth, outputHeight, bitrate.toLong(), rotation, true)
                // onRecordStart fires only after startRecoding returned without throwing.
                if (mRecordCallback !=null){
                    mRecordCallback!!.onRecordStart()
                }
                return true
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                if (mRecordCallback !=null){
                    mRecordCallback!!.onRecordError()
                }
                return false
            }
        }
        return false
    }

    override fun notifyAr(key: String, value: String) {
    }

    override fun effectsToFrontCamera() {
    }

    /**
     * 终结视频录制
     */
    override fun stopTakeVideo() {
        // Finishes the file through finishRecoding. Any error is swallowed inside stopRecord.
        stopRecord()
    }

    override fun cancelTakeVideo() {
        // Uses the same path as stopping; this code does not discard the partial file.
        stopRecord()
    }

    override fun switchAvoidShake(isAvoidShake: Boolean) {
    }

    override fun setBlurAndSecondaryRendererDisable() {
    }

    override fun setSecondaryRenderFilter(
        filterId: Int,
        configPath: String,
        materialPath: String,
        filterAlpha: Int
    ) {
    }

    override fun setBlurRendererEnable() {
    }

    override fun changeBlurRendererValue(value: Float) {
    }

    override fun notifyArRecord(isRecord: Boolean) {
    }
    /**
     * ar 特效
     * @param configPath
     * @param materialPath
     * @param effectId
     * @param faceLiftEffects
     */
    override fun applyAr(configPath: String, materialPath: String, effectId: String, faceLiftEffects: EffectsEntity?) {
        // The path is stored first, so a makeup filter created later by surface setup picks it up.
        mConfigPath = configPath
        Timber.tag(TAG).d("applyArEffect() called mConfigPath=%s", mConfigPath)
        if (mRealMakeupFilter != null) {
            mRealMakeupFilter!!.changeEffect(mConfigPath)
        }
    }
    override fun clearEffect(faceLiftEffects: EffectsEntity?) {
        TODO("not implemented")
    }
    override fun setCameraActivityListener(cameraActivityListener: CameraActivityListener) {
    }

    override fun getCameraPreviewAspectMaskView(): CameraPreviewAspectMaskView? {
        return null
    }

    override fun switchCamera() {
    }

    override fun gotoFinishPage(): Unit {}

    override fun isBeauty(): Boolean = mBeautyEnable

    override fun getRecordSize(): MTCamera.Size? = mOutputSize

    override fun requestCameraPermissions() {
        // Without camera permission this only asks for it; with permission it checks or requests
        // the ARCore install instead.
        if (!GPUImageVideoCamera.hasCameraPermission(activity as Activity)) {
            GPUImageVideoCamera.requestCameraPermission(activity as Activity)
        } else {
            GPUImageARCoreCamera.requestInstallIfNeeded(activity as Activity)
        }
    }

    /**
     * Receives the GPUImageView lifecycle. Creation builds the whole camera pipeline, and
     * destruction tears it down.
     */
    inner class ArCoreListener : GPUImageView.GPUImageViewListener {
        override fun onGPUImageViewSurfaceDestroy(displayView: GPUImageView?) {
            Timber.tag(TAG).d("onGPUImageViewSurfaceDestroy")
        }
        override fun onGPUImageViewSwapToScreenDone(displayView: GPUImageView?) {
            Timber.tag(TAG).d("onGPUImageViewSwapToScreenDone")
        }
        override fun onGPUImageViewSurfaceCreate(displayView: GPUImageView) {
            Timber.tag(TAG).d("onGPUImageViewSurfaceCreate")
        }
        override fun onGPUImageViewDestroy(displayView: GPUImageView?) {
            Timber.tag(TAG).d("onGPUImageViewDestroy")
            onDisplayViewDestroy()
        }
        override fun onGPUImageViewCreate(displayView: GPUImageView) {
            Timber.tag(TAG).d("onGPUImageViewCreate")
            // Skips setup while the host activity is gone or finishing, which leaves mOutputSize
            // and the manager unset.
            if (activity == null || activity!!.isFinishing) {
                return
            }
            mDisplayView = displayView
            mPreviewWidth = displayView.width
            mPreviewHeight = displayView.height
            // Scales the short side down to 720 and keeps the aspect ratio: 1080x1920 becomes
            // 720x1280, and 1920x1080 becomes 1280x720. Smaller previews keep their size.
            val minWidth = Math.min(mPreviewWidth, mPreviewHeight)
            val recordWidth: Int
            val recordHeight: Int
            if (minWidth > MAX_OUTPUT_PX) {
                if (mPreviewWidth == minWidth) {
                    recordWidth = MAX_OUTPUT_PX
                    recordHeight = mPreviewHeight * MAX_OUTPUT_PX / mPreviewWidth
                } else {
                    recordWidth = mPreviewWidth * MAX_OUTPUT_PX / mPreviewHeight
                    recordHeight = MAX_OUTPUT_PX
                }
            } else {
                recordWidth = mPreviewWidth
                recordHeight = mPreviewHeight
            }
            // 保证宽高为偶数
            val safeWidth = if (recordWidth % 2 != 0) recordWidth - 1 else recordWidth
            val safeHeight = if (recordHeight % 2 != 0) recordHeight - 1 else recordHeight
            mOutputSize = MTCamera.Size(safeWidth, safeHeight)
            var installed: Boolean
            // If ARCore is not ready, the output size is still set but no manager is built, so
            // recording starts return false.
            installed = GPUImageARCoreCamera.requestInstallIfNeeded(activity as Activity)
            if (installed) {
                try {
//            初始化相机
                    val cameraCoreManger = MTCameraCoreManager(context!!,true, GPUImageVideoCamera.CameraPosition.Front)
                    val configuration = MTCameraCoreManager.MTCameraCoreARCoreConfig()
                    // 创建使用的滤镜
                    mRealMakeupFilter = RealMakeupFilter(mConfigPath)
                    mRealMakeupFilter?.setListener(RealTimeRendererCallbackImplementerCallback())
                    val filters = ArrayList<GPUImageFilter>()
                    mEffectFilter = EffectRenderFilter.defaultEffectRenderFilter()
                    val beautyConfig = defaultBeautyConfig()
                    mBeautyFilter = BeautyRenderFilter(beautyConfig)
                    // The list is handed to processPipelines in this order: beauty, then makeup,
                    // then effect.
                    filters.add(mBeautyFilter!!)
                    filters.add(mRealMakeupFilter!!)
                    filters.add(mEffectFilter!!)
                    configuration.processPipelines = filters
                    configuration.enableFaceDetect = true
                    configuration.preview = displayView
                    configuration.viewportWidth = mPreviewWidth
                    configuration.viewportHeight = mPreviewHeight
                    cameraCoreManger.setConfiguration(configuration)
                    cameraCoreManger.commit()
                    // The listener is attached after commit and before start, so frames from start
                    // reach mCoreListener.
                    cameraCoreManger.setListener(mCoreListener)
                    cameraCoreManger.start()
                    // Stored only after start returns. If an earlier step throws, the field stays
                    // null and the other methods skip the manager.
                    mCameraCoreManger = cameraCoreManger
                    // Applies the beauty flag remembered from earlier setBeautyEnable calls to the
                    // new filter.
                    setBeautyEnabled(mBeautyEnable)
                } catch (e: Exception) {
                    // On failure, filters created before the throw stay assigned, but no camera
                    // runs.
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Handles callbacks from the makeup filter; only the undo-availability callback acts.
     */
    inner class RealTimeRendererCallbackImplementerCallback : RealTimeRendererCallbackImplementer.RealTimeRendererCallbackImplementerCallback {

        override fun onIsInPaintingCallback(realTimeRendererCallbackImplementer: RealTimeRendererCallbackImplementer?, arCallBackTag: Any?, isInPainting: Boolean) {
            Timber.tag(TAG).d("onIsInPaintingCallback")
        }

        override fun onIsInFreezeStateCallback(realTimeRendererCallbackImplementer: RealTimeRendererCallbackImplementer?, arCallBackTag: Any?, isInFreezeState: Boolean) {
            Timber.tag(TAG).d("onIsInFreezeStateCallback() called with: isFreezeState = [" + isInFreezeState + "]")
        }

        override fun onIsExistLastPaintCanUndoCallback(realTimeRendererCallbackImplementer: RealTimeRendererCallbackImplementer?, arCallBackTag: Any?, isExistLastPaintCanUndo: Boolean) {
            Timber.tag(TAG).d("onIsExistLastPaintCanUndoCallback")
            // Starts capture-moving only when the flag is set, an undoable paint exists, and a
            // manager is present.
            if (mShowMovingForward.get() && isExistLastPaintCanUndo && mCameraCoreManger != null) {
                mCameraCoreManger!!.startCaptureMoving()
            }
        }
    }

    /**
     * Stops the manager before disposing it, then disposes each filter. Nulling every field makes
     * later setters and touches do nothing.
     */
    fun onDisplayViewDestroy() {
        Timber.tag(TAG).d("onDisplayViewDestroy() called")

        if (mCameraCoreManger != null) {
            mCameraCoreManger!!.stop()
        }

        if (mCameraCoreManger != null) {
            mCameraCoreManger!!.dispose()
        }
        mCameraCoreManger = null

        if (mRealMakeupFilter != null) {
            mRealMakeupFilter!!.dispose()
        }
        mRealMakeupFilter = null

        if (mBeautyFilter != null) {
            mBeautyFilter!!.dispose()
        }
        mBeautyFilter = null

        if (mEffectFilter != null) {
            mEffectFilter!!.dispose()
        }
        mEffectFilter = null
    }

    /**
     * Stores the flag even without a filter, so surface setup can apply it later.
     */
    fun setBeautyEnabled(enabled: Boolean) {
        mBeautyEnable = enabled
        Timber.tag(TAG).d("setBeautyEnabled() called with: enabled = [$enabled]")
        if (mBeautyFilter != null) {
            mBeautyFilter!!.setBeautyEnable(enabled)
        }
    }

    /**
     * Starts from the shared default render config and overrides only the type, skin alpha (40)
     * and white level (25).
     */
    private fun defaultBeautyConfig(): HashMap<String, Any> {
        val defaultBeautyConfig = RenderFilter.defaultConfig() as HashMap<String, Any>
        defaultBeautyConfig["BeautyType"] = MTBeautyRender.BeautyType.Beauty_Meiyan_Anatta
        defaultBeautyConfig["SkinAlpha"] = 40
        defaultBeautyConfig["WhiteLevel"] = 25
        return defaultBeautyConfig
    }

    /**
     * Returns false only when no makeup filter exists. Each pointer index is passed as the touch
     * id, and coordinates are truncated to whole pixels.
     */
    private fun onARCoreDisplayTouch(event: MotionEvent): Boolean {
        /// handle multi touch
        val pointerCount = event.pointerCount
        if (null == mRealMakeupFilter) {
            return false
        }

        // event.action is compared unmasked, so other action values match no branch but still
        // return true.
        when (event.action) {
            MotionEvent.ACTION_MOVE -> for (i in 0 until pointerCount) {
                Timber.tag(TAG).d("TouchMove i:" + i + ",x:"
                        + event.getX(i) + ",y:" + event.getY(i))
                mRealMakeupFilter?.onTouchMove(event.getX(i).toInt(), event.getY(i).toInt(), i)
            }
            MotionEvent.ACTION_DOWN -> {
                Timber.tag(TAG).d("PN-1951 onARCoreDisplayTouch(Down) called with: mConfigPath = [" + mConfigPath + "]")
                for (i in 0 until pointerCount) {
                    mRealMakeupFilter?.onTouchBegin(event.getX(i).toInt(), event.getY(i).toInt(), i)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                for (i in 0 until pointerCount) {
                    mRealMakeupFilter?.onTouchEnd(event.getX(i).toInt(), event.getY(i).toInt(), i)
                }
            }
        }
        return true
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Clears the touch block first. Without permission it requests it and returns before resuming
     * the manager or the view.
     */
    override fun onResume() {
        super.onResume()
        mInteruptDrawEvent = false
        Timber.tag(TAG).d("PN-1951 onResume() called")
        if (!GPUImageVideoCamera.hasCameraPermission(activity as Activity)) {
            GPUImageVideoCamera.requestCameraPermission(activity as Activity)
            return
        } else {
            GPUImageARCoreCamera.requestInstallIfNeeded(activity as Activity)
        }

        if (mCameraCoreManger != null) {
            mCameraCoreManger!!.resume()
        }

        if (mDisplayView != null) {
            mDisplayView!!.onResume()
        }
    }

    /**
     * Pauses the manager before the view, then blocks new touch-downs until onResume.
     */
    override fun onPause() {
        super.onPause()

        if (mCameraCoreManger != null) {
            mCameraCoreManger!!.pause()
        }

        if (mDisplayView != null) {
            mDisplayView!!.onPause()
        }

        mInteruptDrawEvent = true
    }

    override fun onStop() {
        super.onStop()
        // These values are only logged; onStop disposes the view either way.
        val isForeground = SystemUtils.isAppForeground(context!!)
        val isScreenOn = SystemUtils.isScreenOn(context!!)
        Timber.tag(TAG).d("onStop() called: isForeground = " + isForeground + " isScreenOn = " + isScreenOn)
        if (mDisplayView != null) {
            // Disposes the view but keeps the reference, so onDestroy disposes it a second time
            // and then clears it.
            mDisplayView!!.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mDisplayView != null) {
            mDisplayView!!.dispose()
        }
        mDisplayView = null
    }

    /**
     * Does nothing before surface setup or after teardown, when the filter is null.
     */
    fun undo() {
        Timber.tag(TAG).d("undo() called mRealMakeupFilter=%s", mRealMakeupFilter)
        if (mRealMakeupFilter != null) {
            mRealMakeupFilter!!.undo()
        }
    }

    /**
     * Disposes the view and keeps the reference, unlike onDestroy.
     */
    fun onARCoreDisplayViewDispose() {
        Timber.tag(TAG).d("onARCoreDisplayViewDispose() called")
        if (mDisplayView != null) {
            mDisplayView!!.dispose()
        }
    }

    /**
     * Runs the manager's callbacks for frames, recording progress and capture-moving.
     */
    private val mCoreListener = object : MTCameraCoreManager.MTCameraCoreManagerListener {
        override fun onCameraCoreManagerUpdateFrame(cameraCoreManager: MTCameraCoreManager, frame: MTCameraCore.MTCameraCoreFrame) {
            // Only AR frames carry tracking state and matrices; other frame types are ignored.
            if (frame is MTCameraCore.MTCameraCoreARFrame) {
                val arFrame = frame as MTCameraCore.MTCameraCoreARFrame
                val state = arFrame.trackingState()
                if (mTrackingState != state) {
                    mTrackingState = state
                }

                Timber.tag(TAG).d("onCameraCoreManagerUpdateFrame()")
                if (mRealMakeupFilter != null) {
                    // Feeds each frame's view and projection matrices to the makeup filter, so its
                    // effect follows the camera pose.
                    mRealMakeupFilter!!.setMatrices(arFrame.viewMatrix(), arFrame.projectionMatrix())
                }
            }
        }

        override fun onCameraCoreManagerStop(cameraCoreManager: MTCameraCoreManager) {
            Timber.tag(TAG).d("onCameraCoreManagerStop()  stop")
        }

        override fun onCameraCoreManagerRecodingFailed(cameraCoreManager: MTCameraCoreManager, reason: Int) {
            Timber.tag(TAG).d("onCameraCoreManagerRecodingFailed() called")
            if (mRecordCallback !=null){
                mRecordCallback!!.onRecordError()
            }
        }

        override fun onCameraCoreManagerCaptureMoving(cameraCoreManager: MTCameraCoreManager, x: Float, y: Float, z: Float) {
            // Tracks the highest z seen. For example, with mMaxZ at 0.5, a z of 0.38 gives a dz of
            // 0.12, which stops capture.
            if (z > mMaxZ) {
                mMaxZ = z
            }
            val dz = Math.abs(mMaxZ - z)
            Timber.tag(TAG).d("onArCoreMovingDistanceChanged() called with: x = [$x], y = [$y], z = [$z] mMaxZ=$mMaxZ dz=$dz")
            if (dz >= 0.1f) {
                if (mCameraCoreManger != null) {
                    mCameraCoreManger!!.stopCaptureMoving()
                }
            }
        }

        override fun onCameraCoreManagerRecordingAtTime(cameraCoreManager: MTCameraCoreManager, seconds: Double) {
            // Seconds are converted to milliseconds: 15.0 becomes 15000, which stops recording
            // when the limit is 15000.
            val recordTime = (seconds * 1000).toLong()
            if (recordTime >= mMaxRecordTime.get()) {
                stopRecord()
            }
            // The update is still sent on the tick that triggered stopRecord.
            if (mRecordCallback !=null){
                mRecordCallback!!.onRecordUpdate(recordTime)
            }
        }

        override fun onCameraCoreManagerRecodingCompleted(cameraCoreManager: MTCameraCoreManager) {
            Timber.tag(TAG).d("onCameraCoreManagerRecodingCompleted() called")
            // Posted to the UI thread before the finish callback receives the recorded path.
            runOnUiThread {
                if (mRecordCallback !=null){
                    mRecordCallback!!.onRecordFinish(mCurrentRecordPath)
                }
            }
        }
    }

    /**
     * Errors from finishRecoding are logged and not rethrown, so both stopTakeVideo and
     * cancelTakeVideo return normally.
     */
    internal fun stopRecord() {
        Timber.tag(TAG).d("stopRecord() called")
        try {
            if (mCameraCoreManger != null) {
                mCameraCoreManger!!.finishRecoding()
            }
        } catch (e: Exception) {
            Timber.tag(TAG).d(e)
        }

    }
    companion object {
        const val TAG : String = "ARCoreCameraFragment"
        /**
         * Upper bound for the shorter side of the recording size.
         */
        const val MAX_OUTPUT_PX = 720
        const val MOVE_SLOP = 0.1f
    }
    /**
     * Refuses ACTION_DOWN while paused. UP is always forwarded, and other actions are forwarded
     * only while tracking. Anything else returns false.
     */
    private val mTouchListener = View.OnTouchListener { v, event ->
        val action = event.action
        Timber.tag(TAG).d("PN-1951 onTouch() called with: state = [" + mTrackingState
                + "], event = [" + event + "] mInteruptDrawEvent=" + mInteruptDrawEvent)
        if (mInteruptDrawEvent && action == MotionEvent.ACTION_DOWN) {
            return@OnTouchListener false
        }
        if (action == MotionEvent.ACTION_UP ||
                mTrackingState === GPUImageARCoreCamera.ARCoreCameraTrackingState.Tracking) {
            onARCoreDisplayTouch(event)
            return@OnTouchListener true
        }
        false
    }
}
