/*
 * Shows a row of images in which every position has two drawable resource ids, one drawn when that
 * position is selected and one drawn otherwise. The selected-image list sets the item count, and
 * binding reads the same index from both lists, so the unselected list must be at least as long. A
 * click asks the item click listener whether the tapped position may be selected, and only a true
 * answer moves the selection and redraws all rows. Clicks do nothing while disabled through
 * setEnable or when no listener is set.
 */
package com.velsazo.mixv.camera.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.base.listener.OnItemClickListener;
import com.velsazo.mixv.camera.R;
import com.velsazo.mixv.camera.adapter.viewholder.VideoFrameSelectListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoFrameSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * This list holds the images for the selected state by position, and its size is the adapter's
     * item count.
     */
    private List<Integer> videoFrameSelected;
    /**
     * This list holds the images for the unselected state, matched to the selected list by index.
     */
    private List<Integer> videoFrameUnselected;
    private OnItemClickListener onItemClickListener;

    private int targetPosition = 0;
    private boolean enable = true;

    public VideoFrameSelectListAdapter(@DrawableRes List<Integer> videoFrameSelected, @DrawableRes List<Integer> videoFrameUnselected) {
        this.videoFrameSelected = videoFrameSelected;
        this.videoFrameUnselected = videoFrameUnselected;
    }

    /**
     * Each list is reused if present and, unless it is the given one, refilled in place, so lists
     * passed to the constructor are modified.
     */
    public void setData(@DrawableRes List<Integer> dataSelected, @DrawableRes List<Integer> dataUnselected) {
        // A missing list is created with the incoming size before the copy, so later calls refill
        // that list instead of allocating a new one.
        if (videoFrameSelected == null) {
            videoFrameSelected = new ArrayList<>(dataSelected.size());
        }
        if (videoFrameUnselected == null) {
            videoFrameUnselected = new ArrayList<>(dataUnselected.size());
        }
        // These identity checks stop a list that is passed back to itself from being cleared
        // before it is copied.
        if (this.videoFrameSelected != dataSelected) {
            this.videoFrameSelected.clear();
            this.videoFrameSelected.addAll(dataSelected);
        }
        if (this.videoFrameUnselected != dataUnselected) {
            this.videoFrameUnselected.clear();
            this.videoFrameUnselected.addAll(dataUnselected);
        }
        notifyDataSetChanged();
    }

    public void setTargetPosition(int position) {
        this.targetPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && enable) {
            // The listener's boolean result decides the selection. For example, with
            // targetPosition 0, a tap on position 2 that returns false leaves position 0
            // highlighted and causes no refresh.
            boolean canSelected = onItemClickListener.onOnItemClick(v, (int) v.getTag());
            if (canSelected) {
                targetPosition = (int) v.getTag();
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        Context context = viewGroup.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_video_frame_select_list, viewGroup, false);
        return new VideoFrameSelectListViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoFrameSelectListViewHolder holder = (VideoFrameSelectListViewHolder) viewHolder;
        holder.setTag(position);
        // Only the image depends on the selection, while the tag and click handler are set the
        // same way for every row.
        if (targetPosition == position) {
            holder.setVideoFrame(videoFrameSelected.get(position));
        } else {
            holder.setVideoFrame(videoFrameUnselected.get(position));
        }
        holder.setOnClickListener(this);
        viewHolder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        // The count comes from the selected list alone, so a position exists only if it has a
        // selected image.
        return videoFrameSelected == null ? 0 : videoFrameSelected.size();
    }
}
