package com.renvozo.core.mvtexttemplate;

import android.content.Context;

/**
 * MTTextTemplateEffect相关的配置接口
 */

public class MTTextConfig {
    /**
     * When null, NativeBaseClass loads libraries through the non-ReLinker path.
     */
    protected static Context sContext;

    // set context used for loading native libraries
    public static void init(Context context) {
        sContext = context;
    }
}
