/*
 * Fills the injectable fields of a LauncherActivity from three providers that are fixed when this
 * object is built. Each injectMembers call reads every provider once. It passes the two fragment
 * injectors to DaggerAppCompatActivity_MembersInjector for the fields LauncherActivity inherits,
 * then sets permissionAnalytics through this class's own static helper.
 */
package com.velsazo.mixv.home;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.analytics.PermissionAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * The framework android.app.Fragment type is distinct from the support Fragment above, so its
   * dispatching injector has a separate provider.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<PermissionAnalytics> permissionAnalyticsProvider;

  /**
   * Providers are stored as given, with no null check. Nothing is fetched here, so a null provider
   * fails with NullPointerException only when injectMembers calls its get().
   */
  public LauncherActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PermissionAnalytics> permissionAnalyticsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.permissionAnalyticsProvider = permissionAnalyticsProvider;
  }

  /**
   * Gives the same result as the constructor, typed as MembersInjector<LauncherActivity>; each
   * call returns a new injector.
   */
  public static MembersInjector<LauncherActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PermissionAnalytics> permissionAnalyticsProvider) {
    return new LauncherActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        permissionAnalyticsProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    // Inherited fields are written before the subclass field, and get() runs once per provider per
    // call in this order.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectPermissionAnalytics(instance, permissionAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly, so permissionAnalytics must be visible to this class. A null
   * instance throws NullPointerException, and a null value is stored unchanged.
   */
  public static void injectPermissionAnalytics(
      LauncherActivity instance, PermissionAnalytics permissionAnalytics) {
    instance.permissionAnalytics = permissionAnalytics;
  }
}
