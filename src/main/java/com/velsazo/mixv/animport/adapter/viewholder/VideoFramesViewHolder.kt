/*
 * Shows one thumbnail frame from a video in a RecyclerView item. setKeyFrame has Glide decode the
 * frame at the given time from the video at path. It rotates the frame with
 * VideoFrameTransformation using the rotation given to the constructor, then cross-fades it into
 * the item's image view.
 */
package com.velsazo.mixv.animport.adapter.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velsazo.mixv.animport.R
import com.velsazo.mixv.base.glide.VideoFrameTransformation

class VideoFramesViewHolder(itemView: View,
                            private val rotate: Int) : RecyclerView.ViewHolder(itemView) {
    private val MILLISENCOND: Long = 1000
    private val mIvKeyFrame = itemView.findViewById<ImageView>(R.id.iv_video_frame)

    fun setKeyFrame(path: String, key: Long) {
        // frameOf takes microseconds, so key is scaled from milliseconds: key 1500 asks for
        // 1,500,000 µs, which is 1.5 s.
        val option = RequestOptions.frameOf(key * MILLISENCOND)
        option.transform(VideoFrameTransformation(rotate))
        // Closest sync frame to the requested time
        option.set(VideoBitmapDecoder.FRAME_OPTION, 2)
        Glide.with(itemView).load(path).apply(option)
                .transition(DrawableTransitionOptions().crossFade(300)).into(mIvKeyFrame)
    }
}
