/*
 * Binds a paged list of local music entities to rows and reports row clicks. One shared handler is
 * set on every inflated row. Each bind stores the adapter position in the row's tag, and onClick
 * reads it back to look the entity up. PagedListAdapter uses MusicEntity.DIFFCALLBACK to diff list
 * updates.
 */
package com.velsazo.mixv.editor.adapters

import android.arch.paging.PagedListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.viewholders.LocalMusicViewHolder
import com.velsazo.mixv.editor.entities.MusicEntity

class LocalMusicsAdapter() : PagedListAdapter<MusicEntity, LocalMusicViewHolder>(MusicEntity.DIFFCALLBACK), View.OnClickListener {

    private var mOnItemClickListener: OnItemClickListener<MusicEntity>? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<MusicEntity>) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: LocalMusicViewHolder, position: Int) {
        // A placeholder that has not loaded yet gives null here, and the holder then keeps
        // whatever it showed before.
        getItem(position)?.let {
            holder.bindTo(it)
        }
        // The tag is set even for placeholders, so a tap on one reaches onClick but stops where
        // getItem returns null.
        holder.itemView.setTag(R.id.tag_id_position, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalMusicViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_edit_music_select_local, parent, false).also {
                    it.setOnClickListener(this)
                }.let {
                    LocalMusicViewHolder(it)
                }
    }

    override fun onClick(v: View) {
        (v.getTag(R.id.tag_id_position) as Int?)?.let {
            // A null entity at this position sends no callback.
            getItem(it)?.let { entity ->
                mOnItemClickListener?.onItemClick(it, entity)
            }
        }
    }
}
