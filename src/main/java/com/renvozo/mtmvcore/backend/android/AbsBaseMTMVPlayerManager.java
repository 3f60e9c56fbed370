/*
 * Base for player managers that keep the host Activity, an application listener, a main-looper
 * Handler, arrays of lifecycle listeners and executed runnables, and a log level. getActivity and
 * getContext hand out the Activity only while isSecureContextForUI accepts it, whereas the window
 * accessors use it directly. destroy disposes the listener and then drops the Activity;
 * setAttachActivity can attach a new one later.
 */
package com.renvozo.mtmvcore.backend.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.renvozo.flymedia.glx.ApplicationListener;
import com.renvozo.flymedia.glx.LifecycleListener;
import com.renvozo.flymedia.glx.utils.Array;

/**
 * the base mtmv player manager
 *
 * <p>
 *     manager glx & lifecycle & log
 * </p>
 *
 */
public abstract class AbsBaseMTMVPlayerManager implements AndroidApplicationBase {

    private static final String TAG = "AbsBaseMTMVPlayerManager";

    private ApplicationListener mListener;
    private Activity mContext;
    /**
     * Bound to the main looper whatever thread constructs the manager.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private final Array<Runnable> mExecutedRunnables = new Array<>();
    private final Array<LifecycleListener> mLifecycleListeners = new Array<>();
    /**
     * Levels: 1 logs errors, 2 adds info and 3 adds debug, while 0 or less logs nothing. The
     * default of 2 leaves debug off.
     */
    private int mLogLevel = 2;

    public AbsBaseMTMVPlayerManager(Activity context) {
        this.mContext = context;
    }

    /**
     * Replaces the held Activity, for example when a fragment is attached to a new one.
     */
    public void setAttachActivity(FragmentActivity context) {
        this.mContext = context;
    }

    public void destroy() {
        // The listener is disposed while the Activity is still held; afterwards getActivity
        // returns null.
        ApplicationListener applicationListener = getApplicationListener();
        if (applicationListener != null) {
            applicationListener.dispose();
        }
        mContext = null;
    }

    @Override
    public void startActivity(Intent intent) {
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return mListener;
    }

    @Override
    public int getVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    @Override
    public void debug(String tag, String message) {
        if (mLogLevel >= 3) {
            android.util.Log.d(tag, message);
        }
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (mLogLevel >= 3) {
            android.util.Log.d(tag, message, exception);
        }
    }

    @Override
    public void log(String tag, String message) {
        if (mLogLevel >= 2) {
            android.util.Log.i(tag, message);
        }
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (mLogLevel >= 2) {
            android.util.Log.i(tag, message, exception);
        }
    }

    @Override
    public void error(String tag, String message) {
        if (mLogLevel >= 1) {
            android.util.Log.e(tag, message);
        }
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (mLogLevel >= 1) {
            android.util.Log.e(tag, message, exception);
        }
    }

    @Override
    public void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return mLogLevel;
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        // Adds and removes lock the array itself, and getLifecycleListeners returns this same
        // array, so code iterating it should take the same lock.
        synchronized (mLifecycleListeners) {
            mLifecycleListeners.add(listener);
        }
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        synchronized (mLifecycleListeners) {
            mLifecycleListeners.removeValue(listener, true);
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public Array<Runnable> getExecutedRunnables() {
        return mExecutedRunnables;
    }

    @Override
    public Array<LifecycleListener> getLifecycleListeners() {
        return mLifecycleListeners;
    }

    /**
     * Unlike getActivity, this does not check the Activity, so one must be attached.
     */
    @Override
    public Window getApplicationWindow() {
        return mContext.getWindow();
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public WindowManager getWindowManager() {
        return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Returns null once the Activity is gone, finishing or destroyed.
     */
    public Activity getActivity() {
        if (isSecureContextForUI(mContext)) {
            return mContext;
        } else {
            return null;
        }
    }

    // setter

    public void setApplicationListener(ApplicationListener listener) {
        mListener = listener;
    }

    /**
     * A null or finishing Activity gives false, and on API 17 and later a destroyed one also gives
     * false. If isDestroyed throws, the error is logged and the Activity counts as usable.
     */
    public boolean isSecureContextForUI(Activity context) {
        if (context == null || context.isFinishing()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                if (context.isDestroyed()) {// 4.2版本后可以直接判断是否销毁
                    return false;
                }
            } catch (Exception e) {
                error(TAG, "activity.isDestroyed call error", e);
            }

        }
        return  true;
    }

}
