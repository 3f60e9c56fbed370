// Stand-in for me.drakeet.support.toast.ToastCompat (the toast-compat library, not served by any
// registry): the called members, making the platform's own Toast.
package me.drakeet.support.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public final class ToastCompat {

    private ToastCompat() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        return Toast.makeText(context, context.getResources().getText(resId), duration);
    }
}
