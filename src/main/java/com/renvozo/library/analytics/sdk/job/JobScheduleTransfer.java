package com.renvozo.library.analytics.sdk.job;

/**
 * A scheduler that can hand its buffered jobs over to another one.
 */
interface JobScheduleTransfer {
    /**
     * Implementations pass every job they buffered on to the given scheduler.
     */
    void takeOver(JobScheduler scheduler);
}
