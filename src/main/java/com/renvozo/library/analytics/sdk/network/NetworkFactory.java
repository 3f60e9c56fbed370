/*
 * Picks the HTTPS client when the URI starts with lowercase "https", else the plain one.
 */
package com.renvozo.library.analytics.sdk.network;

import android.support.annotation.NonNull;

public class NetworkFactory {

    public static NetworkClient createClient(@NonNull String uri) {
        return uri.startsWith("https") ? new HttpsNetworkClient() : new HttpNetworkClient();
    }
}
