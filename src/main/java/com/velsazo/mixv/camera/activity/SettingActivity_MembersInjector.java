/*
 * Fills the injectable fields of SettingActivity from seven providers. injectMembers first sets
 * the four base-class fields through BaseActivity_MembersInjector. It then sets the update plugin,
 * context and view-model factory through this class's static setters, taking each value from its
 * provider's get() at that moment. The constructor and create take the providers in the same order
 * as the fields, base-class ones first.
 */
package com.velsazo.mixv.camera.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.vendor.UpdatePlugin;
import com.velsazo.mixv.data.repository.VideoProjectStateRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  /**
   * Providers for the fields that BaseActivity_MembersInjector sets; the remaining three serve
   * fields declared by SettingActivity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<UpdatePlugin> updatePluginProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public SettingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<UpdatePlugin> updatePluginProvider,
      Provider<Context> contextProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.videoProjectStateRepositoryProvider = videoProjectStateRepositoryProvider;
    this.keyIndicatorAnalyticsStateProvider = keyIndicatorAnalyticsStateProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.updatePluginProvider = updatePluginProvider;
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same arguments in the same order.
   */
  public static MembersInjector<SettingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<UpdatePlugin> updatePluginProvider,
      Provider<Context> contextProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new SettingActivity_MembersInjector(supportFragmentInjectorProvider, videoProjectStateRepositoryProvider, keyIndicatorAnalyticsStateProvider, eventAnalyticsProvider, updatePluginProvider, contextProvider, factoryProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, videoProjectStateRepositoryProvider.get());
    BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
    // eventAnalyticsProvider is read once here, for the base-class field only.
    BaseActivity_MembersInjector.injectEventAnalytics(instance, eventAnalyticsProvider.get());
    // The activity's own fields are set only after all base-class fields; none of the three
    // setters reads another field.
    injectUpdatePlugin(instance, updatePluginProvider.get());
    injectContext(instance, contextProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the field directly with no checks, so it must be accessible from this package, and a
   * null from the provider is stored unchanged.
   */
  public static void injectUpdatePlugin(SettingActivity instance, UpdatePlugin updatePlugin) {
    instance.updatePlugin = updatePlugin;
  }

  public static void injectContext(SettingActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectFactory(SettingActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
