// Stand-in for com.google.android.instantapps.InstantApps (Google Play Instant SDK, not served by
// any registry): only the member the app calls, answered by the platform's own package manager.
package com.google.android.instantapps;

import android.content.Context;
import android.os.Build;

public final class InstantApps {

    private InstantApps() {
    }

    /**
     * Whether this process runs as an instant app; the platform knows from Android O on.
     */
    public static boolean isInstantApp(Context context) {
        // False below O here; the SDK also detects instant apps there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && context.getPackageManager().isInstantApp();
    }
}
