/*
 * Binds a MusicEntity to a row with name, author, a loading spinner and a selected mark, all
 * driven by mStatus. Status 1 shows the spinner, status 2 shows the mark, and any other value
 * hides both, so every bind sets both views.
 */
package com.velsazo.mixv.editor.adapters.viewholders

import android.support.v4.widget.ContentLoadingProgressBar
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.entities.MusicEntity

/**
 * 网络音乐的 ViewHolder
 */
class MusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val mMusicNameTv: TextView = itemView.findViewById(R.id.tv_video_edit_music_name)
    private val mMusicAuthorTv: TextView = itemView.findViewById(R.id.tv_video_edit_music_author)
    private val mSelectedIv: ImageView = itemView.findViewById(R.id.iv_video_edit_music_selected)
    private val mLoadingProgress: ContentLoadingProgressBar = itemView.findViewById(R.id.clp_video_edit_music_loading)
    fun bindTo(musicEntity: MusicEntity) {
        mMusicAuthorTv.text = musicEntity.mMusicAuthor
        mMusicNameTv.text = musicEntity.mMusicName
        // ContentLoadingProgressBar may delay show and hide to respect its minimum delay and
        // minimum show time, so the spinner can appear or vanish a moment after the bind.
        when (musicEntity.mStatus) {
            1 -> {
                mLoadingProgress.show()
                mSelectedIv.visibility = View.GONE
            }
            2 -> {
                mLoadingProgress.hide()
                mSelectedIv.visibility = View.VISIBLE
            }
            else -> {
                mLoadingProgress.hide()
                mSelectedIv.visibility = View.GONE
            }
        }
    }
}
