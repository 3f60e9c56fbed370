/*
 * Drives the device-video import screen under Robolectric. A fake media store holds three videos,
 * and the screen opens from the import link with a 16:9 aspect and a 10 s limit. A tap on a loaded
 * list item starts the crop screen for a result. The test then builds the crop screen from that
 * intent, confirms it, and hands its result back, after which the select screen finishes with a
 * Clip. Other tests pick a video through the folder list, hit the one-second minimum, and rotate
 * the screen with the folder list open.
 */
package com.velsazo.mixv.animport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsazo.mixv.animport.R;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModelTest.DeviceMediaStore;
import com.velsazo.mixv.app.AnalyticsThread;
import com.velsazo.mixv.app.LocalServers;
import com.velsazo.mixv.data.vo.Clip;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Importing a video from the device (the .../import/import link the editor opens): the device's
 * videos listed, one picked, cut on the crop screen, and the clip handed back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelectVideoActivityTest {

  /**
   * Kept so a test can recreate the activity, and select is replaced when it does.
   */
  private ActivityController<SelectVideoActivity> screen;
  private SelectVideoActivity select;

  @BeforeClass
  public static void beforeTheApplicationStarts() {
    // Runs once before any activity is built, so the application starts already pointed at the
    // local servers.
    LocalServers.pointHere();
  }

  @After
  public void tearDown() throws Exception {
    // Waits for analytics work queued during the test, so it does not spill into the next one.
    AnalyticsThread.awaitIdle();
  }

  /**
   * Adds one row with the columns the screen reads. Every video is 1920x1080 (16:9) and 1000
   * bytes, and duration is in ms. The title is the file name, so "/sdcard/DCIM/Camera/beach.mp4"
   * gives "beach.mp4".
   */
  private static void video(DeviceMediaStore store, String path, long duration, long modified) {
    ContentValues values = new ContentValues();
    values.put("_data", path);
    values.put("title", path.substring(path.lastIndexOf('/') + 1));
    values.put("duration", duration);
    values.put("width", 1920);
    values.put("height", 1080);
    values.put("_size", 1000);
    // the folder the video lies in, as the media store names it
    values.put("bucket_display_name", new java.io.File(path).getParentFile().getName());
    values.put("date_modified", modified);
    store.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
  }

  @Before
  public void setUp() throws Exception {
    // Registered under the "media" authority that MediaStore URIs use, so the screen's queries
    // read these rows.
    DeviceMediaStore store = Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
    // Newest first by date_modified, the list reads 0 beach (8 s), 1 blink (0.6 s, under a second)
    // and 2 tram (5 s). The first two are in the Camera folder, and tram is alone in Download.
    video(store, "/sdcard/DCIM/Camera/beach.mp4", 8_000, 300);
    video(store, "/sdcard/DCIM/Camera/blink.mp4", 600, 200);
    video(store, "/sdcard/Download/tram.mp4", 5_000, 100);
    // The extras give the editor's 16:9 project aspect (about 1.78) and a 10000 ms limit the clip
    // must fit.
    Intent intent = new Intent(Intent.ACTION_VIEW,
        android.net.Uri.parse("https://editor-app.example/import/import"))
        .putExtra("tag_attr_aspect_ratio", 16f / 9)
        .putExtra("tag_attr_duration_limit", 10_000L);
    // setup() takes the activity through create, start and resume.
    screen = Robolectric.buildActivity(SelectVideoActivity.class, intent).setup();
    select = screen.get();
  }

  private void tapVideo(int position) throws Exception {
    RecyclerView videos = select.findViewById(R.id.arv_videos);
    // a loaded item (not a paging placeholder) takes the tap
    waitFor(() -> videos.findViewHolderForAdapterPosition(position) != null
        && videos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cl_video_item).isClickable());
    // Idling after the click lets its results, a started activity or a toast, be recorded before
    // the caller checks them.
    videos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cl_video_item).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Polls for up to 20 s of real time. Each pass idles the main looper so posted UI work and paged
   * results reach the views, and sleeps so background loading can move on. A timeout throws
   * AssertionError, failing the test with a reason.
   */
  private static void waitFor(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 20_000;
    while (!condition.call()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  @Test
  public void aPickedVideoIsCutOnTheCropScreenAndComesBackAsAClip() throws Exception {
    tapVideo(0);
    // The pick starts the crop screen for a result, carrying the picked file's path.
    ShadowActivity.IntentForResult crop = shadowOf(select).getNextStartedActivityForResult();
    // the .../import/crop link, which the manifest gives to the crop screen
    assertEquals(CropVideoActivity.class.getName(),
        select.getPackageManager().resolveActivity(crop.intent, 0).activityInfo.name);
    assertEquals("/sdcard/DCIM/Camera/beach.mp4", crop.intent.getStringExtra("tag_attr_video_data"));

    // Built from a copy of the recorded intent; visible() shows its window as the system would.
    ActivityController<CropVideoActivity> cropScreen =
        Robolectric.buildActivity(CropVideoActivity.class, new Intent(crop.intent)).setup().visible();
    shadowOf(Looper.getMainLooper()).idle();
    cropScreen.get().findViewById(R.id.btn_crop_video_confirm).performClick();
    ShadowActivity cropped = shadowOf(cropScreen.get());
    assertTrue(cropScreen.get().isFinishing());
    assertEquals(Activity.RESULT_OK, cropped.getResultCode());

    // The recorded intent goes back with the crop screen's result, so select sees the answer to
    // the request it made.
    shadowOf(select).receiveResult(crop.intent, Activity.RESULT_OK, cropped.getResultIntent());
    assertTrue(select.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    Clip clip = shadowOf(select).getResultIntent().getParcelableExtra("tag_attr_video_clip");
    assertEquals("/sdcard/DCIM/Camera/beach.mp4", clip.getData());
    assertEquals(8_000, clip.getDuration());
    // the whole video fits the editor's time limit; a 16:9 video in a 16:9 project keeps its frame
    assertEquals(0, clip.getStart());
    assertEquals(8_000, clip.getEnd());
    // The crop box from (0,0) to (1920,1080) is the whole frame, since 1920/1080 = 16/9.
    assertEquals(0, clip.getTransform().getCropLeft());
    assertEquals(0, clip.getTransform().getCropTop());
    assertEquals(1920, clip.getTransform().getCropRight());
    assertEquals(1080, clip.getTransform().getCropBottom());
  }

  @Test
  public void theOnlyVideoOfTheDownloadFolderIsCutWhenTapped() throws Exception {
    // Opens the folder list, and idling lays out its rows. The loop then clicks the row titled
    // Download among the laid-out children.
    select.findViewById(R.id.ll_off_bucket_list).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView folders = select.findViewById(R.id.rv_bucket_list);
    for (int i = 0; i < folders.getChildCount(); i++) {
      View folder = folders.getChildAt(i);
      if ("Download".contentEquals(((TextView) folder.findViewById(R.id.tv_bucket_title)).getText())) {
        folder.findViewById(R.id.cl_video_bucket_item).performClick();
      }
    }
    RecyclerView videos = select.findViewById(R.id.arv_videos);
    // After the folder is chosen, the list holds only tram.
    waitFor(() -> videos.getAdapter().getItemCount() == 1);
    tapVideo(0);
    assertEquals("/sdcard/Download/tram.mp4",
        shadowOf(select).getNextStartedActivityForResult().intent.getStringExtra("tag_attr_video_data"));
  }

  @Test
  public void aVideoShorterThanASecondIsRefused() throws Exception {
    // Position 1 is blink at 600 ms: no crop screen starts, and the too-short toast shows instead.
    tapVideo(1);
    assertNull(shadowOf(select).getNextStartedActivityForResult());
    assertEquals(select.getString(R.string.import_toast_select_less), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void theFolderListStillOpensAndClosesAfterTheScreenTurns() throws Exception {
    // The list is opened before the rotation so the new activity restores it open.
    select.findViewById(R.id.ll_off_bucket_list).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // the screen turns: the activity is made anew and the open folder list is restored
    select = screen.recreate().get();
    // On the new activity the toggle must still act on the restored fragment.
    select.findViewById(R.id.ll_off_bucket_list).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // Back must close the list rather than the screen: the activity keeps running and the
    // fragment, found by its tag, stays present but hidden.
    select.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(select.isFinishing());
    assertTrue(select.getSupportFragmentManager().findFragmentByTag("BucketListFragment.fragment").isHidden());
  }
}
