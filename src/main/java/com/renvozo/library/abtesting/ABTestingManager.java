/*
 * Keeps the device's A/B experiment state as one serialized SessionalData string in multi-process
 * SharedPreferences, fetches fresh codes from the server, and answers whether the app is in a
 * given experiment. init loads the stored data, filling it from the raw-JSON table if needed, and
 * clears hits when the data may not outlive the app lifecycle. requestABTestingCode fetches
 * through ABTestingAPI with retries, and setABTestingCodes merges a successful reply. The
 * single-code and batch membership checks parse the stored data, let SessionalData record the
 * result, write it back, and on a change push the string to the ab_info global param, the global
 * callback and, if enabled, a broadcast. All state sits in static fields, so the retry count and
 * broadcast flags apply to the whole process.
 */
package com.renvozo.library.abtesting;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.HttpResponse;
import com.renvozo.grace.http.impl.AbsCallback;
import com.renvozo.library.abtesting.applifecycle.ApplicationLifecycle;
import com.renvozo.library.abtesting.applifecycle.HostStartupRefresh;
import com.renvozo.library.abtesting.broadcast.ABTestingBroadcastReceiver;
import com.renvozo.library.abtesting.broadcast.ABTestingBroadcastSender;
import com.renvozo.library.abtesting.broadcast.ABTestingNetworkBroadcastReceiver;
import com.renvozo.library.abtesting.util.NetworkUtil;
import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.renvozo.library.analytics.sdk.db.EventStoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public final class ABTestingManager {

    private static final String TAG = "ABTestingManager";

    /**
     * Guards only the one-time creation of sApplicationLifecycle; init relies on the class monitor
     * instead.
     */
    private static final Object LOCK = new Object();
    /**
     * This table holds the raw server JSON and the time of the last successful fetch;
     * getLastRequestSuccessTime reads it, and init uses it when the sessional entry cannot be
     * parsed.
     */
    private static final String PREFERENCES_TABLE_NAME = "sp_ab_testing";
    private static final String FIELD_AB_CODE = "ab_codes";
    private static final String FIELD_LAST_REQUEST_TIME = "last_request_time";
    private static final String FIELD_SESSION_DATA = "sessional_data";

    private static final String DEFAULT_AB_CODE = "";

    /**
     * Main store: one string entry with the serialized SessionalData that every membership check
     * reads and rewrites.
     */
    private static final String SESSIONAL_SP_NAME = "sp_sessional_ab";

    private static ApplicationLifecycle sApplicationLifecycle;

    private static boolean sDebug = false;

    /**
     * Counts retries after the first attempt, so with the default of 1 a failing request is tried
     * twice; setRetryCount keeps the value within 0 to 5.
     */
    private static final int DEFAULT_RETRY_COUNT = 1;
    private static final int MAX_RETRY_COUNT = 5;
    private static int retryCount = DEFAULT_RETRY_COUNT;

    private static boolean sIsInitialed = false;
    private static BroadcastReceiver sBroadcastReceiver;
    private static ABTestingCallback sGlobalCallback;
    /**
     * Has three states: null until the first request call in this process, false when idle, true
     * while a request is in flight. Only the null state triggers the one-time offline check.
     */
    private static Boolean sRequesting = null;
    /**
     * When true, every ABInfo change is also sent as a code broadcast; the other flag is passed
     * through to each new-joining broadcast.
     */
    private static boolean sendCodesOnChanging = false;
    private static boolean sendNewjoiningBroadcast = false;

    /**
     * 初始化ABTesting模块，初始化之后首先需要读取缓存中的实验代码画像，如果缓存的ABInfo已经失效，立刻重置命中状态并更新ABInfo，
     * 保证实验逻辑的正常使用。
     *
     * 如果API Level >= 24，注册网络连接监听；并注册本地广播接收器。
     */
    public static synchronized void init(){
        // Only checks that the keys are non-empty, not their lengths, so init can succeed while
        // isConfigValid still refuses requests. sIsInitialed stays false on this return, so a
        // later call tries again.
        final TeemoContext context = TeemoContext.instance();
        if (context == null || TextUtils.isEmpty(context.getAppKey()) || TextUtils.isEmpty(context.getAbSdkAesKey())) {
            ABTestingLog.d(TAG, "init: failed, context or appKey is empty or aesKey is empty");
            return;
        }
        final Context finalContext = context.getContext().getApplicationContext();
        if (!sIsInitialed) {
            SessionalData sessionalData = null;
            SharedPreferences sessionalPreferences = getSessionalSP(finalContext);
            String data = sessionalPreferences.getString(FIELD_SESSION_DATA, "");
            sessionalData = SessionalData.from(data);
            if (sessionalData == null) {
                // 如果已经是高版本，读取SessionData为空，可能是其他版本升级上来的，尝试读取老旧的数据
                SharedPreferences preferences = finalContext
                        .getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_MULTI_PROCESS);
                String abTestingCode = preferences.getString(FIELD_AB_CODE, DEFAULT_AB_CODE);
                long timestamp = preferences.getLong(FIELD_LAST_REQUEST_TIME, 0);
                // If the raw JSON does not parse, the exception is logged and sessionalData stays
                // null, so the reset below is skipped.
                try {
                    JSONObject json = new JSONObject(abTestingCode);
                    sessionalData = new SessionalData();
                    sessionalData.updateFrom(json, timestamp);
                    data = sessionalData.toString();
                    sessionalPreferences.edit().putString(FIELD_SESSION_DATA, data).apply();
                } catch (Exception e) {
                    ABTestingLog.e(TAG, e.toString());
                }
            }

            // 更新ABInfo。
            if (sessionalData != null && (!sessionalData.canCrossAppLifecycle() || sessionalData.isTimeout())) {
                // Hits are cleared when the data may not survive an app lifecycle or has timed
                // out; the result is saved before it is pushed to ab_info, the callback and the
                // optional broadcast.
                sessionalData.resetHits();
                data = sessionalData.toString();
                sessionalPreferences.edit().putString(FIELD_SESSION_DATA, data).apply();
                updateAbInfo(context.getContext(), data);
                if (sGlobalCallback != null) {
                    sGlobalCallback.onABInfoChanged(data);
                }
                if (sendCodesOnChanging) {
                    ABTestingBroadcastSender.sendABTestingCode(finalContext, data);
                }
            }

            // Set before the receivers are registered, so a second init call registers nothing
            // again; the connectivity receiver is posted and may attach after init returns.
            sIsInitialed = true;

            // From API 24, apps do not get the connectivity-change broadcast through manifest
            // receivers, so it is registered at runtime here.
            if (Build.VERSION.SDK_INT >= 24) {
                if (sBroadcastReceiver == null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, where the field is assigned, so
                            // queued posts register at most one receiver.
                            if (sBroadcastReceiver != null) {
                                return;
                            }
                            ABTestingLog.d(TAG, "run: register connectivity receiver on API 24+");
                            sBroadcastReceiver = new ABTestingNetworkBroadcastReceiver();
                            finalContext.registerReceiver(sBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                        }
                    });
                }
            }

            // The local receiver handles both the get and the request actions and is registered
            // only on the first successful init.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.renvozo.library.abtesting.ACTION_GET_ABTESTING_CODE");
            intentFilter.addAction("com.renvozo.library.abtesting.ACTION_REQUEST_ABTESTING_CODE");
            LocalBroadcastManager.getInstance(finalContext)
                    .registerReceiver(new ABTestingBroadcastReceiver(), intentFilter);
        }
    }

    /**
     * 注册ApplicationLifecycle回调。
     * @param application
     */
    public static void registerLifecycle(Application application) {
        if (application == null) {
            return;
        }
        // Creates the lifecycle and its HostStartupRefresh observer only once; later calls, even
        // with another Application, are ignored.
        synchronized (LOCK) {
            if (sApplicationLifecycle == null) {
                sApplicationLifecycle = new ApplicationLifecycle(application);
                sApplicationLifecycle.addObserver(new HostStartupRefresh(application));
            }
        }
    }

    /**
     * 外部请求实验代码时可以直接调用的接口。
     * @param context
     */
    public static void requestABTestingCode(Context context){
        requestABTestingCode(context, false);
    }

    /**
     * 外部请求实验代码可以声明是否同步请求。
     * @param context
     * @param synchronous
     */
    public static void requestABTestingCode(Context context, boolean synchronous){
        requestABTestingCode(context, synchronous, true);
    }

    /**
     * 当前真正的请求接口，参数中可以加入是否同步请求，是否发送广播。
     * @param context
     * @param synchronous
     * @param sendBroadcast
     */
    public static void requestABTestingCode(Context context, boolean synchronous, boolean sendBroadcast){
        if (context == null) {
            ABTestingLog.e(TAG, "requestABTestingCode context == null");
            return;
        }
        if (!isConfigValid()) {
            return;
        }
        // A call made while a request is in flight is dropped, not queued.
        if (sRequesting != null && sRequesting) {
            return;
        }
        // Only the first call in a process checks connectivity. sRequesting becomes false before
        // the check, so later calls go to the network even while offline.
        if (sRequesting == null) {

            // 首次调用接口时，检查网络连接，如果无网络则直接返回不进行请求。
            sRequesting = false;
            if (!NetworkUtil.checkNetConnection(context)) {
                // When offline on the first call, it reports the stored codes, which may be empty,
                // and counts abcode_noConnection. If nothing is stored it also counts
                // abcode_noLastCode. The -100 and -300 codes and the code broadcast are sent only
                // when sendBroadcast is set.
                final String abTestingCodeString = getABTestingCodes(context, false);
                ABTestingLog.d(TAG, "requestABTestingCode: no connection & first startup");
                ABTestingBroadcastSender.sendABTestingErrorStatistics(context, "abcode_noConnection");
                if (sendBroadcast) {
                    ABTestingBroadcastSender.sendABTestingErrorCode(context, -100);
                    ABTestingBroadcastSender.sendABTestingCode(context, abTestingCodeString);
                }
                if (TextUtils.isEmpty(abTestingCodeString)) {
                    ABTestingBroadcastSender.sendABTestingErrorStatistics(context, "abcode_noLastCode");
                    if (sendBroadcast) {
                        ABTestingBroadcastSender.sendABTestingErrorCode(context, -300);
                    }
                }
                return;
            }
        }

        // Each request gets a new ABTestingAPI. The retry budget is read here, so setRetryCount
        // only affects requests started later.
        realRequestABTestingCode(new ABTestingAPI(),
                context.getApplicationContext(), synchronous, sendBroadcast, retryCount);
    }

    /**
     * 真正的请求代码分支。当前请求次数retryCount >= 0的情况下会执行请求。
     * @param api
     * @param context
     * @param synchronous
     * @param sendBroadcast
     * @param retryCount
     */
    private static void realRequestABTestingCode(final ABTestingAPI api, final Context context,
                                                 final boolean synchronous, final boolean sendBroadcast, final int retryCount) {
        // retryCount is the number of retries still left; a negative value clears the busy flag
        // without sending anything.
        if (retryCount < 0) {
            sRequesting = false;
            return;
        }
        // Set before sending, so concurrent callers hit the in-flight check; responseCallback and
        // the negative-count guard clear it.
        sRequesting = true;
        // 请求成功后保存服务端返回的实验代码Json，失败时重试或回调本地存储的实验代码。
        api.requestABTestingCode(new AbsCallback() {
            @Override
            public void handleResponse(HttpResponse httpResponse) {
                int responseCode = httpResponse.code();
                // Only a 200 stores codes, and only when the decoded data is non-empty; an empty
                // 200 still counts as success and reports the cached codes.
                if (responseCode == 200) {
                    byte[] responseBody = httpResponse.bodyBytes();
                    ABTestingResponse abTestingResponse = api.responseABTestingCode(responseBody);
                    String codeString = abTestingResponse.getData();
                    if (!TextUtils.isEmpty(codeString)) {
                        ABTestingLog.d(TAG, "server response ab_codes: " + codeString);
                        ABTestingManager.setABTestingCodes(context, codeString);
                    }
                    responseCallback(true);
                } else {
                    // Any other HTTP status fails at once without a retry; only exceptions use up
                    // the retry budget.
                    responseCallback(false);
                    ABTestingLog.e(TAG, "httpResponse.code()=" + responseCode);
                }
            }

            @Override
            public void handleException(HttpRequest httpRequest, Exception e) {
                ABTestingLog.e(TAG, e.toString());
                // Each retry recurses with one fewer. For example, with retryCount 2 there are up
                // to three attempts, and only the last failure reports abcode_retryFail and -200.
                if (retryCount > 0) {
                    realRequestABTestingCode(api, context, synchronous, sendBroadcast, retryCount - 1);
                    ABTestingLog.d(TAG, "handleException: retry : " + retryCount);
                } else {
                    ABTestingBroadcastSender.sendABTestingErrorStatistics(context, "abcode_retryFail");
                    if (sendBroadcast) {
                        ABTestingBroadcastSender.sendABTestingErrorCode(context, -200);
                    }
                    responseCallback(false);
                    ABTestingLog.d(TAG, "handleException: retry failed");
                }
            }

            // Always reports what is stored after the attempt, so a failed request still gives the
            // previous codes to the callback and the broadcast; -300 is added only when the
            // request failed and nothing is stored.
            private void responseCallback(boolean success) {
                sRequesting = false;
                String data = getABTestingCodes(context, false);
                if (sGlobalCallback != null) {
                    sGlobalCallback.onResponse(data);
                }
                if (!success && TextUtils.isEmpty(data)) {
                    ABTestingBroadcastSender.sendABTestingErrorStatistics(context, "abcode_noLastCode");
                    if (sendBroadcast) {
                        ABTestingBroadcastSender.sendABTestingErrorCode(context, -300);
                    }
                }
                if (sendBroadcast) {
                    ABTestingBroadcastSender.sendABTestingCode(context, data);
                }
            }
        }, synchronous);
    }

    /**
     * 获取完整的实验代码Json String
     * @param context
     * @return
     */
    public static String getABTestingCodes(Context context) {
        return getABTestingCodes(context, false);
    }

    /**
     * 获取完整的实验代码Json String，touchSync为true时会touch数据并保存。
     * @param context
     * @param touchSync
     * @return
     */
    public static String getABTestingCodes(Context context, boolean touchSync) {
        if (context == null) {
            ABTestingLog.e(TAG, "getABTestingCodeString context == null");
            return DEFAULT_AB_CODE;
        }
        SharedPreferences sharedPreferences = getSessionalSP(context.getApplicationContext());
        String json = sharedPreferences.getString(FIELD_SESSION_DATA, "");
        // Returns the SessionalData serialization, not the raw server JSON. If SessionalData.from
        // returns null, the empty default is returned.
        SessionalData data = SessionalData.from(json);
        if (data == null) {
            return DEFAULT_AB_CODE;
        } else {
            // touch() updates the data, so the touched string is saved before it is returned.
            if (touchSync) {
                data.touch();
                String jsonNew = data.toString();
                getSessionalSP(context.getApplicationContext()).edit().putString(FIELD_SESSION_DATA, jsonNew).apply();
                return jsonNew;
            } else {
                return data.toString();
            }
        }
    }

    /**
     * Does nothing when no data is stored. Otherwise it always saves, announces ABInfo only when
     * SessionalData reports a change, and sends one new-joining broadcast for each id
     * SessionalData adds to newJoinIds.
     */
    public static void setIsInABTesting(Context context, SparseBooleanArray inABTestingArray) {
        if (inABTestingArray == null) {
            return;
        }
        SharedPreferences sessionalPreferences = getSessionalSP(context.getApplicationContext());
        String data = sessionalPreferences.getString(FIELD_SESSION_DATA, "");
        SessionalData sessionalData = SessionalData.from(data);
        if (sessionalData == null) {
            return;
        }
        ArrayList<Integer> newJoinIds = new ArrayList<Integer>();
        boolean abTestingChanged = sessionalData.setIsInABTesting(inABTestingArray, newJoinIds);
        data = sessionalData.toString();
        sessionalPreferences.edit().putString(FIELD_SESSION_DATA, data).apply();
        if (abTestingChanged) {
            updateAbInfo(context, data);
            if (sGlobalCallback != null) {
                sGlobalCallback.onABInfoChanged(data);
            }
            if (sendCodesOnChanging) {
                ABTestingBroadcastSender.sendABTestingCode(context, data);
            }
        }
        for (int i = 0, len = newJoinIds.size(); i < len; i++) {
            ABTestingLog.d(TAG, "====== new joining when setting ======");
            ABTestingBroadcastSender.sendNewJoiningABTesting(context, data, newJoinIds.get(i), sendNewjoiningBroadcast);
        }
    }

    /**
     * 接收一个ABTestingCode实体，会判断测试环境，返回real真实的和fake的
     * @param context
     * @param code ABTestingCode
     * @return boolean
     */
    public static boolean isInABTesting(Context context, ABTestingCode code){
        if (code == null) {
            return false;
        }
        TeemoContext teemoContext = TeemoContext.instance();
        int realCode;
        // The test environment uses getTestCode and any other uses getFinalCode; the chosen int
        // then goes through the single-code check.
        if (teemoContext.isTestEnvironment()) {
            realCode = code.getTestCode();
        } else {
            realCode = code.getFinalCode();
        }
        return isInABTesting(context, realCode);
    }

    /**
     * Works like the int check, but with no stored data it answers by chance instead of false. For
     * example, percent 30 returns true about 30 times in 100.
     */
    public static boolean isInStartupABTesting(Context context, ABTestingCode abTestingCode, int percent) {
        if (abTestingCode == null) {
            return false;
        }
        TeemoContext teemoContext = TeemoContext.instance();
        int realCode;
        if (teemoContext.isTestEnvironment()) {
            realCode = abTestingCode.getTestCode();
        } else {
            realCode = abTestingCode.getFinalCode();
        }

        // A code of zero or below is never in an experiment, and no random draw is made for it.
        if (realCode <= 0) {
            return false;
        }

        SharedPreferences sharedPreferences = getSessionalSP(context.getApplicationContext());
        String data = sharedPreferences.getString(FIELD_SESSION_DATA, "");
        SessionalData sessionalData = SessionalData.from(data);
        if (sessionalData == null) {
            return percentileRandom(percent);
        }
        // Slot 0 is membership, slot 1 means newly joined, and slot 2 means the stored data
        // changed and must be announced.
        boolean[] inABTesting = sessionalData.isInABTesting(realCode);
        data = sessionalData.toString();
        sharedPreferences.edit()
                .putString(FIELD_SESSION_DATA, data).apply();
        if (inABTesting[2]) {
            updateAbInfo(context, data);
            if (sGlobalCallback != null) {
                sGlobalCallback.onABInfoChanged(data);
            }
            if (sendCodesOnChanging) {
                ABTestingBroadcastSender.sendABTestingCode(context, data);
            }
        }
        if (inABTesting[1]) {
            ABTestingLog.d(TAG, "====== new joining startup ======");
            ABTestingBroadcastSender.sendNewJoiningABTesting(context, data, realCode, sendNewjoiningBroadcast);
        }
        return inABTesting[0];
    }

    private static boolean percentileRandom(int percent) {
        if (percent < 0) {
            return false;
        } else if (percent > 100) {
            return true;
        } else {
            Random random = new Random();
            // nextInt(100) gives 0 to 99, so a percent of 0 never passes and 100 always passes;
            // values outside 0 to 100 are handled by the branches above.
            return random.nextInt(100) < percent;
        }
    }

    /**
     * 批量处理ABTestingCode集合，
     * @param context
     * @param abTestingCodeList
     * @return
     */
    public static Map<ABTestingCode, Boolean> isInABTesting(Context context, List<ABTestingCode> abTestingCodeList) {

        SharedPreferences sharedPreferences = getSessionalSP(context.getApplicationContext());
        String data = sharedPreferences.getString(FIELD_SESSION_DATA, "");
        SessionalData sessionalData = SessionalData.from(data);
        // With no stored data the map is empty rather than filled with false, so a missing key
        // means no answer.
        if (sessionalData == null) {
            return new HashMap<ABTestingCode, Boolean>();
        }

        int length = abTestingCodeList.size();
        // newJoining runs in step with the list and changed is a one-slot output flag;
        // SessionalData fills both.
        boolean[] newJoining = new boolean[length];
        boolean[] changed = new boolean[1];

        Map<ABTestingCode, Boolean> inABTestingResults =
                sessionalData.isInABTesting(abTestingCodeList, TeemoContext.instance().isTestEnvironment(), newJoining, changed);
        data = sessionalData.toString();
        sharedPreferences.edit()
                .putString(FIELD_SESSION_DATA, data).apply();

        if (changed[0]) {
            updateAbInfo(context, data);
            if (sGlobalCallback != null) {
                sGlobalCallback.onABInfoChanged(data);
            }
            if (sendCodesOnChanging) {
                ABTestingBroadcastSender.sendABTestingCode(context, data);
            }
        }
        for (int i = 0; i < length; i++) {
            if (newJoining[i]) {
                ABTestingLog.d(TAG, "====== new joining batch ======");
                // Picks each broadcast code by environment, using the same flag that was passed to
                // SessionalData.
                ABTestingBroadcastSender.sendNewJoiningABTesting(context, data,
                        TeemoContext.instance().isTestEnvironment() ? abTestingCodeList.get(i).getTestCode() : abTestingCodeList.get(i).getFinalCode(),
                        sendNewjoiningBroadcast);
            }
        }

        return inABTestingResults;
    }

    /**
     * 实验组判断接口，传入一个实验代码判断当前是否处于这个实验的实验组中。
     * @param context
     * @param abTestingCode The AbTestingCode in app.
     * @return Whether is In AbTestingCode
     */
    public static boolean isInABTesting(Context context, int abTestingCode){
        // The two-slot array only supplies a false result for the early returns.
        boolean[] result = new boolean[2];

        if (context == null) {
            Log.e(TAG, "isInABTesting context == null");
            return result[0];
        }

        if (abTestingCode <= 0) {
            return result[0];
        }

        SharedPreferences sharedPreferences = getSessionalSP(context.getApplicationContext());
        String data = sharedPreferences.getString(FIELD_SESSION_DATA, "");
        SessionalData sessionalData = SessionalData.from(data);
        if (sessionalData == null) {
            return result[0];
        }

        boolean[] inABTesting = sessionalData.isInABTesting(abTestingCode);

        // The data is saved on every call, whether or not slot 2 reports a change.
        data = sessionalData.toString();
        sharedPreferences.edit()
                .putString(FIELD_SESSION_DATA, data).apply();

        if (inABTesting[2]) {
            updateAbInfo(context, data);
            if (sGlobalCallback != null) {
                sGlobalCallback.onABInfoChanged(data);
            }
            if (sendCodesOnChanging) {
                ABTestingBroadcastSender.sendABTestingCode(context, data);
            }
        }
        if (inABTesting[1]) {
            ABTestingLog.d(TAG, "====== new joining ======");
            ABTestingBroadcastSender.sendNewJoiningABTesting(context, data, abTestingCode, sendNewjoiningBroadcast);
        }

        return inABTesting[0];
    }


    /**
     * 清除本地缓存的实验代码。
     * @param context
     */
    public static void clearABTestingCode(Context context){
        ABTestingLog.d(TAG, "clear ABTestingCode from SharedPreferences == ");
        // Empties both stores, then announces an empty ABInfo as if the codes had changed, so
        // ab_info and listeners are cleared too.
        getSessionalSP(context.getApplicationContext()).edit().putString(FIELD_SESSION_DATA, "").apply();
        context.getApplicationContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .putString(FIELD_AB_CODE, DEFAULT_AB_CODE)
                .putLong(FIELD_LAST_REQUEST_TIME, 0)
                .apply();

        updateAbInfo(context, "");
        if (sGlobalCallback != null) {
            sGlobalCallback.onABInfoChanged("");
        }
        if (sendCodesOnChanging) {
            ABTestingBroadcastSender.sendABTestingCode(context, "");
        }
    }

    /**
     * You can use this method to set ABTestingCallback.
     * Set this before you request for ABCode, otherwise earlier results are not delivered to it.
     * @param globalCallback
     */
    public static void setGlobalCallback(ABTestingCallback globalCallback) {
        ABTestingManager.sGlobalCallback = globalCallback;
    }

    public static void setDebug(boolean debug){
        sDebug = debug;
    }

    public static boolean isDebug(){
        return sDebug;
    }

    /**
     * 保存从服务端获取到的每个实验代码的实验组、命中时间等信息。
     * 同时更新ABInfo到GlobalInfo中去。
     * @param context
     * @param abTestingCode
     */
    private static void setABTestingCodes(Context context, String abTestingCode){
        if (context == null) {
            ABTestingLog.e(TAG, "setABTestingCodes context == null");
            return;
        }

        SharedPreferences sessionalSP = getSessionalSP(context.getApplicationContext());
        String result = sessionalSP.getString(FIELD_SESSION_DATA, "");
        SessionalData sessionalData = SessionalData.from(result);
        if (sessionalData == null) {
            sessionalData = new SessionalData();
        }

        // A parse failure is only logged. The unchanged data is still saved and pushed to ab_info,
        // and the raw string and time are still recorded below.
        try {
            JSONObject json = new JSONObject(abTestingCode);
            long timestamp = System.currentTimeMillis();
            sessionalData.updateFrom(json, timestamp);
        } catch (Exception e) {
            ABTestingLog.e(TAG, e.toString());
        }
        result = sessionalData.toString();
        sessionalSP.edit().putString(FIELD_SESSION_DATA, result).apply();

        updateAbInfo(context, result);

        // The raw reply and the success time are what getLastRequestSuccessTime and the fallback
        // in init read.
        context.getApplicationContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .putString(FIELD_AB_CODE, abTestingCode == null ? DEFAULT_AB_CODE : abTestingCode)
                .putLong(FIELD_LAST_REQUEST_TIME, System.currentTimeMillis())
                .apply();
    }

    private static SharedPreferences getSessionalSP(Context context) {
        return context.getSharedPreferences(SESSIONAL_SP_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static boolean isConfigValid(){
        TeemoContext teemoContext = TeemoContext.instance();
        if (teemoContext == null) {
            ABTestingLog.w(TAG, "ABTesting teemoContext=null");
            return false;
        }
        // Lengths must match exactly: 16 characters for the app key and 32 for the key, so a
        // 15-character app key fails. The key version must be at least 1.
        if (TextUtils.isEmpty(teemoContext.getAppKey()) || teemoContext.getAppKey().length() != ABTestingConfig.APP_KEY_LENGTH) {
            ABTestingLog.w(TAG, "ABTesting appKey is invalid");
            return false;
        }
        if (TextUtils.isEmpty(teemoContext.getAbSdkAesKey())
                || teemoContext.getAbSdkAesKey().length() != ABTestingConfig.ENCRYPT_KEY_LENGTH) {
            ABTestingLog.w(TAG, "ABTesting encryptKey is invalid");
            return false;
        }
        if (teemoContext.getAbSdkAesVersion() < 1) {
            ABTestingLog.w(TAG, "ABTesting appKeyVersion input error");
            return false;
        }
        return true;
    }

    /**
     * You can use this method to set the retry count when failed to request.
     * @param count
     */
    public static void setRetryCount(int count) {
        // Clamped to 0 to 5, so -3 becomes 0 and 9 becomes 5; 0 means a single attempt with no
        // retry.
        if (count < 0) {
            count = 0;
        }
        ABTestingManager.retryCount = count > MAX_RETRY_COUNT ? MAX_RETRY_COUNT : count;
    }

    public static void setSendCodesOnChanging(boolean sendCodesOnChanging) {
        ABTestingManager.sendCodesOnChanging = sendCodesOnChanging;
    }

    public static void setSendNewjoiningBroadcast(boolean sendNewjoiningBroadcast) {
        ABTestingManager.sendNewjoiningBroadcast = sendNewjoiningBroadcast;
    }

    /**
     * Request ABTesting codes success.(Contains getting ABTesting code success)
     * @param context
     * @return
     */
    public static long getLastRequestSuccessTime(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_MULTI_PROCESS);
        // Written only after a 200 reply with non-empty data, so it is 0 before that or after
        // clearABTestingCode.
        return preferences.getLong(FIELD_LAST_REQUEST_TIME, 0);
    }

    private static void updateAbInfo(Context context, String data) {
        // Every ABInfo change goes through here, storing the serialized data as the ab_info global
        // param in EventStoreManager.
        EventStoreManager.addGlobalParams(context, "ab_info", data);
    }
}
