/*
 * Owns one background thread with a looper and a Handler bound to it. post queues runnables, which
 * then run one at a time, in posting order, on that thread.
 */
package com.renvozo.webcore.policy;

import android.os.Handler;
import android.os.HandlerThread;

public class WebHandlerThread {
    protected HandlerThread mHandlerThread = new HandlerThread("web_handler_thread");

    protected volatile Handler mHandler;

    public WebHandlerThread() {
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public void post(Runnable runnable) {
        if (mHandler != null)
            mHandler.post(runnable);
    }
}
