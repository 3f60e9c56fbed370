/*
 * Drives the app's own push channel end to end against LocalPush, a local token endpoint and
 * message broker, through its failures: a token answer that can't be used, a refused login, a
 * dropped connection, and bad or repeated messages. Each test builds a LocalPush with its canned
 * token answers, and startPush runs the app's push start-up against it. Retries are checked by
 * reading the alarm Robolectric recorded, firing it, and running the wake service it starts by
 * hand. Results are read back from what LocalPush recorded: logins, request paths and
 * subscriptions.
 */
package com.renvozo.pushkit.mtpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renvozo.pushkit.sdk.MeituPush;
import com.velsazo.mixv.operation.init.OperationNotificationInitManager;
import com.velsazo.mixv.operation.init.PushInitManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

/** The own push channel (MTPushHelper, PahoClient, its wake-up) on its error paths, against the local servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTPushHelperTest {
    private LocalPush push;
    private Application app;
    private NotificationManager manager;

    @After
    public void tearDown() throws Exception {
        // The client is stopped before the local servers it talks to are shut down.
        MeituPush.turnOffPush();
        push.shutdown();
    }

    /**
     * The broker is up before the push start-up runs, so the client can reach it at once;
     * refusedLogin, when not null, is the login text the broker turns away, as the refused-login
     * test passes "token=token-old".
     */
    private void startPush(String refusedLogin) throws Exception {
        push.startBroker(refusedLogin);
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        new OperationNotificationInitManager().init(app, "");
        LocalPush.freshProcess();
        new PushInitManager().init(app, "com.velsazo.mixv");
    }

    /**
     * The JSON body a pushed message carries; id and title are pasted in unescaped, so callers
     * pass plain text. Example: payload("p-d1", "After reconnect") gives
     * {"id":"p-d1","title":"After reconnect","desc":"d"}.
     */
    private static String payload(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"desc\":\"d\"}";
    }

    @Test
    public void tokenAnswerWithoutClientIdIsRetriedByWakeAlarm() throws Exception {
        // The token answers after the client id are served in turn: the first leads to no login,
        // and the second gives token-t.
        push = new LocalPush("cid-t", "", "token-t");
        startPush(null);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The unusable answer must leave a retry alarm; this polls, since the token request
        // finishes off the test thread.
        assertTrue(LocalPush.await(20, () -> shadowOf(alarms).peekNextScheduledAlarm() != null));
        ShadowAlarmManager.ScheduledAlarm retry = shadowOf(alarms).peekNextScheduledAlarm();
        // Robolectric's clock stands still unless advanced, so the delay compares exactly: the
        // retry is due 10000 ms, ten seconds, from now.
        assertEquals(10000, retry.getTriggerAtMs() - ShadowSystem.currentTimeMillis());
        // The first answer gave nothing to log in with.
        assertEquals(0, push.logins.size());

        // The alarm's broadcast reaches WakeupReceiver, which starts the wake service.
        shadowOf(app).clearStartedServices();
        // Firing only queues the broadcast, and idling the main looper delivers it. Robolectric
        // records a started service rather than running it, so the test builds WakeupService from
        // the recorded intent and starts it itself.
        shadowOf(alarms).fireAlarm(retry);
        shadowOf(Looper.getMainLooper()).idle();
        Intent wake = shadowOf(app).getNextStartedService();
        assertEquals(WakeupService.class.getName(), wake.getComponent().getClassName());
        Robolectric.buildService(WakeupService.class, wake).create().startCommand(0, 1);

        // The request list is the failure message, showing which calls reached the servers. The 0
        // names the first subscription; the reconnect test waits for 1.
        assertTrue(push.requests.toString(), push.awaitSubscribed(20, 0));
        // Two token requests: the one that failed and the one the wake alarm caused.
        assertEquals(2, push.count("/push/1/registration/tokens"));
        assertEquals("com.velsazo.mixv appkey=placeholder0&token=token-t", push.logins.get(0));
    }

    @Test
    public void tokenAnswerCutOffMidBodyIsRetriedByWakeAlarm() throws Exception {
        // DROP cuts the first token answer off partway through its body; the client must schedule
        // the same 10 s retry as for an unusable answer.
        push = new LocalPush("cid-c", LocalPush.DROP, "token-c");
        startPush(null);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(LocalPush.await(20, () -> shadowOf(alarms).peekNextScheduledAlarm() != null));
        ShadowAlarmManager.ScheduledAlarm retry = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(10000, retry.getTriggerAtMs() - ShadowSystem.currentTimeMillis());

        shadowOf(app).clearStartedServices();
        shadowOf(alarms).fireAlarm(retry);
        shadowOf(Looper.getMainLooper()).idle();
        Intent wake = shadowOf(app).getNextStartedService();
        Robolectric.buildService(WakeupService.class, wake).create().startCommand(0, 1);

        assertTrue(push.requests.toString(), push.awaitSubscribed(20, 0));
        assertEquals(2, push.count("/push/1/registration/tokens"));
        assertEquals("com.velsazo.mixv appkey=placeholder0&token=token-c", push.logins.get(0));
    }

    @Test
    public void refusedLoginDropsTokenAndNextWakeRegistersAgain() throws Exception {
        push = new LocalPush("cid-r", "token-old", "token-new");
        // The broker turns away the login that carries token-old, the token handed out first.
        startPush("token=token-old");
        // Both must hold together: one login was tried and refused, and the flag asking for a new
        // token is set.
        assertTrue(LocalPush.await(20, () -> push.logins.size() == 1 && MTPushConfig.config().isRequestTokenFlag(app)));
        // The refused token is no longer kept.
        assertEquals("", MTPushConfig.config().getToken(app));

        // The wake service the push start asked for runs, as the system would start it.
        Intent wake = shadowOf(app).getNextStartedService();
        assertEquals(WakeupService.class.getName(), wake.getComponent().getClassName());
        Robolectric.buildService(WakeupService.class, wake).create().startCommand(0, 1);

        assertTrue(push.requests.toString(), push.awaitSubscribed(20, 0));
        // A second registration follows the refused login, and the second login uses the new
        // token.
        assertEquals(2, push.count("/push/1/registration/tokens"));
        assertEquals("com.velsazo.mixv appkey=placeholder0&token=token-new", push.logins.get(1));
    }

    @Test
    public void droppedConnectionIsReconnectedAndResubscribed() throws Exception {
        push = new LocalPush("cid-d", "token-d");
        startPush(null);
        assertTrue(push.awaitSubscribed(20, 0));

        // Restarting the broker cuts the client's live connection. The 30 limit covers the
        // reconnection wait plus the new login and subscription.
        push.stopBroker();
        push.startBroker(null);
        // The reconnection thread waits 10 s before its first try.
        assertTrue(push.awaitSubscribed(30, 1));
        // Published only after resubscribing, so its notification shows the new subscription
        // delivers.
        push.publish("mid-d1", payload("p-d1", "After reconnect"));

        LocalPush.awaitNotification(manager, "After reconnect", 10);
        // One login for each connection, before and after the drop.
        assertEquals(2, push.logins.size());
    }

    @Test
    public void messagesWithoutPayloadRepeatedOrNotPushkitShowNothing() throws Exception {
        push = new LocalPush("cid-m", "token-m");
        startPush(null);
        assertTrue(push.awaitSubscribed(20, 0));
        // The first message is awaited before the bad ones are sent, so later counts start from a
        // known state.
        push.publish("mid-m1", payload("p-m1", "First"));
        LocalPush.awaitNotification(manager, "First", 10);

        // A message with no payload, a reused id mid-m1 with a new body, and a body that is not
        // JSON; none of them may show anything.
        push.publish("mid-m2", null);
        push.publish("mid-m1", payload("p-m2", "Repeated"));
        push.publish("mid-m3", "not json");
        push.publish("mid-m4", payload("p-m4", "Last"));

        // Last is valid and sent after the three, so its notification marks that they have been
        // handled.
        LocalPush.awaitNotification(manager, "Last", 10);
        // After Last the manager holds a single notification.
        assertEquals(1, shadowOf(manager).size());
        // Only the two shown are acked.
        assertTrue(LocalPush.await(10, () -> push.count("/push/msg/ack.json") == 2));
        // Last's payload id is acked exactly once.
        assertEquals(1, push.count("id=p-m4"));
    }
}
