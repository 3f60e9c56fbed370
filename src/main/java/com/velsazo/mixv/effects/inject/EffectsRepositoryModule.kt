/*
 * Maps EffectsRepository to EffectsRepositoryImpl, so callers such as EffectsInitManager receive
 * the implementation.
 */
package com.velsazo.mixv.effects.inject

import com.velsazo.mixv.effects.repository.EffectsRepository
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class EffectsRepositoryModule {

    /**
     * Singleton scope gives every injection site the same repository instance.
     */
    @Singleton
    @Binds
    internal abstract fun provideEffectsRepository(repository: EffectsRepositoryImpl): EffectsRepository
}
