/*
 * Fills FeedbackDialogFragment's two @Inject fields, Context and ShareAnaltics, from providers.
 * Each injectMembers call takes a fresh get() from both providers.
 */
package com.velsazo.mixv.home.fragment;

import android.content.Context;

import com.velsazo.mixv.base.analytics.ShareAnaltics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackDialogFragment_MembersInjector implements MembersInjector<FeedbackDialogFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<ShareAnaltics> shareAnalticsProvider;

  public FeedbackDialogFragment_MembersInjector(
      Provider<Context> contextProvider, Provider<ShareAnaltics> shareAnalticsProvider) {
    this.contextProvider = contextProvider;
    this.shareAnalticsProvider = shareAnalticsProvider;
  }

  public static MembersInjector<FeedbackDialogFragment> create(
      Provider<Context> contextProvider, Provider<ShareAnaltics> shareAnalticsProvider) {
    return new FeedbackDialogFragment_MembersInjector(contextProvider, shareAnalticsProvider);
  }

  @Override
  public void injectMembers(FeedbackDialogFragment instance) {
    // Both fields must be set before the fragment's click handler reads context and onDismiss
    // calls shareAnaltics.
    injectContext(instance, contextProvider.get());
    injectShareAnaltics(instance, shareAnalticsProvider.get());
  }

  /**
   * The static setters let callers inject a single field directly; they assign the package-visible
   * field with no null check.
   */
  public static void injectContext(FeedbackDialogFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectShareAnaltics(FeedbackDialogFragment instance, ShareAnaltics shareAnaltics) {
    instance.shareAnaltics = shareAnaltics;
  }
}
