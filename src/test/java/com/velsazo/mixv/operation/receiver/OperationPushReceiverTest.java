/*
 * Checks the push-to-notification path without a broker. startPush points the push SDK at a
 * MockWebServer through the pushkit.base.url property, sets the push channel and a token, and
 * creates the "operation" notification channel. Each test then hands a payload straight to
 * PushkitUtil.sendPayload2Puskit as if it had arrived on that channel. The first test checks the
 * notification text and the ack request; the second checks that an extra which is not JSON still
 * yields a notification.
 */
package com.velsazo.mixv.operation.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.renvozo.pushkit.InnerConfig;
import com.renvozo.pushkit.PushkitUtil;
import com.renvozo.pushkit.sdk.MeituPush;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.TokenInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OperationPushReceiverTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Cleared so later tests in the same JVM do not keep pointing at a server that is gone.
        System.clearProperty("pushkit.base.url");
    }

    @Test
    public void pushPayloadShowsNotificationAndIsAcked() throws Exception {
        NotificationManager manager = startPush();
        // extra is itself a JSON object packed into a string inside the payload, hence the double
        // escaping.
        String payload = "{\"id\":\"m1\",\"title\":\"New effect\",\"desc\":\"Try it\","
                + "\"extra\":\"{\\\"type\\\":\\\"web\\\",\\\"url\\\":\\\"http://localhost/e\\\"}\"}";
        PushkitUtil.sendPayload2Puskit(RuntimeEnvironment.getApplication(), payload, PushChannel.MT_PUSH.getPushChannelId(), false, true);
        // Posting the notification is queued on the main looper, so it needs idling before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New effect", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try it", notification.extras.getString(Notification.EXTRA_TEXT));
        // Waits up to 10 s. On a timeout takeRequest returns null, and the getPath call then fails
        // the test.
        RecordedRequest ack = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/push/msg/ack.json", ack.getPath());
        // The ack body carries the message's id, m1.
        assertTrue(ack.getBody().readUtf8().contains("id=m1"));
    }

    @Test
    public void pushWithNonJsonExtraStillShowsNotification() throws Exception {
        NotificationManager manager = startPush();
        // Here extra is plain text instead of encoded JSON.
        String payload = "{\"id\":\"m2\",\"title\":\"New effect\",\"desc\":\"Try it\",\"extra\":\"not json\"}";
        PushkitUtil.sendPayload2Puskit(RuntimeEnvironment.getApplication(), payload, PushChannel.MT_PUSH.getPushChannelId(), false, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New effect", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    private NotificationManager startPush() throws Exception {
        // The single canned "{}" answers the one ack request, and it is enqueued before start.
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        // Set before the SDK is set up below, which makes the SDK's requests go to this server.
        System.setProperty("pushkit.base.url", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        MeituPush.initContextAndSmallIcon(app, android.R.drawable.ic_dialog_info);
        // The channel and token are set directly, so no registration request is made.
        InnerConfig.config().setSingleChannelId(PushChannel.MT_PUSH.getPushChannelId());
        InnerConfig.config().setTokenInfo(new TokenInfo(PushChannel.MT_PUSH, "token-1"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification shows only on an existing channel, so "operation" is created
        // up front.
        manager.createNotificationChannel(new NotificationChannel("operation", "operation", NotificationManager.IMPORTANCE_HIGH));
        return manager;
    }
}
