package com.renvozo.library.analytics.sdk.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.renvozo.library.analytics.sdk.logging.TeemoLog;

/**
 * Permission checks before the SDK collects or sends anything.
 */
public class AndPermissionClient {

    /**
     * Counts a grant to either the calling process or this app itself.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A request on the network may be made from the main process only, and with the INTERNET
     * permission.
     */
    public static boolean allowRequestWithMainNetwork(TeemoContext context, String tag) {
        // The process check comes first and logs only at debug level. A missing INTERNET
        // permission logs as a warning.
        if (!context.isMainProcess()) {
            TeemoLog.d(tag, "Not allowed to request: not the main process.");
            return false;
        }
        if (!hasPermission(context.getContext(), Manifest.permission.INTERNET)) {
            TeemoLog.w(tag, "Not allowed to request: no INTERNET permission.");
            return false;
        }
        return true;
    }
}
