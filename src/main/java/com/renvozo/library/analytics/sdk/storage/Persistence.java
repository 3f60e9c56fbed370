package com.renvozo.library.analytics.sdk.storage;

/**
 * A key of the analytics storage with its default value. D_* are the device identifiers of the
 * last gid check, O_* the first non-empty value ever read.
 */
public final class Persistence<T> {

    /**
     * Every default is null: get returns null for a key not yet stored, and putting null removes
     * the key.
     */
    public static final Persistence<String> GID = new Persistence<>("gid", null);

    public static final Persistence<String> D_IMEI = new Persistence<>("d_imei", null);
    public static final Persistence<String> D_ICC_ID = new Persistence<>("d_icc_id", null);
    public static final Persistence<String> D_MAC = new Persistence<>("d_mac", null);
    public static final Persistence<String> D_ANDROID_ID = new Persistence<>("d_android_id", null);
    public static final Persistence<String> D_G_UUID = new Persistence<>("d_g_uuid", null);

    public static final Persistence<String> O_IMEI = new Persistence<>("o_imei", null);
    public static final Persistence<String> O_ICC_ID = new Persistence<>("o_icc_id", null);
    public static final Persistence<String> O_MAC = new Persistence<>("o_mac", null);
    public static final Persistence<String> O_ANDROID_ID = new Persistence<>("o_android_id", null);
    public static final Persistence<String> O_ADS = new Persistence<>("o_ads", null);

    final String mKey;
    final T mDefaultValue;

    /**
     * Private, so only the keys declared here exist. StorageManager reads mKey and mDefaultValue
     * directly.
     */
    private Persistence(String key, T defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
    }
}
