/*
 * Runs the push servers a test talks to and records what reaches them. The constructor reserves a
 * free port and installs a dispatcher that logs each request and answers by path. It then starts
 * the web server and points the push base URLs at it, and the JSSE trust store at a keystore made
 * once per JVM. startBroker serves MQTT over TLS on the reserved port with the same keystore,
 * logging logins and subscriptions, and publish injects messages on the client's topic. await
 * polls while idling the main looper, and shutdown stops both servers and clears the properties.
 */
package com.renvozo.pushkit.mtpush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.util.Base64;

import com.renvozo.pushkit.sdk.MeituPush;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.robolectric.shadows.ShadowSystemClock;

/**
 * The push servers on this machine: a moquette MQTT broker on 127.0.0.1 over TLS (the release
 * client dials ssl:// with the platform trust, so the test key made by keytool is set as the trust
 * store), and a MockWebServer answering the push server and the own channel's token and broker
 * list requests. Not a test itself.
 */
public class LocalPush {
    private static final String PASSWORD = "localpush";
    public static final String DROP = "!drop";
    /**
     * One keystore per JVM, shared by all instances and made on first use.
     */
    private static File keyStore;

    public final MockWebServer web = new MockWebServer();
    /** "path body" of each request the push code sent, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** MQTT logins the broker was asked for: "user password". */
    public final List<String> logins = Collections.synchronizedList(new ArrayList<String>());
    /** Topics subscribed on the broker, one entry per subscription. */
    public final List<String> subscriptions = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> tokens = new ArrayList<>();
    private final int port;
    private Server broker;
    /**
     * Sent as the X-Client-Id header with each token and used in the broker topic /push/ plus this
     * id.
     */
    private final String clientId;

