/*
 * Gives the transition module one entry point that passes an Android Context on to
 * MTTransitionConfig.init.
 */
package com.renvozo.library.editor.mixv.transitioneffect;

import android.content.Context;

import com.renvozo.core.mvTransition.MTTransitionConfig;

public class TransitionEffectConfig {


    public static void init(Context context) {
        MTTransitionConfig.init(context);
    }


}
