/*
 * Adds SubtitleViewModel to the multibound map of ViewModel providers under its class key, so code
 * injecting that map can look up its provider by class.
 */
package com.velsazo.mixv.subtitle.inject

import android.arch.lifecycle.ViewModel
import com.velsazo.mixv.base.inject.ViewModelKey
import com.velsazo.mixv.subtitle.viewmodels.SubtitleViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class SubtitleViewModelModule {

  @Binds
  @IntoMap
  @ViewModelKey(SubtitleViewModel::class)
  internal abstract fun bindSubtitleViewModel(viewModel: SubtitleViewModel): ViewModel

}
