/*
 * Binds SubtitleMaterialRepositoryImpl as the SubtitleMaterialRepository implementation, scoped as
 * a singleton so all injections in the component share one instance and its cached LiveData.
 */
package com.velsazo.mixv.subtitle.inject

import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepository
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class SubtitleMaterialRepositoryModule {

  @Binds
  @Singleton
  internal abstract fun provideSubtitleMaterialRepository(repository: SubtitleMaterialRepositoryImpl):
      SubtitleMaterialRepository

}
