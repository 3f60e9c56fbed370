/*
 * Dagger module binding ThemeRepositoryImpl as the ThemeRepository implementation,
 * singleton-scoped so every injection point in that component shares one instance.
 */
package com.velsazo.mixv.theme.inject

import com.velsazo.mixv.theme.repository.ThemeRepository
import com.velsazo.mixv.theme.repository.impl.ThemeRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ThemeRepositoryModule {

    @Singleton
    @Binds
    internal abstract fun provideEffectsRepository(repository: ThemeRepositoryImpl): ThemeRepository

}
