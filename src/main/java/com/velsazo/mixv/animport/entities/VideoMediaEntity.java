package com.velsazo.mixv.animport.entities;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

/**
 * One video of the device: its store id, path, title, length and size, and the part of it (start
 * to end, in ms) to import. A new entity imports the whole video.
 */
public class VideoMediaEntity {

  /**
   * Two entries are the same video when their ids match, and unchanged when path and length match
   * too.
   */
  public static final DiffUtil.ItemCallback<VideoMediaEntity> DIFF_CALLBACK =
      new DiffUtil.ItemCallback<VideoMediaEntity>() {
        @Override public boolean areItemsTheSame(@NonNull VideoMediaEntity oldItem,
            @NonNull VideoMediaEntity newItem) {
          // The same id means the same video, whatever else differs.
          return oldItem.id == newItem.id;
        }

        @Override public boolean areContentsTheSame(@NonNull VideoMediaEntity oldItem,
            @NonNull VideoMediaEntity newItem) {
          // Only path and duration count, so a change to title, size or range alone does not
          // redraw the item.
          return TextUtils.equals(oldItem.data, newItem.data) && oldItem.duration == newItem.duration;
        }
      };

  private long id;

  /**
   * 视频地址
   */
  private String data;

  private String title;

  /**
   * 视频时长 (ms)
   */
  private long duration;

  private int width;

  private int height;

  private int rotate;

  private boolean useARCore;

  /**
   * -1 means "not set": getStart gives 0 and getEnd the whole duration.
   */
  private long start = -1;

  /**
   * -1 until set, like start.
   */
  private long end = -1;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public int getRotate() {
    return rotate;
  }

  public void setRotate(int rotate) {
    this.rotate = rotate;
  }

  public boolean getUseARCore() {
    return useARCore;
  }

  public void setUseARCore(boolean useARCore) {
    this.useARCore = useARCore;
  }

  public long getStart() {
    // Any negative start, not only -1, reads as 0.
    return start < 0 ? 0 : start;
  }

  public void setStart(long start) {
    // Setting -1 returns the start to "not set".
    this.start = start;
  }

  public long getEnd() {
    // An unset end follows the duration, so it changes whenever setDuration does.
    return end < 0 ? duration : end;
  }

  public void setEnd(long end) {
    this.end = end;
  }
}
