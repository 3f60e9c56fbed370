/*
 * setUp registers two simulated cameras, back as id 0 turned 90 degrees and front as id 1 turned
 * 270, grants the camera permission and puts an MTCameraLayout into a real activity. startCamera
 * runs the lifecycle, waits for the device to open with a preview size, raises the preview surface
 * by hand and waits for previewing. The library does its work off the test thread and posts back
 * to the main looper, so every wait goes through await, which pumps that looper. device() reads
 * the library's private fields to reach the android.hardware.Camera, so shadows can feed it frames
 * and focus results, and tearDown closes the camera and clears the shadow camera list so each test
 * starts from the same two devices.
 */
package com.renvozo.library.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.library.camera.base.BaseCamera;
import com.renvozo.library.camera.component.MTSurfaceViewAgent;
import com.renvozo.library.camera.component.focusmanager.MTCameraFocusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Drives MTCamera through its Builder the way the camera screen does, on Robolectric's camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTCameraTest {
    private Activity activity;
    private MTCameraLayout layout;
    private MTCamera camera;
    /**
     * These counters are raised by the listeners given to the Builder; the tests read them through
     * await.
     */
    private final AtomicInteger firstFrames = new AtomicInteger();
    private final AtomicInteger switched = new AtomicInteger();
    private final AtomicInteger focusSucceeded = new AtomicInteger();
    /**
     * volatile, so a value set on the test thread is seen by whatever thread calls
     * configDefaultCamera.
     */
    private volatile MTCamera.Facing defaultFacing = MTCamera.Facing.BACK;

    @Before
    public void setUp() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        // Granted before the activity is built, because opening the device needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new MTCameraLayout(activity);
        layout.setId(View.generateViewId());
        activity.setContentView(layout, new ViewGroup.LayoutParams(720, 1280));
        // Runs pending main-looper work so the layout is attached before any test starts the
        // camera.
        idleMain();
    }

    @After
    public void tearDown() throws Exception {
        // camera is null when a test never started it; the device must be closed before onDestroy,
        // and clearCameraInfo stops the next setUp from adding ids a second time.
        if (camera != null) {
            camera.onPause();
            camera.onStop();
            await(() -> !camera.isOpened());
            camera.onDestroy();
        }
        ShadowCamera.clearCameraInfo();
    }

    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    private MTCamera startCamera() throws Exception {
        return startCamera(MTCameraFocusManager.Action.NONE);
    }

    private MTCamera startCamera(MTCameraFocusManager.Action onPreviewReady) throws Exception {
        // Tap focus meters as well as focuses, while the preview-ready action is passed in, so
        // tests can pick NONE or FOCUS_ONLY.
        MTCameraFocusManager focusManager = new MTCameraFocusManager.Builder(100, 100)
                .setOnPreviewReadyAction(onPreviewReady, false)
                .setOnTouchAction(MTCameraFocusManager.Action.FOCUS_AND_METERING, true)
                .build();
        camera = new MTCamera.Builder(activity, SurfaceTexture.class, layout.getId())
                .setCameraConfig(new MTCamera.CameraConfig() {
                    @Override
                    public MTCamera.Facing configDefaultCamera(boolean hasFront, boolean hasBack) {
                        // The hasFront and hasBack flags are ignored; the facing comes from the
                        // field.
                        return defaultFacing;
                    }
                })
                .setOnPreviewFrameListener(new MTCamera.OnPreviewFrameListener() {
                    @Override
                    public void onFirstFrameAvailable() {
                        firstFrames.incrementAndGet();
                    }
                })
                .setOnCameraStateChangedListener(new MTCamera.OnCameraStateChangedListener() {
                    @Override
                    public void afterSwitchCamera(MTCamera camera, MTCamera.CameraInfo cameraInfo) {
                        switched.incrementAndGet();
                    }
                })
                .setOnAutoFocusListener(new MTCamera.OnAutoFocusListener() {
                    @Override
                    public void onAutoFocusSuccess(MTCamera camera, MTCamera.CameraInfo cameraInfo) {
                        focusSucceeded.incrementAndGet();
                    }
                })
                .addCameraComponent(new MTSurfaceViewAgent())
                .addCameraComponent(focusManager)
                .build();
        // Create, start and resume, in the order an activity would call them.
        camera.onCreate(null);
        camera.onStart();
        camera.onResume();
        // The preview size has to be chosen before the surface exists; only after the surface is
        // created can previewing begin.
        await(() -> camera.isOpened() && camera.getOpenedCameraInfo().getCurrentPreviewSize() != null);
        createSurface();
        await(() -> camera.isPreviewing());
        return camera;
    }

    /** The system creates the preview view's surface. */
    private void createSurface() {
        // The first child of the layout must be a SurfaceView, or the cast throws
        // ClassCastException.
        SurfaceView surfaceView = (SurfaceView) layout.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        // Robolectric's fake holder calls no callbacks of its own, so each registered callback is
        // told here that the surface exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** The camera device opened by the library. */
    private Camera device() throws Exception {
        // The field names must match the library's: renaming controller in MTCameraImpl or camera
        // in BaseCamera makes this throw NoSuchFieldException.
        Field controllerField = MTCameraImpl.class.getDeclaredField("controller");
        controllerField.setAccessible(true);
        Field cameraField = BaseCamera.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        return (Camera) cameraField.get(controllerField.get(camera));
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 5000 ms, pumping the main looper and sleeping 5 ms between checks so the
     * camera threads can run; the last idle runs whatever the final step posted.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idleMain();
            Thread.sleep(5);
        }
        idleMain();
    }

    @Test
    public void opensTheConfiguredCameraAndReportsTheFirstPreviewFrame() throws Exception {
        startCamera();
        assertTrue(camera.isBackFacingCameraOpened());
        // 640x480 is the preview size the library ends up choosing on the simulated back camera.
        assertEquals(new MTCamera.PreviewSize(640, 480), camera.getOpenedCameraInfo().getCurrentPreviewSize());
        assertEquals(0, firstFrames.get());

        Camera device = device();
        // 640 * 480 * 3 / 2 = 460800 bytes, the size of one 640x480 YUV 4:2:0 frame; two frames
        // are sent while firstFrames must end at 1, so the first-frame event fires only once.
        shadowOf(device).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        shadowOf(device).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        await(() -> firstFrames.get() > 0);

        assertEquals(1, firstFrames.get());
        assertTrue(camera.isFirstFrameAvailable());
    }

    @Test
    public void switchesFromBackToFrontAndPreviewsAgain() throws Exception {
        startCamera();
        Camera back = device();

        camera.switchCamera();
        // afterSwitchCamera raising the counter to 1 marks the switch as finished before the state
        // is checked.
        await(() -> switched.get() == 1);

        assertTrue(camera.isFrontFacingCameraOpened());
        assertFalse(camera.isBackFacingCameraOpened());
        assertTrue(camera.isPreviewing());
        // The old back device must be released, and the newly opened front device must be the one
        // previewing.
        assertTrue(shadowOf(back).isReleased());
        assertTrue(shadowOf(device()).isPreviewing());
    }

    @Test
    public void tapFocusesAndMetersWhereTouched() throws Exception {
        startCamera();
        Camera device = device();
        // Halfway across and a quarter down the portrait preview.
        float x = layout.getWidth() / 2f;
        // With the shadow layout's size, x is the horizontal centre and y a quarter of the height
        // down.
        float y = layout.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        await(() -> shadowOf(device).hasRequestedAutoFocus());

        List<Camera.Area> focusAreas = device.getParameters().getFocusAreas();
        List<Camera.Area> meteringAreas = device.getParameters().getMeteringAreas();
        assertEquals(1, focusAreas.size());
        Rect area = focusAreas.get(0).rect;
        // The back sensor is turned 90 degrees: the view's top is the sensor's left.
        assertEquals(-500, area.centerX(), 20);
        assertEquals(0, area.centerY(), 20);
        // The touch action is FOCUS_AND_METERING, so the metering rectangle must equal the focus
        // rectangle.
        assertEquals(area, meteringAreas.get(0).rect);

        // A successful result delivered through the shadow must reach onAutoFocusSuccess exactly
        // once.
        shadowOf(device).invokeAutoFocusCallback(true, device);
        await(() -> focusSucceeded.get() == 1);
    }

    @Test
    public void previewReadyFocusesTheCentreWithoutMetering() throws Exception {
        startCamera(MTCameraFocusManager.Action.FOCUS_ONLY);
        Camera device = device();
        await(() -> shadowOf(device).hasRequestedAutoFocus());

        List<Camera.Area> focusAreas = device.getParameters().getFocusAreas();
        assertEquals(1, focusAreas.size());
        // FOCUS_ONLY on preview-ready focuses on the sensor's centre, (0, 0) within 20.
        assertEquals(0, focusAreas.get(0).rect.centerX(), 20);
        assertEquals(0, focusAreas.get(0).rect.centerY(), 20);
        List<Camera.Area> meteringAreas = device.getParameters().getMeteringAreas();
        // Both null and an empty list count as having no metering area.
        assertTrue(meteringAreas == null || meteringAreas.isEmpty());
    }

    @Test
    public void reopensAndPreviewsAfterStopAndStart() throws Exception {
        startCamera();
        Camera first = device();

        camera.onPause();
        camera.onStop();
        // Waits until the camera is reported closed and the first device is also released, so the
        // reopen starts from a closed device.
        await(() -> !camera.isOpened() && shadowOf(first).isReleased());
        camera.onStart();
        camera.onResume();
        // createSurface is not called again; the reopened device previews on the surface created
        // at first start.
        await(() -> camera.isPreviewing());

        // defaultFacing is still BACK, so the reopen picks the back camera again.
        assertTrue(camera.isBackFacingCameraOpened());
        assertTrue(shadowOf(device()).isPreviewing());
    }
}
