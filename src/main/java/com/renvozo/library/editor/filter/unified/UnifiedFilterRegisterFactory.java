/*
 * Implements AbsFilterRegisterFactory by returning the long produced by
 * MvFilterEffectJNI.CreateShaderFactory.
 */
package com.renvozo.library.editor.filter.unified;

import com.renvozo.core.mvFilterEffect.MvFilterEffectJNI;
import com.renvozo.library.editor.core.AbsFilterRegisterFactory;

public class UnifiedFilterRegisterFactory extends AbsFilterRegisterFactory {

    @Override
    public long createNativeFilterRegisterFactory() {
        return MvFilterEffectJNI.CreateShaderFactory();
    }
}
