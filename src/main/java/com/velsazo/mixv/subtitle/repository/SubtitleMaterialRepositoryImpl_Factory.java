/*
 * Dagger Factory for SubtitleMaterialRepositoryImpl. Each get() fetches a Context, an
 * AppTaskExecutor and a File from three providers, so every call builds a new repository. create()
 * only wraps the providers in a new factory.
 */
package com.velsazo.mixv.subtitle.repository;

import android.content.Context;

import com.velsazo.mixv.common.executor.AppTaskExecutor;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class SubtitleMaterialRepositoryImpl_Factory
    implements Factory<SubtitleMaterialRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppTaskExecutor> appTaskExecutorProvider;

  /**
   * Only the File type is visible here; which directory this provider yields depends on the
   * binding that supplies it.
   */
  private final Provider<File> subtitleSDCardDirProvider;

  public SubtitleMaterialRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<AppTaskExecutor> appTaskExecutorProvider,
      Provider<File> subtitleSDCardDirProvider) {
    this.contextProvider = contextProvider;
    this.appTaskExecutorProvider = appTaskExecutorProvider;
    this.subtitleSDCardDirProvider = subtitleSDCardDirProvider;
  }

  @Override
  public SubtitleMaterialRepositoryImpl get() {
    // Values are passed in constructor order: context, executor, then the directory.
    return new SubtitleMaterialRepositoryImpl(
        contextProvider.get(), appTaskExecutorProvider.get(), subtitleSDCardDirProvider.get());
  }

  public static Factory<SubtitleMaterialRepositoryImpl> create(
      Provider<Context> contextProvider,
      Provider<AppTaskExecutor> appTaskExecutorProvider,
      Provider<File> subtitleSDCardDirProvider) {
    return new SubtitleMaterialRepositoryImpl_Factory(
        contextProvider, appTaskExecutorProvider, subtitleSDCardDirProvider);
  }
}
