package com.renvozo.pushkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Runtime receiver for connectivity changes and package added/removed: a regained network
 * re-checks tokens and aliases, a package change goes to the apk monitor. Also the target of the
 * token timeout alarm set by MeituPushControl.notifyUploadToken.
 */
public class InnerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            // A change that leaves the device offline does nothing.
            if (PushkitUtil.checkNetConnection(context)) {
                MeituPushControl.instance().notifyNetOK();
            }
        } else if (action != null && action.startsWith("action.token.timeout.")) {
            MeituPushControl.instance().checkTokenTimeout();
        } else if ("android.intent.action.PACKAGE_ADDED".equals(action)
                || "android.intent.action.PACKAGE_REMOVED".equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                // For a "package:" URI the scheme-specific part is the package name.
                MeituPushControl.instance().getApkMonitor().notifyPackageAction(
                        "android.intent.action.PACKAGE_ADDED".equals(action), data.getSchemeSpecificPart());
            }
        }
    }
}
