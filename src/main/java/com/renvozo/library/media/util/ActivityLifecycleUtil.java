package com.renvozo.library.media.util;

import android.support.v4.app.Fragment;

/**
 * Lifecycle questions about hosts of the editor.
 */
public class ActivityLifecycleUtil {

    /**
     * A fragment goes with its ancestors, so it counts as being removed when it or any parent is.
     */
    public static boolean isFragmentRemoving(Fragment fragment) {
        Fragment current = fragment;
        // Walks up to the root fragment, whose parent is null. A null argument returns false.
        while (current != null) {
            if (current.isRemoving()) {
                return true;
            }
            current = current.getParentFragment();
        }
        return false;
    }
}
