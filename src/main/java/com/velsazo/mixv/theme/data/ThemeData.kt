package com.velsazo.mixv.theme.data

import com.velsazo.mixv.R
import com.velsazo.mixv.subtitle.entities.SubtitleMaterial
import com.velsazo.mixv.theme.entities.ThemeEntity
import com.renvozo.library.editor.filter.unified.UnifiedFilterInfo

object ThemeData {

    /**
     * Always returns a new list of the built-in themes of effect 70004: each with a filter from
     * assets/filter/<id>, the second also with a sticker whose files ship under assets/theme/<id>/sticker.
     */
    fun getThemeSource(): ArrayList<ThemeEntity> {
        val themeSource = ArrayList<ThemeEntity>()
        themeSource.add(ThemeEntity("1", "Sky", iconRes = R.drawable.theme_icon_1, sortNum = 1, effectsId = "70004", version = 1,
                filter = UnifiedFilterInfo(101, "filter/101/filterConfig.plist", "filter/101"), sticker = null))
        themeSource.add(ThemeEntity("2", "Sky title", iconRes = R.drawable.theme_icon_2, sortNum = 2, effectsId = "70004", version = 1,
                filter = UnifiedFilterInfo(102, "filter/102/filterConfig.plist", "filter/102"),
                sticker = SubtitleMaterial(0, 1, "theme_sticker", "theme_sticker", 2000L, "", "",
                        "/sticker/theme_sticker.png", "/sticker/theme_sticker.plist", 120, 40, 0.5f, 0.5f)))
        return themeSource
    }
}
