/*
 * Builds the preconfigured objects the music-video editor starts from. These are an MVInfo,
 * optionally seeded with one video's metadata; save settings carrying the output size; the player
 * view binding; a looping player limited to a time range; and fresh filter, sticker and transition
 * timeline editors. Each companion method returns a new instance on every call, so callers share
 * no state through it. The watermark constants hold image paths, a fixed size and two ratios, of
 * which createWaterMarkInfo applies the normal image and the size.
 */
package com.velsazo.mixv.editor.factory

import android.view.ViewGroup
import com.renvozo.library.editor.filter.unified.UnifiedFilterEditor
import com.renvozo.library.editor.filter.unified.UnifiedFilterRegisterFactory
import com.renvozo.library.editor.filter.unified.VideoUnifiedFilterEditor
import com.renvozo.library.editor.mixv.transitioneffect.TransitionEffectTimeLineFactory
import com.renvozo.library.editor.texteffect.SimpleStickerEditor
import com.renvozo.library.media.core.AbsTimeLineFactory
import com.renvozo.library.media.model.MVSaveInfo
import com.renvozo.library.media.model.PlayViewInfo
import com.renvozo.library.media.model.VideoMaskInfo
import com.renvozo.library.media.model.WaterMarkInfo
import com.renvozo.library.media.model.mv.BaseMVInfo
import com.renvozo.library.media.model.mv.MVInfo
import com.renvozo.library.media.model.mv.VideoMetadata
import com.renvozo.library.media.player.component.AbsBasePlayerComponent
import com.renvozo.library.media.player.component.PlayDurationPlayerComponent

class MVEditorConfigurationFactory {
    companion object {
        /**
         * The divisor is a Float literal, so this is float division: 135 / 480F gives 0.28125
         * rather than the 0 of integer division, and the normal ratio works the same way, 240 /
         * 850f being about 0.282.
         */
        const val WATER_MARK_RATIO_ALL_FRAME = 135 / 480F
        const val WATER_MARK_RATIO_NORMAL = 240 / 850f
        const val WATER_MARK_WIDTH = 85
        const val WATER_MARK_HEIGHT = 24


        const val WATER_MARK_IMG_PATH_NORMAL = "assets/watermark/mix_vshuiyin.png"
        const val WATER_MARK_IMG_PATH_ALL_FRAME = "assets/watermark/mix_vshuiyin_all_frame.png"

        fun createMVInfo(): BaseMVInfo {
            return MVInfo()
        }

        /**
         * Seeds the info with exactly one VideoMetadata for the given path, whereas the
         * no-argument overload returns an MVInfo with no metadata added.
         */
        fun createMVInfo(videoPath: String): BaseMVInfo {
            return MVInfo().apply {
                addMetaData(VideoMetadata(videoPath))
            }
        }

        fun createMVSaveInfo(outputWidth: Int, outputHeight: Int): MVSaveInfo {
            return MVSaveInfo().apply {
                this.outputWidth = outputWidth
                this.outputHeight = outputHeight
            }
        }

        fun createPlayViewInfo(container: ViewGroup): PlayViewInfo {
            return PlayViewInfo().apply {
                playViewContainer = container
                hideNavigationBar = false
            }
        }

        fun createTransitionEffectTimeLineFactory(): AbsTimeLineFactory {
            return TransitionEffectTimeLineFactory()
        }

        /**
         * With the defaults 0 and Long.MAX_VALUE the range has no practical upper bound, so
         * passing only startTime plays from that point to the end; looping is switched on in every
         * case.
         */
        fun createPlayerComponent(startTime: Long = 0, endTime: Long = Long.MAX_VALUE): AbsBasePlayerComponent {
            return PlayDurationPlayerComponent().apply {
                setPlayDuration(startTime, endTime)
                isLooping = true
            }
        }

        fun createUnifiedFilterRegisterFactory(): UnifiedFilterRegisterFactory {
            return UnifiedFilterRegisterFactory()
        }

        fun createUnifiedFilterEditor(): UnifiedFilterEditor {
            return UnifiedFilterEditor()
        }

        fun createVideoUnifiedFilterEditor(): VideoUnifiedFilterEditor {
            return VideoUnifiedFilterEditor()
        }

        fun createSimpleStickerEditor(): SimpleStickerEditor {
            return SimpleStickerEditor()
        }

        fun createWaterMarkInfo(): WaterMarkInfo {
            // Always uses the normal image, never WATER_MARK_IMG_PATH_ALL_FRAME, together with the
            // fixed 85 by 24 size and a config plist path written inline.
            val markInfo = WaterMarkInfo()
            markInfo.configPath = "assets/watermark/Watermark.plist"
            markInfo.imagePath = WATER_MARK_IMG_PATH_NORMAL
            markInfo.width = WATER_MARK_WIDTH
            markInfo.height = WATER_MARK_HEIGHT
            return markInfo
        }
    }
}

// 圆形黑边框
fun createBlackCircleFrame(width: Int, height: Int) =
    VideoMaskInfo("VideoFrame/circle-frame.png", width, height)  // 生成圆形黑边框
