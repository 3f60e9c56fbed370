/*
 * Keeps one MQTT connection to the push server through Eclipse Paho and turns incoming messages
 * into push payloads. PushClient threads call doConnect, which builds the connect options and
 * client once, sends the app key and token as the password, connects, and subscribes to the
 * client's topic. Incoming messages are filtered by mid, Base64-decoded and handed to PushkitUtil.
 * On a lost connection the client is forcibly dropped and, unless disconnect() set isClosed, one
 * ReconnectionThread retries through connectSync. The flags isConnecting, isSubscribeDone and
 * isClosed and the shared mMqttClient tie these paths together.
 */
package com.renvozo.pushkit.mtpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renvozo.pushkit.OnlyID;
import com.renvozo.pushkit.PushkitUtil;

import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

/**
 * Paho MQTT客户端实现
 */
public class PahoClient extends PushClient {

    /**
     * Created eagerly; the private constructor makes getInstance the only way to reach the shared
     * connection state.
     */
    private static PahoClient mPahoClient = new PahoClient();

    private PahoClient() {
    }

    public static PahoClient getInstance() {
        return mPahoClient;
    }

    @Override
    protected void doConnect(Context context, String serverUrl, String clientId) {
        connectMqttServer(context, serverUrl, clientId);
    }

    @Override
    public boolean isConnected() {
        // False before the first connect and after disconnect(), which sets mMqttClient to null.
        return mMqttClient != null && mMqttClient.isConnected();
    }

    /**
     * Set after a successful subscribe and cleared after every fresh connect, so trySubscribe
     * sends the subscription once per connection.
     */
    private boolean isSubscribeDone = false;
    /**
     * Built on the first connect attempt and reused afterwards; only the password is refreshed
     * later, so the debuggable check and user name are fixed at first use.
     */
    MqttConnectOptions options;

    /**
     * Synchronized so the connect thread and the reconnection thread cannot run the setup
     * together, while isConnecting makes overlapping calls return at once. The finally block
     * clears isConnecting on every path through the try, including its early returns.
     */
    private synchronized void connectMqttServer(final Context context, String serverUrl, String clientId) {
        if (context == null) {
            PushkitUtil.log().d("Context is null, must set Context");
            return;
        }

        if (isConnecting) {
            PushkitUtil.log().d(clientId + " is isConnecting  to server");
            return;
        }

        try {
            // 如果已经建立连接，就不重连了
            if (isConnected()) {
                PushkitUtil.log().e(clientId + " has already connected to mqtt server " + serverUrl);
                // Already connected: still make sure the topic is subscribed, which does nothing
                // if isSubscribeDone is set.
                trySubscribe(clientId);
                return;
            }

            if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(serverUrl)) {
                PushkitUtil.log().e("clientId = " + clientId + "Or  serverUrl = " + serverUrl + "  is null, so " +
                        "connectMqttServer stopped");
                return;
            }
            PushkitUtil.log().d(clientId + " starts to tryConnect to mqtt server " + serverUrl);

            isConnecting = true;

            // 初始化MqttClient
            // 1 初始化tcp连接参数
            if (null == options) {
                options = new MqttConnectOptions();
                // With a clean session the server keeps no subscriptions between connections,
                // which is why isSubscribeDone is reset after each connect.
                options.setCleanSession(true);
                // Paho takes this in seconds, so an idle connection is pinged about every 300
                // seconds.
                options.setKeepAliveInterval(300);
                options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);

                // 非调试模式下使用SSL连接
                if (!MTPushConfig.config().isDebuggable(context)) {
                    options.setSocketFactory(getSSLSocketFactory());
                }

                String userName = context.getPackageName();
                options.setUserName(userName);
            }

            // 2 appkey/token 作为pwd传给服务器去验证
            String appKey = PushkitUtil.getMetaDataString(context, "MTPUSH_APP_KEY");
            String token = MTPushHelper.getToken(context);
            // Both values are URL-encoded so an & or = inside them cannot break the key=value
            // form, e.g. a token x=y becomes token=x%3Dy. A null key or token throws here and ends
            // in the generic catch without connecting.
            String psd = "appkey=" + URLEncoder.encode(appKey, "UTF-8") + "&token=" + URLEncoder.encode(token,
                    "UTF-8");

            PushkitUtil.log().d("urlencoded psd " + psd);
            // Reapplied on every attempt so a token cleared or replaced through MTPushConfig is
            // picked up.
            options.setPassword(psd.toCharArray());

