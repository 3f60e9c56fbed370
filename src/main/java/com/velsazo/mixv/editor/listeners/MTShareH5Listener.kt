/*
 * Fans out share progress, success and failure events from one ShareH5Listener to many registered
 * listeners, posting each event as a Runnable through the task executor's executeOnMainThread.
 * Listeners are held either strongly or weakly: strong ones stay until they are removed, and weak
 * ones stop receiving events once they are garbage collected. Within each posted Runnable, strong
 * listeners run first and weak ones second, each group in the order it was registered.
 */
package com.velsazo.mixv.editor.listeners

import com.velsazo.mixv.common.executor.AppTaskExecutor
import java.lang.ref.WeakReference

open class MTShareH5Listener(private val taskExecutor: AppTaskExecutor) : ShareH5Listener {

    /**
     * Cleared references are skipped on delivery but stay in this list, because nothing prunes
     * them.
     */
    private val shareH5ListenerWeakRefs = ArrayList<WeakReference<ShareH5Listener>>()

    /**
     * Duplicates are allowed, so a listener added twice hears each event twice.
     */
    private val shareH5Listeners: ArrayList<ShareH5Listener> = ArrayList()

    fun addShareH5ListenerRef(shareH5Listener: ShareH5Listener) {
        shareH5ListenerWeakRefs.add(WeakReference(shareH5Listener))
    }
    fun removeShareH5ListenerRef(shareH5Listener: ShareH5Listener) {
        // Compares the referent with equals and removes only the first match, so a listener added
        // twice needs two removals.
        val result =  shareH5ListenerWeakRefs.firstOrNull {
            it.get() == shareH5Listener
        }

        result?.let {
            shareH5ListenerWeakRefs.remove(it)
        }
    }

    fun addShareH5Listener(shareH5Listener: ShareH5Listener) {
        shareH5Listeners.add(shareH5Listener)
    }
    fun removeShareH5Listener(shareH5Listener: ShareH5Listener) {
        shareH5Listeners.remove(shareH5Listener)
    }

    override fun onProgress(progress: Int) {

        taskExecutor.executeOnMainThread(Runnable {
            for (shareH5Listener in shareH5Listeners) {
                shareH5Listener.onProgress(progress)
            }

            for (shareH5ListenerWeakRef in shareH5ListenerWeakRefs) {
                shareH5ListenerWeakRef.get()?.onProgress(progress)
            }
        })

    }

    override fun onSuccess(h5Url: String) {

        taskExecutor.executeOnMainThread(Runnable {

            for (shareH5Listener in shareH5Listeners) {
                shareH5Listener.onSuccess(h5Url)
            }

            for (shareH5ListenerWeakRef in shareH5ListenerWeakRefs) {
                shareH5ListenerWeakRef.get()?.onSuccess(h5Url)
            }

        })


    }

    override fun onFail(errorMessage: String?) {
        taskExecutor.executeOnMainThread(Runnable {

            for (shareH5Listener in shareH5Listeners) {
                shareH5Listener.onFail(errorMessage)
            }

            for (shareH5ListenerWeakRef in shareH5ListenerWeakRefs) {
                shareH5ListenerWeakRef.get()?.onFail(errorMessage)
            }

        })
    }

}
