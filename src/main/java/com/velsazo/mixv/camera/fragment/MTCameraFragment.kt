/*
 * Builds an MTCamera with preview, focus, zoom, face detection, filter, beauty, blur, AR, hand
 * gesture and video recording components, and exposes filter, AR, camera switching and recording
 * controls on top of it. onCreate first fetches two activity-scoped view models, then initCamera
 * registers every component on one MTCamera.Builder and builds mCamera. After that, the start,
 * resume, pause, stop, destroy, saved state and permission result callbacks are all forwarded to
 * mCamera. A filter or AR request that arrives before its renderer exists is kept in a Default*
 * entity and replayed from onCameraOpenSuccess. The camera activity listener must be set before
 * onCreate, because the AR and filter setup read its listeners.
 */
package com.velsazo.mixv.camera.fragment

import android.Manifest
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsazo.mixv.base.analytics.ShootAnatics
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.camera.R
import com.velsazo.mixv.camera.activity.CameraActivityListener
import com.velsazo.mixv.camera.cameracomponents.ScreenSizeLimitFilter
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel
import com.velsazo.mixv.camera.viewmodel.RecordViewModel
import com.velsazo.mixv.camera.widget.cameraAspectMaskView.CameraPreviewAspect
import com.velsazo.mixv.camera.widget.cameraAspectMaskView.CameraPreviewAspectMaskView
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.effects.entities.EffectsEntity
import com.renvozo.library.camera.MTCamera
import com.renvozo.library.camera.MTCameraSizePicker
import com.renvozo.library.camera.component.MTCameraZoomer
import com.renvozo.library.camera.component.ar.MTAugmentedReality
import com.renvozo.library.camera.component.effectrenderer.MTBeautyRendererProxy
import com.renvozo.library.camera.component.effectrenderer.MTBlurRendererProxy
import com.renvozo.library.camera.component.effectrenderer.MTFilterRendererProxy
import com.renvozo.library.camera.component.fdmanager.MTFaceDetectionManager
import com.renvozo.library.camera.component.focusmanager.MTCameraFocusManager
import com.renvozo.library.camera.component.handgesturedetector.MTHandGestureDetecor
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager
import com.renvozo.library.camera.component.videorecorder.MTAudioProcessor
import com.renvozo.library.camera.component.videorecorder.MTVideoRecorder
import com.renvozo.makeup.render.MakeupRealTimeRenderer
import com.renvozo.render.MTBeautyRender
import com.renvozo.render.MTBlurAlongRender

import javax.inject.Inject

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

/**
 * Implements EasyPermissions.PermissionCallbacks so that the camera permission request made here
 * reports back through onPermissionsDenied and onPermissionsGranted.
 */
class MTCameraFragment : BaseCamereFragment(), Injectable, EasyPermissions.PermissionCallbacks {

    private var mSharedPreferences: SharedPreferences? = null

    /**
     * Second filter renderer, chained after AR in the preview. It is enabled only by
     * setSecondaryRenderFilter, and whether it is initialized decides if that call runs now or is
     * deferred.
     */
    private lateinit var mSecondaryRenderProxy: MTFilterRendererProxy
    private lateinit var mVideoRecorder: MTVideoRecorder
    /**
     * Assigned only at the end of initCamera during onCreate, so any method that touches it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var mCamera: MTCamera
    private lateinit var mMTCameraBuilder: MTCamera.Builder
    private lateinit var recordViewModel: RecordViewModel
    /**
     * Must be set before onCreate: initEffectRenders and initMTAugmentedReality read its filter
     * error and effect loaded listeners while the camera is built.
     */
    private lateinit var mCameraActivityListener: CameraActivityListener
    private lateinit var mCameraPreviewManager: MTCameraPreviewManager
    private var mMTAugmentedReality: MTAugmentedReality? = null
    private var mCameraMainControllerFragment: CameraMainControllerFragment? = null
    private lateinit var cameraParamsViewModel: CameraParamsViewModel
    /**
     * Filled by configPreviewSize with the chosen size's height and width swapped, then passed to
     * recordViewModel when the camera opens.
     */
    private var mPreviewWidth = 0
    private var mPreviewHeight = 0
    private var mHandDetectorModelPath: String? = null
    private var mIsPaused = false
    /**
     * Read only in onViewCreated, so a ratio set after the view exists never reaches the mask
     * view.
     */
    private var mCameraPreviewAspect: CameraPreviewAspect? = null
    /**
     * Overwritten by configDefaultCamera and by onCameraOpenSuccess, so a value given through
     * setDefaultCamera lasts only until the camera is configured.
     */
    private var isFrontCamera = false
    /**
     * Set by switchCameraToBack and called from afterSwitchCamera.
     */
    private var mSwitchCameraListenre: SwitchCameraListenre? = null
    /**
     * One-shot flag: configDefaultCamera returns BACK once and clears it, so only the next default
     * camera choice is forced.
     */
    private var mForceBackCamera = false


