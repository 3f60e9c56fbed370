package com.renvozo.library.abtesting;

/**
 * Host hook for request results and ABInfo changes; both get the serialized session data string.
 */
public interface ABTestingCallback {

    /**
     * Request ABTestCodes finished, here's the result.
     * Empty if no codes are stored locally.
     * @param abtestsResult ABTestsResult
     */
    void onResponse(String abtestsResult);

    /**
     * ABInfo changed, with the newest ABInfo string.
     * @param abInfo the ABInfo json string
     */
    void onABInfoChanged(String abInfo);
}
