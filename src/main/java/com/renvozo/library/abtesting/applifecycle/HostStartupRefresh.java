/*
 * Decides whether to refresh the ABTesting code when the app comes back to the foreground. The
 * first resume after an app start is treated as a cold startup and triggers nothing. A later
 * resume is a hot startup: it requests new codes only if the last successful request is at least
 * an hour old and a network connection is present.
 */
package com.renvozo.library.abtesting.applifecycle;

import android.content.Context;

import com.renvozo.library.abtesting.ABTestingLog;
import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.abtesting.util.NetworkUtil;

/**
 * <p>
 * This class is to refresh the code when host started up.
 * </p>
 */
public class HostStartupRefresh implements ApplicationLifecycleCallback {
    private static final String TAG = "HostStartupRefresh";

    /**
     * 60 * 60 * 1000 = 3,600,000 milliseconds, one hour.
     */
    public static final int HOT_STARTUP_REFRESH_PERIOD = 60 * 60 * 1000;

    private boolean mIsColdStartup = true;
    private final Context mContext;

    public HostStartupRefresh(Context context) {
        mContext = context;
    }

    @Override
    public void onAppStart() {
        mIsColdStartup = true;
    }

    @Override
    public void onAppResume() {
        // The flag is consumed on the first resume, so every later resume until the next
        // onAppStart takes the hot path.
        if (mIsColdStartup) {
            mIsColdStartup = false;
            ABTestingLog.d(TAG, "onAppResume: cold startup");
        } else {
            if (mContext == null) {
                ABTestingLog.d(TAG, "onAppResume: context == null");
                return;
            }

            // Hot startup: refresh only when the last successful request is too old.
            long lastRequestSuccessTime = ABTestingManager.getLastRequestSuccessTime(mContext);
            // Example: a success 90 minutes ago gives 5,400,000 ≥ 3,600,000, so a refresh is
            // attempted; 30 minutes ago gives 1,800,000 and is skipped.
            boolean isTimeout = (System.currentTimeMillis() - lastRequestSuccessTime) >= HOT_STARTUP_REFRESH_PERIOD;

            if (isTimeout) {
                // Without a connection nothing is requested, and the next resume checks the age
                // again.
                boolean net = NetworkUtil.checkNetConnection(mContext);
                if (net) {
                    ABTestingLog.d(TAG, "onAppResume: requestABTestingCode");
                    ABTestingManager.requestABTestingCode(mContext);
                } else {
                    ABTestingLog.d(TAG, "onAppResume: no networking");
                }
            } else {
                ABTestingLog.d(TAG, "onAppResume: code is not timeout, skip");
            }
        }
    }

    @Override
    public void onAppPause() {

    }

    @Override
    public void onAppStop() {

    }
}
