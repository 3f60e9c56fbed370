package com.velsazo.mixv.app;

import com.renvozo.library.analytics.sdk.job.JobEngine;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The analytics SDK runs its jobs on one thread per sandbox, and Robolectric keeps that thread
 * from test to test while it tears each test's application down. A job still due when a test
 * ends runs against the torn-down application, dies there and takes the thread with it; the
 * events of a later test in the sandbox then go nowhere. So a test that starts the analytics
 * (the application does) waits at its end until that thread is idle.
 */
public final class AnalyticsThread {

  private AnalyticsThread() {
  }

  /**
   * Blocks the calling test until the analytics thread reports itself idle. If it never does, the
   * test fails after a minute instead of hanging the whole run.
   */
  public static void awaitIdle() throws InterruptedException {
    CountDownLatch idle = new CountDownLatch(1);
    JobEngine.addOnEngineIdleListener(() -> {
      idle.countDown();
      return false;
    });
    if (!idle.await(1, TimeUnit.MINUTES)) {
      throw new AssertionError("the analytics thread is not idle after a minute");
    }
  }
}
