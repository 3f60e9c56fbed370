/*
 * Feeds the A/B experiment codes into the analytics global parameters and records whether web
 * pages get them too. setup stores that flag and copies any codes the A/B SDK already cached. It
 * then installs a global callback so each later answer replaces the parameter.
 */
package com.renvozo.library.analytics.extend;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.library.abtesting.ABTestingCallback;
import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.analytics.sdk.db.EventDeviceHelper;
import com.renvozo.library.analytics.sdk.db.EventStoreManager;

/**
 * Joins the A/B SDK to the analytics: the experiment codes go with every upload.
 */
final class AbSdkBinder {
    private static volatile boolean sExtendToH5;

    static void setup(final Context context, boolean extendToH5) {
        sExtendToH5 = extendToH5;
        final Context appContext = context.getApplicationContext();
        String cached = ABTestingManager.getABTestingCodes(appContext);
        // Cached codes go in first so events uploaded before the A/B SDK answers still carry them;
        // an empty cache leaves the parameter as it was.
        if (!TextUtils.isEmpty(cached)) {
            EventStoreManager.addGlobalParams(appContext, EventDeviceHelper.GLOBAL_PARAM_KEY_AB_CODES, cached);
        }
        ABTestingManager.setGlobalCallback(new ABTestingCallback() {
            @Override
            public void onResponse(String abtestsResult) {
                EventStoreManager.addGlobalParams(appContext, EventDeviceHelper.GLOBAL_PARAM_KEY_AB_CODES, abtestsResult);
            }

            @Override
            public void onABInfoChanged(String abInfo) {
            }
        });
    }

    /**
     * @return whether H5 pages get the experiment codes too
     */
    static boolean isExtendToH5() {
        return sExtendToH5;
    }
}
