package com.renvozo.library.analytics.sdk.content;

import java.util.EnumSet;

/**
 * Switches for what the analytics SDK may collect; each has its own default.
 */
public enum PrivacyControl {
    /** create and keep a random unique id for this installation */
    C_UUID_CRE(false),
    /** fetch the gid from the server */
    C_GID(true),
    /** send the gid status */
    C_GID_STATUS(true),
    /** read the device identifiers (IMEI, ICCID, IMSI, serial) */
    C_IMEI(true),
    /** read the Wi-Fi MAC address */
    C_MAC_ADDRESS(true),
    /** read the Android id */
    C_ANDROID_ID(true);

    /**
     * defaults() builds its set from this flag; every control except C_UUID_CRE is on.
     */
    final boolean mDefaultOn;

    PrivacyControl(boolean defaultOn) {
        mDefaultOn = defaultOn;
    }

    /**
     * A new set on each call, so callers may change it freely.
     */
    public static EnumSet<PrivacyControl> defaults() {
        EnumSet<PrivacyControl> set = EnumSet.noneOf(PrivacyControl.class);
        for (PrivacyControl control : values()) {
            if (control.mDefaultOn) {
                set.add(control);
            }
        }
        return set;
    }
}
