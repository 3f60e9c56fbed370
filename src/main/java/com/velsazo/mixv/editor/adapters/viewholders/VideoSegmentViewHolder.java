/*
 * Item holder for one video segment in the editor strip. bindTo loads a cover frame from the
 * segment's video with Glide, applying the clip's transform, and borders the item when the segment
 * is selected. Touch state and clicks go to the shared VideoSegmentAdapter listener. As an
 * OnItemTouchHelperViewHolder it enlarges and fades the item while held and restores it on clear.
 * A separate real position can be stored beside the adapter position.
 */
package com.velsazo.mixv.editor.adapters.viewholders;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velsazo.mixv.base.glide.VideoFrameTransformationKt;
import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.editor.R;
import com.velsazo.mixv.editor.adapters.VideoSegmentAdapter;
import com.velsazo.mixv.editor.entities.VideoSegmentEntity;
import com.velsazo.mixv.editor.wiget.RectBorderLayout;

import timber.log.Timber;

public class VideoSegmentViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener, OnItemTouchHelperViewHolder {

  private ImageView mVideoSegmentCover;

  private RectBorderLayout mRectBorderLayout;

  private VideoSegmentAdapter.OnItemClickListener mListener;

  private VideoSegmentEntity mVideoSegmentEntity;

  private int mRealPosition;

  @SuppressLint("ClickableViewAccessibility") public VideoSegmentViewHolder(View itemView) {
    super(itemView);
    itemView.setOnClickListener(this);
    // Each event first reports true; up and cancel then report false, so the listener sees the
    // touch end when the finger lifts or the gesture is taken away. Returning false leaves the
    // event to the click listener.
    itemView.setOnTouchListener((v, event) -> {
      if (mListener != null) {
        mListener.onTouch(true);
      }
      int action = event.getAction();
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
        if (mListener != null) {
          mListener.onTouch(false);
        }
      } else {
        if (mListener != null) {
          mListener.onTouch(true);
        }
      }
      return false;
    });
    mVideoSegmentCover = itemView.findViewById(R.id.iv_video_segment);
    mRectBorderLayout = itemView.findViewById(R.id.rbl_out_rect);
  }

  public void setListener(VideoSegmentAdapter.OnItemClickListener listener) {
    mListener = listener;
  }

  public void bindTo(@NonNull VideoSegmentEntity videoSegment) {
    mVideoSegmentEntity = videoSegment;

    RequestOptions options = new RequestOptions();
    Clip clip = videoSegment.getClip();
    // The entity's Clip must be set before binding, since it supplies both the transform and the
    // start time.
    options.transform(VideoFrameTransformationKt.newVideoFrameTransformation(clip.getTransform()));

    // cover frame is taken 120ms after the clip start (microseconds), bypassing the memory cache
    options.frame(clip.getStart() * 1000L + 120L);

    options.skipMemoryCache(true);

    Glide.with(itemView).asBitmap().load(videoSegment.getVideoPath()).apply(options)
        .into(mVideoSegmentCover);

    mRectBorderLayout.showBorder(videoSegment.isSelected());

    Timber.d("isSelected: %b", videoSegment.isSelected());
  }

  /**
   * bindTo and onClick never read this value; onClick uses getAdapterPosition instead.
   */
  public void setRealPosition(int realPosition) {
    mRealPosition = realPosition;
  }

  public int getRealPosition() {
    return mRealPosition;
  }

  @Override public void onClick(View v) {
    if (mListener != null) {
      mListener.onVideoSegmentItemClick(mVideoSegmentEntity, getAdapterPosition());
    }
  }

  /**
   * Example: a 100px item is drawn at 120px and 60% opacity while held.
   */
  @Override public void onItemSelected() {
    itemView.setAlpha(0.6f);
    itemView.setScaleX(1.2f);
    itemView.setScaleY(1.2f);
  }

  @Override public void onItemClear() {
    itemView.setAlpha(1.0f);
    itemView.setScaleX(1.0f);
    itemView.setScaleY(1.0f);
  }
}
