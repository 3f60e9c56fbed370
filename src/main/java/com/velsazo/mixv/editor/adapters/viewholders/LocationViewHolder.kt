/*
 * Shows a LocationEntity's poi in one TextView, either as it is or wrapped in a format string
 * resource for a custom location.
 */
package com.velsazo.mixv.editor.adapters.viewholders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.entities.LocationEntity

class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val addressTv: TextView = view.findViewById(R.id.tv_video_edit_location)
    fun bindTo(locationEntity: LocationEntity, isCustomLocation: Boolean = false) {
        // poi is passed as the only format argument; when isCustomLocation keeps its default of
        // false, poi is shown unchanged.
        if (isCustomLocation) {
            val format = itemView.resources.getString(R.string.video_edit_location_search_use_direct)
            addressTv.text = String.format(format, locationEntity.poi)
        } else {
            addressTv.text = locationEntity.poi
        }
    }
}
