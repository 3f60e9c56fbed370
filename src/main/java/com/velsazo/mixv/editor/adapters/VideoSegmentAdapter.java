/*
 * RecyclerView adapter for the editor timeline that lays out video segments in one flat list. A
 * transition slot sits before, between and after the segments, and an add-more footer comes last.
 * getItemCount derives the list size from the segment count and caches it in mSize, which
 * getItemViewType reads to find the footer. onBindViewHolder maps each adapter position back to a
 * segment index. Holders take the click listener when they are created and report transition,
 * segment, footer and touch events through it.
 */
package com.velsazo.mixv.editor.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velsazo.mixv.editor.R;
import com.velsazo.mixv.editor.adapters.viewholders.TransitionsViewHolder;
import com.velsazo.mixv.editor.adapters.viewholders.VideoSegmentViewHolder;
import com.velsazo.mixv.editor.entities.TransitionEntity;
import com.velsazo.mixv.editor.entities.VideoSegmentEntity;
import com.velsazo.mixv.editor.wiget.RectBorderLayout;

import java.util.List;

import timber.log.Timber;

public class VideoSegmentAdapter extends RecyclerView.Adapter {
    private static final int TYPE_VIDEO_SEGMENT = 0;
    private static final int TYPE_TRANSITIONS = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEAD = 3;

    /**
     * Item count last computed in getItemCount. getItemViewType relies on it, so it is only
     * correct after getItemCount has run for the current data.
     */
    private int mSize;

    private static final String TAG = "VideoSegmentAdapter";
    private List<VideoSegmentEntity> mVideoSegmentEntities;
    private OnItemClickListener mOnItemClickListener;

    public VideoSegmentAdapter(@NonNull List<VideoSegmentEntity> entities) {
        this.mVideoSegmentEntities = entities;
    }

    public VideoSegmentAdapter() {
    }

    /**
     * Only swaps the list reference and sends no change notification, so the caller must refresh
     * the adapter.
     */
    public void setData(@NonNull List<VideoSegmentEntity> entities) {
        this.mVideoSegmentEntities = entities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_VIDEO_SEGMENT:
                VideoSegmentViewHolder segmentViewHolder = new VideoSegmentViewHolder(inflate(R.layout.item_editor_panel_video_segment, parent));
                // The listener is copied into each holder when the holder is created, so setting a
                // new listener later does not reach holders that already exist.
                segmentViewHolder.setListener(mOnItemClickListener);
                return segmentViewHolder;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = new FooterViewHolder(inflate(R.layout.item_editor_panel_video_footer_add_more, parent));
                footerViewHolder.setListener(mOnItemClickListener);
                return footerViewHolder;
            case TYPE_TRANSITIONS:
            default:
                TransitionsViewHolder transitionsViewHolder = new TransitionsViewHolder(inflate(R.layout.item_editor_panel_video_transitions, parent));
                transitionsViewHolder.setListener(mOnItemClickListener);
                return transitionsViewHolder;
        }
    }

    private View inflate(@LayoutRes int layout, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example with two segments: positions 1 and 3 give realPosition 0 and 1 for the segments.
        // Transition positions 2 and 4 belong to segments 0 and 1, hence realPosition - 1. Footer
        // holders match neither branch and get no binding.
        int realPosition = position / 2;
        if (holder instanceof TransitionsViewHolder) {
            TransitionsViewHolder transitionsViewHolder = (TransitionsViewHolder) holder;
            if (position == 0) { // head
                transitionsViewHolder.bindTo(mVideoSegmentEntities.get(0).getHeadTransition());
            } else {
                transitionsViewHolder.bindTo(mVideoSegmentEntities.get(realPosition - 1).getTransitionEntity());
            }
        } else if (holder instanceof VideoSegmentViewHolder) {
            VideoSegmentViewHolder videoSegmentViewHolder = (VideoSegmentViewHolder) holder;
            videoSegmentViewHolder.bindTo(mVideoSegmentEntities.get(realPosition));
            videoSegmentViewHolder.setRealPosition(realPosition);
        }
    }

    @Override
    public int getItemCount() {
        int orgSize = mVideoSegmentEntities == null ? 0 : mVideoSegmentEntities.size();
        // With n segments the list holds n + 1 transitions, n segments and one footer, which is (n
        // + 1) * 2 items. An empty list shows only the footer.
        if (orgSize != 0) {
            mSize = (orgSize + 1) * 2;
        } else {
            mSize = 1;
        }
        return mSize;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first, because its index would otherwise be read as a transition
        // or a segment by its parity. With two segments the count is 6: position 5 is the footer,
        // the other even positions are transitions and the odd ones are segments.
        if (position == mSize - 1) {
            return TYPE_FOOTER;
        } else if (position % 2 == 0) {
            return TYPE_TRANSITIONS;
        } else {
            return TYPE_VIDEO_SEGMENT;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void callOnItemClick(int position) {
        if (mOnItemClickListener != null) {
            if (mVideoSegmentEntities == null || mVideoSegmentEntities.size() <= position) return;
            // Converts a segment index to its adapter position, index * 2 + 1; for example index 1
            // becomes position 3. Indexes past the end are ignored.
            mOnItemClickListener.onVideoSegmentItemClick(mVideoSegmentEntities.get(position), position * 2 + 1);
        }
    }

    public interface OnItemClickListener {
        void onTransitionsItemClick(TransitionEntity transition, int position);

        void onVideoSegmentItemClick(VideoSegmentEntity entity, int position);

        void onFooterItemClick(int position);

        void onTouch(boolean down);
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mFooterAddMoreIv;
        private OnItemClickListener mListener;

        public void setListener(OnItemClickListener listener) {
            this.mListener = listener;
        }

        FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // Reports onTouch(false) on every touch event and returns false, so the touch is not
            // consumed and the click still fires.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (mListener != null) {
                        mListener.onTouch(false);
                    }
                    return false;
                }
            });
            RectBorderLayout rectBorderLayout = itemView.findViewById(R.id.rbl_out_rect);
            rectBorderLayout.showBorder(true);
            mFooterAddMoreIv = itemView.findViewById(R.id.iv_video_footer);
            // Clicks on the whole row and on the image view both come here.
            mFooterAddMoreIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition can return NO_POSITION (-1) if the holder is no longer bound
                // to a position.
                mListener.onFooterItemClick(getAdapterPosition());
            }
            Timber.d("clicked add more video imageView");
        }
    }
}
