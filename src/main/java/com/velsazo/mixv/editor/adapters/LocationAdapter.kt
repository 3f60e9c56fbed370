/*
 * Lists location entities, with the first row optionally bound as a custom head. setData replaces
 * the list and the head flag together and redraws every row. Rows carry their position in a tag,
 * which the shared click handler reads to report the entity.
 */
package com.velsazo.mixv.editor.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.viewholders.LocationViewHolder
import com.velsazo.mixv.editor.entities.LocationEntity

/**
 * Index of the only row that can be bound in head mode.
 */
const val HEAD_POSITION = 0

class LocationAdapter : RecyclerView.Adapter<LocationViewHolder>(), View.OnClickListener {

    private var onItemClickListener: OnItemClickListener<LocationEntity>? = null
    private var locations: List<LocationEntity> = emptyList()
    /**
     * This resets to false on any setData call that leaves customHead out.
     */
    private var customHead: Boolean = false

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<LocationEntity>) {
        this.onItemClickListener = onItemClickListener
    }

    fun setData(locations: List<LocationEntity>, customHead: Boolean = false) {
        this.locations = locations
        this.customHead = customHead
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_edit_location, parent, false).also {
                    it.setOnClickListener(this)
                }.let {
                    LocationViewHolder(it)
                }
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        // With customHead true, only position 0 is bound in head mode. All other rows, and every
        // row when the flag is false, bind normally.
        holder.bindTo(locations[position], customHead && position == HEAD_POSITION)
        holder.itemView.setTag(R.id.tag_id_position, position)
    }

    override fun getItemCount(): Int = locations.size

    override fun onClick(v: View) {
        val position: Int = v.getTag(R.id.tag_id_position) as Int
        // Ignores a tag that is out of range for the current list. For example, tag 5 with 3
        // locations sends no callback.
        if (position < locations.size) {
            onItemClickListener?.onItemClick(position, locations[position])
        }
    }


}
