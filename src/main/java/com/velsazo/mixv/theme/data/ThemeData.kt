package com.velsazo.mixv.theme.data

import com.velsazo.mixv.theme.entities.ThemeEntity

object ThemeData {

    /**
     * Always returns a new, empty list.
     */
    fun getThemeSource(): ArrayList<ThemeEntity> {
        val themeSource = ArrayList<ThemeEntity>()

        return themeSource
    }
}
