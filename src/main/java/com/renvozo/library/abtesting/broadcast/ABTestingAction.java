package com.renvozo.library.abtesting.broadcast;

/**
 * <p>
 * This class defines the Action using for ABTesting request and response data.
 * </p>
 */
public class ABTestingAction {

    /**
     * Indicates to refresh the ABTesting ABCode.
     */
    public static final String ACTION_REQUEST_ABTESTING_CODE = "com.renvozo.library.abtesting.ACTION_REQUEST_ABTESTING_CODE";

    /**
     * Indicates to broadcast the current ABCode.
     */
    public static final String ACTION_GET_ABTESTING_CODE = "com.renvozo.library.abtesting.ACTION_GET_ABTESTING_CODE";

    /**
     * Broadcast from ABTesting carrying the ABCode.
     */
    public static final String ACTION_ABTESTING_INFO = "com.renvozo.library.abtesting.ACTION_ABTESTING_INFO";

    /**
     * Broadcast from ABTesting once you join a new ABTesting
     */
    public static final String ACTION_ABTESTING_NEW_JOINING = "com.renvozo.library.abtesting.ACTION_ABTESTING_NEW_JOINING";

    /**
     * Broadcast from ABTesting indicating an error code.
     */
    public static final String ACTION_ABTESTING_ERROR = "com.renvozo.library.abtesting.ACTION_ABTESTING_ERROR";
}
