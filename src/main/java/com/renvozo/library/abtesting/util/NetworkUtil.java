/*
 * Reports whether the active network is connected via ConnectivityManager, counting any failure,
 * such as a missing service or permission, as not connected.
 */
package com.renvozo.library.abtesting.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * @return whether a network is connected
     */
    public static boolean checkNetConnection(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