    @Inject
    lateinit var mShootAnatics: ShootAnatics

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Pending requests kept while their renderer is not built yet, and replayed in
     * onCameraOpenSuccess.
     */
    private var mDefaultEffectEntiy: DefaultEffectEntiy? = null
    private var mDefaultSecondaryFilterEntity: DefaultFilterEntity? = null
    private var mDefaultFilterEntity: DefaultFilterEntity? = null
    private lateinit var mBeautyRendererProxy: MTBeautyRendererProxy
    private lateinit var mBlurRendererProxy: MTBlurRendererProxy
    /**
     * Nullable because it is built in initCamera. setFilter defers its request while this is still
     * null.
     */
    private var mFilterRendererProxy: MTFilterRendererProxy? = null
    private var mCameraPreviewAspectMaskView: CameraPreviewAspectMaskView? = null


    override fun gotoFinishPage() {
        TODO("not implemented")
    }

    fun setForceBackCamera(forceBackCamera: Boolean) {
        mForceBackCamera = forceBackCamera
    }

    override fun setCameraActivityListener(cameraActivityListener: CameraActivityListener) {
        mCameraActivityListener = cameraActivityListener
    }

    override fun getCameraPreviewAspectMaskView(): CameraPreviewAspectMaskView? {
        return mCameraPreviewAspectMaskView
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mt_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreate having already built mCamera, which the fragment lifecycle guarantees
        // before onViewCreated.
        mCamera.onViewCreated(view, savedInstanceState)
        mCameraPreviewAspectMaskView = view.findViewById(R.id.camera_aspect_mask_view)
        // Applies a ratio only when setDefaultAspectRatio ran before the view was created.
        mCameraPreviewAspect?.run {
            mCameraPreviewAspectMaskView!!.setAspectRatio(this, false)
        }
    }

    private var mCameraWidth: Int = 0
    private var mCameraHeight: Int = 0

    private fun initCamera() {
        // The builder targets this fragment, renders to a SurfaceTexture and places the preview
        // inside R.id.camera_layout. Every init method below adds its component to this builder.
        mMTCameraBuilder = MTCamera.Builder(this, SurfaceTexture::class.java, R.id.camera_layout)
        mMTCameraBuilder.setCameraConfig(CameraConfig())
        mMTCameraBuilder.setOnCameraPermissionDeniedListener(OnCameraPermissionDeniedListener())
        mMTCameraBuilder.setOnCameraStateChangedListener(OnCameraStateChangedListener())
        mMTCameraBuilder.setHighlightScreen(true)
        mMTCameraBuilder.setLogEnabled(false)
        mMTCameraBuilder.setFpsEnabled(false)
        // The preview manager is registered first; the renderers it chains are attached after all
        // components exist.
        initCameraPreviewManager()

        initCameraFocusManager()

        initCameraZoomer()

        //初始化人脸识别
        initMTFaceDetectionManager()

        //初始化滤镜美颜模块
        initEffectRenders()

        //初始化视频录制
        initVideoRecorder()

        //初始化美型AR特效
        initMTAugmentedReality()

        //初始化人体行为识别
        initMTHumanActionDetector()
        initMTSegmentDetector()

        //配置预览渲染
        mCameraPreviewManager.setRenderers(
            mBeautyRendererProxy.renderer,
            mBlurRendererProxy.renderer,
            mMTAugmentedReality!!.renderer,
            mSecondaryRenderProxy.renderer,
            mFilterRendererProxy!!.renderer
        )
        // Built last, so that every component and renderer registered above is part of the camera.
        mCamera = mMTCameraBuilder.build()
    }

    /**
     * 初始化预览控制模块
     */
    private fun initCameraPreviewManager() {
        mCameraPreviewManager = MTCameraPreviewManager.Builder()
            .build()
        mMTCameraBuilder.addCameraComponent(mCameraPreviewManager)
    }

