/*
 * Fills the fields of a HomeCampaignActivity from five providers fixed at construction. Four
 * values go to inherited base-activity fields through BaseActivity_MembersInjector. The fifth goes
 * to mShootAnalytics through OperationBaseActivity_MembersInjector.injectMShootAnalytics, which
 * takes an OperationBaseActivity, so HomeCampaignActivity must be a subtype of it. No field of
 * HomeCampaignActivity's own is set here.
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

public final class HomeCampaignActivity_MembersInjector
    implements MembersInjector<HomeCampaignActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * Supplies the ShootAnatics value that ends up in the inherited mShootAnalytics field.
   */
  private final Provider<ShootAnatics> mShootAnalyticsProvider;

  /**
   * Stores the providers without checking them and without calling get(), so building this
   * injector creates no dependency.
   */
  public HomeCampaignActivity_MembersInjector(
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
   * Same result as the constructor, returned as MembersInjector<HomeCampaignActivity>; a new
   * injector each call.
   */
  public static MembersInjector<HomeCampaignActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ShootAnatics> mShootAnalyticsProvider) {
    return new HomeCampaignActivity_MembersInjector(
        supportFragmentInjectorProvider,
        videoProjectStateRepositoryProvider,
        keyIndicatorAnalyticsStateProvider,
        eventAnalyticsProvider,
        mShootAnalyticsProvider);
  }

  @Override
  public void injectMembers(HomeCampaignActivity instance) {
    // Fields are filled from the top of the hierarchy down, each provider read once per call. A
    // second call reads every provider again and overwrites the fields.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectVideoProjectStateRepository(
        instance, videoProjectStateRepositoryProvider.get());
    BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(
        instance, keyIndicatorAnalyticsStateProvider.get());
    BaseActivity_MembersInjector.injectEventAnalytics(instance, eventAnalyticsProvider.get());
    // Reuses the parent class's static setter, so any change to how
    // OperationBaseActivity_MembersInjector sets mShootAnalytics applies here too.
    OperationBaseActivity_MembersInjector.injectMShootAnalytics(
        instance, mShootAnalyticsProvider.get());
  }
}
