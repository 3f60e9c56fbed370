/*
 * Fills a SelectVideoActivity's injected fields from six providers. The constructor or create
 * stores the providers. injectMembers takes one value from each, writing the four base-class
 * fields through BaseActivity_MembersInjector first, then the view-model factory and the video
 * cache directory through the static methods here. Each static method performs one direct field
 * assignment and can be used on its own.
 */
package com.velsazo.mixv.animport.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.data.repository.VideoProjectStateRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import java.io.File;

import javax.inject.Provider;

/**
 * Keeps only providers, so a single instance serves every SelectVideoActivity it is asked to
 * inject.
 */
public final class SelectVideoActivity_MembersInjector implements MembersInjector<SelectVideoActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Supplies the File bound under the "video-cache" name. The qualifier lives on the activity
   * field, while this provider is passed in already resolved.
   */
  private final Provider<File> mFileVideoCacheProvider;

  /**
   * create forwards its arguments positionally, so the parameter order must stay identical between
   * the two.
   */
  public SelectVideoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<File> mFileVideoCacheProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.videoProjectStateRepositoryProvider = videoProjectStateRepositoryProvider;
    this.keyIndicatorAnalyticsStateProvider = keyIndicatorAnalyticsStateProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.factoryProvider = factoryProvider;
    this.mFileVideoCacheProvider = mFileVideoCacheProvider;
  }

  /**
   * Static factory that only delegates to the constructor with the same six providers.
   */
  public static MembersInjector<SelectVideoActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<File> mFileVideoCacheProvider) {
    return new SelectVideoActivity_MembersInjector(
        supportFragmentInjectorProvider,
        videoProjectStateRepositoryProvider,
        keyIndicatorAnalyticsStateProvider,
        eventAnalyticsProvider,
        factoryProvider,
        mFileVideoCacheProvider);
  }

  /**
   * Runs after the activity is created. The base-class fields are written before this class's own,
   * and each call fetches fresh values from every provider.
   */
  @Override
  public void injectMembers(SelectVideoActivity instance) {
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, videoProjectStateRepositoryProvider.get());
    BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
    BaseActivity_MembersInjector.injectEventAnalytics(instance, eventAnalyticsProvider.get());
    // The factory must be set before onCreate's initData runs, since that is where it builds the
    // view model.
    injectFactory(instance, factoryProvider.get());
    injectMFileVideoCache(instance, mFileVideoCacheProvider.get());
  }

  /**
   * Assigns the package-visible field directly, which requires this class to share the activity's
   * package.
   */
  public static void injectFactory(SelectVideoActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  /**
   * Writes the cache directory into the field annotated with the "video-cache" name.
   */
  public static void injectMFileVideoCache(SelectVideoActivity instance, File mFileVideoCache) {
    instance.mFileVideoCache = mFileVideoCache;
  }
}
