/*
 * Builds GorgeousAnalyticsInitManager instances from a Retrofit provider handed in when the
 * factory is made.
 */
package com.velsazo.mixv.app.init;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GorgeousAnalyticsInitManager_Factory
    implements Factory<GorgeousAnalyticsInitManager> {
  private final Provider<Retrofit> mRetrofitProvider;

  public GorgeousAnalyticsInitManager_Factory(Provider<Retrofit> mRetrofitProvider) {
    this.mRetrofitProvider = mRetrofitProvider;
  }

  @Override
  public GorgeousAnalyticsInitManager get() {
    // Retrofit is resolved on each get(), not at construction, so the provider's own binding
    // decides whether instances share it.
    return new GorgeousAnalyticsInitManager(mRetrofitProvider.get());
  }

  /**
   * Returns a new factory on every call, since each one holds its own provider.
   */
  public static Factory<GorgeousAnalyticsInitManager> create(Provider<Retrofit> mRetrofitProvider) {
    return new GorgeousAnalyticsInitManager_Factory(mRetrofitProvider);
  }
}
