package com.velsazo.mixv.app;

import android.app.Application;
import android.app.NotificationManager;

import com.tencent.bugly.beta.Beta;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MixvApplicationTest {

  /** The handler a crash ends in, set before the application starts. */
  private static final AtomicReference<Throwable> crashed = new AtomicReference<>();

  @BeforeClass
  public static void beforeTheApplicationStarts() {
    LocalServers.pointHere();
    // Installed before the Application exists, so a handler the app puts in front later passes
    // crashes on to this one.
    Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashed.set(error));
  }

  @After
  public void tearDown() throws Exception {
    AnalyticsThread.awaitIdle();
  }

  @Test
  public void startsFromTheManifestAndRunsItsInitManagers() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof MixvApplication);

    // crash fingerprint: a crash reaches the earlier handler stamped with the app's fingerprint
    Thread crashing = new Thread(() -> {
      throw new IllegalStateException("boom");
    });
    crashing.start();
    crashing.join();
    // join() returns only after the uncaught handler has run on the dying thread, so crashed is
    // already set here.
    StackTraceElement[] trace = crashed.get().getStackTrace();
    // The outermost frame names the app's crash fingerprint. A crash that skipped the app's
    // handler would end in the thread's own frames.
    assertEquals("com.android.internal.crash", trace[trace.length - 1].getClassName());

    // the init managers ran: Bugly's upgrade dialog, the campaign notification channel
    assertEquals(R.layout.app_dialog_upgrade, Beta.upgradeDialogLayoutId);
    assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("operation"));
  }
}
