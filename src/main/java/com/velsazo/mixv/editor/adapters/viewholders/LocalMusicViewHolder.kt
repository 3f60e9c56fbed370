/*
 * Binds a MusicEntity to a list row that shows its name, an icon and its formatted duration.
 * Status 1 or 2 switches the icon and both text colors to the selected resources, and any other
 * status uses the unselected set. Every bind sets the icon and both colors, so a recycled row
 * keeps nothing from its previous entity.
 */
package com.velsazo.mixv.editor.adapters.viewholders

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velsazo.mixv.base.utils.TimeTransformUtil
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.entities.MusicEntity

/**
 * 本地音乐的 ViewHolder
 */
class LocalMusicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The three views are looked up once, when the holder is created, and are reused on every
     * bind.
     */
    private val mMusicNameTv: TextView = view.findViewById(R.id.tv_music_name)
    private val mMusicTimeTv: TextView = view.findViewById(R.id.tv_music_duration)
    private val mMusicIconIv: ImageView = view.findViewById(R.id.iv_music_icon)

    fun bindTo(musicEntity: MusicEntity) {
        mMusicNameTv.text = musicEntity.mMusicName
        when (musicEntity.mStatus) {
            1, 2 -> {
                mMusicIconIv.setImageResource(R.drawable.ic_local_music_red)
                // Colors are resolved through the item view's context each time the row is bound.
                mMusicNameTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_video_editor_panel_music_local_select))
                mMusicTimeTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_video_editor_panel_music_local_time_select))
            }
            else -> {
                mMusicIconIv.setImageResource(R.drawable.ic_local_music_white)
                mMusicNameTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_video_editor_panel_music_local_unselect))
                mMusicTimeTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_video_editor_panel_music_local_time_unselect))
            }
        }
        // The duration text is written after the colors in both branches, so it takes whichever
        // color set was just applied.
        mMusicTimeTv.text = TimeTransformUtil.stringForTime(musicEntity.mTotalTime)
    }
}
