package com.renvozo.mtmvcore.backend.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.renvozo.flymedia.glx.Application;
import com.renvozo.flymedia.glx.LifecycleListener;
import com.renvozo.flymedia.glx.utils.Array;

/**
 * An {@link Application} hosted by Android: its context and window, the queues its render thread
 * drains and its lifecycle listeners.
 */
public interface AndroidApplicationBase extends Application {

    Context getContext();

    /**
     * Posted work. AndroidGraphics moves it into getExecutedRunnables while holding this array's
     * lock, then runs it without the lock.
     */
    Array<Runnable> getRunnables();

    Array<Runnable> getExecutedRunnables();

    /**
     * The render thread iterates this while synchronized on the array itself.
     */
    Array<LifecycleListener> getLifecycleListeners();

    void startActivity(Intent intent);

    Handler getHandler();

    void runOnUiThread(Runnable runnable);

    Window getApplicationWindow();

    WindowManager getWindowManager();

    void useImmersiveMode(boolean use);
}
