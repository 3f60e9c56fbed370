/*
 * Drives the hardware video recorder through the full rig with the parameters the camera screen
 * uses, and checks the listener's callbacks and the files written. setUp gives the temp folder
 * free space through ShadowStatFs and starts the rig with a listener. The listener counts starts,
 * collects progress times and errors, and keeps the finished path and max-length flag. Each test
 * calls startRecord, sometimes stopRecord, and pushes frames with previewUntil until the listener
 * has reported. The tests cover a stop by hand, a stop at the maximum length, and both outcomes of
 * a missing microphone.
 */
package com.renvozo.library.camera.component.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.component.CameraScreenRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records through the hardware recorder as the camera screen starts and stops it
 * (MTCameraFragment.starTakeVideo / stopTakeVideo).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTVideoRecorderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CameraScreenRig rig;
    private final AtomicInteger started = new AtomicInteger();
    private final List<Long> updates = new CopyOnWriteArrayList<>();
    /**
     * volatile because the listener may set these off the test thread; finishedAtMaxTime stays
     * null until a recording finishes.
     */
    private volatile String finishedFile;
    private volatile Boolean finishedAtMaxTime;
    private final List<MTVideoRecorder.ErrorCode> errors = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The storage the clips go to has room (about 400 MB).
        ShadowStatFs.registerStats(folder.getRoot(), 100000, 100000, 100000);
        rig = new CameraScreenRig();
        rig.start(new MTVideoRecorder.OnVideoRecordListener() {
            @Override
            public void onRecordStart() {
                started.incrementAndGet();
            }

            @Override
            public void onRecordUpdate(long recorderTime) {
                updates.add(recorderTime);
            }

            @Override
            public void onRecordFinish(String videoPath, boolean isMaxTime) {
                finishedFile = videoPath;
                finishedAtMaxTime = isMaxTime;
            }

            @Override
            public void onRecordError(MTVideoRecorder.ErrorCode code) {
                errors.add(code);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    /** The parameters MTCameraFragment.starTakeVideo gives. */
    private MTVideoRecorder.RecordParams params(String dir, String name, long maxDuration) {
        MTVideoRecorder.RecordParams params = new MTVideoRecorder.RecordParams(dir);
        params.setOrientation(0);
        params.setVideoName(name);
        params.setMaxOutputVideoDuration(maxDuration);
        params.setRecordAudio(true);
        params.setRecordAudioTrackOnly(false);
        params.setRecordMutelyWhenAudioPermissionDenied(true);
        params.setVideoRenderers(rig.beautyProxy.getRenderer(), rig.blurProxy.getRenderer(),
                rig.augmentedReality.getRenderer(), rig.secondaryProxy.getRenderer());
        return params;
    }

    @Test
    public void recordsAnMp4ReportingProgressUntilStopped() throws Exception {
        // A trailing separator on the folder is dropped, so the file lands directly inside it.
        String dir = folder.getRoot().getPath() + File.separator;
        // The maximum of 10000 is far above the 300 the test waits for, so the recording ends only
        // through stopRecord.
        rig.videoRecorder.startRecord(params(dir, "clip.mp4", 10000));
        // Waits for exactly one start and a latest progress time of at least 300.
        rig.previewUntil(() -> started.get() == 1 && !updates.isEmpty() && updates.get(updates.size() - 1) >= 300);
        assertTrue(rig.videoRecorder.isRecording());

        rig.videoRecorder.stopRecord();
        // The finish is reported asynchronously after stopRecord, so frames keep coming until the
        // path arrives.
        rig.previewUntil(() -> finishedFile != null);

        File file = new File(folder.getRoot(), "clip.mp4");
        assertTrue(errors.isEmpty());
        assertEquals(file.getPath(), finishedFile);
        assertFalse(finishedAtMaxTime);
        assertFalse(rig.videoRecorder.isRecording());
        assertTrue(file.length() > 0);
        assertTrue(rig.videoRecorder.getRecordTime() >= 300);
        // What the 720x1280 screen shows of the back sensor's 640x480 frame, laid landscape
        // (orientation 0): the full 640 across, 9/16 of it high.
        MTCamera.Size size = rig.videoRecorder.getVideoSize();
        assertNotNull(size);
        assertEquals(640, size.width);
        // 720/1280 is 9/16, and 640 * 9/16 = 360.
        assertEquals(360, size.height);
    }

    @Test
    public void recordingPastTheMaximumLengthStopsByItself() throws Exception {
        // No stopRecord call: with a maximum of 500 the recorder must end by itself, with
        // isMaxTime true and a last progress time of at least 500.
        rig.videoRecorder.startRecord(params(folder.getRoot().getPath(), "short.mp4", 500));
        rig.previewUntil(() -> finishedFile != null);

        assertTrue(errors.isEmpty());
        assertTrue(finishedAtMaxTime);
        assertFalse(rig.videoRecorder.isRecording());
        assertTrue(new File(finishedFile).length() > 0);
        assertTrue(updates.get(updates.size() - 1) >= 500);
    }

    @Test
    public void withoutTheMicrophoneTheScreensRecordingGoesOnSilentlyAndAStrictOneFails() throws Exception {
        // The microphone permission granted by the rig is withdrawn before either recording
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MTVideoRecorder.RecordParams strict = params(folder.getRoot().getPath(), "strict.mp4", 10000);
        // Turns off the silent fallback, so the missing permission must fail the start: the error
        // comes before any onRecordStart, and no file is created.
        strict.setRecordMutelyWhenAudioPermissionDenied(false);
        rig.videoRecorder.startRecord(strict);
        rig.previewUntil(() -> !errors.isEmpty());

        assertEquals(MTVideoRecorder.ErrorCode.AUDIO_PERMISSION_DENIED, errors.get(0));
        assertEquals(0, started.get());
        assertFalse(rig.videoRecorder.isRecording());
        assertFalse(new File(folder.getRoot(), "strict.mp4").exists());

        // The camera screen's own parameters record mutely.
        rig.videoRecorder.startRecord(params(folder.getRoot().getPath(), "mute.mp4", 300));
        rig.previewUntil(() -> finishedFile != null);
        assertEquals(1, errors.size());
        assertTrue(new File(finishedFile).length() > 0);
    }
}
