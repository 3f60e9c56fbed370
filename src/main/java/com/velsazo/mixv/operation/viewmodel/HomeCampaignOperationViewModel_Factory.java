/*
 * Dagger Factory that builds HomeCampaignOperationViewModel from a network repository and a
 * database repository. Both are fetched from their providers on every get(), so each call yields a
 * new view model. create() only wraps the two providers.
 */
package com.velsazo.mixv.operation.viewmodel;

import com.velsazo.mixv.operation.repository.OperationDataBaseRepository;
import com.velsazo.mixv.operation.repository.OperationNetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCampaignOperationViewModel_Factory
    implements Factory<HomeCampaignOperationViewModel> {
  private final Provider<OperationNetRepository> mOperationNetRepositoryProvider;

  private final Provider<OperationDataBaseRepository> mOperationDataBaseRepositoryProvider;

  public HomeCampaignOperationViewModel_Factory(
      Provider<OperationNetRepository> mOperationNetRepositoryProvider,
      Provider<OperationDataBaseRepository> mOperationDataBaseRepositoryProvider) {
    this.mOperationNetRepositoryProvider = mOperationNetRepositoryProvider;
    this.mOperationDataBaseRepositoryProvider = mOperationDataBaseRepositoryProvider;
  }

  @Override
  public HomeCampaignOperationViewModel get() {
    // The arguments are passed network repository first and database repository second; this order
    // must match the view model's constructor.
    return new HomeCampaignOperationViewModel(
        mOperationNetRepositoryProvider.get(), mOperationDataBaseRepositoryProvider.get());
  }

  public static Factory<HomeCampaignOperationViewModel> create(
      Provider<OperationNetRepository> mOperationNetRepositoryProvider,
      Provider<OperationDataBaseRepository> mOperationDataBaseRepositoryProvider) {
    return new HomeCampaignOperationViewModel_Factory(
        mOperationNetRepositoryProvider, mOperationDataBaseRepositoryProvider);
  }
}
