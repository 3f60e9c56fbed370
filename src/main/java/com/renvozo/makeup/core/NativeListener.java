/*
 * Collects error and timing reports and hands them to registered Java callbacks. Two private
 * static entry points forward to the one instance created by the holder class; that instance
 * stores the latest error details and passes non-zero errors, or CPU and GPU timing figures, to
 * the callback registered for each kind. Registration is a plain field assignment, so each kind
 * holds at most one callback and a new one replaces the old.
 */
package com.renvozo.makeup.core;

import android.support.annotation.Keep;

import com.renvozo.core.types.NDebug;

@Keep
public class NativeListener {
    /**
     * Named error codes. onErrorCallBack itself only tells zero apart from non-zero.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_LOAD_MATERIAL = -1;
    public static final int ERROR_MAKEUP = -2;
    public static final int ERROR_LOAD_SHADER = -3;
    public static final int ERROR_FILE_MISSING = -4;
    public static final int ERROR_REALTIME_RENDER = -10;
    private ListenerErrorCallback mErrorCallback;
    private MakeupListenerErrorCallback mMakeupErrorCallback;
    private ListenerTimerCallback mTimerCallback;
    private int ErrorCode = 0;
    private String ErrorInfo = null;
    /**
     * Last reported part, error id and text. They are overwritten by every error report, including
     * those with id 0.
     */
    private int mMakeupPartID = 0;
    private int mMakeupErrorID = 0;
    private String mMakeupErrorInfo = null;
    /**
     * Static, so setNeedCallBack on the instance changes one process-wide flag read by
     * getNeedCallBack.
     */
    private static boolean needCallBack = true;

    /**
     * Holder idiom: the JVM creates the instance when the holder class is first used, which is
     * thread-safe without locking.
     */
    private static class NativeListenerHolder {
        private static final NativeListener listenerInstance = new NativeListener();
    }

    private NativeListener() {

    }

    public void setErrorListenerCallback(ListenerErrorCallback callback) {
        mErrorCallback = callback;
    }

    public void setMakeupErrorListenerCallback(MakeupListenerErrorCallback callback) {
        mMakeupErrorCallback = callback;
    }

    public void setTimerListenerCallback(ListenerTimerCallback callback) {
        mTimerCallback = callback;
    }

    public void removeErrorListenerCallback() {
        mErrorCallback = null;
    }

    public void removeMakeupErrorListenerCallback() {
        mMakeupErrorCallback = null;
    }

    public void removeTimerListenerCallback() {
        mTimerCallback = null;
    }

    public interface MakeupListenerErrorCallback {
        public void makeupListenerErrorCall(int mMakeupPartID,int mMakeupErrorID,String mMakeupErrorInfo);

    }

    public interface ListenerErrorCallback {
        public void listenerErrorCall(int ErrorCode);

    }

    public interface ListenerTimerCallback {
        public void listenerTimerCall(float cpuTotalCost, float gpuTotalCost);
    }

    public static NativeListener instance() {
        return NativeListenerHolder.listenerInstance;
    }


    /**
     * Reaches the singleton through the holder, so the first error report creates the instance
     * even if instance() was never called.
     */
    private static void onErrorStaticCallBack(int partId, int errorId, String errorInfo) {
        NativeListenerHolder.listenerInstance.onErrorCallBack(partId, errorId, errorInfo);
    }

    private static void onTimerStaticCallBack(float cpuTotalTime, float gpuTotalTime) {
        NativeListenerHolder.listenerInstance.onRealtimeTimerCallBack(cpuTotalTime, gpuTotalTime);
    }


    public int getErrorCode() {
        return ErrorCode;
    }


    public String getErrorInfo() {
        return ErrorInfo;
    }


    public static boolean getNeedCallBack() {
        return needCallBack;
    }

    public void setNeedCallBack(boolean needCallBack) {
        this.needCallBack = needCallBack;
    }

    /**
     * Every report is stored first; only a non-zero errorId is logged and passed on. For example,
     * (2, 0, "ok") updates the fields silently, while (2, -1, msg) logs and calls the registered
     * callback, or logs that none is set.
     */
    private void onErrorCallBack(int partId, int errorId, String errorInfo) {
        this.mMakeupPartID = partId;
        this.mMakeupErrorID = errorId;
        this.mMakeupErrorInfo = errorInfo;
        if (mMakeupErrorID != 0) {
            NDebug.i(NDebug.TAG, "mMakeupPartID" + mMakeupPartID + "mMakeupErrorID: " + mMakeupErrorID + ".mMakeupErrorInfo: " + mMakeupErrorInfo);
            if (mMakeupErrorCallback != null) {
                mMakeupErrorCallback.makeupListenerErrorCall(mMakeupPartID,mMakeupErrorID,mMakeupErrorInfo);
            }else {
                NDebug.d(NDebug.TAG,"mMakeupErrorCallback is null");
            }
        }
    }

    /**
     * Timing reports are dropped when no timer callback is registered, and nothing is stored.
     */
    private void onRealtimeTimerCallBack(float cpuTotalTime, float gpuTotalTime) {
        if (mTimerCallback != null) {
            mTimerCallback.listenerTimerCall(cpuTotalTime, gpuTotalTime);
        }
    }
}
