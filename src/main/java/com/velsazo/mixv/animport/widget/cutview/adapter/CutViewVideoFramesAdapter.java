/*
 * Feeds a RecyclerView strip of video thumbnails: a transparent spacer at each end with itemCount
 * thumbnail cells between them. The constructor records the view width, base cell width, path and
 * durations, and setData recomputes itemCount and a stretched cell width from the duration and the
 * on-screen duration limit. onCreateViewHolder sizes thumbnail cells to that width, and
 * onBindViewHolder maps each thumbnail position to a frame time. Positions are shifted by one for
 * the header, so the footer sits at itemCount + 1 and the total count is itemCount + 2.
 */
package com.velsazo.mixv.animport.widget.cutview.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.animport.R;
import com.velsazo.mixv.animport.widget.cutview.adapter.viewholder.CutViewVideoFramesViewHolder;

/**
 * 视频缩略图列表adapter
 */
public class CutViewVideoFramesAdapter extends RecyclerView.Adapter {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;  //说明是带有Footer的
    private static final int TYPE_THUMBNAIL = 3;

    private String path;
    private long videoDurationLimit;
    private long MILLISENCOND = 1000;
    private float mItemWidth;
    /**
     * Unstretched width kept apart from mItemWidth, so each setData recomputes from the original
     * value rather than from the previous stretched result.
     */
    private float mBaseItemWidth;
    private float mViewWidth;

    private long videoDuration;

    private int rotate = 0;

    /**
     * Placeholder; the constructor's setData call replaces it before any row is laid out.
     */
    private int itemCount = 16;

    public CutViewVideoFramesAdapter(float viewWidth, float itemWidth, String path, long videoDuration, long videoDurationLimit, int rotate){
        setViewWidth(viewWidth);
        setItemWidth(itemWidth);
        setDateSource(path);
        setData(videoDuration, videoDurationLimit);
        this.rotate = rotate;
    }

    private void setViewWidth(float width){
        this.mViewWidth = width;
    }

    private void setItemWidth(float itemWidth){
        this.mItemWidth = itemWidth;
        this.mBaseItemWidth = itemWidth;
    }

    private void setDateSource(String path) {
        this.path = path;
    }

    /**
     * Recalculates itemCount and mItemWidth immediately, and every later row and width query uses
     * the new values.
     */
    public void setData(long duration, long durationLimit){
        this.videoDuration = duration;
        this.videoDurationLimit = durationLimit;
        calculateItemCount();
    }

    public float getItemWidth(){
        return mItemWidth;
    }

    // Stretches item width so that a whole number of frames covers the video
    private void calculateItemCount(){
        // The int cast floors, e.g. a 1000 px view with 120 px cells gives 8 cells per screen,
        // widened to 125 px by the next line.
        float itemCountPreScreen = (int)(mViewWidth / mBaseItemWidth);
        mItemWidth = mViewWidth / itemCountPreScreen;
        // Splits the on-screen duration limit across those cells, e.g. a limit of 10000 gives 1250
        // per cell; a 31000 video then yields 24.8 cells.
        float itemDurationOfScreen = (float)videoDurationLimit / itemCountPreScreen;
        float itemCountOfVideo = (float)videoDuration / itemDurationOfScreen ;
        itemCount = (int)itemCountOfVideo;
        // Stretches the cell width so the truncated count still spans the whole video: 24.8 * 125
        // / 24 ≈ 129.2 px for 24 cells.
        mItemWidth = itemCountOfVideo * mItemWidth / itemCount;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view =new View(parent.getContext());
                // Both spacers take their width from the import_header_blank dimension and fill
                // the parent's height.
                int width = (int)parent.getContext().getResources().getDimension(R.dimen.import_header_blank);
                view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setBackgroundColor(Color.TRANSPARENT);
                return new CutViewVideoFramesViewHolder(view, this.rotate);
            case TYPE_FOOTER:
                view =new View(parent.getContext());
                width = (int)parent.getContext().getResources().getDimension(R.dimen.import_header_blank);
                view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setBackgroundColor(Color.TRANSPARENT);
                return new CutViewVideoFramesViewHolder(view, this.rotate);
            case TYPE_THUMBNAIL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_frame, parent, false);
                // The float width is truncated to whole pixels here.
                view.getLayoutParams().width = (int)mItemWidth;
                CutViewVideoFramesViewHolder holder = new CutViewVideoFramesViewHolder(view, this.rotate);
                holder.findKeyFrameLayout(R.id.iv_video_frame);
                return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position == 0 || position == itemCount + 1){
            return;
        } else {
            // Integer division gives the step, e.g. 31000 / 24 = 1291, so position 1 maps to 0 and
            // position 24 to 29693.
            long frameTime = (position - 1) * (videoDuration / itemCount);
            ((CutViewVideoFramesViewHolder)holder).setKeyFrame(path, frameTime);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return TYPE_HEADER;
        } else if(position == itemCount + 1){
            return TYPE_FOOTER;
        } else {
            return TYPE_THUMBNAIL;
        }
    }

    public int getRealItemCount() {
        return itemCount;
    }

    @Override
    public int getItemCount() {
        // The spacers are left out when there are no thumbnails, which happens when the video is
        // shorter than one cell's share of the limit.
        return itemCount == 0? 0 : itemCount + 2;
    }

}
