/*
 * Fills a CropVideoActivity's injected fields from seven providers. The constructor or the static
 * create stores the providers, and injectMembers then takes one value from each and writes it into
 * the activity. The base-class fields are set first through BaseActivity_MembersInjector, then
 * this activity's own fields through the static inject methods below. Each static inject method
 * assigns exactly one field, so it can also be called alone.
 */
package com.velsazo.mixv.animport.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.VideoCutAnatics;
import com.velsazo.mixv.data.repository.VideoProjectStateRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one instance can inject any number of CropVideoActivity
 * objects.
 */
public final class CropVideoActivity_MembersInjector implements MembersInjector<CropVideoActivity> {
  /**
   * Each provider is queried only inside injectMembers, so no value is fetched when the injector
   * is built.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VideoCutAnatics> mVideoCutAnaticsProvider;

  /**
   * Parameter order matters: create passes its arguments through positionally, and swapping two
   * providers of the same type would still compile.
   */
  public CropVideoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<Context> contextProvider,
      Provider<VideoCutAnatics> mVideoCutAnaticsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.videoProjectStateRepositoryProvider = videoProjectStateRepositoryProvider;
    this.keyIndicatorAnalyticsStateProvider = keyIndicatorAnalyticsStateProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.factoryProvider = factoryProvider;
    this.contextProvider = contextProvider;
    this.mVideoCutAnaticsProvider = mVideoCutAnaticsProvider;
  }

  /**
   * Factory entry point that only forwards to the constructor with the same arguments in the same
   * order.
   */
  public static MembersInjector<CropVideoActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<Context> contextProvider,
      Provider<VideoCutAnatics> mVideoCutAnaticsProvider) {
    return new CropVideoActivity_MembersInjector(
        supportFragmentInjectorProvider,
        videoProjectStateRepositoryProvider,
        keyIndicatorAnalyticsStateProvider,
        eventAnalyticsProvider,
        factoryProvider,
        contextProvider,
        mVideoCutAnaticsProvider);
  }

  /**
   * Every field write is a plain assignment, so calling this again on the same activity overwrites
   * each field with a fresh get() result.
   */
  @Override
  public void injectMembers(CropVideoActivity instance) {
    // The four base-class fields come first, so any base-class field of the same name as this
    // class's own is written before the subclass value.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, videoProjectStateRepositoryProvider.get());
    BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
    BaseActivity_MembersInjector.injectEventAnalytics(instance, eventAnalyticsProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectContext(instance, contextProvider.get());
    // The eventAnalytics provider is asked a second time here for this class's own field. Whether
    // this and the base-class write receive one object depends on how that provider is scoped.
    injectEventAnalytics(instance, eventAnalyticsProvider.get());
    injectMVideoCutAnatics(instance, mVideoCutAnaticsProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class must live in the activity's
   * package.
   */
  public static void injectFactory(CropVideoActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectContext(CropVideoActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectEventAnalytics(CropVideoActivity instance, EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  /**
   * Stores the video-cut analytics helper, the only provider here with no counterpart in
   * SelectVideoActivity's injector.
   */
  public static void injectMVideoCutAnatics(CropVideoActivity instance, VideoCutAnatics mVideoCutAnatics) {
    instance.mVideoCutAnatics = mVideoCutAnatics;
  }
}
