/*
 * Shows a list of subtitle icons, each given as a drawable resource ID, and reports a tapped
 * icon's position and ID to an optional listener. setData replaces the list and refreshes all
 * rows. Binding tags each row with its position, and onClick reads that tag only when a listener
 * is set.
 */
package com.velsazo.mixv.editor.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.velsazo.mixv.editor.R

class SubtitleChoiceAdapter : RecyclerView.Adapter<SubtitleChoiceAdapter.SubtitleChoiceViewHolder>(), View.OnClickListener {
    private var mSubtitleIconList: List<Int> = emptyList()
    private var mOnItemClickListener: OnItemClickListener<Int>? = null

    fun setData(entities: List<Int>) {
        this.mSubtitleIconList = entities
        // The list is swapped wholesale, so every row is refreshed rather than individual items.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<Int>) {
        this.mOnItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleChoiceViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_editor_subtitle_choice, parent, false)
        view.setOnClickListener(this)
        return SubtitleChoiceViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mSubtitleIconList.size
    }

    override fun onBindViewHolder(holder: SubtitleChoiceViewHolder, position: Int) {
        // Recycled rows change position, so the tag must be reset on each bind for onClick to map
        // a row to its entry.
        holder.itemView.setTag(R.id.tag_id_position, position)
        holder.bind(mSubtitleIconList[position])
    }

    override fun onClick(v: View?) {
        var position: Int?
        if (mOnItemClickListener != null) {
            // A null view or a row that has never been bound yields null, and nothing is reported.
            position = v?.getTag(R.id.tag_id_position) as Int?
            if (position != null) {
                mOnItemClickListener?.onItemClick(position, mSubtitleIconList[position])
            }
        }
    }

    class SubtitleChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mIconIv: ImageView = view.findViewById(R.id.iv_subtitle_item_icon)

        fun bind(resId: Int) {
            // Each list entry is passed straight to setImageResource, so entries must be valid
            // drawable resource IDs.
            mIconIv.setImageResource(resId)
        }
    }
}
