/*
 * Creates ShareRepositoryImpl instances from six stored providers. Context, the task executor, the
 * project repository and the File are read eagerly on each get(). The upload manager and Retrofit
 * are only wrapped, so they are created later, when the repository first asks for them. The
 * factory itself holds no repository instance, and any reuse comes from the component that wraps
 * it.
 */
package com.velsazo.mixv.editor.repository.impl;

import android.content.Context;

import com.velsazo.mixv.base.upload.UploadManager;
import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl;
import com.velsazo.mixv.data.repository.VideoProjectRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ShareRepositoryImpl_Factory implements Factory<ShareRepositoryImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Asks for the concrete AppTaskExecutorImpl class, so the graph must bind that class itself.
   */
  private final Provider<AppTaskExecutorImpl> appTaskExecutorImplProvider;

  /**
   * This provider is not called in get(). It is handed on inside a Lazy wrapper.
   */
  private final Provider<UploadManager> mUploadManagerProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<VideoProjectRepository> videoProjectRepositoryProvider;

  private final Provider<File> mFirstFrameCacheDirProvider;

  public ShareRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<AppTaskExecutorImpl> appTaskExecutorImplProvider,
      Provider<UploadManager> mUploadManagerProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<VideoProjectRepository> videoProjectRepositoryProvider,
      Provider<File> mFirstFrameCacheDirProvider) {
    this.contextProvider = contextProvider;
    this.appTaskExecutorImplProvider = appTaskExecutorImplProvider;
    this.mUploadManagerProvider = mUploadManagerProvider;
    this.retrofitProvider = retrofitProvider;
    this.videoProjectRepositoryProvider = videoProjectRepositoryProvider;
    this.mFirstFrameCacheDirProvider = mFirstFrameCacheDirProvider;
  }

  @Override
  public ShareRepositoryImpl get() {
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get(), caches the
    // result and returns it after that, using double-checked locking across threads. Each
    // repository gets its own Lazy for the upload manager and for Retrofit. For example, two
    // repositories that each read the upload manager call its provider twice, once per Lazy. If
    // neither repository reads it, the provider is never called.
    return new ShareRepositoryImpl(
        contextProvider.get(),
        appTaskExecutorImplProvider.get(),
        DoubleCheck.lazy(mUploadManagerProvider),
        DoubleCheck.lazy(retrofitProvider),
        videoProjectRepositoryProvider.get(),
        mFirstFrameCacheDirProvider.get());
  }

  public static Factory<ShareRepositoryImpl> create(
      Provider<Context> contextProvider,
      Provider<AppTaskExecutorImpl> appTaskExecutorImplProvider,
      Provider<UploadManager> mUploadManagerProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<VideoProjectRepository> videoProjectRepositoryProvider,
      Provider<File> mFirstFrameCacheDirProvider) {
    return new ShareRepositoryImpl_Factory(
        contextProvider,
        appTaskExecutorImplProvider,
        mUploadManagerProvider,
        retrofitProvider,
        videoProjectRepositoryProvider,
        mFirstFrameCacheDirProvider);
  }
}
