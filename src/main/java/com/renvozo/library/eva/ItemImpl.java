/*
 * Holds one configuration entry: its type, its key, a possibly null value and whether it came from
 * channel data, with equality and hashing over all four fields.
 */
package com.renvozo.library.eva;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

class ItemImpl implements AppConfig.Item {
    private String type;
    private String key;
    private Object value;
    private boolean isFromChannel;

    ItemImpl(@NonNull String type, @NonNull String key, @Nullable Object value, boolean isFromChannel) {
        this.type = type;
        this.key = key;
        this.value = value;
        this.isFromChannel = isFromChannel;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public <T> T getValue() {
        // An unchecked cast: a mismatched T fails with ClassCastException only where the caller
        // uses the result, not here.
        return (T) value;
    }

    @Override
    public boolean isFromChannel() {
        return isFromChannel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemImpl item = (ItemImpl) o;

        if (isFromChannel != item.isFromChannel) return false;
        if (!type.equals(item.type)) return false;
        if (!key.equals(item.key)) return false;
        // Null values equal only other null values, which matches hashCode using 0 for null.
        return value != null ? value.equals(item.value) : item.value == null;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + key.hashCode();
        result = 31 * result + (value != null ? value.hashCode() : 0);
        // The origin flag adds 0 or 1 last, so two items that differ only in origin get hashes one
        // apart.
        result = 31 * result + (isFromChannel ? 1 : 0);
        return result;
    }
}
