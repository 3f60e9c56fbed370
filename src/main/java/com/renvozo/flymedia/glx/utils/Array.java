package com.renvozo.flymedia.glx.utils;

import java.util.ArrayList;

/**
 * Ordered list used by the application shell for its runnables and lifecycle listeners.
 */
public class Array<T> extends ArrayList<T> {

    /**
     * Removes the first entry equal to value, by identity when identity is true and by equals
     * otherwise. Returns whether an entry was removed.
     */
    public boolean removeValue(T value, boolean identity) {
        // size() is read on every pass. The method returns right after the removal, so the shifted
        // entries are never scanned.
        for (int i = 0; i < size(); i++) {
            T item = get(i);
            // With equals, a null value matches only null entries. With identity, equal but
            // distinct objects stay.
            if (identity ? item == value : (value == null ? item == null : value.equals(item))) {
                remove(i);
                return true;
            }
        }
        return false;
    }
}
