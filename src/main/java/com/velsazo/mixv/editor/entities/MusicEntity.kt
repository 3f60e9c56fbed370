/*
 * Holds one music track's metadata and its edit settings (start, duration, music and video
 * volume), plus a selection status that list adapters diff through the shared DIFFCALLBACK.
 */
package com.velsazo.mixv.editor.entities

import android.support.v7.util.DiffUtil

data class MusicEntity(val mMusicName: String,
                       val mMusicAuthor: String,
                       val mMusicType: Int,
                       val mTotalTime: Long,
                       var mStartTime: Long,
                       var mDuration: Long,
                       var mMusicVolume: Float,
                       var mVideoVolume: Float,
                       val mMusicPath: String,
                       var mStatus: Int = UNSELECT,
                       // 本地音乐 或者网络音乐id
                       val mId: Long = 0) {

    fun setStatus(status: Int) {
        mStatus = status
    }

    class MusicEntityDiffCallBack : DiffUtil.ItemCallback<MusicEntity>() {
        override fun areItemsTheSame(oldItem: MusicEntity, newItem: MusicEntity): Boolean {
            // Items match only by mId, so tracks that keep the default id 0 count as the same
            // item.
            return oldItem.mId == newItem.mId
        }

        override fun areContentsTheSame(oldItem: MusicEntity, newItem: MusicEntity): Boolean {
            // Only mStatus is compared, so edits to start, duration or volumes are not seen as
            // content changes.
            return oldItem.mStatus == newItem.mStatus
        }

    }

    companion object {
        const val UNSELECT: Int = 0
        const val LOADING: Int = 1
        const val SELECTED: Int = 2

        /**
         * One shared callback instance; it holds no state.
         */
        val DIFFCALLBACK = MusicEntityDiffCallBack()
    }
}
