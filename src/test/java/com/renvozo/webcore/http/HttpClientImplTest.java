/*
 * Checks how HttpClient encodes Request params, against a MockWebServer that answers one request
 * with "ok". For POST the params form the body: "a b&c=d" becomes a%20b%26c%3Dd, with the space
 * sent as %20 rather than +. For GET the params are appended with an ampersand after the query the
 * URL already has, v=1.
 */
package com.renvozo.webcore.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientImplTest {

    private MockWebServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = new MockWebServer();
        // Each test makes exactly one request, so a single queued response is enough.
        mServer.enqueue(new MockResponse().setBody("ok"));
        mServer.start();
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
    }

    @Test
    public void postSendsItsParamsAsAnEncodedForm() throws Exception {
        Request request = new Request.Builder(mServer.url("/form").toString(), Request.METHOD_POST)
                .appendParams("text", "a b&c=d").build();

        assertEquals("ok", HttpClient.newClient().execute(request));

        RecordedRequest recorded = mServer.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("text=a%20b%26c%3Dd", recorded.getBody().readUtf8());
    }

    @Test
    public void getAddsEncodedParamsToTheQueryTheUrlHas() throws Exception {
        Request request = new Request.Builder(mServer.url("/policy?v=1").toString())
                .appendParams("app", "mixv beta&1").build();

        assertEquals("ok", HttpClient.newClient().execute(request));

        assertEquals("/policy?v=1&app=mixv%20beta%261", mServer.takeRequest().getPath());
    }
}
