/*
 * Renders sticker category tabs and highlights the tab whose sticker type matches the current
 * selection. The entities live in the inherited mEffectEntities list. Each bind recomputes an
 * entity's isSelected flag from curStickerType before the holder draws the icon, label, mark and
 * background. Calling setCurStickerType rebinds every row so the highlight moves.
 */
package com.velsazo.mixv.editor.adapters

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.viewholders.AbsEffectAdapter
import com.velsazo.mixv.editor.entities.EffectEntity
import com.velsazo.mixv.editor.entities.StickerTypeEntity

class StickerTabEffectAdapter : AbsEffectAdapter<StickerTabEffectAdapter.StickerTabViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerTabViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_tab, parent, false)
        view.setOnClickListener(this)
        return StickerTabViewHolder(view)
    }

    override fun onBindViewHolder(holder: StickerTabViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast requires every entry in mEffectEntities to be a StickerTypeEntity; any other
        // entry throws ClassCastException here.
        val stickerTypeEntity = mEffectEntities[position] as StickerTypeEntity
        // The flag is overwritten on each bind, so only entries whose mStickerType equals
        // curStickerType end up selected.
        stickerTypeEntity.isSelected = stickerTypeEntity.mStickerType == curStickerType
        holder.bind(mEffectEntities[position] as EffectEntity)
    }

    /**
     * With the default -1, no tab is highlighted unless some entry's type is itself -1.
     */
    private var curStickerType: Int = -1

    fun setCurStickerType(type: Int) {
        this.curStickerType = type
        // A full rebind is needed so that both the previously selected tab and the newly selected
        // tab get fresh isSelected flags.
        notifyDataSetChanged()
    }

    class StickerTabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mStickerTypeTv: TextView = view.findViewById(R.id.tv_sticker_type)
        private val mStickerTypeMarkIv: ImageView = view.findViewById(R.id.iv_sticker_type_mark)
        private val mStickerTabItem: RelativeLayout = view.findViewById(R.id.rl_sticker_tab)

        fun bind(effectEntity: EffectEntity) {
            // An effectIcon of -1 means no icon, so resource 0 clears the background. Otherwise a
            // recycled row would keep its previous icon.
            if (effectEntity.effectIcon != -1) {
                mStickerTypeTv.setBackgroundResource(effectEntity.effectIcon)
            } else {
                mStickerTypeTv.setBackgroundResource(0)
            }

            if (effectEntity.effectName != null) {
                mStickerTypeTv.text = effectEntity.effectName
            } else {
                // Setting empty text rather than skipping the assignment stops a recycled row from
                // showing an old label.
                mStickerTypeTv.text = ""
            }

            if (effectEntity.hasEffectMark) {
                mStickerTypeMarkIv.visibility = View.VISIBLE
            } else {
                mStickerTypeMarkIv.visibility = View.GONE
            }

            // Selected tabs get the panel background color and all others get black. The color
            // resource ID is resolved to an actual color value on the next line.
            val backgroundColor = if (effectEntity.isSelected) R.color.color_video_editor_panel_background else R.color.black
            mStickerTabItem.setBackgroundColor(ContextCompat.getColor(itemView.context, backgroundColor))
        }
    }
}
