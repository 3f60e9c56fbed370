/*
 * Sets OperationDao's videoTransactionRunner field after the object is built. injectMembers takes
 * a value from the provider on each call and hands it to the static setter, which can also be
 * called directly with a runner that has already been resolved.
 */
package com.velsazo.mixv.operation.dao;

import com.velsazo.mixv.operation.database.TransactionRunner;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class OperationDao_MembersInjector implements MembersInjector<OperationDao> {
  private final Provider<TransactionRunner> videoTransactionRunnerProvider;

  public OperationDao_MembersInjector(
      Provider<TransactionRunner> videoTransactionRunnerProvider) {
    this.videoTransactionRunnerProvider = videoTransactionRunnerProvider;
  }

  public static MembersInjector<OperationDao> create(
      Provider<TransactionRunner> videoTransactionRunnerProvider) {
    return new OperationDao_MembersInjector(videoTransactionRunnerProvider);
  }

  @Override
  public void injectMembers(OperationDao instance) {
    // The provider is asked at injection time, not when create is called, so the runner is looked
    // up only once an instance is injected.
    injectVideoTransactionRunner(instance, videoTransactionRunnerProvider.get());
  }

  public static void injectVideoTransactionRunner(OperationDao instance,
      TransactionRunner videoTransactionRunner) {
    instance.videoTransactionRunner = videoTransactionRunner;
  }
}
