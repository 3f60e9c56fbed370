/*
 * Dagger members injector that fills the mShootAnalytics field of an existing DrStrangeViewModel,
 * either from its held provider or from a value passed in.
 */
package com.velsazo.mixv.effects.guideview.drstrange;

import com.velsazo.mixv.base.analytics.ShootAnatics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrStrangeViewModel_MembersInjector implements MembersInjector<DrStrangeViewModel> {
  private final Provider<ShootAnatics> mShootAnalyticsProvider;

  public DrStrangeViewModel_MembersInjector(Provider<ShootAnatics> mShootAnalyticsProvider) {
    this.mShootAnalyticsProvider = mShootAnalyticsProvider;
  }

  public static MembersInjector<DrStrangeViewModel> create(Provider<ShootAnatics> mShootAnalyticsProvider) {
    return new DrStrangeViewModel_MembersInjector(mShootAnalyticsProvider);
  }

  @Override
  public void injectMembers(DrStrangeViewModel instance) {
    injectMShootAnalytics(instance, mShootAnalyticsProvider.get());
  }

  /**
   * Writes the field directly, so the field has to stay visible within this package. Passing null
   * simply stores null.
   */
  public static void injectMShootAnalytics(DrStrangeViewModel instance,
      ShootAnatics mShootAnalytics) {
    instance.mShootAnalytics = mShootAnalytics;
  }
}
