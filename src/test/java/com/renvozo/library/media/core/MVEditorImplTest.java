/*
 * Robolectric tests that drive MVEditor through an EditorFragment on a real activity. setUp starts
 * a thread that keeps the shadow clock moving, writes two zero-filled clip files and adds the
 * fragment, whose callback builds the editor. It then hands the player's SurfaceView a surface and
 * waits for the prepared event. Player and save listeners append to a shared event list that
 * waitFor polls while idling the main looper. Assertions inspect VideoEngineStub's timelines,
 * shaders and tracks. tearDown destroys the activity if a test has not, then stops the clock
 * thread.
 */
package com.renvozo.library.media.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvozo.library.editor.filter.unified.UnifiedFilterInfo;
import com.renvozo.library.editor.filter.unified.UnifiedFilterRegisterFactory;
import com.renvozo.library.editor.filter.unified.VideoUnifiedFilterEditor;
import com.renvozo.library.editor.mixv.transitioneffect.TransitionEffectInfo;
import com.renvozo.library.editor.mixv.transitioneffect.TransitionEffectTimeLineFactory;
import com.renvozo.library.editor.texteffect.SimpleStickerEditor;
import com.renvozo.library.editor.texteffect.TextContentInfo;
import com.renvozo.library.editor.texteffect.TextStickerInfo;
import com.renvozo.library.media.model.BgMusicInfo;
import com.renvozo.library.media.model.MVSaveInfo;
import com.renvozo.library.media.model.PlayViewInfo;
import com.renvozo.library.media.model.SubtitleInfo;
import com.renvozo.library.media.model.mv.MVInfo;
import com.renvozo.library.media.model.mv.VideoMetadata;
import com.renvozo.library.media.model.startegy.PlayerStrategyInfo;
import com.renvozo.library.media.player.MVPlayer;
import com.renvozo.library.media.player.listener.OnPlayListener;
import com.renvozo.library.media.player.listener.OnPlayerSaveListener;
import com.renvozo.media.mtmvcore.MTMVTimeLine;
import com.velsazo.mixv.editor.fragments.EditorFragment;
import com.velsazo.mixv.editor.listeners.EditCallBack;
import com.velsazo.mixv.enginestub.VideoEngineStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The editor as the editor screen sets it up: two clips joined by a transition in an
 * EditorFragment, built through MVEditor.Builder, played, edited and saved on the stand-in engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MVEditorImplTest {

    /**
     * The clip durations are set on the metadata and have no link to the files' byte sizes. The
     * timeline duration, filter span and seek clamp are all derived from them.
     */
    private static final long CLIP1_MS = 2000;
    private static final long CLIP2_MS = 3000;
    /**
     * Passed through unchanged; a test reads it back from the engine's transition model.
     */
    private static final int TRANSITION_TYPE = 4001;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Synchronized because the listeners can add entries from engine threads while the test thread
     * polls with contains.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private ActivityController<FragmentActivity> activityController;
    private File clip1;
    private File clip2;
    /**
     * Assigned only inside initEditor, which runs while the fragment is being added, not directly
     * in setUp.
     */
    private MVEditor editor;
    private final VideoUnifiedFilterEditor filterEditor = new VideoUnifiedFilterEditor();
    private final SimpleStickerEditor stickerEditor = new SimpleStickerEditor();
    /**
     * Volatile so that the clock thread sees the false written by tearDown on the test thread.
     */
    private volatile boolean ticking = true;
    private Thread ticker;

    @Before
    public void setUp() throws Exception {
        // the clock of the device goes on while the engine renders on its own thread
        ticker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Moves the shadow clock 5 ms per 5 ms of real sleep, so time-based engine work
                // keeps advancing.
                while (ticking) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(5));
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop as well as the flag does.
                        return;
                    }
                }
            }
        });
        // A daemon thread cannot keep the JVM alive if tearDown never runs.
        ticker.setDaemon(true);
        ticker.start();
        // The sizes are byte counts of zero-filled files, not durations; the save test compares
        // the output length to their sum.
        clip1 = file("clip1.mp4", 1000);
        clip2 = file("clip2.mp4", 1500);
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        activityController = Robolectric.buildActivity(FragmentActivity.class).setup();
        final FragmentActivity activity = activityController.get();
        final EditorFragment fragment = new EditorFragment();
        // The callback is set before the fragment is added so it is in place when the fragment
        // sets up its container.
        fragment.mEditCallBack = new EditCallBack() {
            @Override
            public void initEditor(FrameLayout container) {
                editor = buildEditor(activity, fragment, container);
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }
        };
        // commitNow runs the transaction synchronously, so the fragment's view exists for the
        // search on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the device gives the player view its surface
        SurfaceView surfaceView = findSurfaceView((ViewGroup) fragment.getView());
        SurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        // The callbacks are copied so that callbacks which register or unregister during the loop
        // do not disturb the iteration.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
            // 720x1280 matches the output size given to the save info.
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 720, 1280);
        }
        // Every test starts only after the player reports prepared.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains("prepared");
            }
        });
    }

    @After
    public void tearDown() throws InterruptedException {
        // Skipped when a test has already destroyed the activity, as the surface test does.
        if (!activityController.get().isDestroyed()) {
            activityController.pause().stop().destroy();
        }
        ticking = false;
        // Waiting for the join keeps the clock thread from running into the next test.
        ticker.join();
    }

    private MVEditor buildEditor(FragmentActivity activity, EditorFragment fragment, FrameLayout container) {
        MVInfo mvInfo = new MVInfo();
        // Clips are added in order, so clip2 starts at CLIP1_MS on the timeline.
        mvInfo.addMetaData(clip(clip1, CLIP1_MS));
        mvInfo.addMetaData(clip(clip2, CLIP2_MS));
        MVSaveInfo saveInfo = new MVSaveInfo();
        saveInfo.setOutputWidth(720);
        saveInfo.setOutputHeight(1280);
        saveInfo.setIsHardWardSave(true);
        PlayViewInfo playViewInfo = new PlayViewInfo();
        playViewInfo.setPlayViewContainer(container);
        TransitionEffectInfo transition = new TransitionEffectInfo();
        // Index 0 refers to the joint between the two clips.
        transition.setTransitionIndex(0);
        transition.setTransitionType(TRANSITION_TYPE);
        TransitionEffectTimeLineFactory factory = new TransitionEffectTimeLineFactory();
        factory.setTransitionEffectInfoList(Collections.singletonList(transition));
        return new MVEditor.Builder(activity, fragment)
                .addOnPlayerPlayListener(new OnPlayListener() {
                    @Override
                    public void onPlayerPrepared() {
                        events.add("prepared");
                    }

                    @Override
                    public void onPlayStart() {
                        events.add("start");
                    }

                    @Override
                    public void onPlayPause() {
                        events.add("pause");
                    }

                    @Override
                    public void onPlayerProgressUpdate(long pos, long duration) {
                    }

                    @Override
                    public void onPlayEnd() {
                        events.add("end");
                    }
                })
                .addOnSaveListener(new OnPlayerSaveListener() {
                    @Override
                    public void onPlayerSaveStart() {
                        events.add("saveStart");
                    }

                    @Override
                    public void onPlayerSaveProgressUpdate(long progress, long total) {
                    }

                    @Override
                    public void onPlayerSaveComplete() {
                        events.add("saveComplete");
                    }

                    @Override
                    public void onPlayerSaveFailed(int code) {
                        events.add("saveFailed");
                    }
                })
                .configPlayViewInfo(playViewInfo)
                .configMVInfo(mvInfo)
                .configSaveInfo(saveInfo)
                .configPlayerStrategyInfo(new PlayerStrategyInfo())
                .configEnableGlobalShader(true)
                .configTimeLineFactory(factory)
                .configFilterRegisterFactory(new UnifiedFilterRegisterFactory())
                .addEditorComponent(filterEditor)
                .addEditorComponent(stickerEditor)
                .build();
    }

    /**
     * With no surface, nothing is rendered. Work posted to the play view thread must still run
     * even though pause, stop and destroy come right after it.
     */
    @Test
    public void whatWasPostedToThePlayViewBeforeAPauseOrTheEndStillRuns() throws Exception {
        // the device takes the surface away: no frame is rendered from here on
        SurfaceView surfaceView = findSurfaceView((ViewGroup) activityController.get().getWindow().getDecorView());
        SurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceDestroyed(holder);
        }
        CountDownLatch beforePause = new CountDownLatch(1);
        // Posted before pause and awaited afterwards, with a 10-second limit.
        editor.getMVPlayer().runOnPlayViewThread(beforePause::countDown);
        activityController.pause();
        assertTrue(beforePause.await(10, TimeUnit.SECONDS));
        CountDownLatch beforeEnd = new CountDownLatch(1);
        editor.getMVPlayer().runOnPlayViewThread(beforeEnd::countDown);
        activityController.stop().destroy();
        assertTrue(beforeEnd.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void twoClipsWithTransitionMakeTimelineOfTheirSummedDuration() {
        MTMVTimeLine timeLine = editor.getTimeLineEditor().getMVTimeLine();
        assertEquals(2, timeLine.getGroupNum());
        // 2000 + 3000 = 5000 ms; the transition does not shorten the total.
        assertEquals(CLIP1_MS + CLIP2_MS, editor.getMVPlayer().getDuration());
        assertTrue(timeLine.hasTransition());
        // the transition goes to the first joint with its own type
        VideoEngineStub.Model model = VideoEngineStub.model(
                VideoEngineStub.timeline(timeLine.getNativeTimeLine()).transitions.get(0));
        assertEquals(TRANSITION_TYPE, model.values.get("type"));
        assertEquals(0, model.values.get("index"));
    }

    @Test
    public void playPauseAndSeekReportStateAndPosition() throws Exception {
        final MVPlayer player = editor.getMVPlayer();
        player.start();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains("start");
            }
        });
        assertTrue(player.isPlaying());

        player.pause();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains("pause");
            }
        });
        assertFalse(player.isPlaying());

        // 2500 lies inside clip2, which starts at 2000, and is reported back unchanged.
        player.seekTo(2500);
        assertEquals(2500, player.getCurrentPosition());
        // 9000 is past the end, so the position is clamped to 5000.
        player.seekTo(9000);
        assertEquals(CLIP1_MS + CLIP2_MS, player.getCurrentPosition());
    }

    @Test
    public void filterOnSecondClipRegistersItsShaderAndIsRemoved() throws Exception {
        // Ten zero bytes are enough; the material only has to exist.
        File plist = file("filter/config.plist", 10);
        UnifiedFilterInfo filter = new UnifiedFilterInfo(101, plist.getPath(), plist.getParent());
        VideoEngineStub.Timeline timeline = currentTimeline();

        // Video index 1 is clip2.
        assertTrue(filterEditor.addFilterAtVideo(filter, 1));
        assertEquals(1, filter.getShaderPointers().size());
        long[] applied = timeline.shaders.get(filter.getShaderPointers().get(0));
        // Besides the filter id 101, the expected values carry CLIP1_MS and CLIP2_MS, which place
        // the shader on the second clip's span.
        assertArrayEquals(new long[]{101, 0, CLIP1_MS, CLIP2_MS}, applied);

        filterEditor.clearFilterAtVideo(1);
        assertTrue(timeline.shaders.isEmpty());
    }

    @Test
    public void filterWithoutMaterialIsNotApplied() {
        // The plist path does not exist.
        UnifiedFilterInfo filter = new UnifiedFilterInfo(102, new File(folder.getRoot(), "none.plist").getPath(), folder.getRoot().getPath());

        filterEditor.addFilterAtVideo(filter, 0);

        // The return value is not checked here; what matters is that no shader reaches the
        // timeline.
        assertTrue(currentTimeline().shaders.isEmpty());
    }

    @Test
    public void aFilterThatFailedToApplyIsStillRemoved() throws Exception {
        File plist = file("filter/config.plist", 10);
        UnifiedFilterInfo good = new UnifiedFilterInfo(101, plist.getPath(), plist.getParent());
        UnifiedFilterInfo broken = new UnifiedFilterInfo(102, new File(folder.getRoot(), "none.plist").getPath(), folder.getRoot().getPath());
        // both are queued while the editor rebuilds, and applied when it is editable again
        filterEditor.setEditable(false);
        filterEditor.addFilterAtVideo(good, 1);
        filterEditor.addFilterAtVideo(broken, 0);
        filterEditor.setEditable(true);
        // Applying the queue registers a shader for the good filter only, hence exactly one.
        filterEditor.applyEditInfo();
        assertEquals(1, currentTimeline().shaders.size());

        // Clearing index 0, where the broken filter sits, and then removing the last filter must
        // together leave no shader, even though one of them never registered.
        filterEditor.clearFilterAtVideo(0);
        filterEditor.removeLastFilter();

        assertTrue(currentTimeline().shaders.isEmpty());
    }

    @Test
    public void textStickerIsAddedAndRemoved() throws Exception {
        File plist = file("sticker/text.plist", 10);
        TextStickerInfo sticker = new TextStickerInfo(plist.getPath());
        // The raw duration is set to clip1's length.
        sticker.setRawDuration(CLIP1_MS);
        TextContentInfo text = new TextContentInfo();
        text.setText("hello");
        sticker.addTextContent(text);

        stickerEditor.addOrUpdateSticker(sticker);
        VideoEngineStub.Timeline timeline = currentTimeline();
        // Adding the sticker assigns a non-zero group id, which keys the engine's text effects.
        assertNotEquals(0, sticker.getGroupId());
        assertEquals(plist.getPath(), timeline.textEffects.get(sticker.getGroupId()));

        stickerEditor.clearAllSticker();
        assertTrue(timeline.textEffects.isEmpty());
    }

    @Test
    public void subtitleStickerIsAddedAndDeleted() throws Exception {
        File text = file("sticker/text.png", 10);
        SubtitleInfo subtitle = new SubtitleInfo(text.getPath(), "", 0, CLIP1_MS);
        // The center of the 720x1280 frame.
        subtitle.setCenter(360, 640);
        BaseTimeLineEditor timeLineEditor = editor.getTimeLineEditor();

        timeLineEditor.addOrUpdateSubtitle(subtitle);
        VideoEngineStub.Timeline timeline = currentTimeline();
        assertEquals(1, timeline.subtitles.size());
        VideoEngineStub.Track track = VideoEngineStub.track(timeline.subtitles.get(0));
        assertEquals(text.getPath(), track.file);
        assertEquals(CLIP1_MS, track.duration);

        timeLineEditor.deleteSubtitle(subtitle);
        assertTrue(timeline.subtitles.isEmpty());
        // The track is hidden as well as taken off the timeline.
        assertFalse(track.visible);
    }

    @Test
    public void backgroundMusicIsSetOnTheRebuiltTimeline() throws Exception {
        // The native handle is saved because applyAsync rebuilds the timeline, and the wait below
        // looks for a new handle.
        final long oldTimeLine = editor.getTimeLineEditor().getMVTimeLine().getNativeTimeLine();
        File music = file("music.m4a", 100);
        BgMusicInfo bgMusic = new BgMusicInfo();
        bgMusic.setMusicPath(music.getPath());
        bgMusic.setSourceStartTime(500);
        bgMusic.setDuration(4000);

        editor.setBgMusic(bgMusic);
        editor.applyAsync();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return editor.getTimeLineEditor().getMVTimeLine() != null
                        && editor.getTimeLineEditor().getMVTimeLine().getNativeTimeLine() != oldTimeLine;
            }
        });

        // currentTimeline reads the rebuilt timeline, which is the only one that carries the
        // music.
        VideoEngineStub.Track track = VideoEngineStub.track(currentTimeline().bgm);
        assertEquals(music.getPath(), track.file);
        assertEquals(4000, track.duration);
        assertEquals(500, track.sourceStart);
    }

    @Test
    public void saveWritesTheOutputFileAndReportsCompletion() throws Exception {
        File output = new File(folder.getRoot(), "out.mp4");

        // Saving runs asynchronously, so the wait accepts either outcome rather than waiting out
        // the timeout.
        editor.getMVPlayer().save(output.getPath());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains("saveComplete") || events.contains("saveFailed");
            }
        });

        assertTrue(events.contains("saveStart"));
        assertTrue(events.contains("saveComplete"));
        try (DataInputStream in = new DataInputStream(new FileInputStream(output))) {
            byte[] header = new byte[48];
            in.readFully(header);
            // In MP4 the first box's type follows its 4-byte size.
            assertEquals("ftyp", new String(header, 4, 4, "US-ASCII"));
            // mvhd at byte 36 means a 28-byte ftyp box, then moov's 8-byte header, then mvhd's
            // 4-byte size.
            assertEquals("mvhd", new String(header, 36, 4, "US-ASCII"));
        }
        // The output must be larger than the two inputs together, 1000 + 1500 bytes.
        assertTrue(output.length() > clip1.length() + clip2.length());
    }

    @Test
    public void saveWithMissingSourceReportsFailure() throws Exception {
        File output = new File(folder.getRoot(), "out.mp4");
        // clip2 is deleted after the editor was built from it, so the save meets a missing source.
        assertTrue(clip2.delete());

        editor.getMVPlayer().save(output.getPath());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains("saveComplete") || events.contains("saveFailed");
            }
        });

        assertTrue(events.contains("saveFailed"));
        assertFalse(events.contains("saveComplete"));
    }

    private VideoEngineStub.Timeline currentTimeline() {
        // Looked up on each call, so after a rebuild it follows the new native timeline.
        return VideoEngineStub.timeline(editor.getTimeLineEditor().getMVTimeLine().getNativeTimeLine());
    }

    private static VideoMetadata clip(File file, long duration) {
        VideoMetadata metadata = new VideoMetadata(file.getPath());
        metadata.setDuration(duration);
        metadata.setWidth(720);
        metadata.setHeight(1280);
        return metadata;
    }

    private File file(String name, int size) throws IOException {
        File file = new File(folder.getRoot(), name);
        // Creates parent folders for names such as filter/config.plist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Depth-first search that returns the first SurfaceView found, or null when the tree has none.
     */
    private static SurfaceView findSurfaceView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SurfaceView) {
                return (SurfaceView) child;
            }
            if (child instanceof ViewGroup) {
                SurfaceView found = findSurfaceView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds; the engine works on its own threads too. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses the real clock, not the shadow clock the ticker advances.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Idling delivers callbacks posted to the main looper; the sleep gives the engine
            // threads time to run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle drains messages posted just before the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
