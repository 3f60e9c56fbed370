/*
 * Starts an ABTesting code request when connectivity becomes available. A static flag keeps the
 * last connection state seen. On the first connectivity broadcast, a request is made if the device
 * is online. After that, a request is made only on a change from disconnected to connected, so
 * repeated broadcasts while online do not trigger new requests.
 */
package com.renvozo.library.abtesting.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.renvozo.library.abtesting.ABTestingLog;
import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.abtesting.util.NetworkUtil;

/**
 * <p>
 * To monitor the network available status.
 * </p>
 */
public class ABTestingNetworkBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "ABTestingBroadcast";
    /**
     * Static, so every receiver instance in the process shares it; null means no connectivity
     * broadcast has been handled yet.
     */
    private static Boolean lastConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    boolean net = NetworkUtil.checkNetConnection(context);
                    ABTestingLog.d(TAG, "onReceive: CONNECTIVITY_ACTION " + "connection:" + net);
                    // No earlier state to compare against, so being online counts as becoming
                    // available.
                    if (lastConnected == null) {
                        lastConnected = net;
                        if (net) {
                            ABTestingLog.d(TAG, "requestABTestingCode on network available");
                            ABTestingManager.requestABTestingCode(context);
                        }
                    } else {
                        // Last status is disconnected and current status is connected.
                        if (net && !lastConnected) {
                            ABTestingLog.d(TAG, "requestABTestingCode on network available");
                            ABTestingManager.requestABTestingCode(context);
                        }
                        // Stored after the comparison so the next broadcast compares against this
                        // one; for example, false then true requests once, while true then true
                        // requests nothing.
                        lastConnected = net;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
