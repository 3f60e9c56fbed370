/*
 * Layered configuration that reads values first from its own map and, when a key is absent there
 * and a fallback AppConfig was given, from that fallback. Scalar getters pass the caller's default
 * on to the fallback. Dimension and fraction getters return the fallback's converted result
 * directly. getItems merges both sources, so entries from this map replace fallback items that
 * have the same type and name.
 */
package com.renvozo.library.eva;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

class ConfigureInfo extends AbsAppConfig {

    @Nullable
    private final AppConfig mAppConfig;
    @NonNull
    private final Map<String, Object> mMap;
    @Nullable
    private final String mChannel;

    ConfigureInfo(@NonNull Map<String, Object> map, @Nullable AppConfig appConfig) {
        mMap = map;
        // This literal is the same text as ChannelParser.CHANNEL_NAME_KEY.
        mChannel = (String) mMap.get("channel");
        mAppConfig = appConfig;
    }

    @Nullable
    @Override
    public String getChannel() {
        // The map's own channel wins. For example, a map with channel A and a fallback reporting B
        // gives A, and a map with no channel gives B.
        return mChannel != null ? mChannel : (mAppConfig != null ? mAppConfig.getChannel() : null);
    }

    @Override
    public String getString(@NonNull String key) {
        String value = getValue(Item.TYPE_STRING, key, null);
        if (value == null && mAppConfig != null) {
            value = mAppConfig.getString(key);
        }
        return value;
    }

    @Override
    public int getInt(@NonNull String key, int defaultValue) {
        // Looking up with null rather than the default is what tells a missing key apart from a
        // stored value, so the fallback is used only when the key is absent.
        Integer value = getValue(Item.TYPE_INTEGER, key, null);
        if (value == null && mAppConfig != null) {
            value = mAppConfig.getInt(key, defaultValue);
        }
        // Without a fallback, a missing key returns defaultValue; with a fallback, its answer is
        // returned, and that answer already applied the default.
        return value != null ? value : defaultValue;
    }

    @Override
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        Boolean value = getValue(Item.TYPE_BOOL, key, null);
        if (value == null && mAppConfig != null) {
            value = mAppConfig.getBoolean(key, defaultValue);
        }
        return value != null ? value : defaultValue;
    }

    @Override
    @ColorInt
    public int getColor(@NonNull String key, int defaultValue) {
        Integer value = getValue(Item.TYPE_COLOR, key, null);
        if (value == null && mAppConfig != null) {
            value = mAppConfig.getColor(key, defaultValue);
        }
        return value != null ? value : defaultValue;
    }

    @Override
    public String[] getStringArray(@NonNull String key) {
        String[] value = getValue(Item.TYPE_STRING_ARRAY, key, null);
        if (value == null && mAppConfig != null) {
            value = mAppConfig.getStringArray(key);
        }
        // Arrays found in this map are returned as stored, not copied as in ChannelAppConfig.
        return value;
    }

    @Override
    public int[] getIntArray(@NonNull String key) {
        int[] value = getValue(Item.TYPE_INTEGER_ARRAY, key, null);
        if (value == null && mAppConfig != null) {
            value = mAppConfig.getIntArray(key);
        }
        return value;
    }

    @Override
    public float getDimension(@NonNull String key, float defaultValue, @NonNull DisplayMetrics metrics) {
        // When this map lacks the key, the fallback converts it with the same metrics. Otherwise
        // the packed integer is decoded here, so the final default branch applies only when there
        // is no fallback.
        Integer value = getValue(Item.TYPE_DIMENSION, key, null);
        if (value == null && mAppConfig != null) {
            return mAppConfig.getDimension(key, defaultValue, metrics);
        }
        return value != null ? TypedValue.complexToDimension(value, metrics) : defaultValue;
    }

    @Override
    public int getDimensionPixelOffset(@NonNull String key, int defaultValue, @NonNull DisplayMetrics metrics) {
        Integer value = getValue(Item.TYPE_DIMENSION, key, null);
        if (value == null && mAppConfig != null) {
            return mAppConfig.getDimensionPixelOffset(key, defaultValue, metrics);
        }
        return value != null ? TypedValue.complexToDimensionPixelOffset(value, metrics) : defaultValue;
    }

    @Override
    public int getDimensionPixelSize(@NonNull String key, int defaultValue, @NonNull DisplayMetrics metrics) {
        Integer value = getValue(Item.TYPE_DIMENSION, key, null);
        if (value == null && mAppConfig != null) {
            return mAppConfig.getDimensionPixelSize(key, defaultValue, metrics);
        }
        return value != null ? TypedValue.complexToDimensionPixelSize(value, metrics) : defaultValue;
    }

    @Override
    public float getFraction(@NonNull String key, int base, int pbase, float defaultValue) {
        Integer value = getValue(Item.TYPE_FRACTION, key, null);
        if (value == null && mAppConfig != null) {
            return mAppConfig.getFraction(key, base, pbase, defaultValue);
        }
        return value != null ? TypedValue.complexToFraction(value, base, pbase) : defaultValue;
    }

    @Override
    public Collection<Item> getItems() {
        // Insertion order is kept: fallback items come first, then this map's items. An item from
        // this map with the same type and key overwrites the fallback entry but keeps its
        // position.
        Map<String, Item> map = new LinkedHashMap<>();
        if (mAppConfig != null) {
            mergeItems(map, mAppConfig.getItems());
        }
        mergeItems(map, super.getItems(mMap, false));
        return map.values();
    }

    private void mergeItems(Map<String, Item> map, Collection<Item> items) {
        for (Item item : items) {
            // The merge key is the type joined directly to the key; for example, string and title
            // give stringtitle.
            map.put(item.getType() + item.getKey(), item);
        }
    }

    private <T> T getValue(@NonNull String type, @NonNull String key, T defaultValue) {
        Object object = mMap.get(ResourcesParser.buildTypedName(type, key));
        return object != null ? (T) object : defaultValue;
    }
}
