package com.velsazo.mixv.common.compat;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.widget.Toast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description toast utility class.
 */

public final class ToastCompat {

    /**
     * Static helpers only; reflective construction fails too.
     */
    private ToastCompat() {
        throw new IllegalAccessError();
    }

    @IntDef({Toast.LENGTH_SHORT, Toast.LENGTH_LONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    /**
     * Make a toast with the {@link CharSequence}.
     *
     * @param context Context to be used.
     * @param text    The {@link CharSequence} text that will be viewed in the {@link Toast}.
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        // Delegates to the support toast library's makeText rather than android.widget.Toast
        // directly.
        return me.drakeet.support.toast.ToastCompat.makeText(context, text, duration);
    }

    /**
     * Make a toast with string resource.
     *
     * @param context  Context to be used.
     * @param resId    The string resource ID for the text that will be viewed in the {@link Toast}.
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static Toast makeText(Context context, @StringRes int resId, int duration)
            throws Resources.NotFoundException {
        return me.drakeet.support.toast.ToastCompat
                .makeText(context, context.getResources().getText(resId), duration);
    }

    /**
     * Show a toast with {@link CharSequence}.
     */
    public static void show(@NonNull Context context, @Nullable CharSequence message, @Duration int duration) {
        // message may be null because the annotation allows it; it is passed to the library
        // unchanged.
        me.drakeet.support.toast.ToastCompat.makeText(context, message, duration).show();
    }

    /**
     * Show a toast with string resource.
     */
    public static void show(@NonNull Context context, @StringRes int resId, @Duration int duration)
            throws Resources.NotFoundException {
        me.drakeet.support.toast.ToastCompat.makeText(context, resId, duration).show();
    }

    /**
     * Show a long toast.
     */
    public static void showLong(@NonNull Context context, @Nullable CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Show a long toast.
     */
    public static void showLong(@NonNull Context context, @StringRes int resId)
            throws Resources.NotFoundException {
        show(context, resId, Toast.LENGTH_LONG);
    }

    /**
     * Show a short toast.
     */
    public static void showShort(@NonNull Context context, @Nullable CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Show a short toast.
     */
    public static void showShort(@NonNull Context context, @StringRes int resId)
            throws Resources.NotFoundException {
        show(context, resId, Toast.LENGTH_SHORT);
    }
}
