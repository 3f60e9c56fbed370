/*
 * Starts a camera whose only component is the preview manager and checks that the first-frame
 * callback fires exactly once, and only after frames arrive. setUp registers one back camera,
 * grants only the camera permission and shows a 720x1280 MTCameraLayout. The test builds and opens
 * the camera, raises the preview view's surface by hand and waits for previewing. It then feeds
 * frames to the device, reached by reflection, until the listener counts one. tearDown closes the
 * camera before destroying it and clears the static camera list. The local await uses a 60 s
 * wall-clock deadline instead of an iteration cap.
 */
package com.renvozo.library.camera.component.previewmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.base.BaseCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The camera previews through the preview manager's GL view, joined to MTCamera as the camera
 * screen joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTCameraPreviewManagerTest {
    private ActivityController<Activity> controller;
    private MTCameraLayout layout;
    private MTCamera camera;
    private MTCameraPreviewManager previewManager;
    /**
     * Atomic because the listener's calling thread is not the test thread's concern; the count
     * also shows the callback never fires twice.
     */
    private final AtomicInteger firstFrames = new AtomicInteger();

    @Before
    public void setUp() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // Only the camera permission is needed, because no recorder or audio processor is added.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(Activity.class).setup();
        layout = new MTCameraLayout(controller.get());
        layout.setId(View.generateViewId());
        controller.get().setContentView(layout, new ViewGroup.LayoutParams(720, 1280));
        idleMain();
    }

    @After
    public void tearDown() throws Exception {
        if (camera != null) {
            camera.onPause();
            camera.onStop();
            await(() -> !camera.isOpened());
            camera.onDestroy();
        }
        controller.pause().stop().destroy();
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void opensAndRendersTheFirstPreviewFrame() throws Exception {
        previewManager = new MTCameraPreviewManager.Builder().build();
        camera = new MTCamera.Builder(controller.get(), SurfaceTexture.class, layout.getId())
                .setOnPreviewFrameListener(new MTCamera.OnPreviewFrameListener() {
                    @Override
                    public void onFirstFrameAvailable() {
                        firstFrames.incrementAndGet();
                    }
                })
                .addCameraComponent(previewManager)
                .build();
        camera.onCreate(null);
        camera.onStart();
        camera.onResume();
        await(() -> camera.isOpened());

        // The system creates the preview view's surface.
        SurfaceView view = (SurfaceView) previewManager.getCameraPreviewView().getView();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 720, 1280);
        // The camera is already previewing here, but no frame has been sent yet.
        await(() -> camera.isPreviewing());
        // Proves previewing alone does not trigger the first-frame callback.
        assertEquals(0, firstFrames.get());

        Camera device = device();
        // Sized like a 640x480 frame in 12-bit-per-pixel YUV 4:2:0, the same as the rig's buffer.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // As a camera does, frames keep coming: the view drops them until its GL thread has set
        // up its buffers.
        await(() -> {
            // Sending a frame inside the condition means each poll, about every 5 ms, delivers
            // another one until the callback arrives.
            shadowOf(device).invokePreviewCallback(frame);
            return firstFrames.get() > 0;
        });

        // Many frames may have been sent before and after the first one was drawn, yet the
        // callback fired only once.
        assertEquals(1, firstFrames.get());
        assertTrue(camera.isFirstFrameAvailable());
        // The scaled size stays at the full 640x480 frame with this 720x1280 layout.
        assertEquals(new MTCamera.PreviewSize(640, 480), previewManager.getScaledPreviewSize());
    }

    /** The camera device opened by the library. */
    private Camera device() throws Exception {
        Field controllerField = Class.forName("com.renvozo.library.camera.MTCameraImpl").getDeclaredField("controller");
        controllerField.setAccessible(true);
        Field cameraField = BaseCamera.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        return (Camera) cameraField.get(controllerField.get(camera));
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is measured on the wall clock, so slow GL setup gets up to 60 s before the
        // test fails.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idleMain();
            Thread.sleep(5);
        }
        // Flushes main-thread work posted by the step that made the condition true.
        idleMain();
    }
}
