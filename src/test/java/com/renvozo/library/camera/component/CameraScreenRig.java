/*
 * Assembles the camera the way the camera screen does, on Robolectric, so component tests can
 * drive it with fake preview frames. The constructor registers one back camera, grants camera and
 * microphone permissions, and shows an MTCameraLayout in a resumed activity. start then builds the
 * MTCamera, runs its lifecycle, raises the preview surface and waits until the camera is
 * previewing. After that, previewUntil can be called any number of times, and stop must come last.
 * The public component fields stay null until start fills them. ShadowCamera's camera list is
 * static state: the constructor adds to it and stop clears it.
 */
package com.renvozo.library.camera.component;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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
import com.renvozo.library.camera.component.ar.MTAugmentedReality;
import com.renvozo.library.camera.component.effectrenderer.MTBeautyRendererProxy;
import com.renvozo.library.camera.component.effectrenderer.MTBlurRendererProxy;
import com.renvozo.library.camera.component.effectrenderer.MTFilterRendererProxy;
import com.renvozo.library.camera.component.fdmanager.MTFaceDetectionManager;
import com.renvozo.library.camera.component.handgesturedetector.MTHandGestureDetecor;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;
import com.renvozo.library.camera.component.videorecorder.MTAudioProcessor;
import com.renvozo.library.camera.component.videorecorder.MTVideoRecorder;
import com.renvozo.render.MTBeautyRender;
import com.renvozo.render.MTBlurAlongRender;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The camera joined from its components the way the camera screen (MTCameraFragment.initCamera)
 * joins them, on Robolectric's camera and microphone; the test feeds preview frames.
 */
public class CameraScreenRig {
    public final ActivityController<Activity> controller;
    public final MTCameraLayout layout;
    public MTCamera camera;
    public MTCameraPreviewManager previewManager;
    public MTFilterRendererProxy filterProxy;
    public MTBeautyRendererProxy beautyProxy;
    public MTBlurRendererProxy blurProxy;
    public MTFilterRendererProxy secondaryProxy;
    public MTAugmentedReality augmentedReality;
    public MTVideoRecorder videoRecorder;
    /**
     * Holds 460800 bytes, which is 640*480 luma bytes plus half as many chroma bytes: the size of
     * a 640x480 frame in a 12-bits-per-pixel YUV 4:2:0 layout such as NV21. The same buffer is
     * sent with every frame.
     */
    private final byte[] frame = new byte[640 * 480 * 3 / 2];

    public CameraScreenRig() {
        // Registers camera id 0 with Robolectric as back-facing, with a 90-degree sensor
        // orientation, so the library finds a device when it opens the camera.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // Both permissions are granted up front; MTVideoRecorderTest denies RECORD_AUDIO again to
        // test the path without a microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // setup() takes the activity through create, start and resume before the layout is
        // attached.
        controller = Robolectric.buildActivity(Activity.class).setup();
        layout = new MTCameraLayout(controller.get());
        // The builder in start finds the layout by this id, so it must be set before the content
        // view is added.
        layout.setId(View.generateViewId());
        // The fixed 720x1280 size matches the surface size given to emitSurfaceChanged in start,
        // and the recorder test's expected video size depends on it.
        controller.get().setContentView(layout, new ViewGroup.LayoutParams(720, 1280));
        // Runs the layout work that setContentView posted before any camera is built.
        idleMain();
    }

