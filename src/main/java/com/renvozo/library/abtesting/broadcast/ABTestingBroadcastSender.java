package com.renvozo.library.abtesting.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.renvozo.library.abtesting.ABTestingLog;
import com.renvozo.library.abtesting.ABTestingManager;

import java.util.HashMap;

/**
 * <p>
 * This class will handle the broadcast for the host.
 * </p>
 */
public class ABTestingBroadcastSender {
    private static final String TAG = "ABTestingBroadcast";

    public static final String INTENT_DATA = "data";
    public static final String PARAM_CURRENT_ABCODE = "current_abcode";
    /**
     * Holds the same key string as PARAM_CURRENT_ABCODE.
     */
    public static final String INTENT_CURRENT_ABCODE = "current_abcode";

    /**
     * Statistics events are posted as local broadcasts on this action, with the event fields below
     * placed in the intent extras.
     */
    private static final String ACTION_STATISTICS_ACTION_EVENT_POST = "com.renvozo.library.analytics.ACTION_EVENT_POST";

    private static final String KEY_EVENT_PARAMS = "KEY_LOG_EVENT_PARAMS";
    private static final String KEY_STATISTICS_EVENT_ID = "KEY_LOG_EVENT_ID";
    private static final String KEY_STATISTICS_EVENT_TYPE = "KEY_LOG_EVENT_TYPE";
    private static final String KEY_STATISTICS_EVENT_SOURCE = "KEY_LOG_EVENT_SOURCE";

    /**
     * Every statistics event sent from this class carries the same type and source values.
     */
    private static final int EVENT_TYPE = 3;
    private static final int EVENT_SOURCE = 3;
    private static final String EVENT_ID_ENTER_TEST = "abcode_enter_test";

    /**
     * To send the ABCode to the ABTesting host.
     */
    public static void sendABTestingCode(Context context) {
        // Reads the stored codes with false as the second argument and forwards them to the host
        // as ACTION_ABTESTING_INFO.
        String code = ABTestingManager.getABTestingCodes(context, false);
        sendABTestingCode(context, code);
    }

    /**
     * To send the ABCode to the ABTesting host.
     */
    public static void sendABTestingCode(Context context, String code) {
        ABTestingLog.d(TAG, "sendABTestingCode: " + code);
        Intent intent = new Intent(ABTestingAction.ACTION_ABTESTING_INFO);
        intent.putExtra(INTENT_DATA, code);
        sendBroadcast(context, intent);
    }

    /**
     * To send the new ABTesting ABCode to the host.
     *
     * @param code                    the ABCodes which ABTesting select.
     * @param currentABCode           the newly joined ABCode.
     * @param isSendCodeNotification: whether to broadcast the new joining to the host
     */

    public static void sendNewJoiningABTesting(Context context, String code, int currentABCode, boolean isSendCodeNotification) {

        if (isSendCodeNotification) {
            ABTestingLog.d(TAG, "sendNewJoiningABTesting: " + currentABCode);
            Intent intent = new Intent(ABTestingAction.ACTION_ABTESTING_NEW_JOINING);
            intent.putExtra(INTENT_DATA, code);
            intent.putExtra(INTENT_CURRENT_ABCODE, currentABCode);
            sendBroadcast(context, intent);
        }
        // The statistics event is sent even when isSendCodeNotification is false, so joining is
        // recorded whether or not the host is told.
        sendABTestingNewEnterStatistics(context, currentABCode);
    }

    /**
     * To send the ABTesting error code.
     *
     * @param errorCode: CODE_NO_CONNECTION CODE_NO_LAST_CODE CODE_RETRY_FAILED
     */
    public static void sendABTestingErrorCode(Context context, int errorCode) {
        ABTestingLog.d(TAG, "sendABTestingErrorCode: " + errorCode);
        Intent intent = new Intent(ABTestingAction.ACTION_ABTESTING_ERROR);
        // The error code is stored as an int under INTENT_DATA, the same key that carries a String
        // code in the other broadcasts, so receivers must read it by action.
        intent.putExtra(INTENT_DATA, errorCode);
        sendBroadcast(context, intent);
    }

    /**
     * To send ABTesting error code to statistics.
     *
     * @param eventId: ABTestingError.EVENT_NO_CONNECTION ABTestingError.EVENT_NO_LAST_CODE ABTestingError.EVENT_RETRY_FAILED
     */
    public static void sendABTestingErrorStatistics(Context context, String eventId) {
        ABTestingLog.d(TAG, "sendABTestingErrorStatistics: " + eventId);
        Intent intent = new Intent(ACTION_STATISTICS_ACTION_EVENT_POST);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STATISTICS_EVENT_ID, eventId);
        bundle.putInt(KEY_STATISTICS_EVENT_TYPE, EVENT_TYPE);
        bundle.putInt(KEY_STATISTICS_EVENT_SOURCE, EVENT_SOURCE);
        intent.putExtras(bundle);
        sendBroadcast(context, intent);
    }

    /**
     * To send new ABTesting ABCode to the statistics.
     */
    private static void sendABTestingNewEnterStatistics(Context context, int currentABCode) {
        ABTestingLog.d(TAG, "sendABTestingNewEnterStatistics: " + currentABCode);
        Intent intent = new Intent(ACTION_STATISTICS_ACTION_EVENT_POST);
        // A HashMap is used because putSerializable needs a Serializable value.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("current_abcode", String.valueOf(currentABCode));
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STATISTICS_EVENT_ID, EVENT_ID_ENTER_TEST);
        bundle.putInt(KEY_STATISTICS_EVENT_TYPE, EVENT_TYPE);
        bundle.putInt(KEY_STATISTICS_EVENT_SOURCE, EVENT_SOURCE);
        bundle.putSerializable(KEY_EVENT_PARAMS, params);
        intent.putExtras(bundle);
        sendBroadcast(context, intent);
    }


    private static void sendBroadcast(Context context, Intent intent) {
        // LocalBroadcastManager delivers only within this process, so receivers must be registered
        // with it rather than with the context.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
