/*
 * Gathers idle handlers in a static chain and registers them with the message queue of the thread
 * that runs the posted runnable. The first add creates the chain and posts one instance at the
 * front of the JobEngine scheduler. Later adds append while that instance is pending. Once run
 * clears the chain, the next add posts again.
 */
package com.renvozo.library.analytics.sdk.job;

import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.GuardedBy;

import com.renvozo.library.analytics.sdk.utils.SingleChain;

public class IdleHandlerManager implements Runnable {
    private static final Object LOCK = new Object();
    @GuardedBy("LOCK")
    private static SingleChain<MessageQueue.IdleHandler> mChain;

    public static void add(MessageQueue.IdleHandler idleHandler) {
        synchronized (LOCK) {
            if (mChain == null) {
                mChain = SingleChain.with(idleHandler);

                JobEngine.scheduler().postAtFront(new IdleHandlerManager());
            } else {
                mChain.append(idleHandler);
            }

        }
    }

    private IdleHandlerManager() {

    }

    @Override
    public void run() {
        synchronized (LOCK) {
            final SingleChain<MessageQueue.IdleHandler> chain = mChain;
            if (chain == null) {
                return;
            }
            SingleChain<MessageQueue.IdleHandler> pointer = mChain;
            do {
                // Looper.myQueue() is the queue of the thread executing this runnable, which is
                // the engine thread for JobEngine jobs.
                Looper.myQueue().addIdleHandler(pointer.mNode);
                pointer = pointer.next();
            } while (pointer != null);

            mChain = null;
        }

    }

}
