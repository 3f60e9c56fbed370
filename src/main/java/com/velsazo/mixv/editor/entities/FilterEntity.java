/*
 * Effect entity for a filter. On top of the icon and name it passes to EffectEntity, it adds a
 * filter id, a child id, and the plist directory and file path that describe the filter.
 */
package com.velsazo.mixv.editor.entities;

public class FilterEntity extends EffectEntity {
  /**
   * filter plist directory
   */
  private String mPlistDir;

  private int mFilterId;

  /**
   * 默认为0
   */
  private int mChildId;

  private String mPlistFilePath;

  /**
   * Both shorter constructors delegate to the full one with child id 0.
   */
  public FilterEntity(int filterIcon, String effectName, String plistDir, String plistFilePath,
      int filterId) {
    this(filterIcon, effectName, plistDir, plistFilePath, filterId, 0);
  }

  /**
   * An icon id of -1 equals EffectEntity.INVALID_RES, so a filter built this way shows only its
   * name in EffectViewHolder.
   */
  public FilterEntity(String effectName, String plistDir, String plistFilePath, int filterId) {
    this(-1, effectName, plistDir, plistFilePath, filterId, 0);
  }

  public FilterEntity(int filterIcon, String effectName, String plistDir, String plistFilePath,
      int filterId, int childId) {
    super(filterIcon, effectName);
    mPlistDir = plistDir;
    mPlistFilePath = plistFilePath;
    mFilterId = filterId;
    mChildId = childId;
  }

  public String getPlistDir() {
    return mPlistDir;
  }

  public void setPlistDir(String plistDir) {
    mPlistDir = plistDir;
  }

  public int getFilterId() {
    return mFilterId;
  }

  public void setFilterId(int filterId) {
    mFilterId = filterId;
  }

  public int getChildId() {
    return mChildId;
  }

  public void setChildId(int childId) {
    mChildId = childId;
  }

  public String getPlistFilePath() {
    return mPlistFilePath;
  }

  public void setPlistFilePath(String plistFilePath) {
    mPlistFilePath = plistFilePath;
  }
}
