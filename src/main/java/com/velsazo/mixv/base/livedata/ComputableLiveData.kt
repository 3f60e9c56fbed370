package com.velsazo.mixv.base.livedata

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.support.annotation.WorkerThread
import com.velsazo.mixv.common.executor.AppTaskExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData whose value is computed on the disk executor while it has active observers, and
 * computed again after [invalidate].
 */
abstract class ComputableLiveData<T>(private val appTaskExecutor: AppTaskExecutor) {

    /**
     * Starts invalid, so the first active observer triggers a compute.
     */
    private val invalid = AtomicBoolean(true)
    private val computing = AtomicBoolean(false)

    private val mutableLiveData: MutableLiveData<T> = object : MutableLiveData<T>() {
        override fun onActive() {
            this@ComputableLiveData.onActive()
            // Every activation schedules a refresh. If nothing was invalidated since,
            // refreshRunnable finds invalid false and posts nothing.
            appTaskExecutor.executeOnDiskIo(refreshRunnable)
        }

        override fun onInactive() {
            this@ComputableLiveData.onInactive()
        }
    }

    /** Called when the value gets its first active observer. */
    protected open fun onActive() {}

    /** Called when the value loses its last active observer. */
    protected open fun onInactive() {}

    val liveData: LiveData<T>
        get() = mutableLiveData

    private val refreshRunnable = Runnable {
        var computed: Boolean
        do {
            computed = false
            // Only one thread computes at a time; an invalidation during the compute runs it again.
            if (computing.compareAndSet(false, true)) {
                try {
                    var value: T? = null
                    // Loops so an invalidate landing during compute is folded in; only the last
                    // value is posted.
                    while (invalid.compareAndSet(true, false)) {
                        computed = true
                        value = compute()
                    }
                    if (computed) {
                        mutableLiveData.postValue(value)
                    }
                } finally {
                    computing.set(false)
                }
            }
        } while (computed && invalid.get())
    }

    private val invalidationRunnable = Runnable {
        val isActive = liveData.hasActiveObservers()
        // Runs on the main thread. An already-invalid value schedules nothing more; an inactive
        // one waits for onActive.
        if (invalid.compareAndSet(false, true) && isActive) {
            appTaskExecutor.executeOnDiskIo(refreshRunnable)
        }
    }

    /**
     * Marks the value stale; it is computed again now if someone observes, else when someone does.
     */
    fun invalidate() {
        appTaskExecutor.executeOnMainThread(invalidationRunnable)
    }

    @WorkerThread
    protected abstract fun compute(): T?
}
