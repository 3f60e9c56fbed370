/*
 * Dagger factory for DrStrangeViewModel. get first constructs the model with the repository from
 * one provider. It then sets the model's mShootAnalytics field from a second provider through
 * DrStrangeViewModel_MembersInjector.
 */
package com.velsazo.mixv.effects.guideview.drstrange;

import com.velsazo.mixv.base.analytics.ShootAnatics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrStrangeViewModel_Factory implements Factory<DrStrangeViewModel> {
  private final Provider<DrStrangeSPRepository> mDrStrangeSPRepositoryProvider;

  private final Provider<ShootAnatics> mShootAnalyticsProvider;

  public DrStrangeViewModel_Factory(
      Provider<DrStrangeSPRepository> mDrStrangeSPRepositoryProvider,
      Provider<ShootAnatics> mShootAnalyticsProvider) {
    this.mDrStrangeSPRepositoryProvider = mDrStrangeSPRepositoryProvider;
    this.mShootAnalyticsProvider = mShootAnalyticsProvider;
  }

  /**
   * The field write must follow construction, since it needs the instance. Both providers are
   * queried once per call.
   */
  @Override
  public DrStrangeViewModel get() {
    DrStrangeViewModel instance = newDrStrangeViewModel(mDrStrangeSPRepositoryProvider.get());
    DrStrangeViewModel_MembersInjector.injectMShootAnalytics(instance, mShootAnalyticsProvider.get());
    return instance;
  }

  public static Factory<DrStrangeViewModel> create(
      Provider<DrStrangeSPRepository> mDrStrangeSPRepositoryProvider,
      Provider<ShootAnatics> mShootAnalyticsProvider) {
    return new DrStrangeViewModel_Factory(mDrStrangeSPRepositoryProvider, mShootAnalyticsProvider);
  }

  /**
   * Covers only the constructor step; callers who use it directly get a model whose
   * mShootAnalytics this code never sets.
   */
  public static DrStrangeViewModel newDrStrangeViewModel(
      DrStrangeSPRepository mDrStrangeSPRepository) {
    return new DrStrangeViewModel(mDrStrangeSPRepository);
  }
}
