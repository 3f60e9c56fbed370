/*
 * Empty Dagger module that contributes no bindings to the subtitle graph.
 */
package com.velsazo.mixv.subtitle.inject

import dagger.Module

@Module
class SubtitleDataModule {

}
