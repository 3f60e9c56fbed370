/*
 * Holds the integer 102 and two string key names; all are compile-time constants, so callers copy
 * their values in when built.
 */
package com.velsazo.mixv.operation.contacts;

public class OperationVersionContacts {
    public static final int VALUE_SHARE_PREFERENCE_OPERATION_VERSION = 102;

    public static final String TAG_SHARE_PREFERENCE_OPERATION_VERSION = "operation_version";
    public static final String TAG_SHARE_PREFERENCE_OPERATION_CONTENT = "operation_content";
}
