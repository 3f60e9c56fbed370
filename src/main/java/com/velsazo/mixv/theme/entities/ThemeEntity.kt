/*
 * Describes one theme: its id, display data, optional filter and sticker materials, and a mutable
 * download status. The converter methods turn it into the Theme, Filter and Sticker value objects
 * used elsewhere, falling back to noneFilter or noneSticker when the matching material is null.
 */
package com.velsazo.mixv.theme.entities

import com.velsazo.mixv.base.BaseBean
import com.velsazo.mixv.data.vo.Filter
import com.velsazo.mixv.data.vo.Sticker
import com.velsazo.mixv.data.vo.Theme
import com.velsazo.mixv.data.vo.noneFilter
import com.velsazo.mixv.data.vo.noneSticker
import com.velsazo.mixv.subtitle.entities.SubtitleMaterial
import com.renvozo.library.editor.filter.unified.UnifiedFilterInfo

/**
 * @param id 主题id
 * @param name 主题名字
 * @param iconPath 主题icon文件名
 * @param filter 主题滤镜
 * @param sticker 主题贴纸
 */
data class ThemeEntity
constructor(
        val id: String,
        val name: String? = null,
        val iconPath: String = "",
        val iconRes: Int = 0,
        val sortNum: Int,
        val effectsId: String,
        val version: Int,
        /**
         * 滤镜信息
         */
        val filter: UnifiedFilterInfo?,
        /**
         * 贴纸信息
         */
        val sticker: SubtitleMaterial?,
        //状态
        var status: Int = STATUS_DEFAULT
) : BaseBean() {

    // Values for status, the only var field, so a theme's download state can change while the
    // other fields stay fixed.
    companion object {
        //default
        const val STATUS_DEFAULT = 0
        //下载中
        const val STATUS_DOWNLOADING = 1
        //下载成功
        const val STATUS_DOWNLOADED = 2
    }

    // Only the id is carried over; name, icon and materials are dropped.
    fun toTheme(): Theme {
        return Theme(id)
    }

    fun toFilter(): Filter {
        // A null filter maps to noneFilter; otherwise only filterId is taken, with type fixed at
        // 3.
        return filter?.let { Filter(it.filterId, type = 3) } ?: noneFilter
    }

    fun toSticker(): Sticker {
        // A missing sticker yields noneSticker; otherwise every material field is passed through
        // the extra map.
        return sticker?.run {
            val extra = hashMapOf<String, Any>(
                    "extra_key_sticker_name" to name,
                    "extra_key_sticker_code" to code,
                    "extra_key_plist_path" to plistPath,
                    "extra_key_sticker_duration" to duration,
                    "extra_key_text_file" to textFile,
                    "extra_key_text_width" to textWidth,
                    "extra_key_text_height" to textHeight,
                    "extra_key_center_x" to centerX,
                    "extra_key_center_y" to centerY)
            Sticker(3, id, Sticker.Timing.BEGIN, extra)
        } ?: noneSticker
    }

}

/**
 * A null receiver stays null; otherwise a new UnifiedFilterInfo is built from the same filterId,
 * plistFilePath and plistDir.
 */
fun UnifiedFilterInfo?.copy(): UnifiedFilterInfo? = this?.let { UnifiedFilterInfo(it.filterId, it.plistFilePath, it.plistDir) }
