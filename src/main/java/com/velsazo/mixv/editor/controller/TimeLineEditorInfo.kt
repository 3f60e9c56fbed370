/*
 * Holds the timeline-wide editing state: the adjustment, volumes, filters, sticker and subtitles.
 * Setting an adjustment also mirrors its values into a lazily created GlobalShaderInfo. The list
 * setters refill the existing lists rather than replacing them.
 */
package com.velsazo.mixv.editor.controller

import com.velsazo.mixv.data.vo.Adjustment
import com.velsazo.mixv.data.vo.Filter
import com.velsazo.mixv.data.vo.Sticker
import com.velsazo.mixv.data.vo.Subtitle
import com.velsazo.mixv.data.vo.noneAdjustment
import com.velsazo.mixv.data.vo.noneSticker
import com.renvozo.library.media.model.GlobalShaderInfo

internal class TimeLineEditorInfo {
    var adjustment: Adjustment = noneAdjustment
    /**
     * Created on first access and then reused; setAdjustmentVal writes into this same instance.
     */
    val globalShaderInfo: GlobalShaderInfo by lazy { GlobalShaderInfo() }

    var mVolume: Float = 1f
    var mBgMusicVolume: Float = 1f

    var filters: ArrayList<Filter> = arrayListOf()
    var sticker: Sticker = noneSticker
    var subtitles: ArrayList<Subtitle> = arrayListOf()
    fun setAdjustmentVal(adjustment: Adjustment) {
        this.adjustment = adjustment
        // Every call copies each field into the shader info. Assigning adjustment directly skips
        // this step, which leaves the shader out of step with it.
        globalShaderInfo.apply {
            bright = adjustment.brightness
            contrast = adjustment.contrast
            saturate = adjustment.saturation
            temperStrength = adjustment.temperature
            darkStrength = adjustment.vignette
            sharpenStrength = adjustment.sharpen
        }
    }

    fun setFiltersVal(filters: List<Filter>) {

        // Clearing and refilling keeps the same list instance, so holders of this.filters see the
        // new contents. Passing this.filters itself ends with an empty list, because it is cleared
        // before the copy.
        this.filters.clear()
        this.filters.addAll(filters)

    }

    fun setSubtitleVal(subtitles: MutableList<Subtitle>) {

        // Same clear-and-copy as setFiltersVal; the caller's list is copied, not kept.
        this.subtitles.clear()
        this.subtitles.addAll(subtitles)

    }

}
