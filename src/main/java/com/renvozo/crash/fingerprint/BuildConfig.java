package com.renvozo.crash.fingerprint;

/**
 * Build constants of the crash fingerprint library, as its release build sets them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
