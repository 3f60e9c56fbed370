/*
 * Decides between reusing a live connection and starting a new one, and runs the subclass's
 * doConnect either on a new thread or on the caller's thread. connect() is the asynchronous entry,
 * while connectSync() is what ReconnectionThread calls from its own thread. The isReconnecting,
 * isConnecting and isClosed flags are set by subclasses and ReconnectionThread.
 */
package com.renvozo.pushkit.mtpush;

import android.content.Context;

import com.renvozo.pushkit.PushkitUtil;

/**
 * 客户端实现
 *
 */
public abstract class PushClient {
    // 重连状态位，不能多线程重连
    protected boolean isReconnecting;

    /**
     * Set by doConnect while a connect runs; checked here so no second connect thread is spawned.
     */
    protected boolean isConnecting;
    /**
     * Set when the client is shut down on purpose; stops automatic reconnects.
     */
    protected boolean isClosed;

    /**
     * Numbers the connect threads, giving PushClient1, PushClient2 and so on.
     */
    private static int COUNT = 0;

    public void connect(Context context) {
        if (isConnecting) {
            PushkitUtil.log().d("PushClient connect() return. isConnecting...");
            return;
        }

        String clientId = MTPushHelper.getClientId(context);
        // When already connected only the subscription and a ping check are made; no thread is
        // started.
        if (isConnected()) {
            trySubscribe(clientId);
            PushkitUtil.log().d("PushClient has been Connected");
            checkPing();
        } else {
            String serverUrl = MTPushConfig.config().getServerUrl();
            connect(context, serverUrl, clientId); // async out of the mainthread
        }
    }

    private void connect(final Context context, final String serverUrl, final String clientId) {
        Thread connectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                doConnect(context, serverUrl, clientId);
            }
        }, "PushClient" + (++COUNT));

        connectThread.start();
    }

    protected abstract void doConnect(Context context, String serverUrl, String clientId);

    public void connectSync(Context context) {
        String serverUrl = MTPushConfig.config().getServerUrl();
        String clientId = MTPushHelper.getClientId(context);
        connectSync(context, serverUrl, clientId);
    }

    private void connectSync(Context context, final String serverUrl, final String clientId) {
        doConnect(context, serverUrl, clientId); // sync can on the mainthread
    }

    public abstract boolean isConnected();

    public abstract void trySubscribe(String clientId);

    public abstract void checkPing();
}
