/*
 * Runs the ad layout and its executor end to end against a local MockWebServer under Robolectric.
 * setUp serves an info.json whose "camera" space holds one ad, id 7, whose image URL points back
 * at the same server. It serves a small PNG for that image and a bare code-0 envelope for every
 * other path, then points MtRevivalConfig at the server through a system property that tearDown
 * clears. Each test calls MtRevivalManager.init after setUp has set the property, starts a
 * refresh, and polls the main looper with idleUntil until a callback has fired.
 */
package com.renvozo.library.revival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.renvozo.library.revival.callback.MtaRevivalCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MtRevivalLayoutTest {

    /**
     * The same value is used as the ad's scheme in the served JSON and as the data the click is
     * expected to open, so the two assertions compare against one string.
     */
    private static final String SCHEME = "mixvpartner://open?from=camera";

    private MockWebServer mServer;
    /**
     * Kept as a field so the retry test can wrap it and pass through every request it does not
     * fail.
     */
    private Dispatcher mAds;

    @Before
    public void setUp() throws Exception {
        mServer = new MockWebServer();
        // Encoded once and captured by the dispatcher, which returns these same bytes for every
        // /ad.png request.
        final byte[] png = png();
        mAds = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/promote_active/info.json":
                        // The ad's img_url is built from mServer.url while the request is
                        // dispatched, so the image is fetched from this same server.
                        return new MockResponse().setBody("{\"meta\":{\"code\":0},\"response\":{\"ad_space_list\":["
                                + "{\"space_id\":\"camera\",\"ad_list\":[{\"id\":\"7\",\"img_url\":\""
                                + mServer.url("/ad.png") + "\",\"scheme\":\"" + SCHEME + "\"}]}]}}");
                    case "/ad.png":
                        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
                    default:
                        // Any other path, the click report included, gets a success envelope with
                        // no response part.
                        return new MockResponse().setBody("{\"meta\":{\"code\":0}}");
                }
            }
        };
        mServer.setDispatcher(mAds);
        mServer.start();
        System.setProperty(MtRevivalConfig.Builder.ONLINE_HOST_PROPERTY,
                "http://" + mServer.getHostName() + ":" + mServer.getPort());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so later tests do not inherit this server's address.
        System.clearProperty(MtRevivalConfig.Builder.ONLINE_HOST_PROPERTY);
        mServer.shutdown();
    }

    private static byte[] png() {
        // A 4 x 4 ARGB bitmap encoded to PNG gives /ad.png a real image body.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Polls for up to 15 seconds. Each pass runs every task queued on the paused main looper, so
     * results posted from network threads can arrive, then sleeps 20 ms. It returns quietly on
     * timeout, so the caller's next assertion is what reports the failure.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void bannerLoadsAdsFromLocalServerAndClickOpensScheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MtRevivalManager.getInstance().init(app, new MtRevivalConfig.Builder()
                .setGID("gid-1").setFromAppID("8").setChannelID("google").setGoogleChannel(true)
                .setDebug(false).build());
        // Registers a partner activity for ACTION_VIEW on SCHEME, so the package manager can
        // resolve the intent the click starts.
        ResolveInfo partner = new ResolveInfo();
        partner.activityInfo = new ActivityInfo();
        partner.activityInfo.packageName = "com.example.partner";
        partner.activityInfo.name = "com.example.partner.OpenActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME)), partner);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MtRevivalLayout layout = new MtRevivalLayout(activity);
        layout.setSpaceId("camera").setRefreshDelay(0);
        activity.setContentView(layout);
        // A one-element array lets the lambda record the code; -1 means no callback has arrived
        // yet.
        final int[] shown = {-1};
        layout.setDefaultUICallback((spaceId, code, adId, p1, p2) -> shown[0] = code);

        layout.refresh();
        idleUntil(() -> shown[0] != -1);

        assertEquals(MtaRevivalCallback.Code.SUCCESS, shown[0]);
        // The info request is expected to be the first one the server recorded. Its POST form must
        // carry the from-app and channel IDs given to init.
        RecordedRequest info = mServer.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/promote_active/info.json", info.getPath());
        assertEquals("POST", info.getMethod());
        String form = info.getBody().readUtf8();
        assertTrue(form, form.contains("from_app_id=8") && form.contains("channel_id=google"));

        // Once the success callback has run, the ad view is expected to be the layout's first
        // child.
        View ad = layout.getChildAt(0);
        assertNotNull(ad);
        ad.performClick();

        // The click must start ACTION_VIEW with the ad's scheme as its data.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(SCHEME), opened.getData());
        // Drains requests until report.json turns up, skipping others such as the /ad.png fetch.
        // After 5 s without a request, takeRequest returns null, which ends the loop and fails
        // assertNotNull.
        RecordedRequest report;
        do {
            report = mServer.takeRequest(5, TimeUnit.SECONDS);
        } while (report != null && !"/promote_active/report.json".equals(report.getPath()));
        assertNotNull(report);
        String reported = report.getBody().readUtf8();
        // The report form must name ad 7 and carry success=1 and type=1.
        assertTrue(reported, reported.contains("id=7") && reported.contains("success=1") && reported.contains("type=1"));
    }

    @Test
    public void aFailedLoadIsAskedForAgainFromItsLoadReadyCallback() throws Exception {
        // getAndDecrement returns 3, 2 and 1 on the first three info requests, so those get 500.
        // The fourth sees 0 and goes through to mAds.
        final AtomicInteger failures = new AtomicInteger(3);
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // the first fetch and its two retries fail, the next one is answered
                if ("/promote_active/info.json".equals(request.getPath()) && failures.getAndDecrement() > 0) {
                    return new MockResponse().setResponseCode(500).setBody("busy");
                }
                return mAds.dispatch(request);
            }
        });
        MtRevivalManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new MtRevivalConfig.Builder().setFromAppID("8").setChannelID("google").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The executor is driven directly, without a layout, so the test sees every load-ready
        // callback.
        final MtRevivalExecutor executor = new MtRevivalExecutor(activity, "camera");
        final List<Boolean> ready = new ArrayList<>();
        executor.setLoadReadyCallback((spaceId, isReady, hasData, view, adId) -> {
            ready.add(isReady);
            // A not-ready callback calls refresh from inside the callback itself; the test expects
            // that second load to hit the fourth request and succeed.
            if (!isReady) {
                executor.refresh();
            }
        });

        executor.refresh();
        idleUntil(() -> ready.size() == 2);

        // Exactly one failed round comes before success. If the first refresh made fewer than
        // three requests, the second refresh would still meet a 500.
        assertEquals(Arrays.asList(false, true), ready);
    }

    @Test
    public void serverErrorIsRetriedThenReportedAsFailure() throws Exception {
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500).setBody("busy");
            }
        });
        MtRevivalManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new MtRevivalConfig.Builder().setFromAppID("8").setChannelID("google").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MtRevivalLayout layout = new MtRevivalLayout(activity);
        layout.setSpaceId("camera").setRefreshDelay(0);
        final int[] shown = {-1};
        layout.setDefaultUICallback((spaceId, code, adId, p1, p2) -> shown[0] = code);

        layout.refresh();
        idleUntil(() -> shown[0] != -1);

        assertEquals(MtaRevivalCallback.Code.FAILURE, shown[0]);
        // Every response is 500, so the test expects the first attempt plus two retries, three
        // requests in all, and no image fetch.
        assertEquals(3, mServer.getRequestCount());
        // No ad view is added when the load fails.
        assertEquals(0, layout.getChildCount());
    }
}
