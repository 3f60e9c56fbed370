/*
 * Contract for theme data: setup called by ThemeInitManager, a LiveData theme list per effect id,
 * and nullable lookups for a top effect id, a theme, or filter info.
 */
package com.velsazo.mixv.theme.repository

import android.arch.lifecycle.LiveData
import com.velsazo.mixv.theme.entities.ThemeEntity
import com.renvozo.library.editor.filter.unified.UnifiedFilterInfo

interface ThemeRepository {

    fun initTheme()

    fun getThemeList(effectId: String): LiveData<List<ThemeEntity>>

    fun getTopEffectID(effectIdList: Iterable<String>): String?

    fun getThemeByID(themeId: String): ThemeEntity?

    fun getFilterInfoByFilterId(filterId: String):UnifiedFilterInfo?
}
