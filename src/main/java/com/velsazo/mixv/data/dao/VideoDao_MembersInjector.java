/*
 * Sets the videoTransactionRunner field of a VideoDao after the DAO is constructed. injectMembers
 * takes a fresh value from the provider it was created with on every call. The static helper
 * assigns a runner the caller supplies.
 */
package com.velsazo.mixv.data.dao;

import com.velsazo.mixv.data.database.TransactionRunner;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoDao_MembersInjector implements MembersInjector<VideoDao> {
  private final Provider<TransactionRunner> videoTransactionRunnerProvider;

  public VideoDao_MembersInjector(Provider<TransactionRunner> videoTransactionRunnerProvider) {
    this.videoTransactionRunnerProvider = videoTransactionRunnerProvider;
  }

  public static MembersInjector<VideoDao> create(
      Provider<TransactionRunner> videoTransactionRunnerProvider) {
    return new VideoDao_MembersInjector(videoTransactionRunnerProvider);
  }

  @Override
  public void injectMembers(VideoDao instance) {
    injectVideoTransactionRunner(instance, videoTransactionRunnerProvider.get());
  }

  public static void injectVideoTransactionRunner(VideoDao instance,
      TransactionRunner videoTransactionRunner) {
    // Writes the field directly, so the field must be visible within this package.
    instance.videoTransactionRunner = videoTransactionRunner;
  }
}
