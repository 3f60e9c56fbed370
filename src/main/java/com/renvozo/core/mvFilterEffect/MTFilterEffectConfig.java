/*
 * Stores a static Context used for native loading and asset lookup.
 */
package com.renvozo.core.mvFilterEffect;

import android.content.Context;

public class MTFilterEffectConfig {
    protected static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

}
