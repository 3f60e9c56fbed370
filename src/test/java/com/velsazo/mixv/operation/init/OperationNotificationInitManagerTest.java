package com.velsazo.mixv.operation.init;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OperationNotificationInitManagerTest {

  @Test
  public void createsTheChannelThatCampaignPushesArePostedTo() {
    Application app = RuntimeEnvironment.getApplication();
    new OperationNotificationInitManager().init(app, app.getPackageName());

    NotificationChannel channel =
        app.getSystemService(NotificationManager.class).getNotificationChannel("operation");
    assertNotNull(channel);
    assertEquals("Campaigns", channel.getName().toString());
  }
}
