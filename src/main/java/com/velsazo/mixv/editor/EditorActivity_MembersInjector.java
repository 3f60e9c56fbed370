/*
 * Dagger members injector that fills the dependency fields of an EditorActivity from nine
 * providers it holds. injectMembers first passes four values to the BaseActivity injector's static
 * methods for the fields the activity inherits. It then assigns the five editor-specific fields
 * through this class's own static setters. Each field gets whatever its provider's get returns at
 * injection time, so any scoping is decided by the providers, not here. The static setters can
 * also be called on their own to set a single field.
 */
package com.velsazo.mixv.editor;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;
import com.velsazo.mixv.data.repository.VideoProjectStateRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class EditorActivity_MembersInjector implements MembersInjector<EditorActivity> {
  /**
   * One provider per injected field. They are stored unresolved and get is only called inside
   * injectMembers, so building this object creates no dependency.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<ShareAnaltics> mShareAnalyticsProvider;

  private final Provider<RecordFinishAnalytics> mRecordFinishAnalyticsProvider;

  private final Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider;

  private final Provider<Context> contextProvider;

  public EditorActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ShareAnaltics> mShareAnalyticsProvider,
      Provider<RecordFinishAnalytics> mRecordFinishAnalyticsProvider,
      Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider,
      Provider<Context> contextProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.videoProjectStateRepositoryProvider = videoProjectStateRepositoryProvider;
    this.keyIndicatorAnalyticsStateProvider = keyIndicatorAnalyticsStateProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mShareAnalyticsProvider = mShareAnalyticsProvider;
    this.mRecordFinishAnalyticsProvider = mRecordFinishAnalyticsProvider;
    this.mVideoEditorAnalyticsProvider = mVideoEditorAnalyticsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory that only forwards the nine providers to the constructor in the same order and
   * adds no caching of its own.
   */
  public static MembersInjector<EditorActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ShareAnaltics> mShareAnalyticsProvider,
      Provider<RecordFinishAnalytics> mRecordFinishAnalyticsProvider,
      Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider,
      Provider<Context> contextProvider) {
    return new EditorActivity_MembersInjector(supportFragmentInjectorProvider, videoProjectStateRepositoryProvider, keyIndicatorAnalyticsStateProvider, eventAnalyticsProvider, mViewModelFactoryProvider, mShareAnalyticsProvider, mRecordFinishAnalyticsProvider, mVideoEditorAnalyticsProvider, contextProvider);
  }

  /**
   * Base-class fields are set before the editor fields, so the inherited part of the activity is
   * complete first. Nothing here checks for null, so a provider that returns null leaves that
   * field null.
   */
  @Override
  public void injectMembers(EditorActivity instance) {
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, videoProjectStateRepositoryProvider.get());
    BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
    BaseActivity_MembersInjector.injectEventAnalytics(instance, eventAnalyticsProvider.get());
    // Each get call here happens once per injectMembers call, so injecting two activities calls
    // every provider twice.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMShareAnalytics(instance, mShareAnalyticsProvider.get());
    injectMRecordFinishAnalytics(instance, mRecordFinishAnalyticsProvider.get());
    injectMVideoEditorAnalytics(instance, mVideoEditorAnalyticsProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes straight into the field, which therefore must be visible to this package rather than
   * private.
   */
  public static void injectMViewModelFactory(EditorActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMShareAnalytics(EditorActivity instance,
      ShareAnaltics mShareAnalytics) {
    instance.mShareAnalytics = mShareAnalytics;
  }

  public static void injectMRecordFinishAnalytics(EditorActivity instance,
      RecordFinishAnalytics mRecordFinishAnalytics) {
    instance.mRecordFinishAnalytics = mRecordFinishAnalytics;
  }

  public static void injectMVideoEditorAnalytics(EditorActivity instance,
      VideoEditAnatics mVideoEditorAnalytics) {
    instance.mVideoEditorAnalytics = mVideoEditorAnalytics;
  }

  /**
   * Sets the activity's context field to the injected Context, which need not be the activity
   * itself; that depends on what the provider supplies.
   */
  public static void injectContext(EditorActivity instance, Context context) {
    instance.context = context;
  }
}
