/*
 * Plain model for one selectable effect item: a drawable icon id, a display name, a mark flag and
 * a selection flag that the view holders read when binding.
 */
package com.velsazo.mixv.editor.entities;

import android.support.annotation.DrawableRes;

public class EffectEntity {
  /**
   * Marks a missing icon; EffectViewHolder hides the icon view when it sees this value.
   */
  public static final int INVALID_RES = -1;

  /**
   * trace item is selected.
   */
  private boolean mIsSelected = false;

  private int mEffectIcon = INVALID_RES;

  private String mEffectName;

  private boolean mHasEffectMark;

  /**
   * The mark flag defaults to false here, and selection always starts false.
   */
  public EffectEntity(@DrawableRes int effectIcon, String effectName) {
    this(effectIcon, effectName, false);
  }

  public EffectEntity(@DrawableRes int effectIcon, String effectName, boolean hasEffectMark) {
    mEffectIcon = effectIcon;
    mEffectName = effectName;
    mHasEffectMark = hasEffectMark;
  }

  public boolean isSelected() {
    return mIsSelected;
  }

  public void setSelected(boolean selected) {
    this.mIsSelected = selected;
  }

  public int getEffectIcon() {
    return mEffectIcon;
  }

  public void setEffectIcon(int effectIcon) {
    mEffectIcon = effectIcon;
  }

  public String getEffectName() {
    return mEffectName;
  }

  public void setEffectName(String effectName) {
    mEffectName = effectName;
  }

  public boolean getHasEffectMark() {
    return mHasEffectMark;
  }

  public void setHasEffectMark(boolean hasEffectMark) {
    mHasEffectMark = hasEffectMark;
  }
}
