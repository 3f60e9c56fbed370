/*
 * Fills six fields of a MainActivity from providers held since construction. injectMembers reads
 * each provider once, in declaration order. It hands the first four values to
 * BaseActivity_MembersInjector for the fields MainActivity inherits, then sets context and
 * repository through the two static helpers at the end of this class. The helpers are public and
 * static, so code that already holds the values can set one field without any provider.
 */
package com.velsazo.mixv.home;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.data.repository.Repository;
import com.velsazo.mixv.data.repository.VideoProjectStateRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * The Context that arrives here is whatever the binding behind this provider supplies; this
   * class does not choose it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  /**
   * Only stores the six providers, with no null checks. No dependency is created until
   * injectMembers calls get(), and a null provider fails then with NullPointerException.
   */
  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.videoProjectStateRepositoryProvider = videoProjectStateRepositoryProvider;
    this.keyIndicatorAnalyticsStateProvider = keyIndicatorAnalyticsStateProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a new injector on every call, exactly as the constructor does, but typed as
   * MembersInjector<MainActivity>.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new MainActivity_MembersInjector(
        supportFragmentInjectorProvider,
        videoProjectStateRepositoryProvider,
        keyIndicatorAnalyticsStateProvider,
        eventAnalyticsProvider,
        contextProvider,
        repositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The four inherited fields are set first, then the MainActivity fields. Each provider's get()
    // runs once per injectMembers call, so injecting the same activity twice asks every provider
    // again and overwrites every field.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectVideoProjectStateRepository(
        instance, videoProjectStateRepositoryProvider.get());
    BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(
        instance, keyIndicatorAnalyticsStateProvider.get());
    BaseActivity_MembersInjector.injectEventAnalytics(instance, eventAnalyticsProvider.get());
    // These two fields belong to MainActivity itself, so they use this class's helpers rather than
    // BaseActivity_MembersInjector.
    injectContext(instance, contextProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so it cannot be private. A null instance throws
   * NullPointerException, and a null context is stored as is.
   */
  public static void injectContext(MainActivity instance, Context context) {
    instance.context = context;
  }

  /**
   * Works like injectContext but for repository: a direct field write with no null check on the
   * value.
   */
  public static void injectRepository(MainActivity instance, Repository repository) {
    instance.repository = repository;
  }
}
