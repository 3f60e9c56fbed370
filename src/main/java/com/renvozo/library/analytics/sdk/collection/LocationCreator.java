/*
 * Parses a "longitude,latitude" string into a LocationEntity, returning null for empty, malformed
 * or non-numeric input.
 */
package com.renvozo.library.analytics.sdk.collection;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvozo.library.analytics.sdk.entry.LocationEntity;

/**
 * Reads a location kept as "longitude,latitude".
 */
public class LocationCreator {

    @Nullable
    public static LocationEntity create(@Nullable String location) {
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        // "116.4, 39.9" gives longitude 116.4 and latitude 39.9 after trimming; "1," splits into
        // one part, since trailing empty parts are dropped, and yields null.
        String[] parts = location.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LocationEntity(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
