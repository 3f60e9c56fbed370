/*
 * Binds the guide view factory and DrStrangeSPRepository interfaces to their implementations, each
 * as a singleton.
 */
package com.velsazo.mixv.effects.inject

import com.velsazo.mixv.effects.guideview.EffectsGuideViewFactory
import com.velsazo.mixv.effects.guideview.EffectsGuideViewFactoryImpl
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepository
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class EffectsGuideViewModule {

    /**
     * Dagger supplies EffectsGuideViewFactoryImpl wherever EffectsGuideViewFactory is requested,
     * so the implementation must itself be injectable.
     */
    @Singleton
    @Binds
    internal abstract fun provideEffectsGuideViewFactory(
            effectsGuideViewFactoryFactory: EffectsGuideViewFactoryImpl): EffectsGuideViewFactory

    /**
     * Singleton scope keeps one DrStrangeSPRepositoryImpl per component, shared by every caller.
     */
    @Singleton
    @Binds
    internal abstract fun provideDrStrangeSPRepository(
            drStrangeSPRepository: DrStrangeSPRepositoryImpl): DrStrangeSPRepository
}
