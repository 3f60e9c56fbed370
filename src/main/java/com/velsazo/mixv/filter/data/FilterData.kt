package com.velsazo.mixv.filter.data

import android.content.Context

import com.velsazo.mixv.camera.R
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams

/**
 * The camera's filter list, in the order it is swiped through. The first entry is "no filter"
 * (id 0, no material); the others name their config and material under the filter/ assets folder.
 */
object FilterData {

    private const val FILTER_DIR = "filter/"
    private const val FILTER_CONFIG = "/filterConfig.plist"

    /**
     * Each entry is id, short code and name resource. The id also names the folder, so 101 reads
     * filter/101/filterConfig.plist and takes its material from filter/101.
     */
    private val FILTERS = arrayOf(
            Triple(101, "F1", R.string.camera_filter_name_101),
            Triple(102, "F2", R.string.camera_filter_name_102),
            Triple(103, "F3", R.string.camera_filter_name_103),
            Triple(104, "F4", R.string.camera_filter_name_104),
            Triple(105, "F5", R.string.camera_filter_name_105)
    )

    fun getFiltersData(context: Context): ArrayList<CameraFilterEffectParams> {
        // The no-filter entry has empty config and material paths and stays first in the list.
        val list = arrayListOf(CameraFilterEffectParams(0, context.getString(R.string.camera_filter_name_none),
                "", "", code = "F0"))
        FILTERS.forEach { (id, code, nameRes) ->
            list.add(CameraFilterEffectParams(id, context.getString(nameRes),
                    "$FILTER_DIR$id$FILTER_CONFIG", "$FILTER_DIR$id", code = code))
        }
        return list
    }
}
