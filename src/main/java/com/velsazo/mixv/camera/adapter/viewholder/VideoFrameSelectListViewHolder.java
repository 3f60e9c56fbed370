/*
 * Holds one image row whose image view shows a drawable chosen by resource id and also carries the
 * position tag and the click listener.
 */
package com.velsazo.mixv.camera.adapter.viewholder;

import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velsazo.mixv.camera.R;

public class VideoFrameSelectListViewHolder extends RecyclerView.ViewHolder {

    private ImageView videoFrame;

    public VideoFrameSelectListViewHolder(View itemView) {
        super(itemView);
        videoFrame = itemView.findViewById(R.id.iv_video_frame);
    }

    public void setTag(int position) {
        videoFrame.setTag(position);
    }

    public void setVideoFrame(@DrawableRes int res) {
        // ContextCompat loads the drawable through the item view's context, so that context's
        // theme and resources decide what is drawn.
        videoFrame.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), res));
    }

    public void setOnClickListener(View.OnClickListener listener) {
        videoFrame.setOnClickListener(listener);
    }

}
