/*
 * Both API-level checks run once, when the class loads, so callers read fixed flags instead of
 * comparing SDK_INT each time.
 */
package com.renvozo.utils.system;

import android.os.Build;

/**
 * Which Android API level the device runs.
 */
public class SystemUtils {

    public static final boolean SDK_VERSION_JELLY_BEAN_MR2_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    public static final boolean SDK_VERSION_LOLLIPOP_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
}
