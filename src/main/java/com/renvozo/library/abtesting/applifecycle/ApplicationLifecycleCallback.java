package com.renvozo.library.abtesting.applifecycle;

/**
 * ABTesting use this callback to get application lifecycle events.
 */
public interface ApplicationLifecycleCallback {

    /**
     * Called when application start first activity created.
     */
    void onAppStart();

    /**
     * Called when application first activity started.
     */
    void onAppResume();

    /**
     * Called when application last activity stopped.
     */
    void onAppPause();

    /**
     * Called when application last activity destroyed.
     */
    void onAppStop();
}
