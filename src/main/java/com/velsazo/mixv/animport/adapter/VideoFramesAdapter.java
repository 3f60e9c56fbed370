/*
 * Lists the key-frame timestamps of one video, handing each holder the video path and its
 * timestamp so the holder can show that frame. The rotation given to the constructor is passed to
 * every holder when it is created, and nothing here changes it later.
 */
package com.velsazo.mixv.animport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.animport.R;
import com.velsazo.mixv.animport.adapter.viewholder.VideoFramesViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoFramesAdapter extends RecyclerView.Adapter {

    private List<Long> keyFrames;
    private String path;
    private int rotate = 0;

    public VideoFramesAdapter(String path, List<Long> keyFrames, int rotate) {
        this.path = path;
        this.keyFrames = keyFrames;
        this.rotate = rotate;
    }

    /**
     * Unlike the constructor, this copies the list and keeps the current rotate; it does not
     * refresh the rows, so the caller must notify the adapter afterwards.
     */
    public void setData(String path, List<Long> keyFrames) {
        this.path = path;
        this.keyFrames = new ArrayList<>(keyFrames);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_video_frame, viewGroup, false);
        return new VideoFramesViewHolder(view, rotate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // 设置视频关键帧信息
        long key = keyFrames.get(i).longValue();
        VideoFramesViewHolder viewHolder1 = (VideoFramesViewHolder) viewHolder;
        viewHolder1.setKeyFrame(path, key);
    }

    @Override
    public int getItemCount() {
        return keyFrames == null ? 0 : keyFrames.size();
    }
}
