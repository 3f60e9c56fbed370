package com.velsazo.mixv.operation.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.renvozo.pushkit.mtpush.LocalPush;
import com.renvozo.pushkit.sdk.MeituPush;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushInitManagerTest {
    private LocalPush push;

    @After
    public void tearDown() throws Exception {
        MeituPush.turnOffPush();
        push.shutdown();
    }

    @Test
    public void messagePublishedOnLocalBrokerShowsNotification() throws Exception {
        push = new LocalPush("cid-1", "token-a");
        push.startBroker(null);
        Application app = RuntimeEnvironment.getApplication();
        new OperationNotificationInitManager().init(app, "");

        LocalPush.freshProcess();
        new PushInitManager().init(app, "com.velsazo.mixv");

        assertTrue(push.requests.toString(), push.awaitSubscribed(20, 0));
        assertEquals("/push/cid-1", push.subscriptions.get(0));
        assertEquals("com.velsazo.mixv appkey=placeholder0&token=token-a", push.logins.get(0));
        push.publish("mid-1", "{\"id\":\"p-1\",\"title\":\"New effect\",\"desc\":\"Try it\","
                + "\"extra\":\"{\\\"type\\\":\\\"web\\\",\\\"url\\\":\\\"http://localhost/e\\\"}\"}");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = LocalPush.awaitNotification(manager, "New effect", 10);
        assertEquals("Try it", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, push.count("/push/token/upload.json "));
        assertEquals(1, push.count("token=token-a&channel=5"));
    }
}
