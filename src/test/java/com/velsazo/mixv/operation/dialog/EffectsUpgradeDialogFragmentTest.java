/*
 * A Robolectric test that starts PushActivity straight from intent extras rather than from a push,
 * asking for version 9.0.0 so the upgrade dialog appears. It then taps the dialog's upgrade button
 * and checks where the user is sent and that the dialog and the activity go away.
 */
package com.velsazo.mixv.operation.dialog;

import android.content.Intent;

import com.velsazo.mixv.app.AnalyticsThread;
import com.velsazo.mixv.app.LocalServers;
import com.velsazo.mixv.operation.R;
import com.velsazo.mixv.operation.activity.PushActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialog PushActivity shows when a push needs a newer version than the installed one.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsUpgradeDialogFragmentTest {

  @BeforeClass
  public static void beforeTheApplicationStarts() {
    LocalServers.pointHere();
  }

  @After
  public void tearDown() throws Exception {
    AnalyticsThread.awaitIdle();
  }

  @Test
  public void aPushForANewerVersionAsksToUpgradeThenReturnsToTheCamera() {
    // These extras carry the same type, url and version that PushActivityTest sends inside a push
    // message's extra.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class)
        .putExtra("tag_attr_operation_type", "h5")
        .putExtra("tag_attr_operation_url", "http://localhost/e.html")
        .putExtra("tag_attr_operation_version", "9.0.0");
    PushActivity push = Robolectric.buildActivity(PushActivity.class, intent).setup().get();
    // Runs the main looper so the dialog shown during setup is in the fragment manager for the
    // lookup below.
    ShadowLooper.idleMainLooper();
    EffectsUpgradeDialogFragment dialog = (EffectsUpgradeDialogFragment)
        push.getSupportFragmentManager().findFragmentByTag(EffectsUpgradeDialogFragment.TAG);

    dialog.getView().findViewById(R.id.tv_effects_upgrade_upgrade).performClick();
    ShadowLooper.idleMainLooper();
    Intent next = shadowOf(push).getNextStartedActivity();
    assertEquals("https://app.example/camera", next.getDataString());
    // Masking with the flag checks that CLEAR_TOP is set without requiring the other flags to be
    // absent.
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // After the idle above, the dialog is no longer found by its tag, so it was dismissed and
    // removed.
    assertNull(push.getSupportFragmentManager().findFragmentByTag(EffectsUpgradeDialogFragment.TAG));
    // the empty push screen does not stay under the camera
    assertTrue(push.isFinishing());
  }
}
