/*
 * Turns the device locale or a given Locale into a language tag. The result is the bare language,
 * or language plus script when the locale carries one. Chinese without a script gets a Hant or
 * Hans suffix picked by region.
 */
package com.renvozo.library.maps.search.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public final class LocaleUtil {

    private static final java.util.Locale LOCALE_LANGUAGE_ZH = new java.util.Locale("zh");

    private LocaleUtil() {
        throw new IllegalAccessError("");
    }

    public static String getIsoLanguage(Context context) {
        return getIsoLanguage(getLocale(context.getResources().getConfiguration()));
    }

    public static String getIsoLanguage(java.util.Locale locale) {
        String language = locale.getLanguage();
        // A locale with no language falls back to "en".
        if (TextUtils.isEmpty(language)) {
            return "en";
        }
        // Locale.getScript exists only from API 21, so older devices always take the country-based
        // path below.
        String script = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? locale.getScript() : "";
        if (!TextUtils.isEmpty(script)) {
            return language + "-" + script;
        }

        if (LOCALE_LANGUAGE_ZH.getLanguage().equals(language)) {
            String country = locale.getCountry();
            if (!TextUtils.isEmpty(country)) {
                // Two- and three-letter codes for Taiwan, Hong Kong and Macau map to Traditional,
                // so zh_TW gives "zh-Hant". zh_CN or plain zh gives "zh-Hans".
                if (country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("TWN") ||
                        country.equalsIgnoreCase("HK") || country.equalsIgnoreCase("HKG") ||
                        country.equalsIgnoreCase("MO") || country.equalsIgnoreCase("MAC")) {
                    return language + "-" + "Hant";
                }
            }
            return language + "-" + "Hans";
        }
        return language;
    }

    @SuppressWarnings("deprecation")
    private static java.util.Locale getLocale(Configuration config) {
        return config.locale;
    }
}
