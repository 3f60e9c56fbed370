/*
 * Fills the injectable fields of CameraActivity from a fixed set of providers. injectMembers first
 * sets the four fields declared by the base class through BaseActivity_MembersInjector. It then
 * sets the camera-specific fields through this class's static inject methods, which write the
 * fields directly. Each value comes from a get() call made at injection time, so injectMembers
 * must run before the activity reads any of these fields. The constructor and create take the
 * providers in the same order, base-class ones first.
 */
package com.velsazo.mixv.camera.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.data.repository.VideoProjectStateRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import java.io.File;

import javax.inject.Provider;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  /**
   * One provider per injected value, held for the injector's lifetime and queried only inside
   * injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<File> fileVideoCacheProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<ShootAnatics> mShootAnaticsProvider;

  private final Provider<KeyIndicatorAnalytics> mKeyIndicatorAnalyticsProvider;

  public CameraActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<Context> contextProvider,
      Provider<File> fileVideoCacheProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ShootAnatics> mShootAnaticsProvider,
      Provider<KeyIndicatorAnalytics> mKeyIndicatorAnalyticsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.videoProjectStateRepositoryProvider = videoProjectStateRepositoryProvider;
    this.keyIndicatorAnalyticsStateProvider = keyIndicatorAnalyticsStateProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.contextProvider = contextProvider;
    this.fileVideoCacheProvider = fileVideoCacheProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mShootAnaticsProvider = mShootAnaticsProvider;
    this.mKeyIndicatorAnalyticsProvider = mKeyIndicatorAnalyticsProvider;
  }

  /**
   * Only wraps the constructor. Arguments are positional, so a new dependency has to be added at
   * the same position here, in the constructor and in the field list.
   */
  public static MembersInjector<CameraActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<Context> contextProvider,
      Provider<File> fileVideoCacheProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ShootAnatics> mShootAnaticsProvider,
      Provider<KeyIndicatorAnalytics> mKeyIndicatorAnalyticsProvider) {
    return new CameraActivity_MembersInjector(supportFragmentInjectorProvider, videoProjectStateRepositoryProvider, keyIndicatorAnalyticsStateProvider, eventAnalyticsProvider, contextProvider, fileVideoCacheProvider, mViewModelFactoryProvider, mShootAnaticsProvider, mKeyIndicatorAnalyticsProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    // Fields declared by the base class are set before this class's own, using the base injector's
    // static setters.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, videoProjectStateRepositoryProvider.get());
    BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
    BaseActivity_MembersInjector.injectEventAnalytics(instance, eventAnalyticsProvider.get());
    injectContext(instance, contextProvider.get());
    injectFileVideoCache(instance, fileVideoCacheProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMShootAnatics(instance, mShootAnaticsProvider.get());
    // eventAnalyticsProvider is queried a second time here, for the eventAnalytics field declared
    // by CameraActivity. The base-class field and this one hold the same object only if the
    // provider returns the same object for both calls.
    injectEventAnalytics(instance, eventAnalyticsProvider.get());
    injectMKeyIndicatorAnalytics(instance, mKeyIndicatorAnalyticsProvider.get());
  }

  /**
   * Static setters assign the field directly with no checks. The target fields must therefore be
   * accessible from this package, and a null from a provider is stored as is.
   */
  public static void injectContext(CameraActivity instance, Context context) {
    instance.context = context;
  }

  /**
   * The File comes straight from fileVideoCacheProvider; nothing here creates or checks the
   * directory or file.
   */
  public static void injectFileVideoCache(CameraActivity instance, File fileVideoCache) {
    instance.fileVideoCache = fileVideoCache;
  }

  public static void injectMViewModelFactory(CameraActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMShootAnatics(CameraActivity instance, ShootAnatics mShootAnatics) {
    instance.mShootAnatics = mShootAnatics;
  }

  public static void injectEventAnalytics(CameraActivity instance, EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectMKeyIndicatorAnalytics(CameraActivity instance,
      KeyIndicatorAnalytics mKeyIndicatorAnalytics) {
    instance.mKeyIndicatorAnalytics = mKeyIndicatorAnalytics;
  }
}
