package com.velsazo.mixv.operation.dialog;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.velsazo.mixv.app.vendor.impl.UpdatePluginImpl;
import com.velsazo.mixv.app.analytics.impl.EventAnalyticsImpl;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.inject.AnalyticsModule;
import com.velsazo.mixv.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialog PushActivity shows when a push needs a newer version than the installed one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EffectsUpgradeDialogFragmentTest {

  @Test
  public void upgradeChecksForTheUpgradeAndReturnsToTheCamera() {
    Application app = RuntimeEnvironment.getApplication();
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    EffectsUpgradeDialogFragment dialog = new EffectsUpgradeDialogFragment();
    // the members the app component gives it
    EventAnalytics events = new EventAnalyticsImpl(app);
    EffectsUpgradeDialogFragment_MembersInjector.injectUpdatePlugin(dialog, new UpdatePluginImpl());
    EffectsUpgradeDialogFragment_MembersInjector.injectMShootAnatics(dialog,
        AnalyticsModule.shootAnalytics(events, AnalyticsModule.keyIndicatorAnalyticsImpl(events)));
    dialog.show(host.getSupportFragmentManager(), EffectsUpgradeDialogFragment.TAG);
    ShadowLooper.idleMainLooper();

    dialog.getView().findViewById(R.id.tv_effects_upgrade_upgrade).performClick();
    ShadowLooper.idleMainLooper();
    Intent next = shadowOf(host).getNextStartedActivity();
    assertEquals("https://app.example/camera", next.getDataString());
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    assertNull(host.getSupportFragmentManager().findFragmentByTag(EffectsUpgradeDialogFragment.TAG));
  }
}
