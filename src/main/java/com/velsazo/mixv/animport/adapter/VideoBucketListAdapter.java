/*
 * Shows video folders (buckets) in a RecyclerView. setList supplies the rows, and onBindViewHolder
 * copies each BucketEntity's cover, name and count into a VideoBucketListViewHolder. Each bound
 * row stores its position as the root view's tag and uses this adapter as its click listener, so
 * onClick turns that tag into the position passed on to the registered OnItemClickListener.
 */
package com.velsazo.mixv.animport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.animport.R;
import com.velsazo.mixv.animport.adapter.viewholder.VideoBucketListViewHolder;
import com.velsazo.mixv.animport.entities.BucketEntity;
import com.velsazo.mixv.base.listener.OnItemClickListener;

import java.util.List;

public class VideoBucketListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<BucketEntity> bucketEntityList;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindViewHolder, so the position is the one the row had
        // when it was last bound; with no listener registered the click is dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onOnItemClick(v, (Integer) v.getTag());
        }
    }

    public void setList(List<BucketEntity> bucketEntityList) {
        // The first list is adopted by reference; later calls with a different list copy into it,
        // so the caller's first list is cleared and refilled on each such update.
        if (this.bucketEntityList == null || this.bucketEntityList == bucketEntityList) {
            this.bucketEntityList = bucketEntityList;
        } else {
            this.bucketEntityList.clear();
            this.bucketEntityList.addAll(bucketEntityList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = (LayoutInflater)
                viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because RecyclerView adds the row view to itself.
        View view = layoutInflater.inflate(R.layout.item_video_bucket_list, viewGroup, false);
        return new VideoBucketListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BucketEntity entity = bucketEntityList.get(i);
        VideoBucketListViewHolder viewHolder1 = (VideoBucketListViewHolder) viewHolder;
        viewHolder1.setCover(entity.getCoverUri());
        viewHolder1.setBucketTitle(entity.getBucketDisplayName());
        viewHolder1.setVideoCount(entity.getVideoCount());
        viewHolder1.setTag(i);
        viewHolder1.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Zero until setList is first called, so onBindViewHolder never reads a null list.
        return bucketEntityList == null ? 0 : bucketEntityList.size();
    }
}
