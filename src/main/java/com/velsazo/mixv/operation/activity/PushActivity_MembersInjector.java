/*
 * Fills the fields of a PushActivity from five providers fixed when the injector is built. Four
 * values go to inherited base-activity fields through BaseActivity_MembersInjector.
 * mShootAnalytics is set through OperationBaseActivity_MembersInjector.injectMShootAnalytics,
 * which accepts an OperationBaseActivity, so PushActivity must extend it. No field declared by
 * PushActivity itself is written.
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

public final class PushActivity_MembersInjector implements MembersInjector<PushActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * Supplies the value for the inherited mShootAnalytics field.
   */
  private final Provider<ShootAnatics> mShootAnalyticsProvider;

  /**
   * Only stores the providers; no null check and no get() happen here, so a missing dependency
   * surfaces later in injectMembers.
   */
  public PushActivity_MembersInjector(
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
   * Returns a new injector on each call, built as the constructor builds it and typed as
   * MembersInjector<PushActivity>.
   */
  public static MembersInjector<PushActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ShootAnatics> mShootAnalyticsProvider) {
    return new PushActivity_MembersInjector(
        supportFragmentInjectorProvider,
        videoProjectStateRepositoryProvider,
        keyIndicatorAnalyticsStateProvider,
        eventAnalyticsProvider,
        mShootAnalyticsProvider);
  }

  @Override
  public void injectMembers(PushActivity instance) {
    // Each provider is read once per call, in this order. Injecting again reads them all again and
    // overwrites each field.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectVideoProjectStateRepository(
        instance, videoProjectStateRepositoryProvider.get());
    BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(
        instance, keyIndicatorAnalyticsStateProvider.get());
    BaseActivity_MembersInjector.injectEventAnalytics(instance, eventAnalyticsProvider.get());
    // Uses the parent's setter, so this field follows whatever
    // OperationBaseActivity_MembersInjector does for it.
    OperationBaseActivity_MembersInjector.injectMShootAnalytics(
        instance, mShootAnalyticsProvider.get());
  }
}