    /**
     * The token server hands out the tokens in turn (the last one again); "" is an answer without one,
     * DROP an answer whose connection drops in the middle of the body.
     */
    public LocalPush(String clientId, String... tokens) throws Exception {
        this.clientId = clientId;
        Collections.addAll(this.tokens, tokens);
        try (ServerSocket socket = new ServerSocket(0)) {
            // Port 0 takes a free port, and the socket closes again so the broker can bind it
            // later; the /push answer can name the port before the broker starts.
            port = socket.getLocalPort();
        }
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read once here; these recorded "path body" strings are what count
                // searches.
                requests.add(path + " " + request.getBody().readUtf8());
                if (path.equals("/push/1/registration/tokens")) {
                    // With tokens "" and "t1", the first request gets {} and every later one t1.
                    String token = LocalPush.this.tokens.size() > 1 ? LocalPush.this.tokens.remove(0) : LocalPush.this.tokens.get(0);
                    if (token.isEmpty()) {
                        return new MockResponse().setBody("{}");
                    }
                    if (token.equals(DROP)) {
                        return new MockResponse().setHeader("X-Client-Id", LocalPush.this.clientId)
                                .setBody("{\"token\":\"token-cut-off-here\"}")
                                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
                    }
                    return new MockResponse().setHeader("X-Client-Id", LocalPush.this.clientId)
                            .setBody("{\"token\":\"" + token + "\"}");
                }
                if (path.equals("/push")) {
                    return new MockResponse().setBody("{\"data\":{\"push\":[\"127.0.0.1:" + port + "\"]}}");
                }
                if (path.equals("/push/channel/strategy.json")) {
                    return new MockResponse().setBody("{\"channels\":[5]}");
                }
                return new MockResponse().setBody("{}");
            }
        });
        web.start();
        System.setProperty("pushkit.base.url", web.url("/").toString());
        System.setProperty("mtpush.base.url", web.url("/").toString());
        // JSSE reads these trust store settings when the default SSL context is first built, so
        // the client then trusts the generated certificate.
        System.setProperty("javax.net.ssl.trustStore", keyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static synchronized File keyStore() throws Exception {
        if (keyStore == null) {
            File file = File.createTempFile("broker", ".p12");
            // Deleted so keytool creates the store itself rather than meeting an empty file;
            // deleteOnExit removes it when the JVM ends.
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "broker", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
            // On failure keyStore stays null, so the next call runs keytool again.
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
            keyStore = file;
        }
        return keyStore;
    }

    /** Starts the broker; a login whose password contains refusedPart is refused. */
    public void startBroker(final String refusedPart) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        // Plain MQTT is off; the broker listens only on the TLS port.
        properties.setProperty("port", "disabled");
        properties.setProperty("ssl_port", String.valueOf(port));
        properties.setProperty("jks_path", keyStore().getPath());
        properties.setProperty("key_store_type", "pkcs12");
        properties.setProperty("key_store_password", PASSWORD);
        properties.setProperty("key_manager_password", PASSWORD);
        properties.setProperty("persistent_store", "");
        // With anonymous logins off, every connection reaches the authenticator below.
        properties.setProperty("allow_anonymous", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(properties), null, null, new IAuthenticator() {
            @Override
            public boolean checkValid(String id, String user, byte[] password) {
                String pwd = new String(password, StandardCharsets.UTF_8);
                // Every attempt is logged before the verdict, refused ones too; a null refusedPart
                // accepts all.
                logins.add(user + " " + pwd);
                return refusedPart == null || !pwd.contains(refusedPart);
            }
        }, null);
        broker.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "subscriptions";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                // Called for each subscribe on the broker, so a resubscription after a reconnect
                // adds another entry.
                subscriptions.add(message.getTopicFilter());
            }
        });
    }

    public void stopBroker() {
        if (broker != null) {
            broker.stopServer();
            // Cleared so that stopBroker can run again, as shutdown does after a test has already
            // stopped the broker.
            broker = null;
        }
    }

    /**
     * As at a process start: initAsync takes no second call within 2 s, and Robolectric's wall
     * clock starts at 100 ms in each test, so the clock is moved past that and the last call
     * (kept from an earlier test in this sandbox) forgotten.
     */
    public static void freshProcess() {
        MeituPush.lastCallTime = 0;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
    }

    /** Runs the main looper (broadcasts, receivers) while the push threads work, until done. */
    public static boolean await(int seconds, Callable<Boolean> done) throws Exception {
        // Twenty rounds of 50 ms per second: await(5, ...) checks up to 100 times, idling the main
        // looper before each check, and returns false on timeout rather than failing.
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Waits until the client has subscribed to its topic (once more than subscribedBefore). */
    public boolean awaitSubscribed(int seconds, final int subscribedBefore) throws Exception {
        // The caller passes the count from before its action, so only a new subscription counts,
        // such as one after a reconnect.
        return await(seconds, () -> subscriptions.size() > subscribedBefore);
    }

    public static Notification awaitNotification(final NotificationManager manager, final String title, int seconds)
            throws Exception {
        // A one-element array lets the lambda store the match; if several notifications have the
        // title, the last one in the list is kept.
        final Notification[] found = new Notification[1];
        await(seconds, () -> {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                    found[0] = notification;
                }
            }
            return found[0] != null;
        });
        if (found[0] == null) {
            // Timing out fails the test here, unlike await.
            throw new AssertionError("no notification " + title);
        }
        return found[0];
    }

    /** Publishes what the push server sends on the client's topic: its id and the base64 payload. */
    public void publish(String mid, String payload) {
        // A null payload sends only mid; NO_WRAP keeps line breaks out of the Base64 text inside
        // the JSON string.
        String json = payload == null ? "{\"mid\":\"" + mid + "\"}"
                : "{\"mid\":\"" + mid + "\",\"payload\":\""
                + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}";
        // QoS 1 and not retained, published by the broker itself under the name push-server.
        broker.internalPublish(MqttMessageBuilders.publish().topicName("/push/" + clientId).qos(MqttQoS.AT_LEAST_ONCE)
                .retained(false).payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8)).build(), "push-server");
    }

    public int count(String pathAndBodyPart) {
        int n = 0;
        // Iterating a synchronized list must hold its lock, because the dispatcher adds entries
        // from the server's thread.
        synchronized (requests) {
            for (String request : requests) {
                if (request.contains(pathAndBodyPart)) {
                    n++;
                }
            }
        }
        return n;
    }

    public void shutdown() throws Exception {
        // The broker stops first, then the web server; then the properties set in the constructor
        // are cleared so later tests start without them.
        stopBroker();
        web.shutdown();
        for (String key : new String[]{"pushkit.base.url", "mtpush.base.url", "javax.net.ssl.trustStore",
                "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            System.clearProperty(key);
        }
    }
}
