/*
 * Adds attach and detach to the pause, resume and destroy callbacks for a support Fragment host.
 */
package com.renvozo.mtmvcore.backend.android;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Lifecycle of a host support Fragment.
 */
public interface AndroidFragmentLifecycleListener extends AndroidLifecycleListener<Fragment> {

    void onAttach(Fragment fragment, Context context);

    void onDetach(Fragment fragment);
}
