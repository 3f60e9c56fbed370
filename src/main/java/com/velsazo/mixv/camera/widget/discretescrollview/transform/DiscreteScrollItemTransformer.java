/*
 * Contract for adjusting an item view according to its scroll position.
 */
package com.velsazo.mixv.camera.widget.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
