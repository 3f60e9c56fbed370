/*
 * Reads the app version and the current default locale and time zone for reporting; nothing is
 * cached, so each call sees the defaults as they are at that moment.
 */
package com.renvozo.library.analytics.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;
import java.util.TimeZone;

public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name is looked up, and null is returned when the package
            // manager does not know it.
            return null;
        }
    }

    /**
     * @return language at index 0, country at index 1
     */
    public static String[] getLanguageAndCountry() {
        Locale locale = Locale.getDefault();
        return new String[]{locale.getLanguage(), locale.getCountry()};
    }

    /**
     * @return the default time zone's current offset in hours, e.g. "8.0"
     */
    public static String getTimeZoneGMT() {
        TimeZone timeZone = TimeZone.getDefault();
        // The offset in milliseconds is divided by 3,600,000 as a float, so 19,800,000 ms gives
        // "5.5" and a zone behind UTC gives a negative value such as "-5.0".
        return String.valueOf(timeZone.getOffset(System.currentTimeMillis()) / 3600000f);
    }
}
