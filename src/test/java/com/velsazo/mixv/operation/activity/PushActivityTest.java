package com.velsazo.mixv.operation.activity;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.webkit.WebView;

import com.renvozo.pushkit.InnerConfig;
import com.renvozo.pushkit.PushkitUtil;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.TokenInfo;
import com.velsazo.mixv.app.LocalServers;
import com.velsazo.mixv.operation.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

  @BeforeClass
  public static void beforeTheApplicationStarts() {
    LocalServers.pointHere();
  }

  @Test
  public void aPushMessagesNotificationOpensPushActivityOnItsPage() {
    Application app = RuntimeEnvironment.getApplication();
    // the push server gave this device its own channel's token
    InnerConfig.config().setSingleChannelId(PushChannel.MT_PUSH.getPushChannelId());
    InnerConfig.config().setTokenInfo(new TokenInfo(PushChannel.MT_PUSH, "token-1"));
    // pushkit shows a message id once per process, so this one is its own
    String payload = "{\"id\":\"p7\",\"title\":\"New effect\",\"desc\":\"Try it\","
        + "\"extra\":\"{\\\"type\\\":\\\"h5\\\",\\\"url\\\":\\\"http://localhost/e.html\\\"}\"}";
    PushkitUtil.sendPayload2Puskit(app, payload, PushChannel.MT_PUSH.getPushChannelId(), false, true);
    ShadowLooper.idleMainLooper();

    NotificationManager manager = app.getSystemService(NotificationManager.class);
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("New effect", notification.extras.getString(Notification.EXTRA_TITLE));
    // the user taps it
    Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(PushActivity.class.getName(), tapped.getComponent().getClassName());
    PushActivity push = Robolectric.buildActivity(PushActivity.class, tapped).setup().get();

    WebView page = push.findViewById(R.id.webview_operation);
    assertEquals("http://localhost/e.html", shadowOf(page).getLastLoadedUrl());
  }
}
