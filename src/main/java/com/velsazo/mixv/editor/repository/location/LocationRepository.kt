package com.velsazo.mixv.editor.repository.location

import android.arch.lifecycle.LiveData
import java.util.Locale

/**
 * @desc: 地址定位和搜索
 **/
interface LocationRepository {

    /**
     * Places near the current position matching the key word; null when the search failed.
     */
    fun searchPoi(keyWord: String): LiveData<List<Poi>?>

    /**
     * The current address in the given language; noneLocation when none is known.
     */
    fun getLocation(lag: Locale = Locale.getDefault()): LiveData<Location>
}
