/*
 * Fills the fields of a SplashActivity from five providers held since construction. Four values go
 * to inherited base-activity fields via BaseActivity_MembersInjector. mShootAnalytics is set
 * through OperationBaseActivity_MembersInjector.injectMShootAnalytics, whose parameter type means
 * SplashActivity is an OperationBaseActivity subtype. The injector writes no field declared by
 * SplashActivity itself.
 */
package com.velsazo.mixv.operation.activity;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.data.repository.VideoProjectStateRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * Supplies the value placed in the inherited mShootAnalytics field.
   */
  private final Provider<ShootAnatics> mShootAnalyticsProvider;

  /**
   * Stores providers as given, without null checks or calls to get(); a null provider fails with
   * NullPointerException on the first injectMembers call.
   */
  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ShootAnatics> mShootAnalyticsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.videoProjectStateRepositoryProvider = videoProjectStateRepositoryProvider;
    this.keyIndicatorAnalyticsStateProvider = keyIndicatorAnalyticsStateProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.mShootAnalyticsProvider = mShootAnalyticsProvider;
  }

  /**
   * Gives the same object the constructor would, typed as MembersInjector<SplashActivity>; a new
   * injector each time.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ShootAnatics> mShootAnalyticsProvider) {
    return new SplashActivity_MembersInjector(
        supportFragmentInjectorProvider,
        videoProjectStateRepositoryProvider,
        keyIndicatorAnalyticsStateProvider,
        eventAnalyticsProvider,
        mShootAnalyticsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each provider's get() runs once per call in this order. A repeated call fetches again and
    // overwrites every field.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectVideoProjectStateRepository(
        instance, videoProjectStateRepositoryProvider.get());
    BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(
        instance, keyIndicatorAnalyticsStateProvider.get());
    BaseActivity_MembersInjector.injectEventAnalytics(instance, eventAnalyticsProvider.get());
    // Delegates to the parent's static setter, so changes there to how mShootAnalytics is written
    // also apply to SplashActivity.
    OperationBaseActivity_MembersInjector.injectMShootAnalytics(
        instance, mShootAnalyticsProvider.get());
  }
}
