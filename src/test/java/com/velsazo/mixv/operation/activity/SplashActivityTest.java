/*
 * Robolectric tests of SplashActivity's video countdown and its record button. startSplash builds
 * the activity with an effect id, prepareVideo makes the video report a chosen length, and
 * closeLabel reads the close button's text. The tests then move the main looper's clock forward
 * and check which activity, if any, was started.
 */
package com.velsazo.mixv.operation.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.velsazo.mixv.app.AnalyticsThread;
import com.velsazo.mixv.app.LocalServers;
import com.velsazo.mixv.camera.activity.CameraActivity;
import com.velsazo.mixv.operation.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  @BeforeClass
  public static void beforeTheApplicationStarts() {
    LocalServers.pointHere();
  }

  @After
  public void tearDown() throws Exception {
    AnalyticsThread.awaitIdle();
  }

  private static SplashActivity startSplash(String effectId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
        .putExtra("tag_attr_operation_effect_id", effectId);
    return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
  }

  /** The bundled video is prepared with the given length, as the player reports it. */
  private static void prepareVideo(SplashActivity splash, int durationMs) throws Exception {
    FrameLayout container = splash.findViewById(R.id.fl_video_view_container);
    VideoView video = (VideoView) container.getChildAt(0);
    DataSource source = DataSource.toDataSource("splash-video");
    // ShadowMediaPlayer needs media info registered for a data source before a player can use it;
    // the second argument, 0, is the preparation delay.
    ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    MediaPlayer player = new MediaPlayer();
    player.setDataSource("splash-video");
    player.prepare();
    // Hands the prepared player to the listener set on the splash's VideoView, as the view itself
    // would once its video was ready.
    shadowOf(video).getOnPreparedListener().onPrepared(player);
  }

  private static String closeLabel(SplashActivity splash) {
    return ((TextView) splash.findViewById(R.id.tv_close)).getText().toString();
  }

  @Test
  public void countsDownTheVideoThenOpensTheCamera() throws Exception {
    SplashActivity splash = startSplash("80021");
    prepareVideo(splash, 3000);
    ShadowLooper.idleMainLooper();
    // A 3000 ms video shows "Close 3s"; one second later the label reads 2 and nothing has been
    // started yet.
    assertEquals("Close 3s", closeLabel(splash));
    ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    assertEquals("Close 2s", closeLabel(splash));
    assertNull(shadowOf(splash).getNextStartedActivity());

    // Two more seconds make 3000 ms, the video's length, so the countdown ends, starts the camera
    // and finishes the splash.
    ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    // Resolving through the package manager makes the check hold whether the intent names
    // CameraActivity or is matched by a filter.
    assertEquals(CameraActivity.class.getName(),
        splash.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    assertTrue(splash.isFinishing());
  }

  @Test
  public void goRecordOpensTheCameraWithTheSplashEffectAndStopsTheCountdown() throws Exception {
    SplashActivity splash = startSplash("80021");
    prepareVideo(splash, 3000);
    splash.findViewById(R.id.btn_goto_record).performClick();

    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(CameraActivity.class.getName(),
        splash.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    assertEquals("80021", next.getStringExtra("tag_attr_operation_effect_id"));
    assertEquals("splash", next.getStringExtra("tag_attr_operation_effect_source"));
    // getNextStartedActivity removes each intent it returns, so null here, five seconds on and
    // past the 3000 ms video, means the countdown started nothing more.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    assertNull("the countdown stopped", shadowOf(splash).getNextStartedActivity());
  }
}
