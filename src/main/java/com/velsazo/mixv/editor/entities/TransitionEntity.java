package com.velsazo.mixv.editor.entities;

import android.support.annotation.DrawableRes;

/**
 * Effect item for one transition; the type is the code the video engine knows it by (0 = none).
 */
public class TransitionEntity extends EffectEntity {
  /**
   * The type is the video engine's code for the transition; 0 means none.
   */
  private int mType;

  public TransitionEntity(int type, @DrawableRes int transitionIcon, String transitionName) {
    super(transitionIcon, transitionName);
    mType = type;
  }

  public int getType() {
    return mType;
  }

  /**
   * Changing the type keeps the icon and name given to the constructor.
   */
  public void setType(int type) {
    mType = type;
  }
}
