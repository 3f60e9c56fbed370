/*
 * Runs EditorActivity under Robolectric with native graphics, opened by a VIEW intent on a project
 * of two saved clips. Each test drives the editor through its tab bar, clip strip, panels and
 * dialogs as a user would. Results are checked in up to three places: the project repository, the
 * saved project file, and the timeline held by VideoEngineStub, which the helpers reach through
 * the controller's MVEditor. A MockWebServer answers the upload and link calls, DeviceMusic serves
 * device songs, and a daemon thread keeps the shadow clock moving. Most checks poll with waitFor,
 * which idles the main looper between tries.
 */
package com.velsazo.mixv.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsazo.mixv.app.LocalServers;
import com.velsazo.mixv.base.widget.ProgressLoadingDialogFragment;
import com.velsazo.mixv.animport.activity.CropVideoActivity;
import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.data.vo.Audio;
import com.velsazo.mixv.data.vo.Ar;
import com.velsazo.mixv.data.vo.ArKt;
import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.data.vo.FilterKt;
import com.velsazo.mixv.data.vo.SubtitleKt;
import com.velsazo.mixv.data.vo.Transform;
import com.velsazo.mixv.data.vo.ZoomKt;
import com.velsazo.mixv.data.proto.TimelineProtos;
import com.velsazo.mixv.data.vo.ConvertsKt;
import com.velsazo.mixv.data.vo.Sticker;
import com.velsazo.mixv.data.vo.Subtitle;
import com.velsazo.mixv.data.vo.Timeline;
import com.velsazo.mixv.data.vo.Transition;
import com.velsazo.mixv.editor.controller.MvEditorController;
import com.velsazo.mixv.editor.entities.MusicEntity;
import com.velsazo.mixv.editor.entities.SubtitleStickerEntity;
import com.velsazo.mixv.editor.repository.impl.MusicRepositoryImpl;
import com.velsazo.mixv.editor.fragments.ShareFragment;
import com.velsazo.mixv.editor.fragments.SubtitleDialogFragment;
import com.velsazo.mixv.editor.viewmodels.EditorViewModel;
import com.velsazo.mixv.editor.viewmodels.MusicViewModel;
import com.velsazo.mixv.editor.viewmodels.StickerViewModel;
import com.velsazo.mixv.enginestub.VideoEngineStub;
import com.renvozo.library.media.core.MVEditor;
import com.renvozo.library.media.util.MVCreateTimeLineThreadExecutor;
import com.renvozo.mtuploader.MtUploadService;
import com.renvozo.library.media.model.mv.VideoMetadata;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * The editor as the camera opens it (the .../editor link) on a project of two saved clips, in the
 * program started from its manifest, run on the stand-in video engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
  /**
   * Clip lengths in ms. The opened project holds clips 1 and 2, so the video lasts 2000 + 3000 =
   * 5000 ms; clip 3 only arrives through the import test.
   */
  private static final long CLIP1_MS = 2000;
  private static final long CLIP2_MS = 3000;
  private static final long CLIP3_MS = 4000;
  /**
   * Time limit written into the project metadata in setUp. The import request receives what is
   * left: 15000 - 2000 - 3000 = 10000 ms.
   */
  private static final long LIMIT_MS = 15_000;

  /** The device's media store: songs in an in-memory table, queried as the platform does. */
  public static class DeviceMusic extends ContentProvider {
    /**
     * Created in onCreate. SQLiteDatabase.create(null) makes an in-memory database that lasts only
     * as long as this provider object.
     */
    SQLiteDatabase db;

    @Override public boolean onCreate() {
      db = SQLiteDatabase.create(null);
      // The columns are exactly the ones pickSong fills for its song row.
      db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT,"
          + " duration INTEGER, is_music INTEGER, date_modified INTEGER)");
      return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection,
        String[] selectionArgs, String sortOrder) {
      // Every query goes to the audio table whatever the uri is, with no grouping, passing the
      // caller's projection, selection and order.
      return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      // Returns the given uri with the new row id appended. A failed insert returns -1 from
      // SQLite, and that value would be appended unchanged.
      return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
    }

    @Override public String getType(Uri uri) {
      return "vnd.android.cursor.dir/audio";
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
      // Deletes nothing and reports 0 rows.
      return 0;
    }

    /**
     * Updates nothing and reports 0 rows.
     */
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /**
   * Read by the ticker thread started in setUp and cleared at the end of tearDown. It is volatile
   * so the ticker sees the change made on the test thread.
   */
  private volatile boolean ticking = true;
  /**
   * Drives the activity lifecycle. The test that reopens the editor replaces it together with
   * activity.
   */
  private ActivityController<EditorActivity> controller;
  private EditorActivity activity;
  /**
   * The activity's own project repository, so the test's edits and the editor's edits go to the
   * same state.
   */
  private VideoProjectRepository project;

  /** The token, upload and app servers of the link share. */
  private static final MockWebServer server = new MockWebServer();

  /**
   * Runs once before any test, so the server is already running and both system properties hold
   * its address before any activity is built.
   */
  @BeforeClass
  public static void beforeTheApplicationStarts() throws IOException {
    LocalServers.pointHere();
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        // Routes requests by path to the policy, upload and link answers. Any other path gets a
        // 404.
        String path = request.getRequestUrl().encodedPath();
        // The policy answer names a single upload target whose url is this server's /up path. Its
        // key is the requested type followed by /k1, so a photo request gets photo/k1 and a video
        // request gets video/k1.
        if (path.equals("/upload/policy")) {
          String type = request.getRequestUrl().queryParameter("type");
          String policy = Base64.encodeToString("{\"scope\":\"s\",\"deadline\":4102444800}".getBytes(),
              Base64.URL_SAFE | Base64.NO_WRAP);
          return new MockResponse().setBody("[{\"order\":[\"qiniu\"],\"qiniu\":{\"url\":\"" + server.url("/up")
              + "\",\"backup_url\":\"\",\"key\":\"" + type + "/k1\",\"token\":\"ak:sign:" + policy + "\",\"ttl\":3600}}]");
        }
        if (path.equals("/up")) {
          String body = request.getBody().readUtf8();
          // A body that names photo/k1 is answered as the photo upload, and any other body as the
          // video upload. The data url in the answer ends with that key, and the link request
          // later sends both urls back.
          String key = body.contains("photo/k1") ? "photo/k1" : "video/k1";
          return new MockResponse().setHeader("X-Reqid", "r1").setHeader("Content-Type", "application/json")
              .setBody("{\"data\":\"http://127.0.0.1/" + key + "\"}");
        }
        // The link request always gets this fixed short url, which the link share test expects to
        // find in the intent sent to WeChat.
        if (path.equals("/Video/GetVideo")) {
          return new MockResponse().setBody("{\"ShortURL\":\"http://127.0.0.1/s/1\"}");
        }
        return new MockResponse().setResponseCode(404);
      }
    });
    // The server must be started before server.url is called. Both properties point at its root,
    // so every kind of request is counted by the one getRequestCount.
    server.start();
    System.setProperty("mixv.base.url", server.url("/").toString());
    System.setProperty("mtuploader.token_url", server.url("/").toString());
  }

  @AfterClass
  public static void stopTheServer() throws IOException {
    server.shutdown();
  }

  /**
   * The order of these steps matters. The ticker starts first, and the activity is only created.
   * The project is then rewritten while the activity is not yet started, and only afterwards do
   * start, resume and visible bring the player up.
   */
  @Before
  public void setUp() throws Exception {
    // the device clock goes on while the engine renders on its own thread
    Thread ticker = new Thread(() -> {
      while (ticking) {
        // Moves the shadow clock 5 ms for each 5 ms of real sleep, so clock-based work keeps pace
        // with wall time. An interrupt ends the loop.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        try {
          Thread.sleep(5);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    // A daemon thread cannot keep the JVM running once the tests are done.
    ticker.setDaemon(true);
    ticker.start();

    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://video-app.example/editor"));
    // Only onCreate runs here, so the project can be edited before the player is started.
    controller = Robolectric.buildActivity(EditorActivity.class, intent).create();
    activity = controller.get();
    // the project the camera saved: its time limit and two recorded clips
    project = (VideoProjectRepository) activity.videoProjectStateRepository;
    Timeline saved = project.getTimeline().getValue();
    // Copies every part of the saved timeline except the metadata. The metadata keeps the saved
    // frame and takes 2, LIMIT_MS and a 16:9 ratio; the import test reads LIMIT_MS and 16f / 9
    // back from its request.
    project.updateTimeline(new Timeline(saved.getAdjustment(), saved.getAudio(),
        new Timeline.MetaData(saved.getMetadata().getFrame(), 2, LIMIT_MS, 16f / 9),
        saved.getSticker(), saved.getItems(), saved.getTheme()));
    // Clips are appended in this order, so clip1 is at index 0 and clip2 at index 1, both in the
    // project and among the strip's clip items.
    project.addClipLast(clip("clip1.mp4", CLIP1_MS));
    project.addClipLast(clip("clip2.mp4", CLIP2_MS));
    // visible attaches the window, and only then can showPlayer find the surface in the view tree.
    controller.start().resume().visible();
    showPlayer();
  }

  /** The player's surface comes up and the player gets prepared. */
  private void showPlayer() throws Exception {
    // Polls because the surface may not be in the view tree yet when this is called.
    waitFor(() -> findSurface(activity.getWindow().getDecorView()) != null);
    SurfaceView surface = findSurface(activity.getWindow().getDecorView());
    SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
    // Robolectric does not create the surface, so each registered callback gets surfaceCreated and
    // then surfaceChanged at 720 by 1280. The callback list is copied first, so callbacks that
    // register or unregister during the loop do not disturb it.
    for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
      callback.surfaceCreated(holder);
      callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 720, 1280);
    }
    // Returns only once the controller's prepared LiveData holds TRUE. Tests that rebuild the
    // activity or receive a result call this method again.
    waitFor(() -> Boolean.TRUE.equals(activity.mMvEditorController.getMPreparedLiveData().getValue()));
  }

  @After
  public void tearDown() throws Exception {
    // the user leaves the editor: finished and destroyed, so its render thread ends
    if (!activity.isDestroyed()) {
      activity.finish();
      controller.pause().stop().destroy();
    }
    // the next test starts once the engine's timeline thread is done with this one's work
    Future<?> timeline = MVCreateTimeLineThreadExecutor.getInstance().submit(() -> { });
    waitFor(timeline::isDone);
    // The ticker is stopped last, so the clock keeps moving while tearDown waits for the engine.
    ticking = false;
  }

  private Clip clip(String name, long duration) throws IOException {
    // The same as the three-argument form, using ArKt.getNoneAr().
    return clip(name, duration, ArKt.getNoneAr());
  }

  /**
   * Writes 1024 zero bytes to a file of that name in the app's files dir, replacing any earlier
   * one. It then builds a Clip of the given length on that file with a whole-frame 1280 by 720
   * Transform and the none filter, subtitle and zoom. Because the name is reused, the theme test
   * can rebuild clip1 and clip2 in place.
   */
  private Clip clip(String name, long duration, Ar ar) throws IOException {
    File file = new File(activity.getFilesDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[1024]);
    }
    return new Clip.Builder(file.getPath(), duration, 0, -1, 30, false, "", false,
        new Transform(0, 0, 1280, 720, 0, false, 1f, false, false), FilterKt.getNoneFilter(), SubtitleKt.getNoneSubtitle(),
        ZoomKt.getNoneZoom(), 1280, 720, 1, ar).build();
  }

  /**
   * Depth-first search that returns the first SurfaceView in child order, or null if there is
   * none.
   */
  private static SurfaceView findSurface(View view) {
    if (view instanceof SurfaceView) {
      return (SurfaceView) view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        SurfaceView found = findSurface(group.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Checks the condition, then idles the main looper and sleeps 10 ms between tries, so posted
   * work and LiveData updates run. It fails with an AssertionError after 20 s of wall time, and an
   * exception thrown by the condition is passed straight up.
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

  private void screenshot(String name) throws IOException {
    // Idles first so pending layout and posted changes are drawn. The decor view is then drawn
    // into a bitmap of its own size and written to target/screens/<name>.png under the working
    // directory. Nothing is asserted.
    shadowOf(Looper.getMainLooper()).idle();
    View decor = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File png = new File("target/screens/" + name + ".png");
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private <T extends android.arch.lifecycle.ViewModel> T viewModel(Class<T> clazz) {
    // Goes through the activity's getViewModelOfActivity, so the test gets the instance the
    // editor's screens get from that method.
    return activity.getViewModelOfActivity(clazz);
  }

  /** Selects a tab of the editor's tab bar as a tap on it does. */
  private void tab(int position) {
    ((TabLayout) activity.findViewById(R.id.tl_video_editor)).getTabAt(position).select();
    // Idles so the panel change caused by the selection has happened before the next step.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the item at the adapter position of the clip strip (transitions even, clips odd). */
  private void tapStrip(int position) throws Exception {
    // With two clips, the positions are: 0 the head transition, 1 clip1, 2 the joint, 3 clip2, 4
    // the tail transition, 5 the add item.
    tapItem(activity.findViewById(R.id.rv_video_segment), position);
  }

  /** Taps the item at this adapter position of a list. */
  private void tapItem(RecyclerView list, int position) throws Exception {
    // Waits for the holder because the item may not be bound yet. performClick then calls the
    // click listener directly, with no touch events.
    waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the shown view of this id. */
  private void tapItemView(int id) throws Exception {
    // The view may be added or shown after an earlier tap, so the test waits until it exists and
    // is shown.
    waitFor(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the shown view that carries this text (or the clickable view around it). */
  private void tapText(String text) throws Exception {
    View view = shownText(text);
    // Climbs up the parents until it reaches a clickable view, so a label inside a clickable row
    // taps the row. If no view is clickable, the loop stops at the top View and clicks that view.
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private View shownText(String text) throws Exception {
    View[] found = new View[1];
    // A one-element array lets the lambda hand back the view it found.
    waitFor(() -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
    return found[0];
  }

  /** A finger down and up on the middle of the view, through the window. */
  private void touchMiddle(View view) {
    // Coordinates are taken in window space and the events are sent to the decor view, so they
    // pass through the window's normal hit testing instead of going straight to the view. Down and
    // up share the same down time.
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long down = SystemClock.uptimeMillis();
    touch(activity.getWindow().getDecorView(), down, MotionEvent.ACTION_DOWN, x, y);
    touch(activity.getWindow().getDecorView(), down, MotionEvent.ACTION_UP, x, y);
  }

  private static View findText(View view, String text) {
    // Matches only a shown TextView whose text is exactly this string. contentEquals compares
    // character content whatever CharSequence the text is.
    if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The type of the transition the engine holds at this index, or -1. */
  private int transitionAt(int index) {
    // Scans every transition and keeps the type of the last one carrying this index; -1 means none
    // does. After the overlap pick, index 1 gives 4001 and indexes 0 and 2 give 0.
    int type = -1;
    for (long model : engineTimeline().transitions) {
      VideoEngineStub.Model transition = VideoEngineStub.model(model);
      if (Integer.valueOf(index).equals(transition.values.get("index"))) {
        type = (Integer) transition.values.get("type");
      }
    }
    return type;
  }

  private MVEditor editor() {
    return activity.mMvEditorController.mMvEditor;
  }

  /** The engine's timeline the player plays now. */
  private VideoEngineStub.Timeline engineTimeline() {
    // Resolved from the current native timeline handle on every call, so after a rebuild it shows
    // the new timeline.
    return VideoEngineStub.timeline(editor().getTimeLineEditor().getMVTimeLine().getNativeTimeLine());
  }

  /**
   * Checks the opened project: two segments and a total of 2000 + 3000 = 5000 ms in the view
   * model. It then checks that each press of the pause/start button flips playback.
   */
  @Test
  public void opensOnTheSavedTwoClipProjectPlaysAndPauses() throws Exception {
    EditorViewModel editor = viewModel(EditorViewModel.class);
    assertEquals(2, editor.getVideoSegments().getValue().size());
    assertEquals(CLIP1_MS + CLIP2_MS, editor.getMCurrentTotalDuration());
    // the prepared player starts on its own
    waitFor(() -> activity.mMvEditorController.isPlaying());
    screenshot("editor");

    // Each press is awaited before the next one, because the playing state changes after the click
    // returns.
    activity.findViewById(R.id.iv_video_pause_or_start).performClick();
    waitFor(() -> !activity.mMvEditorController.isPlaying());
    activity.findViewById(R.id.iv_video_pause_or_start).performClick();
    waitFor(() -> activity.mMvEditorController.isPlaying());
  }

  /**
   * A fresh editor has no tab selected. A real touch in the middle of the first tab view must open
   * the panel and select that tab only.
   */
  @Test
  public void aTouchOnTheCuttingTabOfTheFreshEditorOpensItsPanel() throws Exception {
    // The first child of the TabLayout holds one view per tab.
    ViewGroup tabViews = (ViewGroup) ((TabLayout) activity.findViewById(R.id.tl_video_editor)).getChildAt(0);
    for (int i = 0; i < tabViews.getChildCount(); i++) {
      assertFalse("tab " + i, tabViews.getChildAt(i).isSelected());
    }
    touchMiddle(tabViews.getChildAt(0));

    assertTrue(activity.mEditorPanel.isVisible());
    for (int i = 0; i < tabViews.getChildCount(); i++) {
      assertEquals("tab " + i, i == 0, tabViews.getChildAt(i).isSelected());
    }
  }

  /**
   * Deleting clip2 (strip position 3) asks for confirmation. After yes, the player, the engine
   * groups, the project and the view model total all drop to clip1's 2000 ms. A second delete with
   * one clip left keeps the clip.
   */
  @Test
  public void deletingTheSelectedClipLeavesTheOtherOnTheTimeline() throws Exception {
    tab(0);
    tapStrip(3);
    screenshot("editor_clips");
    tapText(activity.getString(R.string.video_edit_panel_clip_delete));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.video_edit_panel_delete_confirm),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // Polls the player duration because the engine timeline is rebuilt after the tap returns.
    waitFor(() -> editor().getMVPlayer().getDuration() == CLIP1_MS);
    assertEquals(1, engineTimeline().groups.size());
    assertEquals(1, project.getClipCount());
    assertEquals(CLIP1_MS, viewModel(EditorViewModel.class).getMCurrentTotalDuration());

    // the last clip stays: no question is asked
    tapText(activity.getString(R.string.video_edit_panel_clip_delete));
    // The latest dialog is still the dismissed confirmation, so a false here means the second tap
    // opened no new dialog.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(1, project.getClipCount());
  }

  /**
   * Position 2 is the joint between clip1 and clip2, held by the engine as transition index 1. The
   * overlap must leave two groups and the 5000 ms length unchanged.
   */
  @Test
  public void aTransitionChosenBetweenTheClipsReachesTheTimeline() throws Exception {
    tab(0);
    tapStrip(2);
    tapText(activity.getString(R.string.video_edit_panel_transition_overlap));

    // the overlap goes to the joint before the second clip
    waitFor(() -> transitionAt(1) == 4001);
    // head and tail keep none
    assertEquals(0, transitionAt(0));
    assertEquals(0, transitionAt(2));
    assertEquals(2, engineTimeline().groups.size());
    assertEquals(CLIP1_MS + CLIP2_MS, editor().getMVPlayer().getDuration());
  }

  /**
   * Picks filter 101 for clip2. The project stores it on clip index 1, and the engine gets a
   * shader whose first value is 101 and whose third and fourth values are CLIP1_MS and CLIP2_MS.
   */
  @Test
  public void aFilterPickedForTheSecondClipReachesTheTimeline() throws Exception {
    tab(0);
    tapStrip(3);
    tapText(activity.getString(R.string.video_edit_panel_clip_filter));
    tapText(activity.getString(com.velsazo.mixv.camera.R.string.camera_filter_name_101));

    assertEquals(101, project.getClips().getValue().get(1).getFilter().getFilter());
    // the filter's shader, over the second clip only
    long[][] shader = new long[1][];
    // Searches every shader, because the test does not know the map keys. The array holder lets
    // the lambda return the match.
    waitFor(() -> (shader[0] = engineTimeline().shaders.values().stream()
        .filter(it -> it[0] == 101).findFirst().orElse(null)) != null);
    assertEquals(CLIP1_MS, shader[0][2]);
    assertEquals(CLIP2_MS, shader[0][3]);
  }

  /**
   * The same pick, made after two back-to-back presses that pause and restart playback. Only the
   * shader's arrival is checked.
   */
  @Test
  public void aFilterPickedAfterAPauseAndPlayReachesTheTimeline() throws Exception {
    waitFor(() -> activity.mMvEditorController.isPlaying());
    activity.findViewById(R.id.iv_video_pause_or_start).performClick();
    activity.findViewById(R.id.iv_video_pause_or_start).performClick();
    tab(0);
    tapStrip(3);
    tapText(activity.getString(R.string.video_edit_panel_clip_filter));
    tapText(activity.getString(com.velsazo.mixv.camera.R.string.camera_filter_name_101));

    waitFor(() -> engineTimeline().shaders.values().stream().anyMatch(it -> it[0] == 101));
  }

  /**
   * The same pick, made after the activity has gone through pause, stop, restart and resume.
   */
  @Test
  public void aFilterPickedAfterTheEditorCameBackFromTheBackgroundReachesTheTimeline() throws Exception {
    // home, then back to the editor
    controller.pause().stop().restart().resume();
    tab(0);
    tapStrip(3);
    tapText(activity.getString(R.string.video_edit_panel_clip_filter));
    tapText(activity.getString(com.velsazo.mixv.camera.R.string.camera_filter_name_101));

    waitFor(() -> engineTimeline().shaders.values().stream().anyMatch(it -> it[0] == 101));
  }

  /** Puts a song of 8 s in the device's music and picks it in the music panel. */
  private File pickSong() throws Exception {
    // A 2048-byte file; the 8000 ms length the project receives comes from the provider row, not
    // from the file.
    File song = new File(activity.getFilesDir(), "sea_breeze.mp3");
    try (FileOutputStream out = new FileOutputStream(song)) {
      out.write(new byte[2048]);
    }
    // Registers DeviceMusic under the authority "media", which the MediaStore uris use, so queries
    // on MediaStore.Audio.Media uris reach its table.
    DeviceMusic music = Robolectric.setupContentProvider(DeviceMusic.class, "media");
    ContentValues values = new ContentValues();
    values.put("_data", song.getPath());
    values.put("title", "Sea Breeze");
    values.put("artist", "The Band");
    values.put("duration", 8000);
    values.put("is_music", 1);
    values.put("date_modified", 100);
    music.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

    // Tab 2 is the music panel. The song is picked once the engine timeline holds a nonzero
    // background track handle.
    tab(2);
    tapText(activity.getString(R.string.video_edit_panel_music_type_local));
    tapText("Sea Breeze");
    waitFor(() -> engineTimeline().bgm != 0);
    return song;
  }

  /**
   * The project audio keeps the song's path and the provider's 8000 ms, but it is cut to 0 to 5000
   * ms, the video length. The engine track has the same file and a 5000 ms duration.
   */
  @Test
  public void musicPickedFromTheDeviceIsSetOnTheProjectAndTheTimeline() throws Exception {
    File song = pickSong();
    screenshot("editor_music_local");
    Audio audio = project.getTimeline().getValue().getAudio();
    assertEquals(song.getPath(), audio.getMusicUri());
    assertEquals(8000, audio.getMusicDuration());
    // the song is cut to the length of the video
    assertEquals(0, audio.getMusicStart());
    assertEquals(CLIP1_MS + CLIP2_MS, audio.getMusicEnd());
    VideoEngineStub.Track track = VideoEngineStub.track(engineTimeline().bgm);
    assertEquals(song.getPath(), track.file);
    assertEquals(CLIP1_MS + CLIP2_MS, track.duration);
  }

  /**
   * A category tap lists the built-in songs, and the row titled MusicRepositoryImpl.UNKNOWN_TITLE
   * is touched. The song is copied from the assets into the app's external music dir and checked
   * by byte length against the asset. That copy then becomes the project's music, with type 1, and
   * the file of the engine's track.
   */
  @Test
  public void aBuiltInSongPickedFromACategoryIsCopiedAndSetOnTheProjectAndTheTimeline() throws Exception {
    tab(2);
    tapText(activity.getString(R.string.video_edit_panel_music_type_comfortable));
    // the placeholder song carries no metadata the host can read: its title is the fallback
    touchMiddle(shownText(MusicRepositoryImpl.UNKNOWN_TITLE));
    waitFor(() -> engineTimeline().bgm != 0);
    // the spinner shown while copying is gone
    assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment"));
    screenshot("editor_music_builtin");

    File copy = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "leisurely/leisurely_tone.mp3");
    assertEquals(activity.getAssets().openFd("music/leisurely/leisurely_tone.mp3").getLength(), copy.length());
    Audio audio = project.getTimeline().getValue().getAudio();
    assertEquals(copy.getPath(), audio.getMusicUri());
    assertEquals(1, audio.getMusicType());
    assertEquals(copy.getPath(), VideoEngineStub.track(engineTimeline().bgm).file);
  }

  /** Picks the first time sticker in the sticker panel. */
  private View addTimeSticker() throws Exception {
    // Tab 1 is the sticker panel. The fragment is looked up by its tag.
    tab(1);
    View stickers = activity.getSupportFragmentManager().findFragmentByTag("StickerFragment").getView();
    // the second kind: festival then time stickers; the time sticker
    tapItem(stickers.findViewById(R.id.rv_effect), 1);
    ViewPager pages = stickers.findViewById(R.id.vp_editor_sticker);
    waitFor(() -> pages.getChildCount() > 0);
    // The first page of the pager holds the list of the chosen kind, and position 1 in that list
    // is tapped.
    tapItem((RecyclerView) pages.getChildAt(0), 1);
    // Done once the engine holds a text effect. The panel view is returned so callers can tap more
    // of its views.
    waitFor(() -> !engineTimeline().textEffects.isEmpty());
    return stickers;
  }

  /**
   * The engine's single text effect names the time plist. The saved file must hold sticker id 1, a
   * 1000 ms duration extra and the plist path. The live project's text must be today's date in
   * yyyy.MM.dd form.
   */
  @Test
  public void aTimeStickerReachesTheSavedProjectAndTheTimeline() throws Exception {
    addTimeSticker();
    screenshot("editor_sticker");
    assertEquals("stickers/plist/time_date.plist", engineTimeline().textEffects.values().iterator().next());
    // An English locale keeps the digits and separators fixed whatever the device locale is.
    String today = new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(new Date());
    File saved = new File(activity.getFilesDir(), "video-project.config");
    // The file is written after the change, so the test polls until it exists and holds sticker
    // type 1.
    waitFor(() -> saved.isFile() && savedProject(saved).getSticker().getType() == 1);
    Sticker sticker = savedProject(saved).getSticker();
    assertEquals(1, sticker.getId());
    assertEquals(1000L, sticker.getExtras().get("extra_key_sticker_duration"));
    assertEquals("stickers/plist/time_date.plist", sticker.getExtras().get("extra_key_plist_path"));
    assertEquals(Collections.singletonList(today),
        project.getTimeline().getValue().getSticker().getExtras().get("extra_key_sticker_texts"));
  }

  /**
   * The editor is finished, destroyed and built again from the same intent. The new editor must
   * show the sticker as exactly one text effect.
   */
  @Test
  public void theEditorOpenedAgainFromTheCameraHoldsTheTimeStickerOnce() throws Exception {
    addTimeSticker();
    // back to the camera, which opens the editor again
    activity.finish();
    controller.pause().stop().destroy();
    // setup takes the new activity through its start-up, and showPlayer then prepares its player
    // again.
    controller = Robolectric.buildActivity(EditorActivity.class, controller.getIntent()).setup().visible();
    activity = controller.get();
    showPlayer();

    waitFor(() -> !engineTimeline().textEffects.isEmpty());
    assertEquals(1, engineTimeline().textEffects.size());
  }

  // rules and error paths of these jobs

  @Test
  public void aWhiteTransitionAtTheTailCarriesTheWhiteMaterial() throws Exception {
    // Position 4 is the tail, transition index 2. Picking alpha-out and then head-white changes
    // its type from 7001 to 7002. Only a transition of type 7002 carries materials, the white
    // image; every other transition has none.
    tab(0);
    tapStrip(4);
    // the tail offers its own transitions
    tapText(activity.getString(R.string.video_edit_panel_transition_foot_alpha_out));
    waitFor(() -> transitionAt(2) == 7001);
    tapText(activity.getString(R.string.video_edit_panel_transition_head_white));
    waitFor(() -> transitionAt(2) == 7002);
    for (long model : engineTimeline().transitions) {
      VideoEngineStub.Model transition = VideoEngineStub.model(model);
      String[] materials = (String[]) transition.values.get("materials");
      if (Integer.valueOf(7002).equals(transition.values.get("type"))) {
        assertEquals("assets/transitions/transition_white.png", materials[0]);
      } else {
        assertEquals(null, materials);
      }
    }
  }

  /**
   * With clip2's file deleted, opening the save tab (5) fails. The test expects a toast reading
   * video_share_fail, no output file and no share screen.
   */
  @Test
  public void savingFailsWithAMessageWhenAClipFileIsGone() throws Exception {
    File clip2 = new File(activity.getFilesDir(), "clip2.mp4");
    assertTrue(clip2.delete());

    tab(5);
    assertEquals(activity.getString(R.string.video_share_fail), ShadowToast.getTextOfLatestToast());
    assertFalse(viewModel(EditorViewModel.class).getMCurrentSavedFile().exists());
    assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(ShareFragment.class.getName()));
  }

  /**
   * The music panel's delete button clears the engine's background track (handle 0) and leaves the
   * project's music uri empty.
   */
  @Test
  public void deletingTheMusicTakesItOffTheProjectAndTheTimeline() throws Exception {
    pickSong();
    tapItemView(R.id.iv_video_edit_music_delete);

    waitFor(() -> engineTimeline().bgm == 0);
    assertEquals("", project.getTimeline().getValue().getAudio().getMusicUri());
  }

  /**
   * Deleting the sticker empties the engine's text effects. The saved file is polled until its
   * sticker type is -1, the same value the title test sees before any sticker is made.
   */
  @Test
  public void deletingTheStickerTakesItOffTheProjectAndTheTimeline() throws Exception {
    View stickers = addTimeSticker();
    stickers.findViewById(R.id.iv_video_edit_sticker_delete).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    waitFor(() -> engineTimeline().textEffects.isEmpty());
    File saved = new File(activity.getFilesDir(), "video-project.config");
    waitFor(() -> savedProject(saved).getSticker().getType() == -1);
  }

  /**
   * Parses the protobuf config file and converts it to a Timeline, so the assertions see the saved
   * state rather than the live LiveData.
   */
  private static Timeline savedProject(File file) throws IOException {
    try (FileInputStream in = new FileInputStream(file)) {
      return ConvertsKt.toTimeline(TimelineProtos.ProtoTimeline.parseFrom(in));
    }
  }

  /**
   * The typed subtitle is stored without its trailing space. The engine gets one subtitle track
   * whose image file is not empty, starting at 2000 ms and lasting 3000 ms.
   */
  @Test
  public void aSubtitleTypedForTheSecondClipIsDrawnOverThatClip() throws Exception {
    tab(0);
    tapStrip(3);
    tapText(activity.getString(R.string.video_edit_panel_clip_subtitle));
    SubtitleDialogFragment dialog = null;
    // Keeps the last SubtitleDialogFragment among the manager's fragments.
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof SubtitleDialogFragment) {
        dialog = (SubtitleDialogFragment) fragment;
      }
    }
    ((EditText) dialog.getView().findViewById(R.id.et_video_edit_sticker_title)).setText("Hello sea ");
    dialog.getView().findViewById(R.id.tv_video_edit_sticker_title_confirm_text).performClick();

    assertEquals("Hello sea", project.getClips().getValue().get(1).getSubtitle().getText());
    waitFor(() -> engineTimeline().subtitles.size() == 1);
    VideoEngineStub.Track subtitle = VideoEngineStub.track(engineTimeline().subtitles.get(0));
    // the text drawn into an image, over the second clip only
    assertTrue(new File(subtitle.file).length() > 0);
    assertEquals(CLIP1_MS, subtitle.startPos);
    assertEquals(CLIP2_MS, subtitle.duration);
  }

  /**
   * Muting clip2 sets its metadata volume to 0 and marks the project clip as muted. Clip1 keeps
   * volume 1, and the engine keeps its two groups.
   */
  @Test
  public void mutingAClipSilencesOnlyThatClip() throws Exception {
    tab(0);
    tapStrip(3);
    tapText(activity.getString(R.string.video_edit_panel_clip_mute));

    waitFor(() -> ((VideoMetadata) editor().getMVInfo().getMetadata().get(1)).getVideoVolume() == 0f);
    assertTrue(project.getClips().getValue().get(1).getMute());
    assertEquals(1f, ((VideoMetadata) editor().getMVInfo().getMetadata().get(0)).getVideoVolume(), 0f);
    // a mute alone does not rebuild the timeline
    assertEquals(2, engineTimeline().groups.size());
  }

  /**
   * Tab 3's slider is dragged from its middle to 0.9 of its track. The project brightness and the
   * first value of the engine's global shader must both come out near 0.8, and the second value
   * must stay 0. These numbers match a bar that runs from -1 to 1: (0.9 - 0.5) × 2 = 0.8.
   */
  @Test
  public void draggingTheBrightnessSliderBrightensTheWholeVideo() throws Exception {
    tab(3);
    SeekBar seekBar = activity.findViewById(R.id.sb_video_edit_panel_enhance);
    waitFor(() -> seekBar.isShown() && seekBar.getWidth() > 0);
    // a drag from the middle (no change) to nine tenths of the bar
    float track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
    float y = seekBar.getHeight() / 2f;
    drag(seekBar, MotionEvent.ACTION_DOWN, seekBar.getPaddingLeft() + track / 2, y);
    drag(seekBar, MotionEvent.ACTION_MOVE, seekBar.getPaddingLeft() + track * 0.9f, y);
    drag(seekBar, MotionEvent.ACTION_UP, seekBar.getPaddingLeft() + track * 0.9f, y);

    // Waits for a value above 0.7 before asserting about 0.8, so the drag has been applied first.
    waitFor(() -> engineTimeline().globalShader != null && engineTimeline().globalShader[0] > 0.7f);
    assertEquals(0.8f, project.getTimeline().getValue().getAdjustment().getBrightness(), 0.03f);
    assertEquals(0.8f, engineTimeline().globalShader[0], 0.03f);
    assertEquals(0f, engineTimeline().globalShader[1], 0f);
  }

  /**
   * The down time and event time are the same for each event. Each event is recycled after
   * dispatch, and the looper is idled so the bar's listeners run before the next event.
   */
  private static void drag(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void aClipImportedFromTheStripIsAddedToTheTimeline() throws Exception {
    // The add item starts an import for result with this package, a limit of 15000 - 2000 - 3000 =
    // 10000 ms and the 16:9 ratio set in setUp. A result carrying clip3 then adds a third group,
    // for 2000 + 3000 + 4000 = 9000 ms in all.
    tab(0);
    // the "add more" item after the clips
    tapStrip(5);
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Uri.parse("https://editor-app.example/import/import"), request.intent.getData());
    assertEquals(activity.getPackageName(), request.intent.getPackage());
    assertEquals(LIMIT_MS - CLIP1_MS - CLIP2_MS, request.intent.getLongExtra("tag_attr_duration_limit", 0));
    assertEquals(16f / 9, request.intent.getFloatExtra("tag_attr_aspect_ratio", 0), 0f);

    // the import screens answer with the picked and cut clip
    Intent result = new Intent().putExtra(EditorActivity.TAG_ATTR_VIDEO_CLIP, clip("clip3.mp4", CLIP3_MS));
    // receiveResult hands the reply to the activity as the import screens would. The player is
    // then prepared again before the checks.
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
    showPlayer();

    waitFor(() -> editor().getMVPlayer().getDuration() == CLIP1_MS + CLIP2_MS + CLIP3_MS);
    assertEquals(3, engineTimeline().groups.size());
    assertEquals(3, project.getClipCount());
  }

  @Test
  public void aStickerShownAllAlongStaysSoInTheSavedProject() throws Exception {
    // Tapping the chosen time sticker a second time opens its editor, and "show always" sets the
    // project's timing to SPREAD. The saved file is polled until its timing is no longer BEGIN,
    // and must then read SPREAD.
    View stickers = addTimeSticker();
    // the chosen sticker again: its editor
    tapItem((RecyclerView) ((ViewPager) stickers.findViewById(R.id.vp_editor_sticker)).getChildAt(0), 1);
    tapItemView(R.id.tv_sticker_show_always);

    assertEquals(Sticker.Timing.SPREAD, project.getTimeline().getValue().getSticker().getTiming());
    File saved = new File(activity.getFilesDir(), "video-project.config");
    waitFor(() -> savedProject(saved).getSticker().getTiming() != Sticker.Timing.BEGIN);
    assertEquals(Sticker.Timing.SPREAD, savedProject(saved).getSticker().getTiming());
  }

  /**
   * A long press on clip1, then a drag to 0.7 of clip2's width, swaps the two clips in the project
   * and in the engine groups. The length stays 5000 ms.
   */
  @Test
  public void draggingTheFirstClipOntoTheSecondSwapsThemOnTheTimeline() throws Exception {
    tab(0);
    RecyclerView strip = activity.findViewById(R.id.rv_video_segment);
    waitFor(() -> strip.findViewHolderForAdapterPosition(3) != null);
    View first = strip.findViewHolderForAdapterPosition(1).itemView;
    View second = strip.findViewHolderForAdapterPosition(3).itemView;
    float y = first.getY() + first.getHeight() / 2f;
    float fromX = first.getX() + first.getWidth() / 2f;
    // past the transition between them, a little beyond the second clip's middle
    float toX = second.getX() + second.getWidth() * 0.7f;
    long down = SystemClock.uptimeMillis();
    touch(strip, down, MotionEvent.ACTION_DOWN, fromX, y);
    // held long enough to pick it up, then moved onto the second clip and let go
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
        ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
    // Ten equal steps from fromX to toX. Each one is dispatched and idled before the next.
    for (int i = 1; i <= 10; i++) {
      touch(strip, down, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y);
    }
    touch(strip, down, MotionEvent.ACTION_UP, toX, y);

    // The project order is checked first, then engine group 0 is polled, because the engine is
    // updated after the project.
    waitFor(() -> project.getClips().getValue().get(0).getData().endsWith("clip2.mp4"));
    waitFor(() -> clipFileOfGroup(0).endsWith("clip2.mp4"));
    assertTrue(clipFileOfGroup(1).endsWith("clip1.mp4"));
    assertEquals(CLIP1_MS + CLIP2_MS, editor().getMVPlayer().getDuration());
  }

  private String clipFileOfGroup(int index) {
    // The file of the first track in the engine group at this index.
    long group = engineTimeline().groups.get(index);
    return VideoEngineStub.track(VideoEngineStub.group(group).tracks.get(0)).file;
  }

  private static void touch(View view, long downTime, int action, float x, float y) {
    // The event time is the current uptime while downTime stays at the gesture's start, so the
    // time held down grows with idleFor and with the ticker.
    MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Registers an activity that accepts video/mp4 sends and points external storage at the parent
   * of the DCIM folder. The share screen must then show a saved file larger than the two 1024-byte
   * clips together. The "other" item sends ACTION_SEND with a FileProvider uri that ends in that
   * file's name.
   */
  @Test
  public void saveEndsOnTheShareScreenWithTheOutputFileAndSharesIt() throws Exception {
    // an app on the device that takes shared videos
    ComponentName sharer = new ComponentName("org.example.sharer", "org.example.sharer.Send");
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(sharer);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addDataType("video/mp4");
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(sharer, filter);

    // the device's shared storage holds its DCIM folder, as on a phone
    ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DCIM).getParentFile().toPath());
    // Tab 5 starts the save, and the share screen is shown after it.
    tab(5);
    waitFor(() -> {
      Fragment share = activity.getSupportFragmentManager()
          .findFragmentByTag(ShareFragment.class.getName());
      return share != null && share.isVisible();
    });
    File saved = viewModel(EditorViewModel.class).getMCurrentSavedFile();
    assertTrue(saved.isFile());
    // the engine wrote both clips into it
    assertTrue(saved.length() > 2 * 1024);
    screenshot("editor_share");

    tapText(activity.getString(R.string.video_save_share_panel_item_other));
    Intent sent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals("video/mp4", sent.getType());
    Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.velsazo.mixv.FileProvider", stream.getAuthority());
    assertTrue(stream.getPath().endsWith(saved.getName()));
  }

  /**
   * A listener counts save completions. After the first one, the looper is idled once more, so a
   * second completion posted late would also be counted. The progress dialog fragment must be
   * gone.
   */
  @Test
  public void aSaveCompletesOnceAndTakesItsProgressDialogAway() throws Exception {
    // A one-element array lets the anonymous listener change the count.
    int[] completed = new int[1];
    activity.mMvEditorController.addOnPlayerSaveListener(new MvEditorController.OnPlayerSaveListener() {
      @Override public void onPlayerSaveStart() {}
      @Override public void onPlayerSaveFailed(int errorCode) {}
      @Override public void onPlayerSaveComplete() {
        completed[0]++;
      }
      @Override public void onPlayerSaveProgressUpdate(long currPos, long totalDuration) {}
    });
    ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DCIM).getParentFile().toPath());
    tab(5);

    waitFor(() -> completed[0] > 0);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, completed[0]);
    assertNull(activity.getSupportFragmentManager().findFragmentByTag(ProgressLoadingDialogFragment.FRAGMENT_TAG));
  }

  /**
   * Installs a package carrying the certificate read from the SDK's private field and binds the
   * uploader service in this process. After the save, the saved file gets decoder metadata of 1280
   * by 720, 5000 ms and a red frame, and the link share is chosen. The link request must carry
   * both upload urls and the title. The intent sent to WeChat must carry the short url and a
   * 96-pixel-wide red thumbnail.
   */
  @Test
  public void aLinkShareToWeChatUploadsTheVideoAndSendsItsPageToWeChat() throws Exception {
    // The server is shared by the whole class, so this test's steps are counted from the requests
    // seen so far.
    int before = server.getRequestCount();
    // WeChat is on the device, signed with the certificate its SDK checks for
    Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
        .getDeclaredField("WX_APP_SIGNATURE");
    // The field is private and static, so it is opened by reflection and read with a null target.
    certificate.setAccessible(true);
    PackageInfo weChat = new PackageInfo();
    weChat.packageName = "com.tencent.mm";
    weChat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
    weChat.applicationInfo = new ApplicationInfo();
    weChat.applicationInfo.packageName = "com.tencent.mm";
    weChat.applicationInfo.metaData = new Bundle();
    weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
    shadowOf(activity.getPackageManager()).installPackage(weChat);
    // the system binds the uploader's service in this process
    Intent bind = new Intent(activity.getApplication(), MtUploadService.class);
    // Binding an intent for MtUploadService returns the binder of a service set up by Robolectric,
    // so the upload client reaches it without a separate process.
    shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
        bind.getComponent(), Robolectric.setupService(MtUploadService.class).onBind(bind));
    tab(5);
    waitFor(() -> share() != null && share().isVisible());
    // what the device's decoder reads from the saved video: its size, length and middle frame
    String saved = viewModel(EditorViewModel.class).getMCurrentSavedFile().getPath();
    ShadowMediaMetadataRetriever.addMetadata(saved, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
    ShadowMediaMetadataRetriever.addMetadata(saved, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
    ShadowMediaMetadataRetriever.addMetadata(saved, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
    Bitmap frame = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
    frame.eraseColor(Color.RED);
    // The frame time is in microseconds: 2_500_000 µs is 2.5 s, the middle of the 5000 ms duration
    // given above.
    ShadowMediaMetadataRetriever.addFrame(saved, 2_500_000, frame);

    // The session item opens a tip dialog, and its link-share view starts the upload.
    tapText(activity.getString(R.string.video_save_share_panel_item_wechat_session));
    ((DialogFragment) share().getChildFragmentManager().findFragmentByTag("WeChatShareTipDialogFragment"))
        .getView().findViewById(R.id.tv_link_share).performClick();
    // each step of the share in turn: the two tokens, the two uploads and the link reach the server, then WeChat
    for (int step = 1; step <= 5; step++) {
      // Waits for each count in turn, from before + 1 to before + 5, and each wait has its own 20
      // s limit.
      int requests = before + step;
      waitFor(() -> server.getRequestCount() >= requests);
    }
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    screenshot("editor_share_wechat_sent");

    // the cover and the video went up, then the app's server made the link of both
    RecordedRequest link = null;
    // takeRequest returns requests in arrival order, so after five takes link holds the fifth one
    // taken.
    for (int i = 0; i < 5; i++) {
      link = server.takeRequest();
    }
    assertEquals("/Video/GetVideo", link.getPath());
    // A form-encoded body: the photo and video urls returned by /up, then the title.
    assertEquals("CacheURL=http%3A%2F%2F127.0.0.1%2Fphoto%2Fk1&VideoURL=http%3A%2F%2F127.0.0.1%2Fvideo%2Fk1"
        + "&Title=My%20video%2C%20made%20with%20Mixv", link.getBody().readUtf8());
    // and WeChat got the page with a thumbnail of the cover frame
    Intent sent = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
    assertEquals("http://127.0.0.1/s/1", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
    byte[] thumbData = sent.getByteArrayExtra("_wxobject_thumbdata");
    Bitmap thumb = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
    // The thumbnail is 96 pixels wide, and the pixel at 48,48 inside it must keep the frame's red.
    assertEquals(96, thumb.getWidth());
    assertEquals(Color.RED, thumb.getPixel(48, 48));
  }

  private Fragment share() {
    // Looked up on every call, because the fragment is only added after the save.
    return activity.getSupportFragmentManager().findFragmentByTag(ShareFragment.class.getName());
  }

  /**
   * Crop on clip2 starts a crop for result carrying clip2's path. CropVideoActivity is built from
   * a copy of that intent and confirmed with no change, and its result intent is handed back.
   * Clip2 then keeps 0 to 3000 ms and the whole 1280 by 720 transform, and the player returns to
   * 5000 ms.
   */
  @Test
  public void aClipCutAgainOnTheCropScreenIsReplacedInTheProject() throws Exception {
    tab(0);
    tapStrip(3);
    tapText(activity.getString(R.string.video_edit_panel_clip_crop));
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Uri.parse("https://videoapp.example/import/crop"), request.intent.getData());
    assertEquals(new File(activity.getFilesDir(), "clip2.mp4").getPath(),
        request.intent.getStringExtra("tag_attr_video_data"));

    ActivityController<CropVideoActivity> crop =
        Robolectric.buildActivity(CropVideoActivity.class, new Intent(request.intent)).setup().visible();
    shadowOf(Looper.getMainLooper()).idle();
    crop.get().findViewById(com.velsazo.mixv.animport.R.id.btn_crop_video_confirm).performClick();
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(crop.get()).getResultIntent());
    showPlayer();

    // the second clip now carries the cut it was given: its whole length, its whole frame
    waitFor(() -> project.getClips().getValue().get(1).getEnd() == CLIP2_MS);
    Clip second = project.getClips().getValue().get(1);
    assertEquals(0, second.getStart());
    assertEquals(new Transform(0, 0, 1280, 720, 0, false, 1f, false, false), second.getTransform());
    waitFor(() -> editor().getMVPlayer().getDuration() == CLIP1_MS + CLIP2_MS);
  }

  /**
   * Both clips are rebuilt with Ar id "70004". Theme 0 puts filter 101 on two shaders and sets
   * theme id "1". Theme 1 sets id "2", puts filter 102 on clip2 and adds one subtitle track whose
   * file has the byte length of the theme's sticker asset. The sticker panel then opens on the
   * theme_sticker material.
   */
  @Test
  public void twoThemesOfTheClipsEffectPutTheirFilterAndStickerOnTheTimeline() throws Exception {
    // the clips were shot with the sky effect
    project.replaceClip(0, clip("clip1.mp4", CLIP1_MS, new Ar("70004", false)));
    // clip() rewrites the same files with the same lengths, so only the Ar differs from the saved
    // clips.
    project.replaceClip(1, clip("clip2.mp4", CLIP2_MS, new Ar("70004", false)));
    tab(4);
    ViewPager pages = activity.findViewById(R.id.vp_video_edit_theme);
    waitFor(() -> pages.getChildCount() > 0);
    RecyclerView themes = (RecyclerView) pages.getChildAt(0);
    tapItem(themes, 0);
    // A count of two means one filter 101 shader for each clip.
    waitFor(() -> engineTimeline().shaders.values().stream().filter(it -> it[0] == 101).count() == 2);
    assertEquals("1", project.getTimeline().getValue().getTheme().getId());

    tapItem(themes, 1);
    waitFor(() -> engineTimeline().subtitles.size() == 1);
    screenshot("editor_theme");
    assertEquals("2", project.getTimeline().getValue().getTheme().getId());
    assertEquals(102, project.getClips().getValue().get(1).getFilter().getFilter());
    // the theme's sticker, copied out of the assets
    File art = new File(VideoEngineStub.track(engineTimeline().subtitles.get(0)).file);
    assertEquals(activity.getAssets().openFd("theme/2/sticker/theme_sticker.png").getLength(), art.length());

    // the sticker panel opens on the theme's sticker
    tab(1);
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag("StickerFragment").isVisible());
    assertEquals("theme_sticker", ((SubtitleStickerEntity) viewModel(StickerViewModel.class).getSticker().getValue())
        .getSubtitleMaterial().getCode());
  }

  /**
   * A second server answers two place searches in order: the nearby list, then the keyword search.
   * With location permission granted, GPS enabled and a fix simulated, the location sticker lists
   * Old Harbour. Searching for cafe and tapping Blue Cafe puts the location plist on the engine
   * and Blue Cafe in the sticker texts.
   */
  @Test
  public void aLocationStickerShowsThePlaceFoundBySearch() throws Exception {
    MockWebServer places = new MockWebServer();
    // the places around, then those found for the keyword
    places.enqueue(new MockResponse().setBody("{\"status\":0,\"data\":{\"items\":["
        + "{\"id\":\"a\",\"name\":\"Old Harbour\",\"lat\":52.52,\"lng\":13.40}]}}"));
    places.enqueue(new MockResponse().setBody("{\"status\":0,\"data\":{\"items\":["
        + "{\"id\":\"b\",\"name\":\"Blue Cafe\",\"lat\":52.5201,\"lng\":13.4049}]}}"));
    places.start();
    System.setProperty("maps.poi.server", places.url("/location/").toString());
    try {
      shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION);
      LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
      shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
      Location fix = new Location(LocationManager.GPS_PROVIDER);
      fix.setLatitude(52.52);
      fix.setLongitude(13.405);
      fix.setTime(System.currentTimeMillis());
      shadowOf(manager).simulateLocation(fix);

      tab(1);
      View stickers = activity.getSupportFragmentManager().findFragmentByTag("StickerFragment").getView();
      // the first kind: location stickers
      ViewPager pages = stickers.findViewById(R.id.vp_editor_sticker);
      waitFor(() -> pages.getChildCount() > 0);
      tapItem((RecyclerView) pages.getChildAt(0), 0);
      EditText search = activity.findViewById(R.id.et_video_edit_location_search_text);
      waitFor(() -> search.isShown() && findText(activity.getWindow().getDecorView(), "Old Harbour") != null);
      search.setText("cafe");
      search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
      screenshot("editor_location");
      tapText("Blue Cafe");

      waitFor(() -> !engineTimeline().textEffects.isEmpty());
      assertEquals("stickers/plist/location_poi.plist", engineTimeline().textEffects.values().iterator().next());
      assertEquals(Collections.singletonList("Blue Cafe"),
          project.getTimeline().getValue().getSticker().getExtras().get("extra_key_sticker_texts"));
      // The first request, the nearby list, is taken and ignored, so the next take is the keyword
      // search.
      places.takeRequest();
      assertTrue(places.takeRequest().getPath().contains("keyword=cafe"));
    } finally {
      places.shutdown();
      // Runs even when an assertion fails: it stops this server and points the property at a fixed
      // local address.
      System.setProperty("maps.poi.server", "http://127.0.0.1:9");
    }
  }

  /**
   * Titles are the third kind in the effect list. Confirming an empty title keeps the dialog added
   * and the sticker type at -1. After "Summer trip" is typed, confirm closes the dialog, the
   * sticker gets type 4 with that text, and the engine gets a subtitle image that is not empty.
   */
  @Test
  public void aTitleStickerIsDrawnFromTheTypedTitleAndAnEmptyTitleIsRefused() throws Exception {
    tab(1);
    View stickers = activity.getSupportFragmentManager().findFragmentByTag("StickerFragment").getView();
    // the third kind: titles
    tapItem(stickers.findViewById(R.id.rv_effect), 2);
    ViewPager pages = stickers.findViewById(R.id.vp_editor_sticker);
    waitFor(() -> pages.getChildCount() > 0);
    tapItem((RecyclerView) pages.getChildAt(0), 0);
    Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("StickerTitleDialogFragment");
    View confirm = dialog.getView().findViewById(R.id.tv_video_edit_sticker_title_confirm_text);
    confirm.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // an empty title makes no sticker: the dialog stays
    assertTrue(dialog.isAdded());
    assertEquals(-1, project.getTimeline().getValue().getSticker().getType());

    ((EditText) dialog.getView().findViewById(R.id.et_video_edit_sticker_title)).setText("Summer trip");
    confirm.performClick();
    waitFor(() -> engineTimeline().subtitles.size() == 1);
    screenshot("editor_title");
    assertFalse(dialog.isAdded());
    Sticker sticker = project.getTimeline().getValue().getSticker();
    assertEquals(4, sticker.getType());
    assertEquals(Collections.singletonList("Summer trip"), sticker.getExtras().get("extra_key_sticker_texts"));
    assertTrue(new File(VideoEngineStub.track(engineTimeline().subtitles.get(0)).file).length() > 0);
  }

  /**
   * After the song is picked and confirmed, dragging the music editor's volume bar from its middle
   * to 0.9 must raise the music volume above 0.8. Dragging the cut view right by a quarter of its
   * width must move the start near 2000 ms (8000 × 0.25), within 400 ms. The span must stay at the
   * video's 5000 ms, within 100 ms.
   */
  @Test
  public void aSongFromTheDeviceIsTrimmedAndItsVolumesSetInTheMusicEditor() throws Exception {
    pickSong();
    tapItemView(R.id.tv_confirm);
    tapText(activity.getString(R.string.video_edit_panel_music_edit));
    SeekBar volume = activity.findViewById(R.id.sb_video_edit_music_edit_music_volume);
    waitFor(() -> volume.isShown() && volume.getWidth() > 0);
    screenshot("editor_music_edit");
    float track = volume.getWidth() - volume.getPaddingLeft() - volume.getPaddingRight();
    float y = volume.getHeight() / 2f;
    drag(volume, MotionEvent.ACTION_DOWN, volume.getPaddingLeft() + track / 2, y);
    drag(volume, MotionEvent.ACTION_MOVE, volume.getPaddingLeft() + track * 0.9f, y);
    drag(volume, MotionEvent.ACTION_UP, volume.getPaddingLeft() + track * 0.9f, y);
    waitFor(() -> project.getTimeline().getValue().getAudio().getMusicVolume() > 0.8f);

    // the chosen 5 s of the 8 s song moved right by a quarter of the bar
    View cut = activity.findViewById(R.id.cv_video_edit_music_edit);
    // The finger starts a quarter of the way in, inside the chosen span, which starts at 0 and
    // covers 5000 / 8000 = 0.625 of the bar.
    float x = cut.getWidth() / 4f;
    float cy = cut.getHeight() / 2f;
    drag(cut, MotionEvent.ACTION_DOWN, x, cy);
    drag(cut, MotionEvent.ACTION_MOVE, x + cut.getWidth() / 4f, cy);
    drag(cut, MotionEvent.ACTION_UP, x + cut.getWidth() / 4f, cy);
    waitFor(() -> project.getTimeline().getValue().getAudio().getMusicStart() > 0);
    Audio audio = project.getTimeline().getValue().getAudio();
    assertEquals(2000, audio.getMusicStart(), 400);
    assertEquals(CLIP1_MS + CLIP2_MS, audio.getMusicEnd() - audio.getMusicStart(), 100);
  }

  /**
   * With the local list open over the music panel, back hides only that list, and MusicFragment
   * stays visible.
   */
  @Test
  public void theBackKeyClosesTheLocalMusicList() throws Exception {
    pickSong();
    Fragment local = activity.getSupportFragmentManager().findFragmentByTag("LocalMusicFragment");
    assertTrue(local.isVisible());
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(local.isVisible());
    // the music panel behind it stays
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MusicFragment").isVisible());
  }
}
