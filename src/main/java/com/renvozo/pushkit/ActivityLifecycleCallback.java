/*
 * Only a change of the started count from 0 to 1, or from 1 to 0, reaches changed. The other
 * lifecycle callbacks are left empty.
 */
package com.renvozo.pushkit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities; when the app goes to or leaves the foreground, records it and tells
 * the light pusher on the worker thread.
 */
class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private final MeituPushControl control;
    private int started;

    ActivityLifecycleCallback(MeituPushControl control) {
        this.control = control;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the first start reports foreground. A
        // second activity moves the count from 1 to 2 without a report.
        if (started++ == 0) {
            changed(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative. With a count of 1, a stop makes it 0 and
        // reports background; at 0, a stray stop changes nothing.
        if (started > 0 && --started == 0) {
            changed(false);
        }
    }

    private void changed(boolean foreground) {
        MeituPushControl.isAppForeground = foreground;
        control.getLightPusher().notifyAppGroundChanged(foreground);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
