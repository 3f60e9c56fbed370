/*
 * Adds creation and window-focus changes to the pause, resume and destroy callbacks for an
 * Activity host.
 */
package com.renvozo.mtmvcore.backend.android;

import android.app.Activity;

/**
 * Lifecycle of a host Activity.
 */
public interface AndroidActivityLifecycleListener extends AndroidLifecycleListener<Activity> {

    void onCreate(Activity activity);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);
}
