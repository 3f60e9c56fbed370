/*
 * Shows a list of share entries in a RecyclerView and passes a tapped row's position and entry to
 * an optional listener. Every inflated row uses the adapter itself as its click handler. Binding
 * stores the row's position in a view tag, which onClick reads back to find the matching entry.
 */
package com.velsazo.mixv.editor.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.viewholders.ShareViewHolder
import com.velsazo.mixv.editor.entities.ShareInfoEntity

import java.util.Collections

class ShareAdapter : RecyclerView.Adapter<ShareViewHolder>(), View.OnClickListener {
    private var mShareInfoEntities: List<ShareInfoEntity> = Collections.emptyList()
    private var mOnItemClickListener: OnItemClickListener<ShareInfoEntity>? = null

    fun setData(shareInfoEntities: List<ShareInfoEntity>) {
        mShareInfoEntities = shareInfoEntities
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<ShareInfoEntity>) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_save_share, parent, false)
        view.setOnClickListener(this)
        return ShareViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mShareInfoEntities.size
    }

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        // The tag is rewritten on every bind because recycled rows change position, so a row
        // rebound at position 3 reports 3 on its next tap.
        holder.itemView.setTag(R.id.tag_id_position, position)
        holder.bindTo(mShareInfoEntities[position])
    }

    override fun onClick(v: View) {
        // A row that has never been bound has no tag, so the cast gives null and the tap is
        // ignored.
        val position = v.getTag(R.id.tag_id_position) as Int?
        if (position != null) {
            mOnItemClickListener?.onItemClick(position, mShareInfoEntities[position])
        }
    }


}
