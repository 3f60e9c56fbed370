package com.velsazo.mixv.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.data.vo.Audio;
import com.velsazo.mixv.data.vo.ArKt;
import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.data.vo.FilterKt;
import com.velsazo.mixv.data.vo.SubtitleKt;
import com.velsazo.mixv.data.vo.TransformKt;
import com.velsazo.mixv.data.vo.ZoomKt;
import com.velsazo.mixv.data.vo.Subtitle;
import com.velsazo.mixv.data.vo.Timeline;
import com.velsazo.mixv.data.vo.Transition;
import com.velsazo.mixv.editor.entities.MusicEntity;
import com.velsazo.mixv.editor.fragments.ShareFragment;
import com.velsazo.mixv.editor.viewmodels.EditorViewModel;
import com.velsazo.mixv.editor.viewmodels.MusicViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The editor as the camera opens it (the .../editor link) on a project of two saved clips, run on
 * the stand-in video engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EditorApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
  private static final long CLIP1_MS = 2000;
  private static final long CLIP2_MS = 3000;

  private volatile boolean ticking = true;
  private ActivityController<EditorActivity> controller;
  private EditorActivity activity;
  private VideoProjectRepository project;

  @Before
  public void setUp() throws Exception {
    // the device clock goes on while the engine renders on its own thread
    Thread ticker = new Thread(() -> {
      while (ticking) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        try {
          Thread.sleep(5);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    ticker.setDaemon(true);
    ticker.start();

    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://video-app.example/editor"));
    controller = Robolectric.buildActivity(EditorActivity.class, intent).create();
    activity = controller.get();
    // the project the camera saved: two recorded clips
    project = (VideoProjectRepository) activity.videoProjectStateRepository;
    project.addClipLast(clip("clip1.mp4", CLIP1_MS));
    project.addClipLast(clip("clip2.mp4", CLIP2_MS));
    controller.start().resume().visible();
    waitFor(() -> findSurface(activity.getWindow().getDecorView()) != null);
    SurfaceView surface = findSurface(activity.getWindow().getDecorView());
    SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
    for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
      callback.surfaceCreated(holder);
      callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 720, 1280);
    }
    waitFor(() -> Boolean.TRUE.equals(activity.mMvEditorController.getMPreparedLiveData().getValue()));
  }

  @After
  public void tearDown() {
    ticking = false;
  }

  private Clip clip(String name, long duration) throws IOException {
    File file = new File(activity.getFilesDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[1024]);
    }
    return new Clip.Builder(file.getPath(), duration, 0, -1, 30, false, "", false,
        TransformKt.getNoneTransform(), FilterKt.getNoneFilter(), SubtitleKt.getNoneSubtitle(),
        ZoomKt.getNoneZoom(), 1280, 720, 1, ArKt.getNoneAr()).build();
  }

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
    return activity.getViewModelOfActivity(clazz);
  }

  @Test
  public void opensOnTheSavedTwoClipProjectPlaysAndPauses() throws Exception {
    EditorViewModel editor = viewModel(EditorViewModel.class);
    assertEquals(2, editor.getVideoSegments().getValue().size());
    assertEquals(CLIP1_MS + CLIP2_MS, editor.getMCurrentTotalDuration());
    // the prepared player starts on its own
    waitFor(() -> activity.mMvEditorController.isPlaying());
    screenshot("editor");

    activity.findViewById(R.id.iv_video_pause_or_start).performClick();
    waitFor(() -> !activity.mMvEditorController.isPlaying());
    activity.findViewById(R.id.iv_video_pause_or_start).performClick();
    waitFor(() -> activity.mMvEditorController.isPlaying());
  }
}
