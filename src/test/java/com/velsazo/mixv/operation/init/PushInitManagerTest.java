/*
 * Robolectric tests that run PushInitManager against a LocalPush broker started in the same
 * process, then check what the client sent and what the app showed or broadcast. Each test builds
 * its own LocalPush in the push field, starts its broker, calls LocalPush.freshProcess and only
 * then initialises push. Checks read the broker's recorded requests, subscriptions and logins,
 * polling with timeouts because the client works asynchronously. tearDown turns push off and shuts
 * down the broker each test created.
 */
package com.velsazo.mixv.operation.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.renvozo.pushkit.mtpush.LocalPush;
import com.renvozo.pushkit.sdk.MeituPush;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushInitManagerTest {
    /**
     * tearDown calls shutdown on this field, so every test must assign it, directly or through
     * startPushWithImei.
     */
    private LocalPush push;

    @After
    public void tearDown() throws Exception {
        // Push is turned off before the broker it connects to is shut down.
        MeituPush.turnOffPush();
        push.shutdown();
    }

    @Test
    public void messagePublishedOnLocalBrokerShowsNotification() throws Exception {
        push = new LocalPush("cid-1", "token-a");
        push.startBroker(null);
        Application app = RuntimeEnvironment.getApplication();
        // Notification setup runs before push init here; the test later reads the notification
        // that the published message posts.
        new OperationNotificationInitManager().init(app, "");

        LocalPush.freshProcess();
        new PushInitManager().init(app, "com.velsazo.mixv");

        // On timeout the assertion message shows every request the broker recorded, which helps
        // with debugging.
        assertTrue(push.requests.toString(), push.awaitSubscribed(20, 0));
        assertEquals("/push/cid-1", push.subscriptions.get(0));
        assertEquals("com.velsazo.mixv appkey=placeholder0&token=token-a", push.logins.get(0));
        // The extra field is a JSON string nested inside the JSON payload, so its quotes are
        // escaped twice.
        push.publish("mid-1", "{\"id\":\"p-1\",\"title\":\"New effect\",\"desc\":\"Try it\","
                + "\"extra\":\"{\\\"type\\\":\\\"web\\\",\\\"url\\\":\\\"http://localhost/e\\\"}\"}");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = LocalPush.awaitNotification(manager, "New effect", 10);
        assertEquals("Try it", notification.extras.getString(Notification.EXTRA_TEXT));
        // The counted text ends with a space, and that space is part of the match.
        assertEquals(1, push.count("/push/token/upload.json "));
        assertEquals(1, push.count("token=token-a&channel=5"));
    }

    /**
     * Starts push on a phone whose IMEI is readable, so the push start marks the alias to be bound;
     * returns once the client has subscribed, so no connect is left running when the test ends.
     */
    private Application startPushWithImei(String clientId, String token, String imei) throws Exception {
        push = new LocalPush(clientId, token);
        push.startBroker(null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei(imei);
        LocalPush.freshProcess();
        new PushInitManager().init(app, "com.velsazo.mixv");
        // The helper waits for exactly one token upload before waiting for the subscription.
        assertTrue(LocalPush.await(20, () -> push.count("/push/token/upload.json ") == 1));
        assertTrue(push.awaitSubscribed(20, 0));
        return app;
    }

    @Test
    public void networkComingBackBindsThePhonesAlias() throws Exception {
        Application app = startPushWithImei("cid-2", "token-b", "860000000000001");

        // A connectivity broadcast is what makes the client send the alias bind for the IMEI set
        // in the helper.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(push.requests.toString(), LocalPush.await(10, () -> push.count("/push/alias/bind.json ") == 1));
        // The alias is the URL-encoded form of a JSON object that holds the IMEI passed to
        // startPushWithImei.
        assertEquals(1, push.count("token=token-b&alias=%7B%22imei%22%3A%22860000000000001%22%7D"));
    }

    @Test
    public void unbindingThePhonesImeiTellsTheAppWhichAliasWasUnbound() throws Exception {
        Application app = startPushWithImei("cid-3", "token-c", "860000000000002");
        final List<Intent> results = new ArrayList<>();
        // Collects every intent for this action, so the polling lambda below can scan all of them.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter("com.renvozo.pushkit.action.placeholder0"));

        MeituPush.unbindIMEI();

        // Polls until one collected intent carries key_action 10101.
        assertTrue(push.requests.toString(), LocalPush.await(10, () -> {
            for (Intent result : results) {
                if (result.getIntExtra("key_action", 0) == 10101) {
                    return true;
                }
            }
            return false;
        }));
        assertEquals(1, push.count("/push/alias/unbind.json "));
        // Every intent with that action code must report success and name the unbound IMEI.
        for (Intent result : results) {
            if (result.getIntExtra("key_action", 0) == 10101) {
                assertTrue(result.getBooleanExtra("key_result", false));
                assertEquals("860000000000002", result.getStringExtra("key_imei"));
            }
        }
    }
}
