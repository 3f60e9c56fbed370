/*
 * Dagger factory that builds CameraEffectsSelectViewModel from four providers: an
 * EffectsRepository, a Context, an AppTaskExecutor and a File.
 */
package com.velsazo.mixv.effects.viewmodels;

import android.content.Context;

import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.effects.repository.EffectsRepository;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class CameraEffectsSelectViewModel_Factory implements Factory<CameraEffectsSelectViewModel> {
  private final Provider<EffectsRepository> mEffectsRepositoryProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<AppTaskExecutor> mAppTaskExecutorProvider;

  private final Provider<File> mEffectsDirProvider;

  public CameraEffectsSelectViewModel_Factory(
      Provider<EffectsRepository> mEffectsRepositoryProvider,
      Provider<Context> mContextProvider,
      Provider<AppTaskExecutor> mAppTaskExecutorProvider,
      Provider<File> mEffectsDirProvider) {
    this.mEffectsRepositoryProvider = mEffectsRepositoryProvider;
    this.mContextProvider = mContextProvider;
    this.mAppTaskExecutorProvider = mAppTaskExecutorProvider;
    this.mEffectsDirProvider = mEffectsDirProvider;
  }

  /**
   * Every call asks each provider for a value and constructs a fresh view model. The arguments are
   * positional (repository, Context, executor, File) and must stay in the constructor's order.
   * Whether the four values are new or shared depends on the providers, not on this class.
   */
  @Override
  public CameraEffectsSelectViewModel get() {
    return new CameraEffectsSelectViewModel(
        mEffectsRepositoryProvider.get(),
        mContextProvider.get(),
        mAppTaskExecutorProvider.get(),
        mEffectsDirProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get.
   */
  public static Factory<CameraEffectsSelectViewModel> create(
      Provider<EffectsRepository> mEffectsRepositoryProvider,
      Provider<Context> mContextProvider,
      Provider<AppTaskExecutor> mAppTaskExecutorProvider,
      Provider<File> mEffectsDirProvider) {
    return new CameraEffectsSelectViewModel_Factory(
        mEffectsRepositoryProvider,
        mContextProvider,
        mAppTaskExecutorProvider,
        mEffectsDirProvider);
  }
}
