// Stands in for SystemUiHelper (me.zhanghai.android.systemuihelper), which no registry serves:
// hides the status and navigation bars of an activity and tells when they come back.
package me.zhanghai.android.systemuihelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class SystemUiHelper {

    public static final int LEVEL_LOW_PROFILE = 0;
    public static final int LEVEL_HIDE_STATUS_BAR = 1;
    public static final int LEVEL_LEAN_BACK = 2;
    public static final int LEVEL_IMMERSIVE = 3;

    public static final int FLAG_LAYOUT_IN_SCREEN_OLDER_DEVICES = 0x1;
    public static final int FLAG_IMMERSIVE_STICKY = 0x2;

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }

    private final View decorView;
    private final int level;
    private final int flags;
    private final OnVisibilityChangeListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::hide;
    private boolean visible = true;

    public SystemUiHelper(Activity activity, int level, int flags, OnVisibilityChangeListener listener) {
        this.decorView = activity.getWindow().getDecorView();
        this.level = level;
        this.flags = flags;
        this.listener = listener;
        decorView.setOnSystemUiVisibilityChangeListener(visibility ->
                setVisible((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0));
    }

    public void hide() {
        handler.removeCallbacks(hideRunnable);
        decorView.setSystemUiVisibility(hiddenFlags());
        setVisible(false);
    }

    public void delayHide(long delayMillis) {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, delayMillis);
    }

    /**
     * This stub always sets the same View flags on any API level and ignores
     * FLAG_LAYOUT_IN_SCREEN_OLDER_DEVICES, whereas the library picks its method by API level and
     * uses that flag to lay out older devices' windows in screen.
     */
    private int hiddenFlags() {
        int ui = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        if (level >= LEVEL_HIDE_STATUS_BAR) {
            ui |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (level >= LEVEL_LEAN_BACK) {
            ui |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (level >= LEVEL_IMMERSIVE) {
            ui |= (flags & FLAG_IMMERSIVE_STICKY) != 0
                    ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        return ui;
    }

    private void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            if (listener != null) {
                listener.onVisibilityChange(visible);
            }
        }
    }
}