    /**
     * 焦点模块
     */
    private fun initCameraFocusManager() {
        val focusAreaCameraWidth =
            resources.getDimensionPixelOffset(R.dimen.camera_focusAreaCameraWidth)
        val focusAreaCameraHeight =
            resources.getDimensionPixelOffset(R.dimen.camera_focusAreaCameraHeight)
        // Focuses only when the preview becomes ready, and focuses plus meters on a touch. The
        // focus area size comes from dimension resources.
        val mCameraFocusManager = MTCameraFocusManager.Builder(
            focusAreaCameraWidth,
            focusAreaCameraHeight
        )
            .setFocusView(R.id.camera_focus_view)
            .setOnPreviewReadyAction(MTCameraFocusManager.Action.FOCUS_ONLY, true)
            .setOnTouchAction(MTCameraFocusManager.Action.FOCUS_AND_METERING, true)
            .build()
        mMTCameraBuilder.addCameraComponent(mCameraFocusManager)
    }

    /**
     * 变焦模块
     */
    private fun initCameraZoomer() {
        val mCameraZoomer = MTCameraZoomer(null)
        mMTCameraBuilder.addCameraComponent(mCameraZoomer)
    }


    /**
     * 视频录制模块
     */
    private fun initVideoRecorder() {
        val mMTAudioProcessor =
            MTAudioProcessor.Builder().setOnAudioPermissionDeniedListener(
                OnAudioPermissionDeniedListener()
            )
                .build()
        // Each recorder event is forwarded to mRecordCallback when it is set. isMaxRecordTime and
        // the error code are not passed on.
        val videoRecorderBuilder = MTVideoRecorder.Builder().apply {
            setOnVideoRecordListener(object : MTVideoRecorder.OnVideoRecordListener {
                override fun onRecordFinish(videoFile: String?, isMaxRecordTime: Boolean) {
                    mRecordCallback?.onRecordFinish(videoFile)
                }

                override fun onRecordUpdate(time: Long) {
                    mRecordCallback?.onRecordUpdate(time)
                }

                override fun onRecordStart() {
                    mRecordCallback?.onRecordStart()
                }

                override fun onRecordError(errorCode: MTVideoRecorder.ErrorCode?) {
                    mRecordCallback?.onRecordError()
                }
            })
        }.apply {
            setEncodingMode(1)
            setPreLoadCodec(false) //预加载编码器，提升首次录制响应速度
        }
        val videoRecorderHardware = videoRecorderBuilder.build()
        mVideoRecorder = videoRecorderHardware
        // Both the audio processor and the recorder join the camera. mVideoRecorder keeps the
        // recorder for startRecord and stopRecord.
        mMTCameraBuilder.addCameraComponent(mMTAudioProcessor)
        mMTCameraBuilder.addCameraComponent(videoRecorderHardware)
    }

    private fun initMTSegmentDetector() {
    }

    /**
     * AR特效模块
     */
    private fun initMTAugmentedReality() {
        mMTAugmentedReality = MTAugmentedReality()
        // Face tracking and hand gestures are on; segmentation and SLAM are off.
        mMTAugmentedReality!!.setFaceEnabled(true)
        mMTAugmentedReality!!.setSegmentEnabled(false)
        mMTAugmentedReality!!.setHumanGestureEnabled(true)
        mMTAugmentedReality!!.setSlamEnabled(false)
        mMTCameraBuilder.addCameraComponent(mMTAugmentedReality)
        // Reads mCameraActivityListener, so it must be set before onCreate.
        mMTAugmentedReality!!.setOnEffectLoadedListener(mCameraActivityListener.effectLoadedListener)
        mMTAugmentedReality!!.makeupRenderer.setProcessARMessageCallback(object :
            MakeupRealTimeRenderer.ListenerProcessARMessageCallback {
            override fun processARMessageCallback(k: String?, v: String?) {
                Timber.tag("ProcessARMessageCallback").d("key:$k,value:$v")
                // The trigger key with value "1" hides the hand detection reminder. Every other
                // key is passed with its value to the controller fragment, when there is one.
                if ("Mix_TriggerCallback" == k) {
                    if ("1" == v) {
                        mCameraMainControllerFragment?.hideHandDetectReminder()
                    } else if ("0" == v) {
                        // ignored
                    }
                } else {
                    mCameraMainControllerFragment?.onEffectStatusChange(k, v)
                }
            }
        })
    }

