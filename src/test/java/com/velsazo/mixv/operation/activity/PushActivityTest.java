/*
 * Robolectric tests that a push message, once its notification is tapped, opens PushActivity in
 * the expected state. tapTheNotificationOf sets the MT_PUSH channel and a token in InnerConfig,
 * escapes the given extra into a JSON payload, sends it through PushkitUtil.sendPayload2Puskit,
 * runs the main looper and returns the first notification's content intent. Each test then builds
 * PushActivity from that intent, so the path from payload to screen is exercised end to end.
 */
package com.velsazo.mixv.operation.activity;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.renvozo.pushkit.InnerConfig;
import com.renvozo.pushkit.PushkitUtil;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.TokenInfo;
import com.velsazo.mixv.app.AnalyticsThread;
import com.velsazo.mixv.app.LocalServers;
import com.velsazo.mixv.operation.R;
import com.velsazo.mixv.operation.dialog.EffectsUpgradeDialogFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

  @BeforeClass
  public static void beforeTheApplicationStarts() {
    LocalServers.pointHere();
  }

  @After
  public void tearDown() throws Exception {
    AnalyticsThread.awaitIdle();
  }

  @Test
  public void aPushMessagesNotificationOpensPushActivityOnItsPage() {
    Intent tapped = tapTheNotificationOf("p7", "{\"type\":\"h5\",\"url\":\"http://localhost/e.html\"}");
    PushActivity push = Robolectric.buildActivity(PushActivity.class, tapped).setup().get();

    WebView page = push.findViewById(R.id.webview_operation);
    // getLastLoadedUrl gives the URL last passed to loadUrl, so this checks that the push extra's
    // url reached the page.
    assertEquals("http://localhost/e.html", shadowOf(page).getLastLoadedUrl());
  }

  @Test
  public void theBackKeyOnTheUpgradeDialogLeavesAsNotNowDoes() {
    // Version 9.0.0 is newer than the installed 1.0.0, and that is what brings up the upgrade
    // dialog.
    Intent tapped = tapTheNotificationOf("p8",
        "{\"type\":\"h5\",\"url\":\"http://localhost/e.html\",\"version\":\"9.0.0\"}");
    PushActivity push = Robolectric.buildActivity(PushActivity.class, tapped).setup().get();
    // Runs work queued on the main looper during setup, so the dialog is in the fragment manager
    // before the lookup by its tag.
    ShadowLooper.idleMainLooper();
    DialogFragment dialog = (DialogFragment)
        push.getSupportFragmentManager().findFragmentByTag(EffectsUpgradeDialogFragment.TAG);

    View window = dialog.getDialog().getWindow().getDecorView();
    // Both key down and key up are sent because a Dialog acts on back only on a key up that
    // follows a tracked key down.
    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    ShadowLooper.idleMainLooper();
    // The back press ends as the upgrade button does in EffectsUpgradeDialogFragmentTest: the
    // camera link is started and the activity finishes.
    assertEquals("https://app.example/camera", shadowOf(push).getNextStartedActivity().getDataString());
    assertTrue(push.isFinishing());
  }

  /** A push message with this id and extra arrives; the user taps its notification. */
  private static Intent tapTheNotificationOf(String id, String extra) {
    Application app = RuntimeEnvironment.getApplication();
    // the push server gave this device its own channel's token
    InnerConfig.config().setSingleChannelId(PushChannel.MT_PUSH.getPushChannelId());
    InnerConfig.config().setTokenInfo(new TokenInfo(PushChannel.MT_PUSH, "token-1"));
    // pushkit shows a message id once per process, so each test has its own
    String payload = "{\"id\":\"" + id + "\",\"title\":\"New effect\",\"desc\":\"Try it\",\"extra\":\""
        + extra.replace("\"", "\\\"") + "\"}";
    // After escaping, an extra {"type":"h5"} sits in the payload as "{\"type\":\"h5\"}", a string
    // field rather than a nested object.
    PushkitUtil.sendPayload2Puskit(app, payload, PushChannel.MT_PUSH.getPushChannelId(), false, true);
    ShadowLooper.idleMainLooper();

    NotificationManager manager = app.getSystemService(NotificationManager.class);
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("New effect", notification.extras.getString(Notification.EXTRA_TITLE));
    // the user taps it
    Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
    // getSavedIntent is the intent that the notification's PendingIntent would fire, so this
    // checks that the tap leads to PushActivity.
    assertEquals(PushActivity.class.getName(), tapped.getComponent().getClassName());
    return tapped;
  }
}
