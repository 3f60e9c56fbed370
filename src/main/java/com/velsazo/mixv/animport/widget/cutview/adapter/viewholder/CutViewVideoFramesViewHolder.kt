/*
 * Loads one video frame into each list item's ImageView through Glide. The frame time is derived
 * from index, and the holder's rotate value is passed to VideoFrameTransformation.
 * findKeyFrameLayout must run before setKeyFrame; otherwise mIvKeyFrame stays null and setKeyFrame
 * loads nothing.
 */
package com.velsazo.mixv.animport.widget.cutview.adapter.viewholder

import android.media.MediaMetadataRetriever
import android.support.annotation.IdRes
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velsazo.mixv.base.glide.VideoFrameTransformation

class CutViewVideoFramesViewHolder(itemView: View, private val rotate: Int) : RecyclerView.ViewHolder(itemView) {

    private var mIvKeyFrame: ImageView? = null
    private val MILLISENCOND = 1000L

    fun findKeyFrameLayout(@IdRes id: Int) {
        mIvKeyFrame = itemView.findViewById(id)
    }

    fun setKeyFrame(path: String, index: Long) {
        // Glide's frameOf takes microseconds, so index 5 becomes 5000 µs; in effect, index is read
        // as milliseconds.
        val options = RequestOptions.frameOf(index * MILLISENCOND)
        options.transform(VideoFrameTransformation(rotate))
        // OPTION_CLOSEST_SYNC makes the retriever return the nearest sync frame instead of the
        // exact time, which is cheaper to decode.
        options.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        if (mIvKeyFrame != null) {
            Glide.with(itemView)
                    .load(path)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(mIvKeyFrame!!)
        }
    }

    fun setKeyFrameWidth(width : Float){
    }
}
