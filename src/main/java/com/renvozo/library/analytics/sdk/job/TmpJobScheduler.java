/*
 * Records jobs in a list while no real scheduler exists, then replays them into another scheduler
 * in takeOver. The delay field doubles as a marker: -1 means a plain post, -2 a front post, and
 * any other value is a real delay. It does no locking itself; JobEngine calls it only from
 * synchronized methods.
 */
package com.renvozo.library.analytics.sdk.job;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class TmpJobScheduler implements JobScheduler, JobScheduleTransfer {
    /**
     * A delayed post with delay -1 or -2 is replayed as a plain or front post.
     */
    private static final int ACTION_POST = -1;
    private static final int ACTION_POST_AT_FRONT = -2;

    private static class Entity {
        final Runnable runnable;
        final long delay;

        Entity(Runnable runnable) {
            this.runnable = runnable;
            this.delay = ACTION_POST;
        }

        Entity(Runnable runnable, long delay) {
            this.runnable = runnable;
            this.delay = delay;
        }

        @Override
        public boolean equals(Object o) {
            // Equality looks only at the runnable, so remove matches an entry whatever its delay.
            return o instanceof Entity && runnable.equals(((Entity) o).runnable);
        }
    }

    private final List<Entity> entities = new ArrayList<>();

    @Override
    public void post(@NonNull Runnable runnable) {
        entities.add(new Entity(runnable));
    }

    @Override
    public void postAtFront(@NonNull Runnable runnable) {
        entities.add(new Entity(runnable, ACTION_POST_AT_FRONT));
    }

    @Override
    public void post(@NonNull Runnable runnable, long delay) {
        entities.add(new Entity(runnable, delay));
    }

    @Override
    public void remove(@NonNull Runnable runnable) {
        try {
            final Entity key = new Entity(runnable);
            // List.remove(Object) drops the first match and returns true, so looping removes every
            // entry for the runnable.
            while (entities.remove(key)){}
        }catch (Exception ignored){

        }
    }

    @Override
    public void takeOver(JobScheduler scheduler) {
        // Front jobs go first. With the HandlerJobScheduler that JobEngine passes, each
        // postAtFront goes ahead of the previous one, so front jobs recorded A then B run as B, A.
        int size = entities.size();
        for (int i = 0; i < size; i++) {
            Entity entity = entities.get(i);
            if (entity.delay == ACTION_POST_AT_FRONT) {
                scheduler.postAtFront(entity.runnable);
                // Index and size step back so the element shifted into slot i is still checked.
                entities.remove(i);
                i--;
                size--;
            }
        }
        // Remaining jobs replay in recorded order, and delays count from the takeover call, not
        // from the original post.
        for (int i = 0, len = entities.size(); i < len; i++) {
            Entity entity = entities.get(i);
            if (entity.delay == ACTION_POST) {
                scheduler.post(entity.runnable);
            } else {
                scheduler.post(entity.runnable, entity.delay);
            }
        }
        entities.clear();
    }
}
