/*
 * Displays one video cell from a paged list. bind shows the thumbnail and the formatted duration,
 * or a placeholder when the entity is null, and records which callback clicks go to. Clicks reach
 * onClick through the listener set in the constructor. They are forwarded only when a callback is
 * bound, the row still has an adapter position and the last bind had an entity.
 */
package com.velsazo.mixv.animport.adapter.viewholder;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.velsazo.mixv.animport.R;
import com.velsazo.mixv.animport.entities.VideoMediaEntity;
import com.velsazo.mixv.base.listener.OnItemClickListener;
import com.velsazo.mixv.base.utils.TimeTransformUtil;

/**
 * Holder for a video cell; it keeps its listener, and a click reports the row's current adapter
 * position.
 */
public class VideoListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ConstraintLayout mClVideoItem;
    private ImageView mIvVideoCover;
    private TextView mTvVideoDuration;
    @Nullable
    private OnItemClickListener onItemClickListener;

    public VideoListViewHolder(View itemView) {
        super(itemView);
        mClVideoItem = itemView.findViewById(R.id.cl_video_item);
        mIvVideoCover = itemView.findViewById(R.id.iv_video_thumbnail);
        mTvVideoDuration = itemView.findViewById(R.id.tv_video_duration);
        // The listener is attached once here; bind only changes which callback it reports to.
        mClVideoItem.setOnClickListener(this);
    }

    /**
     * bind ui data
     */
    public void bind(@Nullable OnItemClickListener onItemClickListener, int position, @Nullable VideoMediaEntity entity) {
        this.onItemClickListener = onItemClickListener;
        if (entity != null) {
            setImage(entity.getData());
            mTvVideoDuration.setText(TimeTransformUtil.stringForTime(entity.getDuration()));
            mClVideoItem.setClickable(true);
        } else {
            setImage(null);
            mTvVideoDuration.setText(TimeTransformUtil.stringForTime(0L));
            // Clickable also serves as the flag that onClick checks, so placeholder rows never
            // report clicks.
            mClVideoItem.setClickable(false);
        }
    }

    private void setImage(String path) {
        // Null and empty paths both show the placeholder drawable instead of starting a Glide
        // load.
        if (TextUtils.isEmpty(path)) {
            mIvVideoCover.setImageResource(R.drawable.ic_list_replace_holder);
        } else {
            Glide.with(itemView).asBitmap().load(path)
                    .transition(new BitmapTransitionOptions().crossFade(300)).into(mIvVideoCover);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null
                && getAdapterPosition() >= 0
                && mClVideoItem.isClickable()) {
            onItemClickListener.onOnItemClick(v, getAdapterPosition());
        }

    }
}