            // 3. connect
            if (null == mMqttClient) {
                // The server URL and client id are bound here; later calls with other values reuse
                // this client until disconnect() sets it to null.
                mMqttClient = new PingMqttClient(serverUrl, clientId);
                // Blocking calls on this client, such as connect and subscribe, wait at most 30
                // seconds.
                mMqttClient.setTimeToWait(TIME_2_WAIT);

                mMqttClient.setCallback(new MqttCallback() {
                    @Override
                    public void connectionLost(Throwable cause) {
                        // 释放资源，并且尝试重连
                        mMqttClient.getDebug().dumpClientDebug();
                        PushkitUtil.log().d("PahoClient connectionLost:" + cause.getMessage() + " isClosed=" + isClosed);
                        // disconnect() sets isClosed first, so a loss caused by a deliberate
                        // disconnect schedules no reconnect.
                        if (!isClosed) {
                            // 1. try to reconnect 可能此时网络已经断开，尝试用 disconnectForcibly() 强制断开连接，尽快释放资源
                            try {
                                mMqttClient.disconnectForcibly();
                            } catch (MqttException e1) {
                                PushkitUtil.log().e("disconnectForcibly", e1);
                            }

                            if (context != null) {
                                if (PushkitUtil.checkNetConnection(context)) {
                                    // reconnection starts at most one retry thread; with no
                                    // network nothing retries here, and WakeupReceiver starts
                                    // WakeupService again once the network comes back.
                                    reconnection(context);
                                } else {
                                    PushkitUtil.log().e("PahoClient network unavailable, don't reconnect");
                                }
                            }
                        }
                    }

                    @Override
                    public void messageArrived(String topic, MqttMessage message) throws Exception {
                        String json = null;
                        try {
                            String content = new String(message.getPayload());
                            // The body is JSON whose mid identifies the message and whose payload
                            // holds Base64 text.
                            JSONObject jobj = new JSONObject(content);
                            String id = jobj.optString("mid");
                            // QoS 1 subscriptions can deliver a message more than once; messages
                            // whose mid onlyId rejects are dropped before decoding.
                            if (!onlyId.isOnly(id)) {
                                PushkitUtil.log().e("pahoClient isOnly=false, skip, id=" + id);
                                return;
                            }
                            json = jobj.getString("payload"); // must exist
                            byte[] data = Base64.decode(json, Base64.DEFAULT);
                            // Decoded bytes become text with the platform default charset.
                            json = new String(data);
                            PushkitUtil.log().d("topic=" + topic + " payload=" + json);
                        } catch (Exception e) {
                            PushkitUtil.log().e("msgArrived", e);
                        }

                        // If parsing fails before payload is read, json stays null and nothing is
                        // sent; if only the Base64 step fails, json still holds the undecoded text
                        // and is forwarded.
                        if (context != null && !TextUtils.isEmpty(json)) {
                            // Channel number 5 is the same one WakeupService checks with
                            // isChannelOn.
                            PushkitUtil.sendPayload2Puskit(context, json, 5, false,
                                    true);
                        }
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {
                        try {
                            PushkitUtil.log().d(token.getMessage().getPayload().toString());
                        } catch (MqttException e) {
                            PushkitUtil.log().e("deliveryComplete", e);
                        }
                    }
                });
            } else {
                PushkitUtil.log().d("mMqttClient has been initialed");
            }

            // Failure throws MqttException, handled by reason code below.
            mMqttClient.connect(options);
            isSubscribeDone = false;
            PushkitUtil.log().d("mMqttClient connected");

            // 4. 订阅 put it after connection
            trySubscribe(clientId);
            // Reached only when connect returned, so a failed attempt leaves isClosed unchanged.
            isClosed = false;
        } catch (MqttException e) {
            switch (e.getReasonCode()) {
                // The client already holds a connection, so only the subscription is ensured.
                case MqttException.REASON_CODE_CLIENT_CONNECTED:
                    PushkitUtil.log().d("mqtt: client connected");
                    trySubscribe(clientId);
                    break;
                // Another connect is already running; it is left to finish.
                case MqttException.REASON_CODE_CONNECT_IN_PROGRESS:
                    PushkitUtil.log().d("mqtt: connect in progress");
                    break;
                default:
                    PushkitUtil.log().e("MqttException2! reasonCode=" + e.getReasonCode(), e);

                    // Reason code 4 clears the stored client id and token and sets the
                    // request-token flag.
                    if (e.getReasonCode() == 4) {
                        // 被禁登陆了
                        MTPushConfig.config().setClientId(context, "");
                        MTPushConfig.config().setToken(context, "");
                        MTPushConfig.config().setRequestTokenFlag(context, true);
                    } else {
                        // Every other failure moves IPConnector to its next IP index before the
                        // next attempt.
                        IPConnector.i().nextIpIndex(context);
                    }
                    break;
            }
        } catch (Exception e) {
            // Other exceptions, such as a null key or token failing URL encoding, are only logged.
            PushkitUtil.log().d("MqttException failed3!", e);
        } finally {
            isConnecting = false;
        }
    }

    /**
     * Subscribes with QoS 1 to /push/ plus the client id, e.g. /push/abc for client id abc. Does
     * nothing without a client or when this connection is already subscribed; a failure leaves
     * isSubscribeDone false so the next connect() call tries again.
     */
    @Override
    public void trySubscribe(String clientId) {
        if (mMqttClient == null) {
            return;
        }

        if (isSubscribeDone) {
            return;
        }

        String topic = "/push/" + clientId;
        try {
            mMqttClient.subscribe(topic, 1);
            isSubscribeDone = true;
            PushkitUtil.log().d("mqtt do subscribe");
        } catch (MqttException e) {
            PushkitUtil.log().e("failed. topic=" + topic, e);
        }
    }

    /**
     * Milliseconds, passed to setTimeToWait.
     */
    public static final int TIME_2_WAIT = 30 * 1000;

    private ReconnectionThread reconnectionThread; // 只能有一个重连线程
    /**
     * Shared by every messageArrived call, so repeated mids are recognised across messages.
     */
    OnlyID onlyId = new OnlyID();

    // Server相关
    private PingMqttClient mMqttClient;

    /**
     * Does nothing after disconnect() or while isReconnecting is set. A thread that was never
     * started is not alive, so a fresh ReconnectionThread is started; isReconnecting is set before
     * start and cleared by the thread when it ends, which allows the next one.
     */
    public void reconnection(Context context) {
        PushkitUtil.log().d("reconnection()");
        if (isClosed) {
            PushkitUtil.log().e("client was closed");
        } else {
            if (isReconnecting) {
                PushkitUtil.log().e("already has a reconnection");
            } else {
                if (null == reconnectionThread) {
                    reconnectionThread = new ReconnectionThread(context, this);
                }

                // 如果reconnectionThread没启动，就启动它
                if (!reconnectionThread.isAlive()) {
                    PushkitUtil.log().d("start a new Reconnection Thread");
                    isReconnecting = true;
                    reconnectionThread = new ReconnectionThread(context, this);
                    reconnectionThread.setName("Reconnection Thread");
                    reconnectionThread.start();
                }
            }
        }
    }

    public void disconnect() {
        // Set before tearing down so the connectionLost callback caused by the forced disconnect
        // starts no reconnect.
        isClosed = true;
        if (mMqttClient == null) {
            PushkitUtil.log().e("mqttCleint already  disconnected");
            return;
        }

        try {
            PushkitUtil.log().d("mqttCleint start to disconnect");
            mMqttClient.disconnectForcibly();
        } catch (MqttException e) {
            PushkitUtil.log().e("mqttCleint disconnect failed.", e);
        } finally {
            try {
                // Closed and set to null even if the forced disconnect failed, so the next connect
                // builds a new client, possibly for another server URL or client id.
                mMqttClient.close();
                mMqttClient = null;
                PushkitUtil.log().d("mqttCleint client close finished");
            } catch (Exception ignored) {
            }
        }
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory socketFactory = null;
        try {
            // 使用系统默认的证书校验
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null arguments make JSSE use the default key managers, the platform trust store and
            // a default SecureRandom; if either exception is thrown the method returns null.
            sslContext.init(null, null, null);
            socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            PushkitUtil.log().e("ssl 1", e);
        } catch (KeyManagementException e) {
            PushkitUtil.log().e("ssl 2", e);
        }

        return socketFactory;
    }

    @Override
    public void checkPing() {
        if (mMqttClient != null) {
            // Does nothing until a client exists; PushClient.connect calls this when already
            // connected.
            mMqttClient.checkPing();
        }
    }

    /** MqttClient keeps its MqttAsyncClient protected; checkPing is offered only there. */
    private static class PingMqttClient extends MqttClient {
        PingMqttClient(String serverUrl, String clientId) throws MqttException {
            super(serverUrl, clientId, null);
        }

        void checkPing() {
            try {
                // aClient is the asynchronous Paho client that MqttClient wraps; checkPing there
                // asks it to send a keep-alive ping.
                aClient.checkPing(null, null);
            } catch (MqttException e) {
                PushkitUtil.log().e("checkPing", e);
            }
        }
    }
}