    /**
     * 人脸检测初始化
     */
    private fun initMTFaceDetectionManager() {
        val mFaceDetectionManager = MTFaceDetectionManager.Builder().build()
        mMTCameraBuilder.addCameraComponent(mFaceDetectionManager)
    }


    /**
     * 滤镜美颜模块
     */
    private fun initEffectRenders() {
        // Primary filter proxy, last in the preview chain. It reports errors through the activity
        // listener.
        mFilterRendererProxy = MTFilterRendererProxy.Builder()
            .setOnFilterErrorListener(mCameraActivityListener.filterErrorListener)
            .build()
        mMTCameraBuilder.addCameraComponent((mFilterRendererProxy))

        // Beauty starts disabled until setBeautyEnable(true).
        mBeautyRendererProxy = MTBeautyRendererProxy.Builder()
            .setEnabled(false)
            .setBeautyType(MTBeautyRender.BeautyType.Beauty_Meiyan_Anatta)
            .build()
        mMTCameraBuilder.addCameraComponent((mBeautyRendererProxy))

        // Blur starts disabled until setBlurRendererEnable is called.
        mBlurRendererProxy = MTBlurRendererProxy.Builder()
            .setBlurAlongType(MTBlurAlongRender.BlurAlongType.Blur_Normal)
            .setEnabled(false)
            .build()
        mMTCameraBuilder.addCameraComponent((mBlurRendererProxy))
        // Secondary filter, built the same way as the primary one and sharing its error listener.
        val builder = MTFilterRendererProxy.Builder()
        builder.setOnFilterErrorListener(mCameraActivityListener.filterErrorListener)
        mSecondaryRenderProxy = builder.build()
        mMTCameraBuilder.addCameraComponent((mSecondaryRenderProxy))
    }

    /**
     * 人体行为识别初始化
     */
    private fun initMTHumanActionDetector() {
        val mMTHandGestureDetecor = MTHandGestureDetecor(context!!.assets)
        // The observer lives as long as the fragment. Each emitted material path is added under
        // key 32; the other two models are read from the view model at that moment, and then
        // initialization is attempted.
        cameraParamsViewModel.getHandGestureMaterialPath().observe(this, Observer {
            it.run {
                mMTHandGestureDetecor.addModel(32, this)
                mMTHandGestureDetecor.addModel(
                    48,
                    cameraParamsViewModel.getHandGestureRcnn()
                )
                mMTHandGestureDetecor.addModel(
                    64,
                    cameraParamsViewModel.getHandGestureRpn()
                )
                mMTHandGestureDetecor.tryToInitHandGesture()
            }
        })
        // The detector joins the camera at once, even before any model has arrived from the
        // observer.
        mMTCameraBuilder.addCameraComponent(mMTHandGestureDetecor)
    }


