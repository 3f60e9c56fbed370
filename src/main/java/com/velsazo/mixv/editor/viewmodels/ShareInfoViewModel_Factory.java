/*
 * Dagger factory that builds a new ShareInfoViewModel on each get. It takes the share repository,
 * video project repository and share analytics from three providers at call time rather than when
 * the factory is created.
 */
package com.velsazo.mixv.editor.viewmodels;

import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.editor.repository.ShareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareInfoViewModel_Factory implements Factory<ShareInfoViewModel> {
  private final Provider<ShareRepository> mShareRepositoryProvider;
  private final Provider<VideoProjectRepository> mVideoProjectRepositoryProvider;
  private final Provider<ShareAnaltics> mShareAnalyticsProvider;

  public ShareInfoViewModel_Factory(
      Provider<ShareRepository> mShareRepositoryProvider,
      Provider<VideoProjectRepository> mVideoProjectRepositoryProvider,
      Provider<ShareAnaltics> mShareAnalyticsProvider) {
    this.mShareRepositoryProvider = mShareRepositoryProvider;
    this.mVideoProjectRepositoryProvider = mVideoProjectRepositoryProvider;
    this.mShareAnalyticsProvider = mShareAnalyticsProvider;
  }

  @Override
  public ShareInfoViewModel get() {
    // Arguments follow ShareInfoViewModel's constructor order: share repository, video project
    // repository, then analytics. Each call resolves all three providers again.
    return new ShareInfoViewModel(
        mShareRepositoryProvider.get(),
        mVideoProjectRepositoryProvider.get(),
        mShareAnalyticsProvider.get());
  }

  /**
   * Wraps the three providers into a new factory without resolving them; resolution waits until
   * get.
   */
  public static Factory<ShareInfoViewModel> create(
      Provider<ShareRepository> mShareRepositoryProvider,
      Provider<VideoProjectRepository> mVideoProjectRepositoryProvider,
      Provider<ShareAnaltics> mShareAnalyticsProvider) {
    return new ShareInfoViewModel_Factory(
        mShareRepositoryProvider, mVideoProjectRepositoryProvider, mShareAnalyticsProvider);
  }
}
