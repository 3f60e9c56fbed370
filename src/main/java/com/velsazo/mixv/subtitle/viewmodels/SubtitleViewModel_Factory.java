/*
 * A Dagger factory whose create returns one shared factory instance, while each get call builds a
 * new SubtitleViewModel.
 */
package com.velsazo.mixv.subtitle.viewmodels;

import dagger.internal.Factory;

public final class SubtitleViewModel_Factory implements Factory<SubtitleViewModel> {
  private static final SubtitleViewModel_Factory INSTANCE = new SubtitleViewModel_Factory();

  @Override
  public SubtitleViewModel get() {
    return new SubtitleViewModel();
  }

  public static Factory<SubtitleViewModel> create() {
    return INSTANCE;
  }
}
