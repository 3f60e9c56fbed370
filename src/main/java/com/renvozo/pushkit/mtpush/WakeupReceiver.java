/*
 * Reacts to wake-up broadcasts by starting WakeupService whenever push is on and the network is
 * up. For connectivity broadcasts it acts only on an offline-to-online change, and then first
 * requests a registration token if IPConnector says one is needed.
 */
package com.renvozo.pushkit.mtpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.renvozo.pushkit.PushkitUtil;

/**
 * Receive wakeup actions , such as net change , periodic wakeup
 */
public class WakeupReceiver extends BroadcastReceiver {
    /**
     * Network state seen on the previous broadcast, shared by all receiver instances; null until
     * the first broadcast in this process.
     */
    private static Boolean lastConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        Context handle = context.getApplicationContext();
        boolean isPushOn = MTPushConfig.config().isPushOn(handle);
        if (!isPushOn) {
            PushkitUtil.log().e("return, isPushOn=" + isPushOn);
            return;
        }

        String action = "";
        if (null != intent) {
            action = intent.getAction();
        }

        boolean isConnect = PushkitUtil.checkNetConnection(handle);
        if (lastConnected == null) {
            // On the first broadcast the previous state is taken to equal the current one, so a
            // connectivity broadcast that arrives while already online is ignored.
            lastConnected = isConnect;
        }

        boolean lastIsConnect = lastConnected;
        lastConnected = isConnect;
        if (!isConnect) {
            return;
        }

        // the first connect we need get token , we use the wakeUp service
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Connectivity broadcasts without an offline-to-online change stop here; other
            // actions, such as the alarm wake-up, go on.
            if (lastIsConnect) {
                return;
            }

            if (IPConnector.i().isNeedRequestToken(handle)) {
                MTPushHelper.requestRegisterToken(handle);
            }
        }

        String log = handle.getPackageName() + " wakeUp action " + action + " " + Long.toHexString(hashCode());
        PushkitUtil.log().d(log);
        // start  intent
        WakeupService.startService(handle);
    }
}
