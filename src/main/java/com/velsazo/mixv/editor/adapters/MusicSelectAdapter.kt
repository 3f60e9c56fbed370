/*
 * Shows a plain list of music entities with one shared click handler. Until setData runs, the list
 * is null and the adapter reports zero rows. Each bind tags the row with its position, and onClick
 * turns that tag back into the entity handed to the listener.
 */
package com.velsazo.mixv.editor.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.viewholders.MusicViewHolder
import com.velsazo.mixv.editor.entities.MusicEntity

class MusicSelectAdapter : RecyclerView.Adapter<MusicViewHolder>(), View.OnClickListener {

    private var mMusics: List<MusicEntity>? = null

    private var mListener: OnItemClickListener<MusicEntity>? = null

    fun setData(musics: List<MusicEntity>) {
        mMusics = musics
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<MusicEntity>) {
        mListener = listener
    }

    /**
     * Reporting zero rows while the list is null keeps onBindViewHolder from running before
     * setData.
     */
    override fun getItemCount(): Int = mMusics?.size ?: 0

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        holder.itemView.setTag(R.id.tag_id_position, position)
        // The !! depends on getItemCount returning 0 until setData has given a list.
        holder.bindTo(mMusics!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        return MusicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_editor_panel_select_music, parent, false)).also {
            it.let {
                // The adapter itself handles clicks for every row it creates.
                it.itemView.setOnClickListener(this)
            }
        }
    }

    override fun onClick(v: View) {
        // A row with no tag yields null and sends no callback.
        v.getTag(R.id.tag_id_position)?.let {
            // The Number cast smart-casts the tag, so both toInt calls give the same index.
            mListener?.onItemClick((it as Number).toInt(), mMusics!![it.toInt()])
        }
    }
}