    /** Builds the camera with the screen's components, opens it and starts the preview. */
    public void start(MTVideoRecorder.OnVideoRecordListener recordListener) throws Exception {
        MTCamera.Builder builder = new MTCamera.Builder(controller.get(), SurfaceTexture.class, layout.getId());
        previewManager = new MTCameraPreviewManager.Builder().build();
        builder.addCameraComponent(previewManager);
        builder.addCameraComponent(new MTFaceDetectionManager.Builder().build());

        filterProxy = new MTFilterRendererProxy.Builder().build();
        builder.addCameraComponent(filterProxy);
        // Beauty and blur start disabled, as on the screen; their renderers are still handed to
        // the preview and the recorder.
        beautyProxy = new MTBeautyRendererProxy.Builder().setEnabled(false)
                .setBeautyType(MTBeautyRender.BeautyType.Beauty_Meiyan_Anatta).build();
        builder.addCameraComponent(beautyProxy);
        blurProxy = new MTBlurRendererProxy.Builder().setBlurAlongType(MTBlurAlongRender.BlurAlongType.Blur_Normal)
                .setEnabled(false).build();
        builder.addCameraComponent(blurProxy);
        secondaryProxy = new MTFilterRendererProxy.Builder().build();
        builder.addCameraComponent(secondaryProxy);

        MTAudioProcessor audioProcessor = new MTAudioProcessor.Builder().build();
        videoRecorder = new MTVideoRecorder.Builder().setOnVideoRecordListener(recordListener)
                .setEncodingMode(MTVideoRecorder.HARDWARE_MODE).setPreLoadCodec(false).build();
        builder.addCameraComponent(audioProcessor);
        builder.addCameraComponent(videoRecorder);

        augmentedReality = new MTAugmentedReality();
        augmentedReality.setFaceEnabled(true);
        augmentedReality.setSegmentEnabled(false);
        augmentedReality.setHumanGestureEnabled(true);
        augmentedReality.setSlamEnabled(false);
        builder.addCameraComponent(augmentedReality);
        builder.addCameraComponent(new MTHandGestureDetecor(controller.get().getAssets()));

        // Sets the order in which the preview's renderers are chained: beauty, blur, augmented
        // reality, secondary filter and, last, the main filter. The recorder parameters pass the
        // first four without the main filter.
        previewManager.setRenderers(beautyProxy.getRenderer(), blurProxy.getRenderer(),
                augmentedReality.getRenderer(), secondaryProxy.getRenderer(), filterProxy.getRenderer());
        camera = builder.build();
        // The lifecycle calls mirror an activity's, in this order; the device opens
        // asynchronously, which is why the next step polls for it.
        camera.onCreate(null);
        camera.onStart();
        camera.onResume();
        await(() -> camera.isOpened());

        // The system creates the preview view's surface.
        SurfaceView view = (SurfaceView) previewManager.getCameraPreviewView().getView();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // Robolectric's fake holder does not report creation by itself, so each registered
        // callback is told directly; the camera starts previewing only after this and the size
        // change that follows.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 720, 1280);
        await(() -> camera.isPreviewing());
    }

    /** The camera delivers preview frames, one every 33 ms, until the condition holds. */
    public void previewUntil(Callable<Boolean> condition) throws Exception {
        // Fetched once; the reflection path is the same for the whole run.
        Camera device = device();
        // The looper clock moves on with the frames (this class's own clock is Robolectric's).
        for (int i = 0; !condition.call(); i++) {
            // After 301 frames, about 10 s on both the looper clock and the wall clock, the wait
            // fails.
            if (i > 300) {
                throw new AssertionError("timed out");
            }
            shadowOf(device).invokePreviewCallback(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            // The real sleep gives background threads, such as rendering and encoding, time to act
            // on each frame.
            Thread.sleep(33);
        }
        // Delivers whatever the last frame posted to the main thread before the caller checks
        // results.
        idleMain();
    }

    /**
     * Tears down in reverse: camera pause and stop, a wait until the device is really closed, then
     * destroy. The null check covers a rig whose start never built a camera. Clearing the camera
     * info keeps the next test from seeing two cameras.
     */
    public void stop() throws Exception {
        if (camera != null) {
            camera.onPause();
            camera.onStop();
            await(() -> !camera.isOpened());
            camera.onDestroy();
        }
        controller.pause().stop().destroy();
        ShadowCamera.clearCameraInfo();
    }

    /** The camera device opened by the library. */
    private Camera device() throws Exception {
        // Reaches the android.hardware.Camera through MTCameraImpl's private field controller, and
        // that object's field camera declared in BaseCamera. Renaming either field makes this
        // throw NoSuchFieldException.
        Field controllerField = Class.forName("com.renvozo.library.camera.MTCameraImpl").getDeclaredField("controller");
        controllerField.setAccessible(true);
        Field cameraField = BaseCamera.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        return (Camera) cameraField.get(controllerField.get(camera));
    }

    public static void idleMain() {
        // Runs every main-looper task due now without moving the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition up to 1001 times, idling the main looper and sleeping 5 ms of real time
     * between checks, which is roughly 5 s. Only tasks already due run, because the clock is not
     * advanced; the final idle flushes what the last check left posted.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            if (i > 1000) {
                throw new AssertionError("timed out");
            }
            idleMain();
            Thread.sleep(5);
        }
        idleMain();
    }
}
