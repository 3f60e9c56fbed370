package com.renvozo.library.analytics.sdk.job;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A HandlerThread at background priority that tells registered listeners, on its own thread, once
 * its looper is prepared. mLocker guards mPrepared and the listener list. A listener registered
 * after preparation is called at once on the registering thread. getLooper blocks until
 * preparation has happened.
 */
class PreloadHandlerThread extends HandlerThread {
    private boolean mPrepared = false;
    private final Object mLocker = new Object();
    private List<PrepareListener> mPrepareListeners;

    PreloadHandlerThread(String name) {
        super(name, android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        synchronized (mLocker) {
            mPrepared = true;
            mLocker.notifyAll();
            if (mPrepareListeners != null) {
                // The list is detached before the calls, so each listener runs once and later
                // registrations take the immediate path; listeners run while mLocker is held.
                List<PrepareListener> localList = mPrepareListeners;
                mPrepareListeners = null;
                for (int i = 0, size = localList.size(); i < size; i++) {
                    localList.get(i).onLooperPrepared(this);
                }
            }
        }
    }

    @Override
    public Looper getLooper() {
        if (!mPrepared) {
            synchronized (mLocker) {
                if (!mPrepared) {
                    try {
                        // A single wait, not a loop; if interrupted, the stack trace is printed
                        // and super.getLooper() is called anyway.
                        mLocker.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return super.getLooper();
    }

    void registerPrepareListener(PrepareListener listener) {
        List<PrepareListener> localList;
        synchronized (mLocker) {
            if (mPrepared) {
                listener.onLooperPrepared(this);
                return;
            }
            localList = mPrepareListeners != null ? mPrepareListeners : new ArrayList<PrepareListener>();
            // Duplicates, by equals, are registered only once.
            if (!localList.contains(listener)) {
                localList.add(listener);
            }
            mPrepareListeners = localList;
        }
    }

    public interface PrepareListener {
        void onLooperPrepared(HandlerThread thread);
    }
}
