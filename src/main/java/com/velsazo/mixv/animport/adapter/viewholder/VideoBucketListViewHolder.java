/*
 * Holds the views of one folder row and looks them up once, when the holder is made. On each bind
 * the adapter then sets the cover, title, count, position tag and click listener.
 */
package com.velsazo.mixv.animport.adapter.viewholder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.velsazo.mixv.animport.R;

public class VideoBucketListViewHolder extends RecyclerView.ViewHolder {

    private ConstraintLayout mClBucketItem;
    private ImageView mIvCover;
    private TextView mTvBucketTitle;
    private TextView mTvVideoCount;

    public VideoBucketListViewHolder(View itemView) {
        super(itemView);
        mClBucketItem = itemView.findViewById(R.id.cl_video_bucket_item);
        mIvCover = itemView.findViewById(R.id.iv_bucket_cover);
        mTvBucketTitle = itemView.findViewById(R.id.tv_bucket_title);
        mTvVideoCount = itemView.findViewById(R.id.tv_video_count);
    }

    public void setCover(String path) {
        // Glide loads the file path asynchronously into the cover and fades it in over 300 ms;
        // when a recycled holder is bound again, the new request replaces the old one on the same
        // ImageView.
        Glide.with(itemView.getContext()).load(path)
                .transition(new DrawableTransitionOptions().crossFade(300)).into(mIvCover);
    }

    public void setBucketTitle(String title) {
        mTvBucketTitle.setText(title);
    }

    public void setVideoCount(long count) {
        mTvVideoCount.setText(String.valueOf(count));
    }

    public void setTag(int position) {
        // The tag and the listener both go on the root layout, so tapping anywhere in the row
        // reports this position.
        mClBucketItem.setTag(position);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mClBucketItem.setOnClickListener(onClickListener);
    }
}
