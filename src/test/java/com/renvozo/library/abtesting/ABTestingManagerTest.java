/*
 * Tests the A/B code requests against a MockWebServer. Its address, the app key, the AES key and
 * the version go into system properties before each test and are cleared after it. answer builds a
 * server reply, and cipher gives the AES cipher the test uses to decrypt the request body and to
 * encrypt replies. The first test covers the offline case, the binary request layout, decoding of
 * returned codes and an error reply. The second covers codes an earlier version stored in
 * preferences, read after the static flag is reset.
 */
package com.renvozo.library.abtesting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvozo.library.analytics.Teemo;
import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.velsazo.mixv.app.AnalyticsThread;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ABTestingManagerTest {
    private static final String APP_KEY = "0011223344556677";
    private static final String AES_KEY = "009e604a6e419cd6a010ed980eea3d8a";

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(TeemoContext.PROP_AB_URL, server.url("/ab").toString());
        System.setProperty(TeemoContext.PROP_APP_KEY, APP_KEY);
        System.setProperty(TeemoContext.PROP_AB_AES_KEY, AES_KEY);
        System.setProperty(TeemoContext.PROP_AB_AES_VERSION, "1");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // awaitIdle runs before the properties are cleared and the server is shut down, so both
        // stay in place until it returns.
        AnalyticsThread.awaitIdle();
        System.clearProperty(TeemoContext.PROP_AB_URL);
        System.clearProperty(TeemoContext.PROP_APP_KEY);
        System.clearProperty(TeemoContext.PROP_AB_AES_KEY);
        System.clearProperty(TeemoContext.PROP_AB_AES_VERSION);
        server.shutdown();
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            // The key is the sixteen bytes 0 through 15; ECB with PKCS5 padding uses it alike for
            // encrypting and decrypting.
            key[i] = (byte) i;
        }
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    private static Buffer answer(int status, String json) throws Exception {
        byte[] payload = json == null ? new byte[0] : cipher(Cipher.ENCRYPT_MODE).doFinal(json.getBytes("UTF-8"));
        ByteBuffer buffer = ByteBuffer.allocate(6 + payload.length);
        // Reply layout: a big-endian int with the total length, including these six header bytes,
        // then a short status, then the encrypted JSON; answer(100, null) is just six bytes, with
        // length 6 and status 100.
        buffer.putInt(6 + payload.length).putShort((short) status).put(payload);
        return new Buffer().write(buffer.array());
    }

    @Test
    public void noNetworkThenRequestIsSentAndAnswerDecoded() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network info is kept so it can be set back after the offline step.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        // the analytics start brings the A/B SDK up
        Teemo.setup(app).start();
        ABTestingManager.requestABTestingCode(app, true, false);
        // Offline, the request reaches no server and no codes are known yet.
        assertEquals(0, server.getRequestCount());
        assertEquals("", ABTestingManager.getABTestingCodes(app));

        shadowOf(cm).setActiveNetworkInfo(connected);
        server.enqueue(new MockResponse().setBody(answer(1, "{\"ab_codes\":[{\"ab_code\":101},{\"ab_code\":202}],\"session\":0}")));
        ABTestingManager.requestABTestingCode(app, true, false);

        // takeRequest blocks until the request arrives, so the checks below wait for it.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        byte[] body = request.getBody().readByteArray();
        // Request layout pinned here: byte 0 is 2, bytes 1 to 4 hold the whole body's length
        // big-endian, bytes 5 to 12 are a fixed eight-byte sequence, byte 13 is 1, and the rest
        // decrypts with the test key; the JSONObject constructor throws if that is not JSON.
        assertEquals(2, body[0]);
        assertEquals(body.length, ByteBuffer.wrap(body, 1, 4).getInt());
        assertArrayEquals(new byte[]{0x00, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77}, Arrays.copyOfRange(body, 5, 13));
        assertEquals(1, body[13]);
        new JSONObject(new String(cipher(Cipher.DECRYPT_MODE).doFinal(Arrays.copyOfRange(body, 14, body.length)), "UTF-8"));

        String codes = ABTestingManager.getABTestingCodes(app);
        // The codes string is checked only for containing each code, not for its format.
        assertTrue(codes, codes.contains("101") && codes.contains("202"));
        assertTrue(ABTestingManager.isInABTesting(app, 101));
        assertFalse(ABTestingManager.isInABTesting(app, 303));

        // a server error answer keeps the codes already known
        server.enqueue(new MockResponse().setBody(answer(100, null)));
        ABTestingManager.requestABTestingCode(app, true, false);
        // Waits for the error request before the codes are read again.
        server.takeRequest();
        assertTrue(ABTestingManager.getABTestingCodes(app).contains("202"));
    }

    @Test
    public void codesKeptByAnOlderVersionStillCountAfterTheUpgrade() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // the older version kept its codes, with a session that outlives the app's run
        app.getSharedPreferences("sp_ab_testing", Context.MODE_PRIVATE).edit()
                .putString("ab_codes", "{\"ab_codes\":[{\"ab_code\":101}],\"session\":3600}")
                .putLong("last_request_time", System.currentTimeMillis()).commit();
        // the upgraded app starts afresh
        Field initialed = ABTestingManager.class.getDeclaredField("sIsInitialed");
        initialed.setAccessible(true);
        // The static flag is cleared through reflection, with null as the target because the field
        // is static, so the setup below does not find it set.
        initialed.setBoolean(null, false);

        Teemo.setup(app).start();

        assertTrue(ABTestingManager.isInABTesting(app, 101));
        assertFalse(ABTestingManager.isInABTesting(app, 303));
        // With no network and no request made, code 101 can only have come from the stored
        // preferences.
        assertEquals(0, server.getRequestCount());
    }
}
