/*
 * Passes the Android context to MTFilterEffectConfig.init and keeps no state of its own.
 */
package com.renvozo.library.editor.filter.unified;

import android.content.Context;

import com.renvozo.core.mvFilterEffect.MTFilterEffectConfig;

/**
 * <p>
 *     负责对MVFilter的全局初始化
 * </p>
 */
public class UnifiedFilterConfig {
    public static void init(Context ctx){
        MTFilterEffectConfig.init(ctx);
        return;
    }
}
