/*
 * Declares the fixed catalog of camera effects as EffectsEntity values written out in code. One
 * function returns the general effects list, and the other returns AR effects only when
 * ARCoreSupportUtils.isSupportARCore is true and an empty list otherwise. Each entry ties an id
 * string to its name and thumbnail resources, an optional reminder, an ArEntity naming
 * configuration and resource paths, and optional CameraFilterEffectParams whose folder paths embed
 * the same number as that params' first argument. Neither function keeps state, and both build
 * fresh lists and objects on every call, so they can be called in any order and any number of
 * times.
 */
package com.velsazo.mixv.effects.data

import com.velsazo.mixv.data.vo.VideoFrame
import com.velsazo.mixv.effects.R
import com.velsazo.mixv.effects.entities.EffectsEntity
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams

/**
 * As a Kotlin object this has one shared instance and no fields, and all data lives inside the two
 * function bodies. In every entry the id string, the effects_name resource, the thumbnail drawable
 * and the ArEntity id repeat the same number, for example "80010", effects_name_80010,
 * thumbnail_80010 and ArEntity("80010", ...), so a new entry should keep all four in step. The
 * filter folder usually matches too, but 80004 uses folder 108. No effectTypeId value repeats
 * across the two lists.
 */
object EffectsData {

    /**
     * Returns a new ArrayList of fifteen effects in the order written, with effectTypeId rising
     * from 46 for 80021 to 60 for 80003. The list and every entity are rebuilt per call, so
     * sorting or removing items in one result leaves later results unchanged. Entries set only
     * what they need and leave the rest to EffectsEntity defaults. Trigger settings differ by
     * entry: 80000 sets triggerEffect true, triggerDurationMillis 60, triggerMaxCount 5F and
     * touchToEffect; 80004 sets shakeToEffect; 70004 sets triggerEffect false; and 70004, 80017
     * and 80016 give their ArEntity a triggerDurationMillis of 3000 with a delay message. Only
     * 80016 sets support.
     */
    fun getEffectsSource(): ArrayList<EffectsEntity> {
        // In the 80004 entry, EffectStatusEntity holds states 0 to 3 and four draw-array params at
        // matching indexes, so state 0 pairs with folder 1083, state 1 with 1082, state 2 with
        // 1081 and state 3 with 1080; a new state needs a params entry at the same index. 80004
        // and 80000 are the only entries whose ArEntity paths are empty, and the only ones setting
        // arRendererEntity, with types 2 and 1. The 80016 target values are fractions whose left
        // plus width and top plus height stay under 1, for example front .060 + .880 = .940 and
        // back .790 + .117 = .907.
        return arrayListOf(
                //没有手势
                EffectsEntity(
                        "80021",
                        R.string.effects_name_80021,
                        effectTypeId = 46,
                        thumbResId = R.drawable.thumbnail_80021,
                        arEntity = EffectsEntity.ArEntity("80021", "/ar/configuration.plist", "/ar/res"),
                        effectsType = 1,
                        supportFlash = true),
                //双手掌托举
                EffectsEntity(
                        "80020",
                        R.string.effects_name_80020,
                        effectTypeId = 47,
                        thumbResId = R.drawable.thumbnail_80020,
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80020,
                                R.string.effects_reminder_second_line_80020,
                                reminderIconResId = R.drawable.reminder_hold_palms,
                                gestureVisibility = true,
                                iconAnimation = true),
                        arEntity = EffectsEntity.ArEntity("80020", "/ar/configuration.plist", "/ar/res"),
                        effectsType = 1),
                //猫婆婆 加滤镜
                EffectsEntity(
                        "80010",
                        R.string.effects_name_80010,
                        effectTypeId = 48,
                        thumbResId = R.drawable.thumbnail_80010,
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80010,
                                R.string.effects_reminder_second_line_80010,
                                reminderIconResId = R.drawable.reminder_hold_palms,
                                gestureVisibility = true,
                                iconAnimation = true),
                        arEntity = EffectsEntity.ArEntity("80010", "/ar/configuration.plist", "/ar/res"),
                        filterParams = CameraFilterEffectParams(
                                80010,
                                name = "",
                                materialDirName = "/80010/filterConfig.plist",
                                materialDirPath = "/80010",
                                canvasMixAlpha = 80),
                        effectsType = 4),
                EffectsEntity(
                        "80012",
                        R.string.effects_name_80012,
                        effectTypeId = 49,
                        thumbResId = R.drawable.thumbnail_80012,
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80012,
                                R.string.effects_reminder_second_line_80012,
                                reminderIconResId = R.drawable.reminder_hold_palms,
                                gestureVisibility = true,
                                iconAnimation = true),
                        arEntity = EffectsEntity.ArEntity("80012", "/ar/configuration.plist", "/ar/res"),
                        filterParams = CameraFilterEffectParams(
                                80012,
                                name = "",
                                materialDirName = "/80012/filterConfig.plist",
                                materialDirPath = "/80012",
                                canvasMixAlpha = 60),
                        effectsType = 5),
                //红包雨
                EffectsEntity(
                        "80004",
                        R.string.effects_name_80004,
                        effectTypeId = 50,
                        thumbResId = R.drawable.thumbnail_80004,
                        shakeToEffect = true,
                        // initial status 0, one draw array per status
                        effectStatusEntity = EffectsEntity.EffectStatusEntity(
                                0,
                                arrayOf(0, 1, 2, 3),
                                arrayOf(
                                        CameraFilterEffectParams(
                                                1083,
                                                name = "",
                                                materialDirName = "/1083/drawArray.plist",
                                                materialDirPath = "/1083",
                                                canvasMixAlpha = 100),
                                        CameraFilterEffectParams(
                                                1082,
                                                name = "",
                                                materialDirName = "/1082/drawArray.plist",
                                                materialDirPath = "/1082",
                                                canvasMixAlpha = 100),
                                        CameraFilterEffectParams(
                                                1081,
                                                name = "",
                                                materialDirName = "/1081/drawArray.plist",
                                                materialDirPath = "/1081",
                                                canvasMixAlpha = 100),
                                        CameraFilterEffectParams(
                                                1080,
                                                name = "",
                                                materialDirName = "/1080/drawArray.plist",
                                                materialDirPath = "/1080",
                                                canvasMixAlpha = 100)
                                )
                        ),
                        reminder = EffectsEntity.Reminder(),
                        filterParams = CameraFilterEffectParams(
                                108,
                                name = "",
                                materialDirName = "/108/filterConfig.plist",
                                materialDirPath = "/108",
                                canvasMixAlpha = 80),
                        arEntity = EffectsEntity.ArEntity("80004", "", ""),
                        arRendererEntity = EffectsEntity.RendererEntity(arRendererType = 2),
                        effectsType = 1),
                //遮罩
                EffectsEntity(
                        "80019",
                        R.string.effects_name_80019,
                        effectTypeId = 51,
                        thumbResId = R.drawable.thumbnail_80019,
                        filterParams = CameraFilterEffectParams(
                                80019,
                                name = "",
                                materialDirName = "/80019/filterConfig.plist",
                                materialDirPath = "/80019",
                                canvasMixAlpha = 75),
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80019,
                                R.string.effects_reminder_second_line_80019,
                                reminderIconResId = R.drawable.reminder_hold_palms,
                                gestureVisibility = true,
                                iconAnimation = true),
                        arEntity = EffectsEntity.ArEntity("80019", "/ar/configuration.plist", "/ar/res"),
                        effectsType = 2),
                //天空变换
                EffectsEntity(
                        "70004",
                        R.string.effects_name_70004,
                        effectTypeId = 52,
                        thumbResId = R.drawable.thumbnail_70004,
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_70004,
                                R.string.effects_reminder_second_line_70004,
                                reminderIconResId = R.drawable.reminder_70004,
                                gestureVisibility = true),
                        arEntity = EffectsEntity.ArEntity("70004", "/ar/configuration.plist", "/ar/res",
                                triggerDurationMillis = 3000,
                                triggerDelayMessage = R.string.effects_effect_phantom_delay),
                        triggerEffect = false,
                        effectsType = 2),
                //地平线的那天
                EffectsEntity(
                        "80017",
                        R.string.effects_name_80017,
                        effectTypeId = 53,
                        thumbResId = R.drawable.thumbnail_80017,
                        filterParams = CameraFilterEffectParams(
                                80017,
                                name = "",
                                materialDirName = "/80017/filterConfig.plist",
                                materialDirPath = "/80017",
                                canvasMixAlpha = 80),
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80017),
                        arEntity = EffectsEntity.ArEntity("80017", "/ar/configuration.plist", "/ar/res",
                                triggerDurationMillis = 3000,
                                triggerDelayMessage = R.string.effects_delay_message_80017),
                        effectsType = 2),
                //小城市
                EffectsEntity(
                        "80016",
                        R.string.effects_name_80016,
                        effectTypeId = 54,
                        thumbResId = R.drawable.thumbnail_80016,
                        support = listOf(VideoFrame.LANDSCAPE, VideoFrame.PORTRAIT),
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80016,
                                R.string.effects_reminder_second_line_80016,
                                gestureVisibility = true),
                        filterParams = CameraFilterEffectParams(
                                80016,
                                name = "",
                                materialDirName = "/80016/filterConfig.plist",
                                materialDirPath = "/80016",
                                canvasMixAlpha = 80),
                        arEntity = EffectsEntity.ArEntity("80016", "/ar/configuration.plist", "/ar/res",
                                triggerDelayMessage = R.string.effects_delay_message_80016,
                                triggerDurationMillis = 3000,
                                frontArTarget = EffectsEntity.ArEntity.ArTarget(
                                        R.drawable.ar_target_80016_vertical,
                                        mLeft = .060F,
                                        mTop = .787F,
                                        mWidth = .880F,
                                        mHeight = .095F
                                ),
                                backArTarget = EffectsEntity.ArEntity.ArTarget(
                                        R.drawable.ar_target_80016_horizontal,
                                        mWidth = .748f,
                                        mHeight = .117f,
                                        mLeft = .126f,
                                        mTop = .790f)
                        ),
                        effectsType = 2),
                // 韩国应援
                EffectsEntity(
                        "80000",
                        R.string.effects_name_80000,
                        effectTypeId = 55,
                        thumbResId = R.drawable.thumbnail_80000,
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80000,
                                R.string.effects_reminder_second_line_80000,
                                gestureVisibility = true),
                        arEntity = EffectsEntity.ArEntity("80000", "", ""),
                        arRendererEntity = EffectsEntity.RendererEntity(arRendererType = 1),
                        filterParams = CameraFilterEffectParams(
                                80000,
                                name = "",
                                materialDirName = "/80000/filterConfig.plist",
                                materialDirPath = "/80000",
                                canvasMixAlpha = 70
                        ),
                        triggerEffect = true,
                        triggerDurationMillis = 60,
                        triggerMaxCount = 5F,
                        effectsType = 1,
                        touchToEffect = true
                ),
                //烟花特效
                EffectsEntity(
                        "80015",
                        R.string.effects_name_80015,
                        effectTypeId = 56,
                        thumbResId = R.drawable.thumbnail_80015,
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80015),
                        arEntity = EffectsEntity.ArEntity("80015", "/ar/configuration.plist", "/ar/res"),
                        filterParams = CameraFilterEffectParams(
                                80015,
                                name = "",
                                materialDirName = "/80015/filterConfig.plist",
                                materialDirPath = "/80015",
                                canvasMixAlpha = 80),
                        effectsType = 1),
                //冰雪奇缘
                EffectsEntity(
                        "80009",
                        R.string.effects_name_80009,
                        effectTypeId = 57,
                        thumbResId = R.drawable.thumbnail_80009,
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80009),
                        arEntity = EffectsEntity.ArEntity("80009", "/ar/configuration.plist", "/ar/res"),
                        filterParams = CameraFilterEffectParams(
                                80009,
                                name = "",
                                materialDirName = "/80009/filterConfig.plist",
                                materialDirPath = "/80009",
                                canvasMixAlpha = 60),
                        effectsType = 1),
                //外星人
                EffectsEntity(
                        "80005",
                        R.string.effects_name_80005,
                        effectTypeId = 58,
                        thumbResId = R.drawable.thumbnail_80005,
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80005),
                        arEntity = EffectsEntity.ArEntity("80005", "/ar/configuration.plist", "/ar/res"),
                        filterParams = CameraFilterEffectParams(
                                80005,
                                name = "",
                                materialDirName = "/80005/filterConfig.plist",
                                materialDirPath = "/80005",
                                canvasMixAlpha = 45),
                        effectsType = 1),
                //蝙蝠侠
                EffectsEntity(
                        "80002",
                        R.string.effects_name_80002,
                        effectTypeId = 59,
                        thumbResId = R.drawable.thumbnail_80002,
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80002),
                        arEntity = EffectsEntity.ArEntity("80002", "/ar/configuration.plist", "/ar/res"),
                        filterParams = CameraFilterEffectParams(
                                80002,
                                name = "",
                                materialDirName = "/80002/filterConfig.plist",
                                materialDirPath = "/80002",
                                canvasMixAlpha = 70),
                        effectsType = 1),
                //变形金刚
                EffectsEntity(
                        "80003",
                        R.string.effects_name_80003,
                        effectTypeId = 60,
                        thumbResId = R.drawable.thumbnail_80003,
                        reminder = EffectsEntity.Reminder(
                                R.string.effects_reminder_first_line_80003),
                        arEntity = EffectsEntity.ArEntity("80003", "/ar/configuration.plist", "/ar/res"),
                        filterParams = CameraFilterEffectParams(
                                80003,
                                name = "",
                                materialDirName = "/80003/filterConfig.plist",
                                materialDirPath = "/80003",
                                canvasMixAlpha = 70),
                        effectsType = 1)
        )
    }

    /**
     * Returns the AR effects: four entries when ARCoreSupportUtils.isSupportARCore is true,
     * otherwise an empty list. The flag is read on every call, so the result follows its value at
     * the moment of the call. These entries differ from the general list in several ways. Their
     * ArEntity paths are "/configuration.plist" and "/res" without the "/ar" prefix. Their
     * effectTypeId values 20, 22, 23 and 24 sit apart from 46 to 60. All four set both
     * supportFlash and supportBeauty, whereas in the general list only 80021 sets supportFlash and
     * none sets supportBeauty.
     */
    fun getARCoreEffectsSource(): ArrayList<EffectsEntity> {
        // When the flag is false callers get no AR entries, so combining this result with
        // getEffectsSource yields only the fifteen general effects.
        if (ARCoreSupportUtils.isSupportARCore) {
            // Each reminder reuses the effect's own name string as its first line and shares
            // effects_ar_core_second_line and reminder_ar_core as second line and icon. It puts
            // triggerDurationMillis 2000 on the Reminder, not on the ArEntity as the general list
            // does. A new AR effect should copy this shape with its number in every id-bearing
            // field.
            return arrayListOf(
                    //雪花雨
                    EffectsEntity(
                            "20001",
                            R.string.effects_name_20001,
                            effectTypeId = 20,
                            thumbResId = R.drawable.thumbnail_20001,
                            arEntity = EffectsEntity.ArEntity("20001", "/configuration.plist", "/res"),
                            reminder = EffectsEntity.Reminder(
                                    R.string.effects_name_20001,
                                    R.string.effects_ar_core_second_line,
                                    reminderIconResId = R.drawable.reminder_ar_core,
                                    triggerDurationMillis = 2000),
                            effectsType = 1,
                            supportFlash = true,
                            supportBeauty = true
                    ),
                    //萤火虫
                    EffectsEntity(
                            "20003",
                            R.string.effects_name_20003,
                            effectTypeId = 22,
                            thumbResId = R.drawable.thumbnail_20003,
                            arEntity = EffectsEntity.ArEntity("20003", "/configuration.plist", "/res"),
                            reminder = EffectsEntity.Reminder(
                                    R.string.effects_name_20003,
                                    R.string.effects_ar_core_second_line,
                                    reminderIconResId = R.drawable.reminder_ar_core,
                                    triggerDurationMillis = 2000),
                            effectsType = 1,
                            supportFlash = true,
                            supportBeauty = true),
                    //彩虹雨
                    EffectsEntity(
                            "20004",
                            R.string.effects_name_20004,
                            effectTypeId = 23,
                            thumbResId = R.drawable.thumbnail_20004,
                            arEntity = EffectsEntity.ArEntity("20004", "/configuration.plist", "/res"),
                            reminder = EffectsEntity.Reminder(
                                    R.string.effects_name_20004,
                                    R.string.effects_ar_core_second_line,
                                    reminderIconResId = R.drawable.reminder_ar_core,
                                    triggerDurationMillis = 2000),
                            effectsType = 1,
                            supportFlash = true,
                            supportBeauty = true),
                    //月球
                    EffectsEntity(
                            "20005",
                            R.string.effects_name_20005,
                            effectTypeId = 24,
                            thumbResId = R.drawable.thumbnail_20005,
                            arEntity = EffectsEntity.ArEntity("20005", "/configuration.plist", "/res"),
                            reminder = EffectsEntity.Reminder(
                                    R.string.effects_name_20005,
                                    R.string.effects_ar_core_second_line,
                                    reminderIconResId = R.drawable.reminder_ar_core,
                                    triggerDurationMillis = 2000),
                            effectsType = 1,
                            supportFlash = true,
                            supportBeauty = true))
        } else {
            // A new empty ArrayList rather than a shared instance, so a caller may add to it
            // without affecting what later calls return.
            return arrayListOf()
        }
    }
}
