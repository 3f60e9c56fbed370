/*
 * Fills the fields of an OperationBaseActivity from five providers fixed at construction.
 * injectMembers reads each provider once. It passes four values to BaseActivity_MembersInjector
 * for inherited fields, then sets mShootAnalytics itself. Its public static injectMShootAnalytics
 * is also called by the HomeCampaignActivity, PushActivity and SplashActivity injectors, so it is
 * the one place that writes this field for those subclasses.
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

public final class OperationBaseActivity_MembersInjector
    implements MembersInjector<OperationBaseActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * Supplies the ShootAnatics instance written into mShootAnalytics.
   */
  private final Provider<ShootAnatics> mShootAnalyticsProvider;

  /**
   * Keeps the providers without null checks; a null one fails with NullPointerException only when
   * injectMembers reaches its get().
   */
  public OperationBaseActivity_MembersInjector(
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
   * Equivalent to calling the constructor, typed as MembersInjector<OperationBaseActivity>; every
   * call builds a new injector.
   */
  public static MembersInjector<OperationBaseActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ShootAnatics> mShootAnalyticsProvider) {
    return new OperationBaseActivity_MembersInjector(
        supportFragmentInjectorProvider,
        videoProjectStateRepositoryProvider,
        keyIndicatorAnalyticsStateProvider,
        eventAnalyticsProvider,
        mShootAnalyticsProvider);
  }

  @Override
  public void injectMembers(OperationBaseActivity instance) {
    // Base-activity fields come first and mShootAnalytics last. Each get() runs once per call in
    // this order, and repeated calls overwrite every field with fresh provider results.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectVideoProjectStateRepository(
        instance, videoProjectStateRepositoryProvider.get());
    BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(
        instance, keyIndicatorAnalyticsStateProvider.get());
    BaseActivity_MembersInjector.injectEventAnalytics(instance, eventAnalyticsProvider.get());
    injectMShootAnalytics(instance, mShootAnalyticsProvider.get());
  }

  /**
   * Writes the field directly, so mShootAnalytics must be visible to this package. The parameter
   * type is OperationBaseActivity, so the subclass injectors can pass their own instances. A null
   * instance throws NullPointerException, and a null value is stored unchanged.
   */
  public static void injectMShootAnalytics(
      OperationBaseActivity instance, ShootAnatics mShootAnalytics) {
    instance.mShootAnalytics = mShootAnalytics;
  }
}
