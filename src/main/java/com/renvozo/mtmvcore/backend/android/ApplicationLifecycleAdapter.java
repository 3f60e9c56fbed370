package com.renvozo.mtmvcore.backend.android;

/**
 * Implemented by the Activity or Fragment that hosts an application: it holds the listener the
 * application hands it and forwards its lifecycle calls to it.
 */
public interface ApplicationLifecycleAdapter {

    /**
     * AndroidFragmentApplication.attachFragment passes itself here.
     */
    void setLifecycleListener(AndroidLifecycleListener<?> lifecycleListener);

    AndroidLifecycleListener<?> getLifecycleListener();
}
