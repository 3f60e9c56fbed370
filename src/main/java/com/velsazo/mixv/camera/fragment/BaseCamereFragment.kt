/*
 * Abstract base for camera preview fragments: it declares the operations a host drives on the
 * preview, such as filters, blur and secondary renderers, beauty, AR effects, camera switching and
 * video recording. Its only concrete behaviour stores a record listener that subclasses read
 * through mRecordCallback.
 */
package com.velsazo.mixv.camera.fragment

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.camera.activity.CameraActivity
import com.velsazo.mixv.camera.activity.CameraActivityListener
import com.velsazo.mixv.camera.widget.cameraAspectMaskView.CameraPreviewAspectMaskView
import com.velsazo.mixv.effects.entities.EffectsEntity
import com.renvozo.library.camera.MTCamera

abstract class BaseCamereFragment : BaseFragment() {

    /**
     * Stays null until setRecordCallback runs, so subclasses must check for null before reporting
     * recording events.
     */
    protected var mRecordCallback: CameraActivity.RecordListener? = null

    abstract fun setCameraActivityListener(cameraActivityListener: CameraActivityListener)

    abstract fun isBeauty():Boolean

    abstract fun setBeautyEnable(enable: Boolean)

    abstract fun setBlurRendererEnable()

    /**
     * One call turns off both the blur and the secondary renderer, while setBlurRendererEnable
     * only turns blur on.
     */
    abstract fun setBlurAndSecondaryRendererDisable()

    abstract fun changeBlurRendererValue(value: Float)

    abstract fun setSecondaryRenderFilter(filterId: Int, configPath: String, materialPath: String, filterAlpha: Int)
    /**
     * 设置滤镜
     */
    abstract fun setFilter(filterId: Int, randomId: Int, configPath: String?, materialPath: String?)

    //切换摄像头
    abstract fun switchCamera()

    abstract fun getCameraPreviewAspectMaskView(): CameraPreviewAspectMaskView?

    abstract fun applyAr(configPath: String, materialPath: String, effectId: String, faceLiftEffects: EffectsEntity?)

    abstract fun clearEffect(faceLiftEffects: EffectsEntity?)

    //预览画面防抖开关
    abstract fun switchAvoidShake(isAvoidShake: Boolean)

    /**
     * Subclasses define what the Boolean result means.
     */
    abstract fun starTakeVideo(path: String, videoIndex: Int, recordPath: Int, maxDuration: Long, fileName: String): Boolean

    abstract fun stopTakeVideo()

    abstract fun cancelTakeVideo()

    abstract fun getRecordSize(): MTCamera.Size?

    abstract fun gotoFinishPage()

    abstract fun requestCameraPermissions()

    abstract fun notifyAr(key: String, value: String)

    abstract fun notifyArRecord(isRecord: Boolean)

    abstract fun effectsToFrontCamera()

    /**
     * Each call replaces any earlier listener, and there is no way to clear it back to null.
     */
    fun setRecordCallback(recordCallback: CameraActivity.RecordListener) {
        this.mRecordCallback = recordCallback
    }
}
