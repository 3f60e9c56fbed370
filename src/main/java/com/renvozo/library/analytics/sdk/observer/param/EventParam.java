/*
 * Holds the key and value pairs attached to a tracked event; each Param is immutable once built.
 */
package com.renvozo.library.analytics.sdk.observer.param;

/**
 * Parameters attached to a tracked event.
 */
public class EventParam {

    public static class Param {
        public final String mKey;
        public final String mValue;

        public Param(String key, String value) {
            mKey = key;
            mValue = value;
        }
    }
}
