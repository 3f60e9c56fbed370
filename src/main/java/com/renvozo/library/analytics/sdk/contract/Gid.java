package com.renvozo.library.analytics.sdk.contract;

import com.renvozo.library.analytics.sdk.content.TeemoContext;

/**
 * The gid: a device id assigned by the analytics server.
 */
public interface Gid {

    interface GidModel {
        String getId();

        int getStatus();
    }

    interface GidProvider {
        /**
         * @param refresh whether a refresh from the server may be started
         */
        GidModel get(TeemoContext teemoContext, boolean refresh);
    }

    /**
     * Receives the new model whenever the gid changes.
     */
    interface GidChangedCallback {
        void onGidChanged(GidModel gidModel);
    }
}
