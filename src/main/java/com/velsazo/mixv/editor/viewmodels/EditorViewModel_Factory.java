/*
 * Dagger factory for EditorViewModel that holds ten providers, one for each constructor argument.
 * On each get it pulls a value from every provider in declaration order and builds a new view
 * model. The context, six services and three File values are resolved when each view model is
 * made, not when the factory is created.
 */
package com.velsazo.mixv.editor.viewmodels;

import android.content.Context;

import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.editor.repository.EditorRepository;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.theme.repository.ThemeRepository;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class EditorViewModel_Factory implements Factory<EditorViewModel> {
  /**
   * Providers are held rather than values, so each get can receive newly provided instances.
   */
  private final Provider<Context> contextProvider;
  private final Provider<VideoProjectRepository> mVideoProjectRepositoryProvider;
  private final Provider<CameraPreferencesRepository> mCameraPreferencesRepositoryProvider;
  private final Provider<EditorRepository> mEditorRepositoryProvider;
  private final Provider<EffectsRepository> mEffectsRepositoryProvider;
  private final Provider<ThemeRepository> mThemeRepositoryProvider;
  private final Provider<AppTaskExecutor> mAppTaskExecutorProvider;
  /**
   * Three providers share the type Provider<File>, so the compiler cannot catch a swap; only their
   * positions keep the cache, saved and subtitle files apart, here and in create.
   */
  private final Provider<File> mVideoCacheFileProvider;
  private final Provider<File> mVideoSavedFileProvider;
  private final Provider<File> mSubtitleSDCardDirProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public EditorViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<VideoProjectRepository> mVideoProjectRepositoryProvider,
      Provider<CameraPreferencesRepository> mCameraPreferencesRepositoryProvider,
      Provider<EditorRepository> mEditorRepositoryProvider,
      Provider<EffectsRepository> mEffectsRepositoryProvider,
      Provider<ThemeRepository> mThemeRepositoryProvider,
      Provider<AppTaskExecutor> mAppTaskExecutorProvider,
      Provider<File> mVideoCacheFileProvider,
      Provider<File> mVideoSavedFileProvider,
      Provider<File> mSubtitleSDCardDirProvider) {
    this.contextProvider = contextProvider;
    this.mVideoProjectRepositoryProvider = mVideoProjectRepositoryProvider;
    this.mCameraPreferencesRepositoryProvider = mCameraPreferencesRepositoryProvider;
    this.mEditorRepositoryProvider = mEditorRepositoryProvider;
    this.mEffectsRepositoryProvider = mEffectsRepositoryProvider;
    this.mThemeRepositoryProvider = mThemeRepositoryProvider;
    this.mAppTaskExecutorProvider = mAppTaskExecutorProvider;
    this.mVideoCacheFileProvider = mVideoCacheFileProvider;
    this.mVideoSavedFileProvider = mVideoSavedFileProvider;
    this.mSubtitleSDCardDirProvider = mSubtitleSDCardDirProvider;
  }

  @Override
  public EditorViewModel get() {
    // Argument order must match EditorViewModel's constructor. Each call yields a new view model,
    // and any provider that creates objects does so once per call.
    return new EditorViewModel(
        contextProvider.get(),
        mVideoProjectRepositoryProvider.get(),
        mCameraPreferencesRepositoryProvider.get(),
        mEditorRepositoryProvider.get(),
        mEffectsRepositoryProvider.get(),
        mThemeRepositoryProvider.get(),
        mAppTaskExecutorProvider.get(),
        mVideoCacheFileProvider.get(),
        mVideoSavedFileProvider.get(),
        mSubtitleSDCardDirProvider.get());
  }

  /**
   * Wraps the same ten providers, in the same order, into a new factory, adding no caching or
   * checks.
   */
  public static Factory<EditorViewModel> create(
      Provider<Context> contextProvider,
      Provider<VideoProjectRepository> mVideoProjectRepositoryProvider,
      Provider<CameraPreferencesRepository> mCameraPreferencesRepositoryProvider,
      Provider<EditorRepository> mEditorRepositoryProvider,
      Provider<EffectsRepository> mEffectsRepositoryProvider,
      Provider<ThemeRepository> mThemeRepositoryProvider,
      Provider<AppTaskExecutor> mAppTaskExecutorProvider,
      Provider<File> mVideoCacheFileProvider,
      Provider<File> mVideoSavedFileProvider,
      Provider<File> mSubtitleSDCardDirProvider) {
    return new EditorViewModel_Factory(
        contextProvider,
        mVideoProjectRepositoryProvider,
        mCameraPreferencesRepositoryProvider,
        mEditorRepositoryProvider,
        mEffectsRepositoryProvider,
        mThemeRepositoryProvider,
        mAppTaskExecutorProvider,
        mVideoCacheFileProvider,
        mVideoSavedFileProvider,
        mSubtitleSDCardDirProvider);
  }
}