    override fun onPermissionsDenied(requestCode: Int, perms: List<String>, fromSystem: Boolean) {
        // A permanent denial leads to the settings dialog. Otherwise the request is repeated only
        // when CAMERA is still missing and fromSystem is true.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showPermissionsDialog()
        } else {
            if (!EasyPermissions.hasPermissions(
                    context!!,
                    Manifest.permission.CAMERA
                ) && fromSystem
            ) {
                requestCameraPermissions()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    private fun checkCameraPermissionsAndRequest() {
        // Called when a security program blocks the camera. If CAMERA is already granted, a new
        // request cannot help, so the user is sent to the settings dialog; otherwise the
        // permission is requested.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            showPermissionsDialog()
        } else {
            requestCameraPermissions()
        }
    }

    private fun showPermissionsDialog() {
        // No dialog while the activity is finishing or while mIsPaused is set.
        if (activity!!.isFinishing || mIsPaused) {
            return
        }

        // OK opens this app's details page in system settings through a package URI, started for
        // result with code 7534. Cancel only dismisses the dialog.
        AlertDialog.Builder(context!!)
            .setTitle(R.string.camera_request_title)
            .setMessage(
                resources.getQuantityString(
                    R.plurals.camera_request_running_permission,
                    1,
                    getString(R.string.camera_request_camera_permission)
                )
            )

            .setPositiveButton(android.R.string.ok
            ) { _, _ ->
                startActivityForResult(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                        Uri.fromParts(
                            "package", context!!
                                .packageName, null
                        )
                    ), 7534
                )
            }
            .setNegativeButton(android.R.string.cancel
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun requestCameraPermissions() {
        // The rationale reuses the plural string with quantity 1, and the request uses
        // RC_PERMISSIONS.
        EasyPermissions.requestPermissions(
            this,
            resources.getQuantityString(
                R.plurals.camera_request_running_permission,
                1,
                getString(R.string.camera_request_camera_permission)
            ),
            RC_PERMISSIONS,
            Manifest.permission.CAMERA
        )
    }

    private fun addFaceLiftToArEditor(
        editor: MTAugmentedReality.Editor,
        faceLiftEffects: EffectsEntity?
    ) {
        // The face-lift effect is added only when its ar entry exists and both paths are
        // non-empty; otherwise the editor is left unchanged.
        if (
        faceLiftEffects?.ar != null &&
        !TextUtils.isEmpty(faceLiftEffects.ar!!.configPath) &&
        !TextUtils.isEmpty(faceLiftEffects.ar!!.materialPath)
        ) {
            editor.addEffect(
                faceLiftEffects.ar!!.configPath,
                faceLiftEffects.ar!!.materialPath,
                null
            )
        }
    }

    override fun stopTakeVideo() {
        // Stops the recorder first, then tells AR that recording ended.
        mVideoRecorder.stopRecord()
        mMTAugmentedReality?.onStopRecording()
    }

    override fun cancelTakeVideo() {
        // The same two calls as stopTakeVideo, in the reverse order: AR first, then the recorder.
        mMTAugmentedReality?.onStopRecording()
        mVideoRecorder.stopRecord()
    }

    override fun switchCamera() {
        // The analytics label names the facing being switched to: with the back camera open,
        // "front" is sent.
        if (!mCamera.isFrontFacingCameraOpened) {
            mShootAnatics.shootCameraChange("front")
        } else {
            mShootAnatics.shootCameraChange("back")
        }
        mCamera.switchCamera()
    }

    fun switchCameraToBack(listener: SwitchCameraListenre) {
        // The listener is stored only when a switch actually starts, and afterSwitchCamera calls
        // it. It is never cleared, so later switches call it as well. If the back camera is
        // already open, it is called at once.
        if (mCamera.isFrontFacingCameraOpened) {
            mSwitchCameraListenre = listener
            mCamera.switchCamera()
        } else {
            listener.afterSwitchCamera()
        }
    }

    override fun setBeautyEnable(enable: Boolean) {
        mBeautyRendererProxy.setEnabled(enable)
    }

    override fun setFilter(
        filterId: Int,
        randomId: Int,
        configPath: String?,
        materialPath: String?
    ) {
        // With a proxy present, any pending entity is dropped and the filter is applied. When the
        // proxy is null (before onCreate), the arguments are stored for onCameraOpenSuccess.
        mFilterRendererProxy?.run {
            mDefaultFilterEntity = null
            setFilter(filterId, randomId, configPath, materialPath)
        } ?: run {
            mDefaultFilterEntity =
                DefaultFilterEntity(filterId, randomId, configPath, materialPath, null)
        }
    }


    override fun setSecondaryRenderFilter(
        filterId: Int,
        configPath: String,
        materialPath: String,
        filterAlpha: Int
    ) {
        // Before initCamera the request is stored with randomId 0. After that it clears any
        // pending entity, enables the secondary renderer and applies the filter with its alpha.
        if (!::mSecondaryRenderProxy.isInitialized) {
            mDefaultSecondaryFilterEntity =
                DefaultFilterEntity(filterId, 0, configPath, materialPath, filterAlpha)
            return
        }
        mDefaultSecondaryFilterEntity = null
        mSecondaryRenderProxy.setEnabled(true)
        mSecondaryRenderProxy.setFilter(filterId, 0, configPath, materialPath, filterAlpha)
    }

    override fun setBlurAndSecondaryRendererDisable() {
        // Each renderer is switched off only if it is currently enabled.
        if (mBlurRendererProxy.isEnabled) {
            mBlurRendererProxy.setEnabled(false)
        }
        if (mSecondaryRenderProxy.isEnabled) {
            mSecondaryRenderProxy.setEnabled(false)
        }
    }

    override fun setBlurRendererEnable() {
        mBlurRendererProxy.setEnabled(true)
    }

    override fun changeBlurRendererValue(value: Float) {
        mBlurRendererProxy.changeBlurSize(value)
    }

    override fun applyAr(
        configPath: String,
        materialPath: String,
        effectId: String,
        faceLiftEffects: EffectsEntity?
    ) {
        // Rebuilds the AR setup: clears previous effects, adds the main effect and any face-lift
        // effect, then applies them under effectId. Before AR exists, the arguments are stored for
        // replay.
        mMTAugmentedReality?.run {
            mDefaultEffectEntiy = null
            val editor = editor()
            editor.clearEffect()
            editor.addEffect(configPath, materialPath, null)
            addFaceLiftToArEditor(editor, faceLiftEffects)
            editor.apply(effectId)
        } ?: kotlin.run {
            mDefaultEffectEntiy =
                DefaultEffectEntiy(configPath, materialPath, effectId, faceLiftEffects)
        }
    }

    override fun clearEffect(faceLiftEffects: EffectsEntity?) {
        // Does nothing before AR is built, and does not drop a pending mDefaultEffectEntiy, which
        // is still replayed when the camera opens. The face-lift effect is added back after
        // clearing, so it survives.
        mMTAugmentedReality?.run {
            val editor = editor()
            editor.clearEffect()
            editor.voidEffect()
            addFaceLiftToArEditor(editor, faceLiftEffects)
            editor.apply()
        }
    }

    override fun notifyAr(key: String, value: String) {
        Timber.tag("setExtraParamater").d("key:$key,value:$value")
        // The key/value pair is logged in every case but reaches AR only once it exists.
        mMTAugmentedReality?.run {
            setExtraParamater(key, value)
        }
    }

    override fun notifyArRecord(isRecord: Boolean) {
        // The !! throws if called before onCreate has built AR.
        mMTAugmentedReality!!.toggleSwitchableEffects(isRecord)
    }

    override fun effectsToFrontCamera() {
        // The non-short-circuit `and` evaluates both checks. The switch happens only when the back
        // camera is open and previewing, and a toast tells the user why.
        if (!mCamera.isFrontFacingCameraOpened and mCamera.isPreviewing) {
            ToastCompat.show(context!!, R.string.effects_to_front_camera_toast, 1)
            mCamera.switchCamera()
        }
    }

    override fun isBeauty(): Boolean {
        return mBeautyRendererProxy.isEnabled
    }

    override fun getRecordSize(): MTCamera.Size {
        return mVideoRecorder.videoSize
    }

    fun setDefaultCamera(isFrontCamera: Boolean) {
        this.isFrontCamera = isFrontCamera
    }

    fun setDefaultAspectRatio(ratio: CameraPreviewAspect) {
        mCameraPreviewAspect = ratio
    }

    override fun starTakeVideo(
        path: String,
        videoIndex: Int,
        recordPath: Int,
        maxDuration: Long,
        fileName: String
    ): Boolean {
        // Without a running preview, the recording is refused: recordViewModel gets the error and
        // the caller gets false.
        if (!mCamera.isPreviewing) {
            recordViewModel.errorRecord()
            return false
        }
        val recordParams = MTVideoRecorder.RecordParams(path)
        recordParams.orientation = 0
        recordParams.videoName = fileName
        recordParams.maxOutputVideoDuration = maxDuration
        recordParams.setRecordAudio(true)
        recordParams.setRecordAudioTrackOnly(false)
        // Audio is requested, but recording continues muted if the audio permission is denied.
        recordParams.setRecordMutelyWhenAudioPermissionDenied(true)
        // The recorded chain has beauty, blur, AR and the secondary filter. It leaves out the
        // primary filter renderer that the preview chain ends with.
        recordParams.setVideoRenderers(
            mBeautyRendererProxy.renderer,
            mBlurRendererProxy.renderer,
            mMTAugmentedReality!!.renderer,
            mSecondaryRenderProxy.renderer
        )
        mVideoRecorder.startRecord(recordParams)
        // AR is told about the recording only after the recorder has been started.
        mMTAugmentedReality?.onStartRecording()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity and shared with its other fragments. They
        // must exist before initCamera, because initMTHumanActionDetector and CameraConfig read
        // cameraParamsViewModel.
        recordViewModel = ViewModelProviders.of(activity!!, mViewModelFactory)
            .get(RecordViewModel::class.java)
        cameraParamsViewModel = ViewModelProviders.of(activity!!, mViewModelFactory)
            .get(CameraParamsViewModel::class.java)
        initCamera()
        mCamera.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mCamera.onStart()
    }

    override fun onResume() {
        super.onResume()
        mCamera.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCamera.onPause()
    }

    override fun onStop() {
        super.onStop()
        mCamera.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCamera.onDestroy()
    }

    override fun switchAvoidShake(isAvoidShake: Boolean) {
        mCamera.setVideoStabilization(isAvoidShake)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mCamera.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions dispatches the result to onPermissionsDenied or onPermissionsGranted,
        // and the camera also gets the result to react to its own request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        mCamera.onRequestPermissionResult(requestCode, permissions, grantResults)
    }

    interface SwitchCameraListenre {
        fun afterSwitchCamera()
    }

    /**
     * Camera setup callbacks that MTCamera calls to choose the facing, picture size, preview size
     * and preview layout.
     */
    private inner class CameraConfig : com.renvozo.library.camera.MTCamera.CameraConfig() {
        override fun configDefaultCamera(
            hasFrontFacingCamera: Boolean,
            hasBackFacingCamera: Boolean
        ): com.renvozo.library.camera.MTCamera.Facing {

            // A pending force-back request wins once and is reset.
            if (mForceBackCamera) {
                mForceBackCamera = false
                return com.renvozo.library.camera.MTCamera.Facing.BACK
            }

            // With both cameras present, the stored preference in cameraParamsViewModel decides.
            // The !! throws if that LiveData holds no value.
            if (hasFrontFacingCamera && hasBackFacingCamera) {
                isFrontCamera = cameraParamsViewModel.isFrontCamera.value!!
                return if (isFrontCamera) {
                    com.renvozo.library.camera.MTCamera.Facing.FRONT
                } else {
                    com.renvozo.library.camera.MTCamera.Facing.BACK
                }
            }
            // With only one camera, that camera is used. With none reported, BACK is returned.
            return if (hasBackFacingCamera) {
                com.renvozo.library.camera.MTCamera.Facing.BACK
            } else if (hasFrontFacingCamera) {
                com.renvozo.library.camera.MTCamera.Facing.FRONT
            } else {
                com.renvozo.library.camera.MTCamera.Facing.BACK
            }
        }

        override fun configPictureSize(cameraInfo: com.renvozo.library.camera.MTCamera.CameraInfo): com.renvozo.library.camera.MTCamera.PictureSize {
            // Always the library's fixed picture size constant, whatever cameraInfo reports.
            return com.renvozo.library.camera.MTCamera.PictureSize.SILVER_BULLET_SIZE
        }

        override fun configPreviewSize(
            cameraInfo: com.renvozo.library.camera.MTCamera.CameraInfo,
            pictureSize: com.renvozo.library.camera.MTCamera.PictureSize?
        ): com.renvozo.library.camera.MTCamera.PreviewSize {
            val sizeList = cameraInfo.supportedPreviewSizes
            // Accepted aspect ratios: mCameraHeight / mCameraWidth, 16:9 and 4:3.
            val filterRate = MTCameraSizePicker.AspectRatioFilter(
                *floatArrayOf(
                    mCameraHeight.toFloat() / mCameraWidth,
                    16.0f / 9.0f,
                    4.0f / 3.0f
                )
            )
            val filterTotalPixel = MTCameraSizePicker.PixelsFilter(1036800, 1)
            val screenSizeLimitFilter = ScreenSizeLimitFilter(context, 0, true)
            // First pass adds the screen size limit to the pixel and ratio filters, with no
            // default, so it may return null.
            var size = MTCameraSizePicker().apply {
                addSizeFilter(filterTotalPixel)
                addSizeFilter(filterRate)
                addSizeFilter(screenSizeLimitFilter)
            }.getSize(sizeList, 100, null)
            // Fallback without the screen limit, with the library's fixed preview size as the
            // default.
            if (size == null) {
                size = MTCameraSizePicker().apply {
                    addSizeFilter(filterTotalPixel)
                    addSizeFilter(filterRate)
                }.getSize(sizeList, 100, com.renvozo.library.camera.MTCamera.PreviewSize.SILVER_BULLET_SIZE)
            }

            // Stored swapped: a chosen size of 1280x720 gives mPreviewWidth 720 and mPreviewHeight
            // 1280.
            size!!.run {
                mPreviewWidth = height
                mPreviewHeight = width
            }
            return size
        }

        override fun configPreviewParams(previewParams: com.renvozo.library.camera.MTCamera.PreviewParams): com.renvozo.library.camera.MTCamera.PreviewParams {
            // Full-screen preview with no top or bottom margin and align 0.
            previewParams.apply {
                aspectRatio = com.renvozo.library.camera.MTCamera.AspectRatio.FULL_SCREEN
                previewMarginTop = 0
                previewMarginBottom = 0
                previewAlign = 0
            }
            return previewParams
        }

    }


    private inner class OnCameraStateChangedListener :
        com.renvozo.library.camera.MTCamera.OnCameraStateChangedListener() {

        override fun onCameraOpenSuccess(
            camera: com.renvozo.library.camera.MTCamera,
            cameraInfo: com.renvozo.library.camera.MTCamera.CameraInfo
        ) {
            super.onCameraOpenSuccess(camera, cameraInfo)
            // Publishes stabilization support for observers of mIsSupportAntiShake.
            mIsSupportAntiShake.value = cameraInfo.isVideoStabilizationSupported
            // A missing preference counts as false.
            switchAvoidShake(cameraParamsViewModel.isAvoidShake.value == true)

            recordViewModel.setPreviewSize(mPreviewWidth, mPreviewHeight)
            isFrontCamera = mCamera.isFrontFacingCameraOpened
            cameraParamsViewModel.setIsFrontCamera(isFrontCamera)

            // Replays an AR effect requested before AR existed; applyAr itself also clears the
            // entity.
            mDefaultEffectEntiy?.run {
                applyAr(configPath, materialPath, effectId, faceLiftEffects)
                mDefaultEffectEntiy = null
            }

            // Replays a deferred primary filter. Now that the proxy exists, setFilter clears the
            // entity.
            mDefaultFilterEntity?.run {
                setFilter(filterId, randomId, configPath, materialPath)
            }

            // The !! operands are non-null because setSecondaryRenderFilter, the only place this
            // entity is created, passes non-null values.
            mDefaultSecondaryFilterEntity?.run {
                setSecondaryRenderFilter(filterId, configPath!!, materialPath!!, filterAlpha!!)
            }
        }

        override fun afterCameraStartPreview(
            camera: MTCamera,
            cameraInfo: com.renvozo.library.camera.MTCamera.CameraInfo
        ) {
            super.afterCameraStartPreview(camera, cameraInfo)
        }

        override fun afterSwitchCamera(
            camera: com.renvozo.library.camera.MTCamera,
            cameraInfo: com.renvozo.library.camera.MTCamera.CameraInfo
        ) {
            super.afterSwitchCamera(camera, cameraInfo)
            // Notifies the listener stored by switchCameraToBack, if any.
            mSwitchCameraListenre?.afterSwitchCamera()
        }

    }

    private inner class OnCameraPermissionDeniedListener :
        com.renvozo.library.camera.MTCamera.OnCameraPermissionDeniedListener() {
        override fun onCameraPermissionDeniedBySecurityPrograms(securityPrograms: List<com.renvozo.library.camera.MTCamera.SecurityProgram>) {
            // Both kinds of security-program denial go through the same permission check and
            // request.
            checkCameraPermissionsAndRequest()
        }

        override fun onCameraPermissionDeniedByUnknownSecurityPrograms() {
            checkCameraPermissionsAndRequest()
        }
    }

    private class OnAudioPermissionDeniedListener :
        MTAudioProcessor.OnAudioPermissionDeniedListener {
        override fun onAudioPermissionDeniedByManager() {

        }
    }

    companion object {
        const val TAG = "MTCameraFragment"
    }

    /**
     * Request code for the CAMERA permission request made in requestCameraPermissions.
     */
    private val RC_PERMISSIONS: Int = 1
    private val tag = "MTCameraFragment"
    /**
     * Set in onCameraOpenSuccess to whether the opened camera supports video stabilization.
     */
    val mIsSupportAntiShake = MediatorLiveData<Boolean>()

    /**
     * Deferred arguments of applyAr, replayed when the camera opens.
     */
    inner class DefaultEffectEntiy(
        val configPath: String,
        val materialPath: String,
        val effectId: String,
        val faceLiftEffects: EffectsEntity?
    )

    /**
     * Deferred arguments of setFilter or setSecondaryRenderFilter. filterAlpha is null for primary
     * filters, and randomId is 0 for secondary ones.
     */
    inner class DefaultFilterEntity(
        val filterId: Int,
        val randomId: Int,
        val configPath: String?,
        val materialPath: String?,
        val filterAlpha: Int?
    )


}
