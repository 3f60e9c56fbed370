package com.renvozo.library.abtesting.broadcast;

/**
 * <p>
 * This class defines the ABTesting error constant.
 * </p>
 */
public class ABTestingError {

    /**
     * ABTesting error codes with their statistics event IDs.
     */
    public static final int CODE_NO_CONNECTION = -100;
    /**
     * Each error code has a matching statistics event ID; keep the pairs together when adding new
     * errors.
     */
    public static final String EVENT_NO_CONNECTION = "abcode_noConnection";

    public static final int CODE_RETRY_FAILED = -200;
    public static final String EVENT_RETRY_FAILED = "abcode_retryFail";

    public static final int CODE_NO_LAST_CODE = -300;
    public static final String EVENT_NO_LAST_CODE = "abcode_noLastCode";
}
