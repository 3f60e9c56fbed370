/*
 * Configuration backed only by the map filled from channel data. Each getter builds the typed key
 * with ResourcesParser.buildTypedName and reads the map. It then returns the raw value, returns a
 * copy of an array, or decodes a packed integer with TypedValue. The channel name is read once in
 * the constructor from the untyped channel key, and getItems marks every item as coming from the
 * channel.
 */
package com.renvozo.library.eva;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * 获取渠道应用配置
 */
class ChannelAppConfig extends AbsAppConfig {

    @NonNull
    private final Map<String, Object> mMap;
    @Nullable
    private final String mChannel;

    ChannelAppConfig(@NonNull Map<String, Object> map) {
        mMap = map;
        // The map must already be filled when this object is constructed, because the channel is
        // captured here and never read again.
        mChannel = (String) mMap.get(ChannelParser.CHANNEL_NAME_KEY);
    }

    @Nullable
    @Override
    public String getChannel() {
        return mChannel;
    }

    @Nullable
    public String getString(@NonNull String key) {
        return getValue(Item.TYPE_STRING, key, null);
    }

    @Override
    public int getInt(@NonNull String key, int defaultValue) {
        // The caller's default is passed into getValue, so a missing key returns it boxed and the
        // unboxing on return has a value to work with.
        Integer value = getValue(Item.TYPE_INTEGER, key, defaultValue);
        return value;
    }

    @Override
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        Boolean value = getValue(Item.TYPE_BOOL, key, defaultValue);
        return value;
    }

    @ColorInt
    public int getColor(@NonNull String key, @ColorInt int defaultValue) {
        Integer value = getValue(Item.TYPE_COLOR, key, null);
        return value != null ? value : defaultValue;
    }

    @Nullable
    @Override
    public String[] getStringArray(@NonNull String key) {
        String[] array = getValue(Item.TYPE_STRING_ARRAY, key, null);
        // Arrays are returned as copies, so callers cannot change the arrays stored in the shared
        // map.
        return array != null ? Arrays.copyOf(array, array.length) : null;
    }

    @Nullable
    @Override
    public int[] getIntArray(@NonNull String key) {
        int[] array = getValue(Item.TYPE_INTEGER_ARRAY, key, null);
        return array != null ? Arrays.copyOf(array, array.length) : null;
    }

    @Override
    public float getDimension(@NonNull String key, float defaultValue, @NonNull DisplayMetrics metrics) {
        Integer value = getValue(Item.TYPE_DIMENSION, key, null);
        // Dimension and fraction entries were stored with getInt and are decoded here as
        // TypedValue complex data, using the display metrics or the base and parent base.
        return value != null ? TypedValue.complexToDimension(value, metrics) : defaultValue;
    }

    @Override
    public int getDimensionPixelOffset(@NonNull String key, int defaultValue, @NonNull DisplayMetrics metrics) {
        Integer value = getValue(Item.TYPE_DIMENSION, key, null);
        return value != null ? TypedValue.complexToDimensionPixelOffset(value, metrics) : defaultValue;
    }

    @Override
    public int getDimensionPixelSize(@NonNull String key, int defaultValue, @NonNull DisplayMetrics metrics) {
        Integer value = getValue(Item.TYPE_DIMENSION, key, null);
        return value != null ? TypedValue.complexToDimensionPixelSize(value, metrics) : defaultValue;
    }

    @Override
    public float getFraction(@NonNull String key, int base, int parentBase, float defaultValue) {
        Integer value = getValue(Item.TYPE_FRACTION, key, null);
        return value != null ? TypedValue.complexToFraction(value, base, parentBase) : defaultValue;
    }

    @Override
    public Collection<Item> getItems() {
        // true marks each item as coming from the channel, whereas ConfigureInfo passes false for
        // its own map.
        return super.getItems(mMap, true);
    }

    private <T> T getValue(@NonNull String type, @NonNull String key, T defaultValue) {
        Object object = mMap.get(ResourcesParser.buildTypedName(type, key));
        return object != null ? (T) object : defaultValue;
    }
}
