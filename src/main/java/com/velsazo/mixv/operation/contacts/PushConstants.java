/*
 * One channel id string and notification ids offset from a base, so NOTIFICATION_ID_OPERATION = 0
 * + 1 = 1.
 */
package com.velsazo.mixv.operation.contacts;

public class PushConstants {
    public static final String NOTIFICATION_CHANNEL_OPERATION = "operation";
    public static final int NOTIFICATION_ID_BASE = 0;
    public static final int NOTIFICATION_ID_OPERATION = NOTIFICATION_ID_BASE + 1;
}
