/*
 * Holds the exact key lengths that ABTestingManager.isConfigValid requires.
 */
package com.renvozo.library.abtesting;

class ABTestingConfig {
    public static final byte PROTOCOL_VERSION = 0x02;
    public static final int APP_KEY_LENGTH = 16;
    public static final int ENCRYPT_KEY_LENGTH = 32;

}
