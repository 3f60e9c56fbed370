/*
 * Drives CommonWebView through the clients it installs on the system WebView, calling them the way
 * the engine would, since Robolectric's WebView loads nothing. One test serves a page whose script
 * navigates to an mtcommand URL, reads that URL out of the served HTML and checks that openCamera
 * starts image capture with a content URI. Another checks that http links are left to the web view
 * and that unknown commands are consumed without starting anything. The last sends a saveToClient
 * prompt carrying a base64 data URL and checks the bytes land under Pictures/WebView.
 */
package com.renvozo.webview.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonWebViewTest {

    private MockWebServer mServer;
    private Activity mActivity;
    private CommonWebView mWebView;

    @Before
    public void setUp() throws Exception {
        mServer = new MockWebServer();
        mServer.start();
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh wrapper for each test on a fully set-up activity, so any activity it starts is
        // recorded on that activity's shadow.
        mWebView = new CommonWebView(mActivity);
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
    }

    /** The system view's client, as the engine calls it while a page runs. */
    private WebViewClient engineClient() {
        // The shadow returns the WebViewClient the wrapper set on its system view.
        return shadowOf((WebView) mWebView.getView()).getWebViewClient();
    }

    @Test
    public void pageFromLocalServerRunsOpenCameraCommand() throws Exception {
        mServer.enqueue(new MockResponse().setBody(
                "<html><body><script>location.href = 'mtcommand://openCamera?from=h5';</script></body></html>"));
        String pageUrl = mServer.url("/activity/page.html").toString();

        // as on a device, the public folders lie inside the external storage (Robolectric keeps
        // them apart), and the FileProvider's roots are those of this process: the ones kept
        // from an earlier test's folders are dropped
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // request hands the URL to the system view; the next assertion checks it was loaded
        // unchanged.
        mWebView.request(pageUrl);

        WebView systemView = (WebView) mWebView.getView();
        assertEquals(pageUrl, shadowOf(systemView).getLastLoadedUrl());
        // The engine fetches the page and its script navigates to the command.
        String page;
        try (InputStream in = new URL(shadowOf(systemView).getLastLoadedUrl()).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // This fetch is the server's only request, which confirms the page came from it.
        assertEquals("/activity/page.html", mServer.takeRequest().getPath());
        Matcher matcher = Pattern.compile("location.href = '([^']+)'").matcher(page);
        assertTrue(matcher.find());

        // true means the wrapper handled the URL itself instead of letting the view load it.
        assertTrue(engineClient().shouldOverrideUrlLoading(systemView, matcher.group(1)));

        ShadowActivity.IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The test expects the capture to be started with request code 680.
        assertEquals(680, started.requestCode);
        // The output is a content URI with write permission granted, so the capturing app can
        // write into the provider's file.
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue((started.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
    }

    @Test
    public void webLinksLoadAndUnknownCommandsStartNothing() {
        WebView systemView = (WebView) mWebView.getView();

        // A plain http URL returns false, so the view loads it. An unknown mtcommand returns true,
        // so it is consumed.
        assertFalse(engineClient().shouldOverrideUrlLoading(systemView, mServer.url("/next.html").toString()));
        assertTrue(engineClient().shouldOverrideUrlLoading(systemView, "mtcommand://noSuchCommand"));

        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void saveToClientPromptFromPageWritesImage() throws Exception {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        // NO_WRAP keeps the base64 text on one line, as a data URL needs.
        String data = "data:image/png;base64," + Base64.encodeToString(image, Base64.NO_WRAP);
        WebView systemView = (WebView) mWebView.getView();
        WebChromeClient chrome = shadowOf(systemView).getWebChromeClient();

        // The message MTJs:saveToClient selects the command, and the default value carries the
        // data URL. The result listener does nothing, because only the written file is checked.
        assertTrue(chrome.onJsPrompt(systemView, mServer.url("/").toString(), "MTJs:saveToClient", data,
                new JsPromptResult(result -> { })));

        File[] saved = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "WebView").listFiles();
        assertNotNull(saved);
        // Exactly one file is written, holding the decoded bytes unchanged.
        assertEquals(1, saved.length);
        assertArrayEquals(image, Files.readAllBytes(saved[0].toPath()));
    }
}
