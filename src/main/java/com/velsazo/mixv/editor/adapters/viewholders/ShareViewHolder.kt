/*
 * Binds a ShareInfoEntity to a row that shows its icon resource and share name. Both views are
 * found once per holder and overwritten on every bind, so recycled rows keep nothing from earlier
 * items.
 */
package com.velsazo.mixv.editor.adapters.viewholders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.entities.ShareInfoEntity

class ShareViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val mShareIconIv: ImageView = view.findViewById(R.id.iv_video_save_share_icon)
    private val mShareNameTv: TextView = view.findViewById(R.id.tv_video_save_share_name)

    fun bindTo(shareInfoEntity: ShareInfoEntity) {
        mShareIconIv.setImageResource(shareInfoEntity.iconRes)
        mShareNameTv.text = shareInfoEntity.shareName
    }
}
