package com.renvozo.mtmvcore.backend.android;

/**
 * Receives the lifecycle of the host component T (an Activity or a support Fragment).
 */
public interface AndroidLifecycleListener<T> {

    /**
     * Each call receives the host whose lifecycle step it reports.
     */
    void onPause(T component);

    void onResume(T component);

    void onDestroy(T component);
}
