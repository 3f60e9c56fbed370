/*
 * Bundles the repository, data, fragment and view model subtitle modules into one include.
 */
package com.velsazo.mixv.subtitle.inject

import dagger.Module

@Module(
  includes = [
    SubtitleMaterialRepositoryModule::class,
    SubtitleDataModule::class,
    SubtitleFragmentModule::class,
    SubtitleViewModelModule::class
  ]
)
class SubtitleMaterialModule {
}
