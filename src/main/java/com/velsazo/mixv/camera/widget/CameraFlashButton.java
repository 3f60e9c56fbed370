/*
 * A rotatable flash toggle that cycles through the flash modes the camera reports, limited to the
 * codes 1001 and 1004, and tells a listener which mode was picked. setSupportedFlashModes filters
 * the reported list into mSupportedFlashModes, resets mIndex and enables the button only if at
 * least one mode is left. initFlash then chooses the starting index, and each click advances
 * mIndex with wrap-around. Icon and text colour come from two maps keyed by mode code, with a
 * closed icon and grey text when disabled or nothing is supported. The inflated row is attached
 * only in onFinishInflate, so the view expects to be built from layout XML.
 */
package com.velsazo.mixv.camera.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsazo.mixv.camera.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraFlashButton extends RotationLayout implements View.OnClickListener {

  private ImageView mIvFlash;
  private TextView mTvFlash;
  /**
   * Maps a mode code to its icon; it holds only 1001 and 1004, the same codes
   * setSupportedFlashModes lets through, so lookups always find a value.
   */
  private final Map<Integer, Integer> FLASH_MAPPING = new HashMap<>();
  private final Map<Integer, Integer> FLASH_COLOR_MAPPING = new HashMap<>();
  private LinearLayout mClFlash;
  /**
   * Index into mSupportedFlashModes of the mode currently shown and reported.
   */
  private int mIndex = 0;
  private List<Integer> mSupportedFlashModes = new ArrayList<>();

  private OnFlashModeChangeListener mOnFlashModeChangeListener;

  public CameraFlashButton(Context context) {
    this(context, null);
  }

  public CameraFlashButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CameraFlashButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = (LayoutInflater) getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    if (inflater != null) {
      // Inflated with attachToRoot false; onFinishInflate adds it to this view later.
      mClFlash = (LinearLayout) inflater.inflate(R.layout.camera_flash_image_button, this, false);
      mIvFlash = mClFlash.findViewById(R.id.iv_switch_flash);
      mTvFlash = mClFlash.findViewById(R.id.tv_switch_flash);
    }
    setOnClickListener(this);
    // Starts disabled; while mSupportedFlashModes is still empty only the disabled branch of
    // setEnabled runs, and that branch does not read the list.
    setEnabled(false);
    FLASH_MAPPING.put(1004, R.drawable.ic_camera_flash_on);
    FLASH_MAPPING.put(1001, R.drawable.ic_camera_flash_off);

    FLASH_COLOR_MAPPING.put(1004, R.color.color_text_normal);
    FLASH_COLOR_MAPPING.put(1001, R.color.color_text_gray_999999);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    addView(mClFlash);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // When enabled, the icon shows the first supported mode, not the one at mIndex; for example,
    // the list [1001, 1004] shows the 1001 (flash-off) icon.
    mIvFlash.setImageResource(enabled? FLASH_MAPPING.get(mSupportedFlashModes.get(0)): R.drawable.ic_camera_flash_close);
    mTvFlash.setTextColor(enabled ? ContextCompat.getColor(getContext(), FLASH_COLOR_MAPPING.get(mSupportedFlashModes.get(0))) : ContextCompat.getColor(getContext(), R.color.color_text_gray_999999));
  }

  public void setSupportedFlashModes(@Nullable List<Integer> supportedFlashModes) {
    mSupportedFlashModes.clear();
    mIndex = 0;
    if (supportedFlashModes != null) {
      // The fixed order 1001 then 1004 sets the cycle order whatever order the input has; for
      // example, input [1004, 3, 1001] gives [1001, 1004].
      for (int flashMode : new int[]{1001, 1004}) {
        if (supportedFlashModes.contains(flashMode)) {
          mSupportedFlashModes.add(flashMode);
        }
      }
    }
    setEnabled(!mSupportedFlashModes.isEmpty());
  }

  @Nullable
  public int getFlashMode() {
    // Returns 0 when no mode is supported.
    return mSupportedFlashModes.isEmpty() ? 0 : mSupportedFlashModes.get(mIndex);
  }

  public void setOnFlashModeChangeListener(OnFlashModeChangeListener listener) {
    mOnFlashModeChangeListener = listener;
  }

  public void initFlash(boolean isDefaultAutoFlash) {
    if (isDefaultAutoFlash){
      // Index 1 is the second entry, which is 1004 when both modes are supported; with only one
      // mode, the size check below drops it back to 0.
      mIndex = 1;
    }else {
      mIndex = 0;
    }
    if (mSupportedFlashModes == null || mSupportedFlashModes.size() == 0) {
      mIvFlash.setImageResource(R.drawable.ic_camera_flash_close);
      mTvFlash.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_gray_999999));
    }else {
      if (mIndex >= mSupportedFlashModes.size()) {
        mIndex = 0;
      }
      int flashMode = mSupportedFlashModes.get(mIndex);
      mIvFlash.setImageResource(FLASH_MAPPING.get(flashMode));
      mTvFlash.setTextColor(ContextCompat.getColor(getContext(), FLASH_COLOR_MAPPING.get(flashMode)));
    }
  }

  @Override
  public void onClick(View v) {
    // Steps forward with wrap-around: with two modes the index alternates 0, 1, 0; with one mode
    // it stays at 0.
    mIndex += 1;
    if (mIndex >= mSupportedFlashModes.size()) {
      mIndex = 0;
    }
    int flashMode = mSupportedFlashModes.get(mIndex);
    mIvFlash.setImageResource(FLASH_MAPPING.get(flashMode));
    mTvFlash.setTextColor(ContextCompat.getColor(getContext(), FLASH_COLOR_MAPPING.get(flashMode)));
    if (mOnFlashModeChangeListener != null) {
      mOnFlashModeChangeListener.onFlashModeChanged(flashMode);
    }
  }

  public interface OnFlashModeChangeListener {

    void onFlashModeChanged(int flashMode);
  }

}
