/*
 * Drives NormalRecordViewModel through one recorded take and checks that the stored clip keeps the
 * filter id passed to stopRecord, not the video index. The view model is built on the real
 * project, camera preference and analytics implementations. The project repository does its work
 * on a HandlerThread named "VideoProject". The test therefore drains that looper and then the main
 * looper before it reads the clip list LiveData.
 */
package com.velsazo.mixv.camera.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;
import com.velsazo.mixv.base.analytics.impl.NoopEventAnalytics;
import com.velsazo.mixv.base.analytics.impl.ShootAnaticsImpl;
import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.data.vo.Ar;
import com.velsazo.mixv.data.vo.Clip;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormalRecordViewModelTest {

    /**
     * Scans every live thread for a HandlerThread named "VideoProject" and idles its looper so
     * queued project work finishes. It then idles the main looper, so values posted back from that
     * work reach the observers.
     */
    private static void drainProjectThreads() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "VideoProject".equals(thread.getName())) {
                Looper looper = ((HandlerThread) thread).getLooper();
                // HandlerThread.getLooper returns null for a thread that is no longer alive, and
                // such a thread has nothing to idle.
                if (looper != null) {
                    shadowOf(looper).idle();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stopped take is saved with the filter it was shot with, not with the video index. */
    @Test
    public void stoppedTakeKeepsItsFilter() {
        Application app = RuntimeEnvironment.getApplication();
        File videoCache = new File(app.getCacheDir(), "video-cache");
        videoCache.mkdirs();
        NoopEventAnalytics eventAnalytics = new NoopEventAnalytics();
        NormalRecordViewModel viewModel = new NormalRecordViewModel(
                new VideoProjectRepositoryImpl(app, app.getFilesDir(), videoCache, new AppTaskExecutorImpl()),
                new CameraPreferencesRepositoryImpl(app.getSharedPreferences("camera", Context.MODE_PRIVATE)),
                new ShootAnaticsImpl(eventAnalytics, new KeyIndicatorAnalyticsImpl(eventAnalytics)));
        // the camera screen observes both before its first take
        viewModel.getVideoClips().observeForever(clips -> { });
        viewModel.getVideoTotalLength().observeForever(length -> { });

        // The take is recorded with "Warm" among the string arguments and a progress of 1500.
        // stopRecord is then given videoIndex 3 and filterId 102, two different numbers, so the
        // assertion can tell which one the clip kept.
        viewModel.startRecord(false, false, "", "", "Warm", "", "");
        viewModel.updateRecordPregress(1500);
        viewModel.stopRecord(new File(videoCache, "take.mp4").getPath(), 720, 1280,
                /* videoIndex */ 3, /* filterId */ 102, new Ar("", false), false);
        // The clip is added through the project thread, so the clip list read below may not hold
        // the take until this drain has run.
        drainProjectThreads();

        List<Clip> clips = viewModel.getVideoClips().getValue();
        // Exactly one clip is expected, and its filter must be 102 (the filterId), not 3 (the
        // videoIndex).
        assertEquals(1, clips.size());
        assertEquals(102, clips.get(0).getFilter().getFilter());
    }
}
