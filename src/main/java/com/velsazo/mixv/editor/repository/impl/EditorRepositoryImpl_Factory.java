/*
 * Creates EditorRepositoryImpl instances for the dependency graph from three providers that are
 * stored when the factory is built. Each get() call asks every provider for a current value and
 * passes the three values to the constructor in the order context, common data repository, task
 * executor. The factory keeps no instance of its own, so any reuse or scoping comes from the
 * providers or from the component that wraps this factory.
 */
package com.velsazo.mixv.editor.repository.impl;

import android.content.Context;

import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CommonDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorRepositoryImpl_Factory implements Factory<EditorRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonDataRepository> commonDataRepositoryProvider;

  private final Provider<AppTaskExecutor> appTaskExecutorProvider;

  public EditorRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<CommonDataRepository> commonDataRepositoryProvider,
      Provider<AppTaskExecutor> appTaskExecutorProvider) {
    this.contextProvider = contextProvider;
    this.commonDataRepositoryProvider = commonDataRepositoryProvider;
    this.appTaskExecutorProvider = appTaskExecutorProvider;
  }

  @Override
  public EditorRepositoryImpl get() {
    return new EditorRepositoryImpl(
        contextProvider.get(), commonDataRepositoryProvider.get(), appTaskExecutorProvider.get());
  }

  /**
   * Static shortcut that wraps the same three providers. It does not call any of them.
   */
  public static Factory<EditorRepositoryImpl> create(
      Provider<Context> contextProvider,
      Provider<CommonDataRepository> commonDataRepositoryProvider,
      Provider<AppTaskExecutor> appTaskExecutorProvider) {
    return new EditorRepositoryImpl_Factory(
        contextProvider, commonDataRepositoryProvider, appTaskExecutorProvider);
  }
}
