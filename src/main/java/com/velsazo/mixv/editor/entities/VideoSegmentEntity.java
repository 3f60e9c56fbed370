/*
 * Model for one video segment on the editor timeline. It keeps the local video path, an optional
 * reversed-video path, a selection flag, a transition and a head transition, plus the Clip holding
 * its timing and transform data. Equality comes from the clip's fields and the two transition
 * types rather than from the paths. The hash uses the clip data alone, so entities that compare
 * equal hash alike.
 */
package com.velsazo.mixv.editor.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.editor.factory.TransitionsFactory;

public class VideoSegmentEntity {

  /**
   * video local path
   */
  @NonNull private String mVideoPath;
  private String mReverseVideoPath;

  /**
   * if video selected
   */
  private boolean mIsSelected;

  /**
   * video segment transition effect
   */
  private TransitionEntity mTransitionEntity;

  /**
   * Compared by type in equals; unlike mTransitionEntity, a null here on both sides still counts
   * as equal.
   */
  private TransitionEntity mHeadTransition;

  /**
   * No constructor sets this; it must be assigned with setClip before equals or the view holder's
   * bindTo run.
   */
  private Clip mClip;

  /**
   * Fills the head transition with the factory's none transition; the one-argument form fills both
   * transitions that way.
   */
  public VideoSegmentEntity(@NonNull String videoPath,
      @Nullable TransitionEntity transitionEntity) {
    this(videoPath, transitionEntity,
        TransitionsFactory.Companion.createNoneTransitionEntity());
  }

  public VideoSegmentEntity(@NonNull String videoPath) {
    this(videoPath, TransitionsFactory.Companion.createNoneTransitionEntity(),
        TransitionsFactory.Companion.createNoneTransitionEntity());
  }

  public VideoSegmentEntity(@NonNull String videoPath, @Nullable TransitionEntity transitionEntity,
      @Nullable TransitionEntity headTransitionEntity) {
    mVideoPath = videoPath;
    this.mTransitionEntity = transitionEntity;
    this.mHeadTransition = headTransitionEntity;
  }

  public String getReverseVideoPath() {
    return mReverseVideoPath;
  }

  public void setReverseVideoPath(String reverseVideoPath) {
    mReverseVideoPath = reverseVideoPath;
  }

  public String getVideoPath() {
    return mVideoPath;
  }

  public void setVideoPath(String videoPath) {
    mVideoPath = videoPath;
  }

  public boolean isSelected() {
    return mIsSelected;
  }

  public void setSelected(boolean selected) {
    mIsSelected = selected;
  }

  public TransitionEntity getTransitionEntity() {
    return mTransitionEntity;
  }

  public void setTransitionEntity(TransitionEntity transitionEntity) {
    this.mTransitionEntity = transitionEntity;
  }

  @Nullable public TransitionEntity getHeadTransition() {
    return mHeadTransition;
  }

  public void setHeadTransition(TransitionEntity headTransitionEntity) {
    mHeadTransition = headTransitionEntity;
  }

  public Clip getClip() {
    return mClip;
  }

  public void setClip(Clip clip) {
    mClip = clip;
  }

  /**
   * Compares the clip field by field (data, duration, start, end, fps, reverse flag, reverse data,
   * transform and zoom), then head transition types, then transition types; paths and selection
   * are ignored. Example: two segments from the same data with start 0 and end 3000 but different
   * selection flags compare equal.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoSegmentEntity) {
      VideoSegmentEntity entity = (VideoSegmentEntity) o;
      Clip clip = entity.getClip();
      TransitionEntity headTransition = entity.mHeadTransition;
      TransitionEntity transitionEntity = entity.mTransitionEntity;
      if (!mClip.getData().equals(clip.getData())) {
        return false;
      }
      if (mClip.getDuration() != clip.getDuration()) {
        return false;
      }
      if (mClip.getStart() != clip.getStart()) {
        return false;
      }
      if (mClip.getEnd() != clip.getEnd()) {
        return false;
      }
      if (mClip.getFps() != clip.getFps()) {
        return false;
      }
      if (mClip.getReverse() != clip.getReverse()) {
        return false;
      }
      if (!mClip.getReverseData().equals(clip.getReverseData())) {
        return false;
      }
      if (!mClip.getTransform().equals(clip.getTransform())) {
        return false;
      }
      if (!mClip.getZoom().equals(clip.getZoom())) {
        return false;
      }
      if (headTransition != null && mHeadTransition != null) {
        if (headTransition.getType() != mHeadTransition.getType()) {
          return false;
        }
      } else if (headTransition == null && mHeadTransition != null) {
        return false;
      } else if (headTransition != null && mHeadTransition == null) {
        return false;
      }
      return mTransitionEntity.getType() == transitionEntity.getType();
    }
    return false;
  }

  /**
   * Returns 0 for a missing clip or clip data; otherwise only the data's hash, which agrees with
   * equals because equal entities have equal data.
   */
  @Override public int hashCode() {
    if (mClip == null || mClip.getData() == null) {
      return 0;
    }
    return mClip.getData().hashCode();
  }
}
