/*
 * Declares how the component builds each analytics object. Every provider takes the shared
 * EventAnalytics, and the shoot, video-edit and share providers also take KeyIndicatorAnalytics.
 * All methods are static and @Singleton, so Dagger creates each binding once per component and
 * reuses it. KeyIndicatorAnalyticsImpl is bound once and exposed under two interfaces, so code
 * that reports key indicators and code that reads their state work with one object.
 */
package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.PermissionAnalytics;
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.analytics.VideoCutAnatics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;
import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;
import com.velsazo.mixv.base.analytics.impl.PermissionAnalyticsImpl;
import com.velsazo.mixv.base.analytics.impl.RecordFinishAnalyticsImpl;
import com.velsazo.mixv.base.analytics.impl.ShareAnalticsImpl;
import com.velsazo.mixv.base.analytics.impl.ShootAnaticsImpl;
import com.velsazo.mixv.base.analytics.impl.VideoCutAnaticsImpl;
import com.velsazo.mixv.base.analytics.impl.VideoEditAnaticsImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AnalyticsModule {

  @Provides
  @Singleton
  public static PermissionAnalytics permissionAnalytics(EventAnalytics eventAnalytics) {
    return new PermissionAnalyticsImpl(eventAnalytics);
  }

  @Provides
  @Singleton
  public static ShootAnatics shootAnalytics(EventAnalytics eventAnalytics, KeyIndicatorAnalytics keyIndicatorAnalytics) {
    return new ShootAnaticsImpl(eventAnalytics,keyIndicatorAnalytics);
  }

  @Provides
  @Singleton
  public static VideoCutAnatics videoCutAnatics(EventAnalytics eventAnalytics) {
      return new VideoCutAnaticsImpl(eventAnalytics);
  }

  @Provides
  @Singleton
  public static RecordFinishAnalytics recordFinishAnatics(EventAnalytics eventAnalytics) {
      return new RecordFinishAnalyticsImpl(eventAnalytics);
  }

  @Provides
  @Singleton
  public static VideoEditAnatics videoEditAnatics(EventAnalytics eventAnalytics, KeyIndicatorAnalytics keyIndicatorAnalytics) {
      return new VideoEditAnaticsImpl(eventAnalytics, keyIndicatorAnalytics);
  }

  @Provides
  @Singleton
  public static ShareAnaltics shareAnatics(EventAnalytics eventAnalytics, KeyIndicatorAnalytics keyIndicatorAnalytics) {
      return new ShareAnalticsImpl(eventAnalytics, keyIndicatorAnalytics);
  }

  /**
   * Building the concrete class as its own binding is what lets the two interface bindings below
   * share one instance, created once per component.
   */
  @Provides
  @Singleton
  public static KeyIndicatorAnalyticsImpl keyIndicatorAnalyticsImpl(EventAnalytics eventAnalytics) {
      return new KeyIndicatorAnalyticsImpl(eventAnalytics);
  }

  /**
   * Returns the instance it receives without making a new object, so ShootAnatics,
   * VideoEditAnatics and ShareAnaltics all get the shared impl through this binding.
   */
  @Provides
  @Singleton
  public static KeyIndicatorAnalytics keyIndicatorAnalytics(KeyIndicatorAnalyticsImpl keyIndicatorAnalytics) {
      return keyIndicatorAnalytics;
  }

  /**
   * Returns the same object as keyIndicatorAnalytics, seen through KeyIndicatorAnalyticsState, so
   * state recorded through one interface is visible through the other.
   */
  @Provides
  @Singleton
  public static KeyIndicatorAnalyticsState keyIndicatorAnalyticsState(KeyIndicatorAnalyticsImpl keyIndicatorAnalyticsImpl) {
      return keyIndicatorAnalyticsImpl;
  }
}
