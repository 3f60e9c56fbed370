/*
 * Item holder for a transition in the video segment strip. bindTo shows the transition's icon and
 * colors its frame with the accent color when selected, or the panel item color otherwise. It also
 * keeps the entity so that a click can hand it, with the adapter position, to the shared
 * VideoSegmentAdapter listener. Every touch on this item is reported to that listener as
 * onTouch(false).
 */
package com.velsazo.mixv.editor.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velsazo.mixv.editor.R;
import com.velsazo.mixv.editor.adapters.VideoSegmentAdapter;
import com.velsazo.mixv.editor.entities.TransitionEntity;

import timber.log.Timber;

public class TransitionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  private ImageView mTransitionIcon;

  private FrameLayout mTransitionFL;

  private VideoSegmentAdapter.OnItemClickListener mListener;

  private TransitionEntity mTransitionEntity;

  public void setListener(VideoSegmentAdapter.OnItemClickListener listener) {
    mListener = listener;
  }

  public TransitionsViewHolder(View itemView) {
    super(itemView);
    itemView.setOnClickListener(this);
    // Returns false so the event is not consumed and the click listener still receives the tap;
    // the report goes out for every action, down as well as up.
    itemView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (mListener != null) {
          mListener.onTouch(false);
        }
        return false;
      }
    });
    mTransitionIcon = itemView.findViewById(R.id.iv_video_transitions);
    mTransitionFL = itemView.findViewById(R.id.fl_video_transition);
  }

  public void bindTo(TransitionEntity transitionEntity) {
    Timber.d("transitionType: %d, transitionIcon: %d", transitionEntity.getType(),
        transitionEntity.getEffectIcon());
    mTransitionEntity = transitionEntity;
    mTransitionIcon.setImageResource(transitionEntity.getEffectIcon());
    if (transitionEntity.isSelected()) {
      mTransitionFL.setBackgroundResource(R.color.colorAccent);
    } else {
      mTransitionFL.setBackgroundResource(R.color.color_video_editor_panel_effect_item_background);
    }
  }

  /**
   * Passes the entity from the last bindTo with the current adapter position, which RecyclerView
   * reports as NO_POSITION while the item is pending removal or layout.
   */
  @Override public void onClick(View v) {
    if (mListener != null) {
      mListener.onTransitionsItemClick(mTransitionEntity, getAdapterPosition());
    }
  }
}
