package com.renvozo.library.util.ui;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Lets touches be split between the children of the group and of every group inside it, or
     * not.
     */
    public static void setViewGroupMultiTouchEnabled(ViewGroup viewGroup, boolean enabled) {
        // Sets the group itself, then recurses, so nested groups at any depth get the same
        // setting; plain views are skipped.
        viewGroup.setMotionEventSplittingEnabled(enabled);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                setViewGroupMultiTouchEnabled((ViewGroup) child, enabled);
            }
        }
    }
}
