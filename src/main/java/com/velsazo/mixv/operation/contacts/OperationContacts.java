/*
 * Shared string keys for passing operation attributes, the allowed string values for the type and
 * source attributes, and a request code derived from a fixed base.
 */
package com.velsazo.mixv.operation.contacts;

public class OperationContacts {
    public static final String TAG_ATTR_OPERATION_TYPE = "tag_attr_operation_type";
    public static final String TAG_ATTR_OPERATION_URL = "tag_attr_operation_url";
    public static final String TAG_ATTR_OPERATION_EFFECT_ID = "tag_attr_operation_effect_id";
    public static final String TAG_ATTR_OPERATION_ICON_URL = "tag_attr_operation_icon_url";
    public static final String TAG_ATTR_OPERATION_EFFECT_SOURCE = "tag_attr_operation_effect_source";
    public static final String TAG_ATTR_OPERATION_IS_AUTO_CLOSE = "tag_attr_operation_is_auto_close";
    public static final String TAG_ATTR_OPERATION_MIN_VERSION = "tag_attr_operation_min_version";
    public static final String TAG_ATTR_OPERATION_VERSION = "tag_attr_operation_version";
    public static final String TAG_ATTR_OPERATION_CACHE = "tag_attr_operation_cache";

    /**
     * Request codes are offsets from this base, so REQUEST_OPERATION_EFFECT_ID is 2000 + 1 = 2001;
     * a new code should take a later offset to stay distinct from it.
     */
    public static final int REQUEST_OPERATION_BASE = 2000;
    public static final int REQUEST_OPERATION_EFFECT_ID = REQUEST_OPERATION_BASE + 1;

    /**
     * Callers compare against these exact lowercase strings, so a value that differs only in case
     * will not match.
     */
    public static final String VALUE_OPERATION_TYPE_NATIVE = "native";
    public static final String VALUE_OPERATION_TYPE_H5 = "h5";

    /**
     * The three source values are plain strings that all differ from each other, so callers can
     * tell the source apart by equality alone.
     */
    public static final String VALUE_AR_SOURCE_SELECT_LIST = "select_list";
    public static final String VALUE_AR_SOURCE_HOME = "home";
    public static final String VALUE_AR_SOURCE_SPLASH = "splash";
}
