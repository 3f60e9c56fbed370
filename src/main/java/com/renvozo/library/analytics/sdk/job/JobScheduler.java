package com.renvozo.library.analytics.sdk.job;

import android.support.annotation.NonNull;

/**
 * Runs analytics jobs off the caller's thread.
 */
public interface JobScheduler {
    void post(@NonNull Runnable runnable);

    void postAtFront(@NonNull Runnable runnable);

    void post(@NonNull Runnable runnable, long delay);

    /**
     * EventStoreManager relies on this to cancel a pending upload before posting it again.
     */
    void remove(@NonNull Runnable runnable);
}
