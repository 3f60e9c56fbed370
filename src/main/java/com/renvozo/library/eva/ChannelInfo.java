package com.renvozo.library.eva;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.Arrays;
import java.util.Map;

/**
 * Read-only view over a parsed map keyed by typed resource names, with the channel stored under
 * the plain key "channel".
 */
public final class ChannelInfo {
    private final Map<String, Object> mMap;
    private final String mChannel;

    ChannelInfo(@NonNull Map<String, Object> map) {
        mMap = map;
        mChannel = (String) map.get("channel");
    }

    @Nullable
    public String getChannel() {
        return mChannel;
    }

    @Nullable
    public String getString(@NonNull String name) {
        return getValue("string", name, null);
    }

    public int getInt(@NonNull String name, int defaultValue) {
        // Unboxing here means a stored value of a different type fails with a ClassCastException
        // rather than returning the default.
        Integer value = getValue("integer", name, defaultValue);
        return value;
    }

    public boolean getBoolean(@NonNull String name, boolean defaultValue) {
        Boolean value = getValue("bool", name, defaultValue);
        return value;
    }


    @ColorInt
    public int getColor(@NonNull String name, @ColorInt int defaultValue) {
        // Passes null as the default so a missing color falls back without unboxing a null.
        Integer value = getValue("color", name, null);
        return value != null ? value : defaultValue;
    }

    @Nullable
    public String[] getStringArray(@NonNull String name) {
        String[] array  = getValue("array", name, null);
        // Returns a copy so callers cannot modify the array held in the map.
        return array != null ? Arrays.copyOf(array, array.length) : null;
    }

    @Nullable
    public int[] getIntArray(@NonNull String name) {
        int[] array  = getValue("integer-array", name, null);
        return array != null ? Arrays.copyOf(array, array.length) : null;
    }

    public float getDimension(@NonNull String name, float defaultValue, @NonNull DisplayMetrics dm) {
        Integer dimen = getValue("dimen", name, null);
        if (dimen != null) {
            // The stored integer is a packed complex dimension, decoded with the device display
            // metrics.
            return TypedValue.complexToDimension(dimen, dm);
        }

        return defaultValue;
    }

    /**
     * Retrieve a dimensional for a particular resource name for use
     * as an offset in raw pixels.  This is the same as
     * {@link #getDimension}, except the returned value is converted to
     * integer pixels for you.  An offset conversion involves simply
     * truncating the base value to an integer.
     *
     * @param name The name of the desired resource.
     * @param defaultValue The value to return if the name is not found
     * @param dm The display metrics that have been loaded for this device;
     *   used to scale the unit-based dimensions to pixels.
     *
     * @return Resource dimension value multiplied by the appropriate
     * metric and truncated to integer pixels.
     */
    public int getDimensionPixelOffset(@NonNull String name, int defaultValue, @NonNull DisplayMetrics dm) {
        Integer dimen = getValue("dimen", name, null);
        if (dimen != null) {
            return TypedValue.complexToDimensionPixelOffset(dimen, dm);
        }

        return defaultValue;
    }

    public int getDimensionPixelSize(@NonNull String name, int defaultValue, @NonNull DisplayMetrics dm) {
        Integer dimen = getValue("dimen", name, null);
        if (dimen != null) {
            return TypedValue.complexToDimensionPixelSize(dimen, dm);
        }

        return defaultValue;
    }

    public float getFraction(@NonNull String name, int base, int pbase, float defaultValue) {
        Integer fractionInt = getValue("fraction", name, null);
        if (fractionInt != null) {
            // base scales a plain fraction and pbase a parent-relative one, as TypedValue defines.
            return TypedValue.complexToFraction(fractionInt, base, pbase);
        }

        return defaultValue;
    }

    /**
     * The unchecked cast is not verified here; a type mismatch surfaces as a ClassCastException at
     * the caller's assignment.
     */
    private <T> T getValue(@NonNull String type, @NonNull String name, T defaultValue) {
        String entryName = ResourcesParser.buildTypedName(type, name);
        Object value = mMap.get(entryName);
        // A key whose stored value is null is treated the same as a missing key.
        if (value != null)
            return (T) value;
        return defaultValue;
    }
}
