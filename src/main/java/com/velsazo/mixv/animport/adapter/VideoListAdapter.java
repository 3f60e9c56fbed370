/*
 * Pages the videos of a folder into rows: PagedListAdapter supplies items through getItem and uses
 * VideoMediaEntity.DIFF_CALLBACK to work out which rows changed between lists. The adapter passes
 * itself to each VideoListViewHolder as its click callback and relays those clicks to the listener
 * set from outside.
 */
package com.velsazo.mixv.animport.adapter;

import android.arch.paging.PagedListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.animport.R;
import com.velsazo.mixv.animport.adapter.viewholder.VideoListViewHolder;
import com.velsazo.mixv.animport.entities.VideoMediaEntity;
import com.velsazo.mixv.base.listener.OnItemClickListener;

public class VideoListAdapter extends PagedListAdapter<VideoMediaEntity, RecyclerView.ViewHolder> implements OnItemClickListener {

    private OnItemClickListener onItemClickListener;

    public VideoListAdapter() {
        super(VideoMediaEntity.DIFF_CALLBACK);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_videos_list, viewGroup, false);
        return new VideoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // May be null while the page holding this position is not loaded yet; the holder then
        // shows a placeholder and ignores clicks.
        VideoMediaEntity entity = getItem(i);
        VideoListViewHolder viewHolder1 = (VideoListViewHolder) viewHolder;
        viewHolder1.bind(this, i, entity);
    }

    @Override
    public boolean onOnItemClick(View v, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onOnItemClick(v, position);
        }
        // Reports the click as handled even when no listener is set.
        return true;
    }
}
