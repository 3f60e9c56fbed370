/*
 * Tests UploadManagerImpl against a MockWebServer that answers both the upload-token request and
 * the upload itself. setUp points the uploader's token url and upload host at this machine, hands
 * the library the application, and maps bindService for MtUploadService to a service instance
 * created in the test. The callback appends one string per event to a list, and awaitEvent idles
 * the main looper until an entry with a given prefix shows up. One test follows a granted token
 * through to success; the other follows a refused token that leads to no upload.
 */
package com.velsazo.mixv.base.upload.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.renvozo.library.application.BaseApplication;
import com.renvozo.mtuploader.MtUploadService;
import com.velsazo.mixv.base.upload.UploadCallback;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadManagerImplTest {
    private MockWebServer server;
    private Application app;
    private File file;
    /**
     * Filled in callback order; onProgress records nothing, so the list can be compared exactly.
     */
    private final List<String> events = new ArrayList<>();

    private final UploadCallback callback = new UploadCallback() {
        @Override
        public void onGetTokenError(String uploadId, int code, String msg) {
            events.add("tokenError " + code + " " + msg);
        }

        @Override
        public void onStart(String uploadId) {
            events.add("start");
        }

        @Override
        public void onProgress(String uploadId, int progress) {
        }

        @Override
        public void onRetry(String uploadId, int retryCount) {
            events.add("retry");
        }

        @Override
        public void onSuccess(String uploadId, String result) {
            events.add("success " + result);
        }

        @Override
        public void onFail(String uploadId, int failCode, String message) {
            events.add("fail " + failCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The token request goes to this server; the test later checks the path and query it used.
        System.setProperty("mtuploader.token_url", server.url("/").toString());
        System.setProperty("mtuploader.upload_ip", "127.0.0.1");
        app = RuntimeEnvironment.getApplication();
        // what the app's start (ActivatorInitManager) does
        BaseApplication.setApplication(app);
        // the system's part: binding MtUploadService in this process
        Intent intent = new Intent(app, MtUploadService.class);
        // setupService creates the service, and the binder from its onBind is what bindService
        // hands back for the intent mapped below.
        MtUploadService service = Robolectric.setupService(MtUploadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MtUploadService.class), service.onBind(intent));
        // A 2048-byte file of zeros in the app's files dir serves as the content; neither test
        // depends on its bytes.
        file = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("mtuploader.token_url");
        System.clearProperty("mtuploader.upload_ip");
        server.shutdown();
    }

    private void awaitEvent(String prefix) throws InterruptedException {
        // At most 100 rounds of idling plus a 50 ms sleep, about 5 s. On timeout the method
        // returns without error, and the assertions that follow fail instead.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    return;
                }
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void uploadGetsTokenAndReportsSuccess() throws Exception {
        // The token's last part is URL-safe Base64 of a JSON policy, encoded with NO_WRAP so no
        // line break enters the token.
        String policy = Base64.encodeToString("{\"scope\":\"clips\",\"deadline\":4102444800}".getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP);
        // First response, the token reply: an array whose entry gives the upload order and, for
        // the named target, an upload url on this same server (/up), the object key, the token and
        // a ttl.
        server.enqueue(new MockResponse().setBody("[{\"order\":[\"qiniu\"],\"qiniu\":{\"url\":\""
                + server.url("/up") + "\",\"backup_url\":\"\",\"key\":\"clips/k1.mp4\",\"token\":\"ak:sign:"
                + policy + "\",\"ttl\":3600}}]"));
        // Second response, the upload's reply. Its data field equals the key, which is the string
        // onSuccess is checked against.
        server.enqueue(new MockResponse().setHeader("X-Reqid", "r1").setHeader("Content-Type", "application/json").setBody("{\"data\":\"clips/k1.mp4\"}"));

        String id = new UploadManagerImpl().uploadVideo(file.getPath(), callback);

        awaitEvent("success");
        // Requests are taken in arrival order: the token request first, then the upload.
        RecordedRequest tokenRequest = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/upload/policy", tokenRequest.getRequestUrl().encodedPath());
        assertEquals("MixV", tokenRequest.getRequestUrl().queryParameter("app"));
        assertEquals("video", tokenRequest.getRequestUrl().queryParameter("type"));
        RecordedRequest upload = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/up", upload.getPath());
        // The upload body carries the key from the token reply.
        assertTrue(upload.getBody().readUtf8().contains("clips/k1.mp4"));
        assertTrue(id.length() > 0);
        assertEquals("start", events.get(0));
        assertEquals("success clips/k1.mp4", events.get(events.size() - 1));
    }

    @Test
    public void refusedTokenIsReportedAndNothingIsUploaded() throws Exception {
        // A token reply holding an error code and message instead of the array; the callback
        // receives both unchanged.
        server.enqueue(new MockResponse().setBody("{\"err_code\":10107,\"err_msg\":\"app refused\"}"));

        new UploadManagerImpl().uploadPhoto(file.getPath(), callback);

        awaitEvent("tokenError");
        // The list holds only tokenError: no start, success or fail event was reported.
        assertEquals("[tokenError 10107 app refused]", events.toString());
        // The first take removes the token request; the second, finding nothing within a second,
        // shows that no upload followed.
        server.takeRequest(1, TimeUnit.SECONDS);
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }
}
