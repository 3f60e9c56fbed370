/*
 * Drives CameraActivity on Robolectric's camera shadows with native graphics. setUp registers a
 * back and a front camera, grants the permissions and builds the activity from a view intent. It
 * then waits for the library's camera to open, reports the preview surface as created and changed
 * through the fake holder, and feeds frames until preview runs. previewUntil acts as the clock of
 * the tests: it hands the device a blank frame, advances the main looper 33 ms and sleeps 33 ms,
 * repeating until a condition holds or 15 s pass. Reflection on private fields of the camera
 * fragment and the camera library reaches the camera and the renderer shadows.
 */
package com.velsazo.mixv.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.base.BaseCamera;
import com.velsazo.mixv.app.LocalServers;
import com.velsazo.mixv.camera.R;
import com.velsazo.mixv.camera.Screens;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camerastub.ShadowMTFilterGLRender;
import com.velsazo.mixv.camerastub.ShadowMakeupRealTimeRenderer;
import com.velsazo.mixv.data.vo.Clip;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The camera screen as the `.../camera` link opens it, on Robolectric's camera and microphone:
 * the test creates the preview surface and the camera delivers frames.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraActivityTest {
    /** A 1x1 PNG: the activator banner's image. */
    private static final byte[] BANNER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static MockWebServer revival;
    /**
     * Sized as one 640x480 YUV 4:2:0 frame at 12 bits per pixel: 640 * 480 * 3 / 2 = 460800 bytes,
     * all zero.
     */
    private final byte[] frame = new byte[640 * 480 * 3 / 2];
    private Application app;
    private ActivityController<CameraActivity> controller;
    private CameraActivity activity;

    /** The revival server offers one banner in the camera space, linking to a web page. */
    @BeforeClass
    public static void pointServersHere() throws Exception {
        LocalServers.pointHere();
        revival = new MockWebServer();
        revival.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the info request and the banner image get real bodies; any other path gets
                // meta code 0 with no response.
                switch (request.getPath()) {
                    case "/promote_active/info.json":
                        // The ad points at an image and a scheme on this same server, so both the
                        // image load and the page opened by a tap stay local.
                        return new MockResponse().setBody("{\"meta\":{\"code\":0},\"response\":{\"ad_space_list\":["
                                + "{\"space_id\":\"camera\",\"ad_list\":[{\"id\":\"7\",\"img_url\":\""
                                + revival.url("/banner.png") + "\",\"scheme\":\"" + revival.url("/page") + "\"}]}]}}");
                    case "/banner.png":
                        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(BANNER));
                    default:
                        return new MockResponse().setBody("{\"meta\":{\"code\":0}}");
                }
            }
        });
        revival.start();
        // Set after start, since the port is known only once the server listens; this replaces the
        // value LocalServers set.
        System.setProperty("revival.api.host", "http://" + revival.getHostName() + ":" + revival.getPort());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        revival.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The back camera gets id 0 and the front camera id 1, with sensor orientations 90 and
        // 270.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        // the back camera can stabilize video
        Camera back = Camera.open(0);
        // The parameter is written through a device opened here, which is then released so the
        // activity can open camera 0 itself.
        Camera.Parameters parameters = back.getParameters();
        parameters.set("video-stabilization-supported", "true");
        back.setParameters(parameters);
        back.release();
        // Granted in advance, so the screen starts without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/camera"))
                .setPackage(app.getPackageName());
        // setup() brings the activity to resumed; the camera is not yet open, which is why
        // await(camera::isOpened) follows.
        controller = Robolectric.buildActivity(CameraActivity.class, link).setup();
        activity = controller.get();
        // the storage the clips go to has room (about 400 MB)
        ShadowStatFs.registerStats(activity.fileVideoCache, 100000, 100000, 100000);
        // await only idles the looper; opening the camera needs no preview frames.
        MTCamera camera = camera();
        await(camera::isOpened);
        // the system creates the preview view's surface
        SurfaceView preview = findSurfaceView(activity.findViewById(R.id.camera_layout));
        // Every callback registered on the fake holder is told the surface exists, then
        // emitSurfaceChanged reports a 720x1280 RGBA surface, after which frames are fed until the
        // camera previews.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 720, 1280);
        previewUntil(camera::isPreviewing);
    }

    @After
    public void tearDown() throws Exception {
        // Waits for the camera to close after pause and stop, before the activity is destroyed and
        // the camera infos are cleared.
        controller.pause().stop();
        await(() -> !camera().isOpened());
        controller.destroy();
        // The shadow keeps camera infos in static state, so they are cleared to let the next setUp
        // register its cameras afresh.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void recordsTwoClipsDeletesOneAndFinishOpensTheEditor() throws Exception {
        Screens.png(activity, "camera_open");
        for (int take = 1; take <= 2; take++) {
            // A final copy of the loop counter, for use inside the lambda.
            final int takes = take;
            // The stop tap comes only once the record state is 2 and the progress section has
            // reached 500, so each take has some length.
            tap(R.id.ibtn_record_video);
            previewUntil(() -> Integer.valueOf(2).equals(record().getRecordState().getValue())
                    && record().getRecordProgressSection().getValue() != null
                    && record().getRecordProgressSection().getValue() >= 500);
            tap(R.id.ibtn_record_video);
            // Each stop adds one clip; take 2 waits for a list of 2.
            previewUntil(() -> clips() != null && clips().size() == takes);
        }
        assertTrue(clips().get(0).getDuration() >= 500);
        Screens.png(activity, "camera_two_clips");

        tap(R.id.ll_delete_top);   // the first tap arms the delete
        // After the arming tap, nothing has been deleted yet.
        assertEquals(2, clips().size());
        tap(R.id.ll_delete_top);   // the second confirms it
        previewUntil(() -> clips().size() == 1);

        tap(R.id.ll_record_complete);
        // Finishing opens the editor through a view link limited to this package, not through a
        // class name.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://video-app.example/editor"), editor.getData());
        assertEquals(app.getPackageName(), editor.getPackage());
    }

    @Test
    public void swipeOverThePreviewChangesTheFilter() throws Exception {
        View swipeArea = activity.findViewById(R.id.camera_switch_filter_view);
        long now = SystemClock.uptimeMillis();
        float y = swipeArea.getHeight() / 2f;
        // A right-to-left swipe from 90% to 10% of the width at mid-height, lasting 100 ms.
        float from = swipeArea.getWidth() * 0.9f;
        float to = swipeArea.getWidth() * 0.1f;
        swipeArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        swipeArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        swipeArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));

        // the next filter's name starts to fade in
        View name = activity.findViewById(R.id.camera_filter_title_show_view);
        assertEquals(View.VISIBLE, name.getVisibility());
        // The name shown is the string of filter 101.
        assertNotNull(findText(name, app.getString(R.string.camera_filter_name_101)));
        Screens.png(activity, "camera_filter_swiped");
        // and the preview's filter renderer takes that filter's config from the app's assets
        ShadowMTFilterGLRender renderer = Shadow.extract(field(field(
                activity.getSupportFragmentManager().findFragmentById(R.id.fl_camera_surface),
                "mFilterRendererProxy"), "mFilterRenderer"));
        // Frames are fed until the filter renderer reports filter 101's config path.
        previewUntil(() -> "filter/101/filterConfig.plist".equals(renderer.getFilterConfig()));
    }

    @Test
    public void moreDialogTimerDelaysTheStart() throws Exception {
        tap(R.id.ibtn_more_switch);
        DialogFragment more = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CameraSettingFragment.fragment");
        assertNotNull(more);
        Screens.png(more.getDialog().getWindow().getDecorView(), "camera_more_dialog");
        more.getView().findViewById(R.id.rl_record_delay).performClick();   // 0 s -> 3 s
        // Dismissing and idling lets the dialog's removal finish before the record tap.
        more.dismiss();
        idle();

        // A start time on Robolectric's uptime clock, which previewUntil advances 33 ms per round.
        long start = SystemClock.uptimeMillis();
        tap(R.id.ibtn_record_video);
        // The countdown shows right after the tap, before any frame is fed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_record_count_down).getVisibility());
        previewUntil(() -> Integer.valueOf(2).equals(record().getRecordState().getValue()));
        // At 33 ms per round, the record state can reach 2 only after about 91 rounds (3000 / 33 ≈
        // 90.9).
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
    }

    @Test
    public void settingsScreenSwitchesAntiShake() throws Exception {
        tap(R.id.ibtn_more_switch);
        DialogFragment more = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CameraSettingFragment.fragment");
        more.getView().findViewById(R.id.rl_setting).performClick();
        idle();
        // The intent the settings row sent is taken from the shadow and built by hand, since
        // Robolectric does not start activities on its own.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // the settings screen covers the camera screen, which closes the camera
        controller.pause().stop();
        await(() -> !camera().isOpened());
        // Built from the exact intent the camera screen sent, so any extras it carried reach the
        // settings screen.
        ActivityController<SettingActivity> settingsController =
                Robolectric.buildActivity(SettingActivity.class, next).setup();
        SettingActivity settings = settingsController.get();
        idle();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_setting_avoid_shake).getVisibility());
        SwitchCompat antiShake = settings.findViewById(R.id.switch_setting_avoid_shake);
        // The row is visible and the switch starts on, with the back camera offering stabilization
        // as setUp arranged.
        assertTrue(antiShake.isChecked());
        Screens.png(settings, "settings");

        antiShake.performClick();   // off
        idle();
        antiShake.performClick();   // on again
        idle();
        assertTrue(antiShake.isChecked());
        // The settings screen is only paused and stopped, not destroyed.
        settingsController.pause().stop();

        // back on the camera screen the camera opens with the saved setting
        controller.restart().resume();
        // camera()::isOpened evaluates camera() once, here, so the wait follows the camera object
        // the fragment holds at this point.
        await(camera()::isOpened);
        // Read through device(), from the device the library opened after the restart.
        assertTrue(device().getParameters().getVideoStabilization());
    }

    @Test
    public void filterPickedFromTheListStays() throws Exception {
        tap(R.id.ibtn_switch_filter);
        RecyclerView list = activity.findViewById(R.id.dsv_filters);
        Screens.png(activity, "camera_filter_list");
        findText(list, "F1").performClick();   // beside "no filter" (F0)
        // the list scrolls the picked filter to its centre and stays there
        long settled = SystemClock.uptimeMillis() + 1000;
        previewUntil(() -> SystemClock.uptimeMillis() > settled);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
        Screens.png(activity, "camera_filter_picked");
        // Picking F1 gives filter 101's config path.
        assertEquals("filter/101/filterConfig.plist", filterRenderer().getFilterConfig());
    }

    @Test
    public void activatorBannerTapOpensItsPage() throws Exception {
        View banner = activity.findViewById(R.id.mt_rl_activator_entrance);
        // The banner shows only after the info reply and the image load from the revival server
        // have come back, so frames are fed until it is visible.
        previewUntil(() -> banner.getVisibility() == View.VISIBLE);
        Screens.png(activity, "camera_activator");

        // a tap on the banner where it shows
        touch(banner);

        // The tap opens the app's web view screen, with the scheme url from the info reply as its
        // link extra.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(revival.url("/page").toString(), page.getStringExtra("common_webview_link_url"));
    }

    @Test
    public void effectFromTheListLoadsItsMaterial() throws Exception {
        Fragment cameraFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_camera_surface);
        // beauty is on: its filter renderer holds the beauty configuration
        Object beautyProxy = field(cameraFragment, "mBeautyRendererProxy");
        // The beauty renderer field can be null until frames run, so it is checked before its
        // shadow is read.
        previewUntil(() -> field(beautyProxy, "mBeautyRenderer") != null && "glfilter/1009/configuration.plist".equals(
                Shadow.<ShadowMTFilterGLRender>extract(field(beautyProxy, "mBeautyRenderer")).getFilterConfig()));

        tap(R.id.ll_effect);
        View effects = activity.findViewById(R.id.effects_select_view);
        ((View) findText(effects, app.getString(R.string.effects_name_80010)).getParent()).performClick();

        // the AR renderer loads the effect's material and the filter renderer takes its filter
        ShadowMakeupRealTimeRenderer ar = Shadow.extract(field(field(cameraFragment, "mMTAugmentedReality"),
                "mMakeupRenderer"));
        // The AR renderer receives the effect's AR config and the filter renderer its filter
        // config; both are matched by their endings, under effects/80010/0.
        previewUntil(() -> !ar.getEffectConfigs().isEmpty());
        assertTrue(ar.getEffectConfigs().get(0).endsWith("effects/80010/0/ar/configuration.plist"));
        previewUntil(() -> filterRenderer().getFilterConfig() != null
                && filterRenderer().getFilterConfig().endsWith("effects/80010/0/80010/filterConfig.plist"));
        Screens.png(activity, "camera_effect");
    }

    @Test
    public void filterTappedAfterAnEffectReplacesTheEffectsFilter() throws Exception {
        // Taps here go through touch(), the window's own dispatch, so whichever view lies on top
        // at that point receives them, as it would a finger.
        touch(activity.findViewById(R.id.ibtn_switch_filter));
        RecyclerView list = activity.findViewById(R.id.dsv_filters);
        touch(findText(list, "F2"));
        previewUntil(() -> "filter/102/filterConfig.plist".equals(filterRenderer().getFilterConfig()));

        touch(activity.findViewById(R.id.ll_effect));
        View effects = activity.findViewById(R.id.effects_select_view);
        touch(findText(effects, app.getString(R.string.effects_name_80010)));
        previewUntil(() -> filterRenderer().getFilterConfig() != null
                && filterRenderer().getFilterConfig().endsWith("effects/80010/0/80010/filterConfig.plist"));
        // Picking "no effect" clears the filter as well: the config becomes null, and F2 is not
        // restored.
        touch(findText(effects, app.getString(R.string.effects_select_none)));
        previewUntil(() -> filterRenderer().getFilterConfig() == null);

        touch(activity.findViewById(R.id.camera_switch_filter_view));   // a tap beside the list closes it
        touch(activity.findViewById(R.id.ibtn_switch_filter));
        touch(findText(list, "F2"));
        // Tapping F2 again sets its filter once more, even though F2 was the last filter picked
        // from the list.
        previewUntil(() -> "filter/102/filterConfig.plist".equals(filterRenderer().getFilterConfig()));
    }

    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** The preview's filter renderer. */
    private ShadowMTFilterGLRender filterRenderer() throws Exception {
        // Two reflective steps: the camera fragment's mFilterRendererProxy, then that proxy's
        // mFilterRenderer, whose shadow records the config path.
        return Shadow.extract(field(field(activity.getSupportFragmentManager().findFragmentById(
                R.id.fl_camera_surface), "mFilterRendererProxy"), "mFilterRenderer"));
    }

    private NormalRecordViewModel record() {
        // Scoped to the activity, so this is the same view model instance the screen uses.
        return ViewModelProviders.of(activity).get(NormalRecordViewModel.class);
    }

    private List<Clip> clips() {
        // Can be null before anything is posted, so conditions in previewUntil check for null
        // before reading the size.
        return record().getVideoClips().getValue();
    }

    private void tap(int id) {
        // performClick calls the click listener directly, with no touch dispatch; the looper then
        // runs whatever the click posted.
        activity.findViewById(id).performClick();
        idle();
    }

    /** A finger taps the view where it shows: down and up through the window. */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates: a view at (100, 200) sized 80x40 is tapped
        // at (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Down and up, 50 ms apart at one point, dispatched to the decor view so the whole
        // hierarchy, overlays included, decides which view gets them.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the object's own runtime class, not its superclasses, so
        // the field must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The camera the screen's camera fragment opened. */
    private MTCamera camera() throws Exception {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_camera_surface);
        Field field = fragment.getClass().getDeclaredField("mCamera");
        field.setAccessible(true);
        return (MTCamera) field.get(fragment);
    }

    /** The camera device the camera library opened. */
    private Camera device() throws Exception {
        // The library's implementation class is reached by name; its controller field holds a
        // BaseCamera, whose camera field holds the opened Camera.
        Field controllerField = Class.forName("com.renvozo.library.camera.MTCameraImpl").getDeclaredField("controller");
        controllerField.setAccessible(true);
        Field cameraField = BaseCamera.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        // Can be null while no device is open, which previewUntil checks before feeding a frame.
        return (Camera) cameraField.get(controllerField.get(camera()));
    }

    /** The camera delivers a preview frame every 33 ms until the condition holds. */
    private void previewUntil(Callable<Boolean> condition) throws Exception {
        // 15 s of wall time. Each round advances the looper 33 ms and also sleeps 33 ms, so
        // background threads get real time too.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Camera device = device();
            if (device != null) {
                // invokePreviewCallback hands the frame to the preview callback the library set on
                // the device.
                shadowOf(device).invokePreviewCallback(frame);
            }
            // idleFor advances Robolectric's clock while running due tasks, which is what timers
            // and countdowns read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            Thread.sleep(33);
        }
        idle();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // 5 s of wall time, idling every 5 ms without advancing the clock; meant for conditions
        // met by posted tasks or other threads.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.sleep(5);
        }
        idle();
    }

    private static SurfaceView findSurfaceView(View view) {
        // Depth-first search that returns the first SurfaceView in child order, or null if there
        // is none.
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = findSurfaceView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the string with the displayed CharSequence, so text held in a
        // builder or spanned type still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
