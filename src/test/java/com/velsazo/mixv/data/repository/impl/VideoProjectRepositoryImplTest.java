/*
 * Checks how VideoProjectRepositoryImpl saves and restores the editing project. Each repository
 * does its work on a "VideoProject" handler thread. With Robolectric's paused loopers nothing
 * there runs until drainProjectThreads idles those loopers and then the main one. A second
 * repository on the same files folder and cache folder stands for the app reopening. It must read
 * back clips and transitions and ignore a cut-short store file, and a removed project must empty
 * the video cache.
 */
package com.velsazo.mixv.data.repository.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.Observer;
import android.os.HandlerThread;
import android.os.Looper;

import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl;
import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.data.vo.ClipKt;
import com.velsazo.mixv.data.vo.Filter;
import com.velsazo.mixv.data.vo.Transform;
import com.velsazo.mixv.data.vo.Transition;
import com.velsazo.mixv.data.vo.TransitionKt;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoProjectRepositoryImplTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File videoCacheDir = new File(app.getCacheDir(), "video-cache");

    private VideoProjectRepositoryImpl newRepository() {
        // Made before every repository, since a reopened one uses the same folder.
        videoCacheDir.mkdirs();
        return new VideoProjectRepositoryImpl(app, app.getFilesDir(), videoCacheDir, new AppTaskExecutorImpl());
    }

    /** Lets the repositories' "VideoProject" threads finish what was posted to them. */
    private static void drainProjectThreads() {
        // The threads are found by name among all live threads. A looper is null while its thread
        // has not started looping. The main looper goes last so values the threads post back are
        // delivered.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "VideoProject".equals(thread.getName())) {
                Looper looper = ((HandlerThread) thread).getLooper();
                if (looper != null) {
                    shadowOf(looper).idle();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A do-nothing observer that keeps a LiveData active, so getValue sees what restore sets.
     */
    private static <T> Observer<T> ignore() {
        return value -> { };
    }

    @Test
    public void savedProjectIsReadBackWithItsClipsAndTransitions() {
        // The first clip is 4000 ms long, cut from 500 to 3500 (3000 ms), muted and filtered.
        Clip.Builder first = new Clip.Builder();
        first.setData("/videos/first.mp4");
        first.setDuration(4000L);
        first.setStart(500L);
        first.setEnd(3500L);
        first.setMute(true);
        first.setFilter(new Filter(7, 0.5f, 0));
        // The camera clip uses the full constructor: an end of -1, a rotated transform, the camera
        // source, and the first clip's filter, subtitle, zoom and aspect.
        Clip camera = new Clip("/videos/second.mp4", 2000L, 0L, -1L, 30, false, "", false,
                new Transform(0, 0, 720, 1280, 90, true, 1f, false, true), first.getFilter(), first.getSubtitle(), first.getZoom(),
                720, 1280, ClipKt.CLIP_SOURCE_CAMERA, first.getAr());
        Clip imported = first.build();

        VideoProjectRepositoryImpl repository = newRepository();
        repository.addClipLast(imported);
        repository.addClipLast(camera);
        // The transition at boundary 1, between the two clips, is type 3 and lasts 800 ms.
        repository.updateTransition(1, new Transition(3, 800L));
        drainProjectThreads();
        // The 3000 ms cut plus the camera clip's 2000 ms gives 5000; the 800 ms transition does
        // not shorten it.
        assertEquals(5000L, repository.timelineDuration());

        VideoProjectRepositoryImpl reopened = newRepository();
        // Observers are attached before restore, so the restored values land on active LiveData.
        reopened.getClips().observeForever(ignore());
        reopened.getTransitions().observeForever(ignore());
        // A second repository finds the project the first one saved.
        assertTrue(reopened.canRestored());
        reopened.restore();
        drainProjectThreads();

        assertEquals(Arrays.asList(imported, camera), reopened.getClips().getValue());
        List<Transition> transitions = reopened.getTransitions().getValue();
        // One transition for each boundary, clips + 1 = 3, with none at both ends.
        assertEquals(Arrays.asList(TransitionKt.getNoneTransition(), new Transition(3, 800L),
                TransitionKt.getNoneTransition()), transitions);
        assertEquals(5000L, reopened.timelineDuration());
    }

    @Test
    public void removedProjectEmptiesTheVideoCache() throws Exception {
        VideoProjectRepositoryImpl repository = newRepository();
        // Adding a clip gives the project something to save.
        repository.addClipLast(new Clip.Builder().build());
        drainProjectThreads();
        // A file placed in the cache folder stands for the editor's cached video work.
        File cached = new File(videoCacheDir, "reverse.mp4");
        assertTrue(cached.createNewFile());

        repository.remove();
        drainProjectThreads();

        assertFalse(cached.exists());
        // Removal also clears the project id.
        assertNull(repository.getProjectId());
    }

    @Test
    public void truncatedStoreFileIsNotRestored() throws Exception {
        VideoProjectRepositoryImpl repository = newRepository();
        repository.addClipLast(new Clip.Builder().build());
        drainProjectThreads();
        File storeFile = new File(app.getFilesDir(), "video-project.config");
        byte[] saved = java.nio.file.Files.readAllBytes(storeFile.toPath());
        // The saved file is rewritten without its last byte.
        java.nio.file.Files.write(storeFile.toPath(), Arrays.copyOf(saved, saved.length - 1));

        VideoProjectRepositoryImpl reopened = newRepository();
        reopened.getClips().observeForever(ignore());
        reopened.restore();
        drainProjectThreads();

        // Restoring a cut-short file leaves an empty clip list; no partial clips come back.
        assertTrue(reopened.getClips().getValue().isEmpty());
    }
}
