/*
 * Static UI helpers that check whether an Activity can still host UI work, read screen size from
 * the default display, convert between px and dp using the resource density, and look up resources
 * by id or name. The display helpers all go through getDisplayMetrics, so they share its null
 * cases. Most lookups check for a null Context and return a fallback (null, 0, -1 or "") instead
 * of throwing. No state is kept between calls.
 */
package com.renvozo.library.revival.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ArrayRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class UIUtils {
    private static final String TAG = "UIUtils";

    /**
     * Returns false for a null or finishing activity and, on API 17 and up, for a destroyed one;
     * if isDestroyed is missing at runtime, the error is logged and the activity counts as usable.
     */
    public static boolean isSecureActivityForUI(Activity activity) {
        LogUtil.d(TAG, "The activity = " + activity);
        if (activity == null || activity.isFinishing()) {
            LogUtil.d(TAG, "The activity is null!");
            return false;
        }
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                if (activity.isDestroyed()) {
                    return false;
                }
            } catch (NoSuchMethodError e) {
                LogUtil.e("", e);
            }
        }
        return true;
    }

    public static boolean isSecureContextForUI(Context context) {
        LogUtil.d(TAG, "The context = " + context);
        // instanceof is false for null, so a null context also ends here and returns false, as do
        // application and service contexts.
        if (!(context instanceof Activity)) {
            LogUtil.w("use in a non activity!");
            return false;
        }
        Activity activity = (Activity) context;
        return isSecureActivityForUI(activity);
    }

    /**
     * Width and height in dp, in the current orientation, each rounded by px2dip; e.g. 1080x2340
     * px at density 3.0 gives "360x780". Returns null when the metrics cannot be read.
     */
    public static String getLogicalResolution(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        if (dm == null) {
            return null;
        }
        LogUtil.i(TAG, "xdip : " + px2dip(context, dm.widthPixels) + ", ydip : " + px2dip(context, dm.heightPixels));
        return px2dip(context, dm.widthPixels) + "x" + px2dip(context, dm.heightPixels);
    }

    /**
     * -1 marks unavailable metrics, so callers can tell it apart from a real width;
     * getHeightPixels uses the same fallback.
     */
    public static int getWidthPixels(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        if (dm == null) {
            return -1;
        }
        LogUtil.i(TAG, "getWidthPixels   widthPixels : " + dm.widthPixels + ", heightPixels : " + dm.heightPixels);
        return dm.widthPixels;
    }

    public static int getHeightPixels(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        if (dm == null) {
            return -1;
        }
        LogUtil.i(TAG, "getHeightPixels   widthPixels : " + dm.widthPixels + ", heightPixels : " + dm.heightPixels);
        return dm.heightPixels;
    }

    /**
     * The smaller side always comes first, so rotation does not change the result: a landscape
     * 2340x1080 display yields "1080x2340".
     */
    public static String getResolution(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        if (dm == null) {
            return null;
        }
        LogUtil.i(TAG, "widthPixels : " + dm.widthPixels + ", heightPixels : " + dm.heightPixels);
        if (dm.widthPixels < dm.heightPixels) {
            return dm.widthPixels + "x" + dm.heightPixels;
        }
        return dm.heightPixels + "x" + dm.widthPixels;
    }

    /**
     * A null from any lookup step is passed on instead of throwing; each call fills a new
     * DisplayMetrics, so callers may keep or change it.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            return null;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        Display display = wm.getDefaultDisplay();
        if (display == null) {
            return null;
        }
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm;
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, which
     * becomes 28. The context is dereferenced without a null check.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Only NumberFormatException is caught, so a string such as "12dp" fails Float.parseFloat and
     * yields 0.
     */
    public static int dp2px(Context context, String dp) {
        try {
            float dpVal = Float.parseFloat(dp);
            return dip2px(context, dpVal);
        } catch (NumberFormatException e) {
            LogUtil.e("", e);
            LogUtil.e(TAG, "dp2px " + e);
        }
        return 0;
    }

    /**
     * Null or empty input returns 0, which is fully transparent. Other strings go straight to
     * Color.parseColor, whose IllegalArgumentException for an unknown color reaches the caller.
     */
    public static int parseColor(String colorString) {
        if (!TextUtils.isEmpty(colorString)) {
            int color = Color.parseColor(colorString);
            LogUtil.i(TAG, "[parseColor] colorString : " + colorString + ", color : " + color);
            return color;
        } else {
            LogUtil.i(TAG, "[parseColor] -1, colorString : " + colorString);
            return 0;
        }
    }

    /**
     * @param defType like "string","drawable"...
     */
    public static int getResId(Context context, String name, String defType) {
        // Looks up a resource by name in the app's own package, e.g. "app_name" with defType
        // "string". Missing input, a lookup exception and getIdentifier finding nothing all give
        // 0, so 0 means not found.
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(defType)) {
            return 0;
        }

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo == null) {
            return 0;
        }

        final String packageName = applicationInfo.packageName;
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }

        try {
            return context.getResources().getIdentifier(name, defType, packageName);
        } catch (Exception e) {
            LogUtil.e("", e);
        }
        return 0;
    }

    public static CharSequence getText(Context context, @StringRes int sid) {
        if (context != null) {
            return context.getText(sid);
        }

        return null;
    }

    /**
     * Falls back to "" on a null context or a failed lookup, so callers can use the result
     * directly; getText above returns null instead and catches nothing.
     */
    public static String getString(Context context, @StringRes int sid) {
        if (context != null) {
            try {
                return context.getString(sid);
            } catch (Exception e) {
                LogUtil.e("", e);
            }
        }

        return "";
    }

    public static String getString(Context context, @StringRes int sid, Object... args) {
        if (context != null) {
            try {
                return context.getString(sid, args);
            } catch (Exception e) {
                LogUtil.e("", e);
            }
        }

        return "";
    }

    public static String[] getStringArray(Context context, @ArrayRes int sid) {
        if (context != null) {
            try {
                return context.getResources().getStringArray(sid);
            } catch (Exception e) {
                LogUtil.e("", e);
            }
        }
        return null;
    }

    public static float getDimen(Context context, @DimenRes int did) {
        if (context != null) {
            return context.getResources().getDimension(did);
        }

        return 0;
    }

    /**
     * getDimensionPixelSize rounds and keeps any nonzero size at least 1 px, getDimenPixelOffset
     * truncates, and getDimen keeps fractional pixels; all three give 0 for a null context.
     */
    public static int getDimenPixelSize(Context context, @DimenRes int did) {
        if (context != null) {
            return context.getResources().getDimensionPixelSize(did);
        }

        return 0;
    }

    public static int getDimenPixelOffset(Context context, @DimenRes int did) {
        if (context != null) {
            return context.getResources().getDimensionPixelOffset(did);
        }

        return 0;
    }

    public static Drawable getDrawable(Context context, @DrawableRes int did) {
        if (context != null) {
            return context.getResources().getDrawable(did);
        }

        return null;
    }

    /**
     * Throwing keeps the class from being instantiated, even through reflection.
     */
    private UIUtils() {
        throw new UnsupportedOperationException();
    }
}
