/*
 * Dagger factory that builds a new ThemeViewModel, resolving the theme and video project
 * repository providers on every get.
 */
package com.velsazo.mixv.editor.viewmodels;

import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.theme.repository.ThemeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeViewModel_Factory implements Factory<ThemeViewModel> {
  private final Provider<ThemeRepository> themeRepositoryProvider;
  private final Provider<VideoProjectRepository> videoProjectRepositoryProvider;

  public ThemeViewModel_Factory(
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<VideoProjectRepository> videoProjectRepositoryProvider) {
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.videoProjectRepositoryProvider = videoProjectRepositoryProvider;
  }

  @Override
  public ThemeViewModel get() {
    // Arguments follow ThemeViewModel's constructor order, theme repository first; each instance
    // builds its own LiveData chain on the repositories.
    return new ThemeViewModel(
        themeRepositoryProvider.get(), videoProjectRepositoryProvider.get());
  }

  public static Factory<ThemeViewModel> create(
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<VideoProjectRepository> videoProjectRepositoryProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    return new ThemeViewModel_Factory(themeRepositoryProvider, videoProjectRepositoryProvider);
  }
}
