/*
 * Answers incoming ABTesting broadcasts. A get action replies at once with the current codes
 * through a local broadcast, and a request action starts a new code request. Other actions, a null
 * context or intent, and an empty action are ignored.
 */
package com.renvozo.library.abtesting.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renvozo.library.abtesting.ABTestingLog;
import com.renvozo.library.abtesting.ABTestingManager;

/**
 * <p>
 * This receiver handles the ABTesting request broadcasts.
 * </p>
 */
public class ABTestingBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "ABTestingBroadcast";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The empty-action check also keeps a null action out of the switch, since switching on a
        // null String throws.
        if (context != null && intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            switch (action) {
                case ABTestingAction.ACTION_GET_ABTESTING_CODE:
                    ABTestingLog.d(TAG, "onReceive: ACTION_GET_ABTESTING_CODE");
                    // The codes are read from the manager and sent back with
                    // ACTION_ABTESTING_INFO.
                    ABTestingBroadcastSender.sendABTestingCode(context);
                    break;

                case ABTestingAction.ACTION_REQUEST_ABTESTING_CODE:
                    ABTestingLog.d(TAG, "onReceive: ACTION_REQUEST_ABTESTING_CODE");
                    ABTestingManager.requestABTestingCode(context, false, true);
                    break;

                default:
                    break;
            }
        }
    }
}
