package com.velsazo.mixv.operation.fragment;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.velsazo.mixv.operation.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash's video screen, as SplashActivity shows it: the bundled video with a countdown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativePlayerFragmentTest {

  private FragmentActivity showSplash(String effectId) {
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, NativePlayerFragment.Companion.getInstance("native", "", effectId, true))
        .commitNow();
    return host;
  }

  /** The bundled video is prepared with the given length, as the player reports it. */
  private static void prepareVideo(FragmentActivity host, int durationMs) throws Exception {
    FrameLayout container = host.findViewById(R.id.fl_video_view_container);
    VideoView video = (VideoView) container.getChildAt(0);
    DataSource source = DataSource.toDataSource("splash-video");
    ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    MediaPlayer player = new MediaPlayer();
    player.setDataSource("splash-video");
    player.prepare();
    shadowOf(video).getOnPreparedListener().onPrepared(player);
  }

  private static String closeLabel(FragmentActivity host) {
    return ((TextView) host.findViewById(R.id.tv_close)).getText().toString();
  }

  @Test
  public void splashCountsDownTheVideoThenOpensTheCamera() throws Exception {
    FragmentActivity host = showSplash("80021");
    prepareVideo(host, 3000);
    ShadowLooper.idleMainLooper();
    assertEquals("Close 3s", closeLabel(host));
    ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    assertEquals("Close 2s", closeLabel(host));
    assertNull(shadowOf(host).getNextStartedActivity());

    ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    Intent next = shadowOf(host).getNextStartedActivity();
    assertEquals("https://app.example/camera", next.getDataString());
    assertEquals(host.getPackageName(), next.getPackage());
    assertTrue(host.isFinishing());
  }

  @Test
  public void goRecordOpensTheCameraWithTheSplashEffectAndStopsTheCountdown() throws Exception {
    FragmentActivity host = showSplash("80021");
    prepareVideo(host, 3000);
    host.findViewById(R.id.btn_goto_record).performClick();

    Intent next = shadowOf(host).getNextStartedActivity();
    assertEquals("https://app.example/camera", next.getDataString());
    assertEquals("80021", next.getStringExtra("tag_attr_operation_effect_id"));
    assertEquals("splash", next.getStringExtra("tag_attr_operation_effect_source"));
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    assertNull("the countdown stopped", shadowOf(host).getNextStartedActivity());
  }
}
