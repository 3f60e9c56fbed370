package com.renvozo.library.util.device;

import android.content.Context;

/**
 * Screen measures of the device.
 */
public class DeviceUtils {

  /**
   * The screen density (pixels per dip).
   */
  public static float getDensityValue(Context context) {
    return context.getResources().getDisplayMetrics().density;
  }

  /**
   * dips to pixels, unrounded.
   */
  public static float dip2fpx(Context context, float dipValue) {
    // At density 3.0, 16 dip gives 48.0 px; callers round as they need.
    return dipValue * getDensityValue(context);
  }
}
