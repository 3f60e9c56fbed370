/*
 * Tests EventAnalyticsImpl end to end through the analytics SDK. A MockWebServer receives the
 * uploads because its url is set as the SDK's analytics URL property before the SDK is set up and
 * started. Each test records events, then awaitRequest moves Robolectric's clock forward in
 * half-second steps while polling the server, because the SDK schedules its uploads on that clock.
 * The second test cuts the network, answers the first upload with 500, and checks that the stored
 * event is sent again together with a later one.
 */
package com.velsazo.mixv.app.analytics.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvozo.library.analytics.Teemo;
import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.renvozo.library.analytics.sdk.db.EventStoreManager;
import com.velsazo.mixv.app.AnalyticsThread;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs on a plain Application, so none of the app's init managers start the SDK; setUp starts it
 * itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventAnalyticsImplTest {
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, so neither requests nor queued responses carry over
        // between tests.
        server = new MockWebServer();
        server.start();
        // Set before Teemo.setup so the SDK posts to this server's /events path.
        System.setProperty(TeemoContext.PROP_ANALYTICS_URL, server.url("/events").toString());
        app = RuntimeEnvironment.getApplication();
        Teemo.setup(app).start();
    }

    @After
    public void tearDown() throws Exception {
        // Waits for the analytics thread to go idle before the property is cleared and the server
        // shut down, so no job of this test is left to run into the next one.
        AnalyticsThread.awaitIdle();
        System.clearProperty(TeemoContext.PROP_ANALYTICS_URL);
        server.shutdown();
    }

    /** The analytics thread batches on the Robolectric clock: move it on while waiting. */
    private RecordedRequest awaitRequest(int seconds) throws Exception {
        // seconds * 5 rounds, each moving the clock 500 ms and then waiting up to 200 ms. For
        // example, awaitRequest(10) polls 50 times: 25 s of clock time in about 10 s of real time.
        for (int i = 0; i < seconds * 5; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            RecordedRequest request = server.takeRequest(200, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
        }
        // null means no request arrived in time, which the tests use to show that nothing was
        // sent.
        return null;
    }

    private static List<String> eventIds(RecordedRequest request) throws Exception {
        // readUtf8 consumes the body buffer, so each request can be parsed only once.
        JSONArray events = new JSONObject(request.getBody().readUtf8()).getJSONArray("events");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            ids.add(events.getJSONObject(i).getString("event_id"));
        }
        return ids;
    }

    @Test
    public void eventReachesAnalyticsEndpoint() throws Exception {
        // One 200 response queued for the single upload this test expects.
        server.enqueue(new MockResponse().setResponseCode(200));
        Teemo.setChannel("test_channel");

        new EventAnalyticsImpl(app).onEvent("shoot_click", "front");

        RecordedRequest request = awaitRequest(10);
        assertEquals("POST", request.getMethod());
        assertEquals("/events", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("test_channel", body.getJSONObject("device_info").getString("channel"));
        JSONArray events = body.getJSONArray("events");
        JSONObject event = events.getJSONObject(events.length() - 1);
        assertEquals("shoot_click", event.getString("event_id"));
        assertEquals("front", event.getJSONObject("params").getString("label"));
    }

    @Test
    public void eventsAreKeptWithoutNetworkAndAfterRefusal() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same connection can be restored later in the test.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // With no active network the event is recorded but not sent: awaitRequest(3) polls 15
        // times over 7.5 s of clock time and sees no request.
        shadowOf(cm).setActiveNetworkInfo(null);
        new EventAnalyticsImpl(app).onEvent("no_net_event");
        assertNull(awaitRequest(3));

        shadowOf(cm).setActiveNetworkInfo(connected);
        // Queued responses are used in order: the first upload gets 500 and the next one 200.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(200));
        // Asks for an upload now instead of waiting for the schedule.
        EventStoreManager.requestUpload();
        // The refused batch already holds the offline event, so it was stored rather than dropped.
        List<String> refused = eventIds(awaitRequest(10));
        assertTrue(refused.contains("no_net_event"));

        new EventAnalyticsImpl(app).onEvent("second_event");
        // After the 500, the offline event is sent again in the same batch as the new event, so a
        // refusal keeps events stored.
        List<String> sent = eventIds(awaitRequest(10));
        assertTrue(sent.toString(), sent.containsAll(Arrays.asList("no_net_event", "second_event")));
        // No further request follows: after the 200, the sent events are not uploaded again.
        assertTrue(awaitRequest(2) == null);
    }
}
