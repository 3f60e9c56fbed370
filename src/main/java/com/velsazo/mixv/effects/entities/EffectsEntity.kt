/*
 * Describes one camera effect as a plain bean. The outer class holds the effect's display,
 * download status, progress, trigger and capability settings. Optional nested parts supply the AR
 * scene with per-orientation targets, the renderer kind, the on-screen reminder, the rotation
 * status cycle and a filter. Each secondary constructor only maps catalogue arguments onto primary
 * properties, so both forms build the same kind of object.
 */
package com.velsazo.mixv.effects.entities

import com.velsazo.mixv.base.BaseBean
import com.velsazo.mixv.data.vo.VideoFrame
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams

/**
 * status defaults to STATUS_DEFAULT (0). The secondary form sets isNeedStatus to true exactly when
 * effectStatusEntity is given. The primary form takes the two separately, so a caller can pass
 * either one without the other.
 */
class EffectsEntity(
    val id: String? = null,
    var nameRes: Int,
    val iconPath: String? = null,
    var iconResId: Int = 0,
    val sortNum: Int? = null,
    var status: Int = STATUS_DEFAULT,

    //ar
    val ar: ArEntity? = null,

    //renderer
    val renderer: RendererEntity? = null,

    //reminder
    val reminder: EffectsEntity.Reminder? = null,

    //filter
    val filter: CameraFilterEffectParams? = null,
    //支持进度
    val isNeedPercent: Boolean = false,
    var percent: Int = 0,
    var percentMaxValue: Float = 0f,

    //resource version
    val version: Int = 0,

    //是否即将到来
    val isComingSoon: Boolean = false,
    val systemLimit: SystemLimit? = null,
    //是否需要状态
    val isNeedStatus: Boolean = false,
    val effectsStatusEntity: EffectsEntity.EffectStatusEntity? = null,
    val hasViewFinder: Boolean = false,
    val supportVideoFrames: List<VideoFrame>? = null,
    val userFrontCamera: Boolean = false,
    val isArCore: Boolean = false,
    val effectTypeId: Int = 0,
    val effectsType: Int = 0,
    val supportFlash: Boolean = false,
    val supportBeauty: Boolean = false,
    val shakeToEffect: Boolean = false,
    val touchToEffect: Boolean = false,
    val triggerEffect: Boolean = false,
    val triggerDurationMillis: Long = 0,
    val triggerMaxCount: Float = 0f
) : BaseBean() {

    /**
     * The catalogue's form (EffectsData): thumbResId is the list icon, arEntity, filterParams,
     * arRendererEntity and support are the AR, filter, renderer and video frames, and a given
     * effectStatusEntity turns the status feature on.
     */
    constructor(
        id: String?,
        nameRes: Int,
        effectTypeId: Int,
        thumbResId: Int,
        arEntity: ArEntity? = null,
        reminder: Reminder? = null,
        filterParams: CameraFilterEffectParams? = null,
        effectStatusEntity: EffectStatusEntity? = null,
        arRendererEntity: RendererEntity? = null,
        support: List<VideoFrame>? = null,
        effectsType: Int = 0,
        supportFlash: Boolean = false,
        supportBeauty: Boolean = false,
        shakeToEffect: Boolean = false,
        touchToEffect: Boolean = false,
        triggerEffect: Boolean = false,
        triggerDurationMillis: Long = 0,
        triggerMaxCount: Float = 0f
    ) : this(id, nameRes, iconResId = thumbResId, ar = arEntity, renderer = arRendererEntity,
            reminder = reminder, filter = filterParams, isNeedStatus = effectStatusEntity != null,
            effectsStatusEntity = effectStatusEntity, supportVideoFrames = support,
            effectTypeId = effectTypeId, effectsType = effectsType, supportFlash = supportFlash,
            supportBeauty = supportBeauty, shakeToEffect = shakeToEffect, touchToEffect = touchToEffect,
            triggerEffect = triggerEffect, triggerDurationMillis = triggerDurationMillis,
            triggerMaxCount = triggerMaxCount)

    /**
     * Only id, configPath and materialPath are required. The secondary form always leaves
     * horizontalConfigPath and horizontalMaterialPath null, so only the primary form or a later
     * assignment sets them. arApplyDelay receives the catalogue's triggerDurationMillis value.
     */
    class ArEntity(
        val id: String,
        var configPath: String,
        var materialPath: String,
        var horizontalConfigPath: String? = null,
        var horizontalMaterialPath: String? = null,
        val arApplyDelay: Long = 0,
        val arApplyDelayMsg: Int? = null,
        val horizontalArTarget: ArTarget? = null,
        val verticalArTarget: ArTarget? = null
    ) : BaseBean() {

        /**
         * The catalogue's form: the AR starts triggerDurationMillis after it is applied, showing
         * triggerDelayMessage meanwhile; the front target is the portrait one, the back the
         * landscape one.
         */
        constructor(
            id: String,
            configPath: String,
            materialPath: String,
            triggerDurationMillis: Long,
            triggerDelayMessage: Int?,
            frontArTarget: ArTarget? = null,
            backArTarget: ArTarget? = null
        ) : this(id, configPath, materialPath, arApplyDelay = triggerDurationMillis,
                arApplyDelayMsg = triggerDelayMessage, horizontalArTarget = backArTarget,
                verticalArTarget = frontArTarget)

        // Every field is nullable and defaults to null, so a target built with the primary form
        // may lack any coordinate. The secondary form requires all four floats. For example, mLeft
        // 0.25, mTop 0.25, mWidth 0.5 and mHeight 0.5 give a centred frame half the preview's
        // size, ending at 0.75 on each axis.
        class ArTarget(
            val arTargetImgRes: Int? = null,
            val arTargetX: Float? = null,
            val arTargetY: Float? = null,
            val arTargetWidth: Float? = null,
            val arTargetHeight: Float? = null
        ) {
            /**
             * The catalogue's form: the frame as fractions of the preview.
             */
            constructor(arTargetImgRes: Int?, mLeft: Float, mTop: Float, mWidth: Float, mHeight: Float) :
                    this(arTargetImgRes, arTargetX = mLeft, arTargetY = mTop, arTargetWidth = mWidth,
                            arTargetHeight = mHeight)
        }
    }

    /**
     * arRendererType is a plain parameter, not a property; it only seeds the mutable rendererType
     * below.
     */
    class RendererEntity(arRendererType: Int = RENDERER_TYPE_DEFAULT) : BaseBean() {
        /**
         * Starts from the constructor argument and may be reassigned later; the companion's
         * RENDERER_TYPE_ constants name the values.
         */
        var rendererType: Int = arRendererType
    }

    /**
     * Holds only the lowest API level given for the effect; nothing here compares it with the
     * running device.
     */
    class SystemLimit(
        val minApiLevel: Int
    ) : BaseBean()

    /**
     * statusTarget starts at ROTATION_EFFECT_DEFAULT (-1), which is none of the angles in
     * STATUS_ROTAIONS. Entries of statusArray may themselves be null. Nothing in this class ties
     * the length of filters to that of statusArray.
     */
    class EffectStatusEntity(
        var statusTarget: Int? = ROTATION_EFFECT_DEFAULT,
        val statusArray: Array<Int?>? = null,
        val filters: Array<CameraFilterEffectParams>? = null
    ) : BaseBean()

    /**
     * icoHeight and icoWidth are nullable but default to 0f, not null. The secondary form keeps
     * ico null and gives the icon through iconResId instead. It also leaves isFirstLineUseTTF,
     * handDetect and alwaysShow false.
     */
    class Reminder(
        var firstLineRes: Int = 0,
        val secondLineRes: Int = 0,
        val isFirstLineUseTTF: Boolean = false,
        val ico: String? = null,
        val iconResId: Int = 0,
        val alwaysShow: Boolean = false,
        val icoHoldingTime: Int = 0,
        val icoHeight: Float? = 0f,
        val icoWidth: Float? = 0f,
        val handDetect: Boolean = false,
        val comingSoonToastRes: Int = 0,
        val gestureVisibility: Boolean = false,
        val iconAnimation: Boolean = false,
        val triggerDurationMillis: Long = 0
    ) : BaseBean() {

        /**
         * The catalogue's form, with the reminder's icon as reminderIconResId.
         */
        constructor(
            firstLineRes: Int,
            secondLineRes: Int,
            reminderIconResId: Int,
            gestureVisibility: Boolean = false,
            iconAnimation: Boolean = false,
            triggerDurationMillis: Long = 0
        ) : this(firstLineRes, secondLineRes, iconResId = reminderIconResId,
                gestureVisibility = gestureVisibility, iconAnimation = iconAnimation,
                triggerDurationMillis = triggerDurationMillis)
    }

    /**
     * Constants for the status, renderer type and rotation values used by the classes above.
     */
    companion object {

        /**
         * Values for EffectsEntity.status: 0 by default, 1 while downloading, 2 once downloaded.
         */
        const val STATUS_DEFAULT  /*默认*/ = 0
        const val STATUS_DOWNLOADING  /*正在下载*/ = 1
        const val STATUS_DOWNLOADED  /*已下载*/ = 2
        /**
         * Values for RendererEntity.rendererType; 0 is also that constructor's default argument.
         */
        const val RENDERER_TYPE_DEFAULT = 0
        const val RENDERER_TYPE_BLUR = 1
        const val RENDERER_TYPE_UPSIDE_DOWN = 2
        /**
         * Rotation angles listed as 0, 180, 90, 270, not in ascending order, so an index counts
         * positions in this order; for example, index 2 gives 90.
         */
        val STATUS_ROTAIONS = arrayOf(0, 180, 90, 270)
        /**
         * Default for EffectStatusEntity.statusTarget; -1 is neither a valid index into
         * STATUS_ROTAIONS nor one of its angles.
         */
        const val ROTATION_EFFECT_DEFAULT = -1
    }
}
