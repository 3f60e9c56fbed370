/*
 * Holds one optional listener for each of six renderer events and relays native-side notifications
 * to them. Callers register listeners through the public setters; the private dispatch methods are
 * marked as JNI entry points by the comment above them and only forward their arguments. Each
 * dispatcher drops the event if no listener is registered. The renderer reference arrives as a
 * plain Object and is passed on unchanged; the key list arrives as one string and is split into an
 * array before delivery.
 */
package com.renvozo.makeup.render;

import android.support.annotation.Keep;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, which matters
 * because the private dispatchers have no Java callers and are presumably looked up by name from
 * native code.
 */
@Keep
public class RealtimeRendererCallBack {

    /**
     * Each event has a single slot: a later set call replaces the earlier listener, and passing
     * null stops delivery.
     */
    private ListenerArReadyCallBack mArReadyCallback;
    private ListenerIsInPaintingCallBack mIsInPaintingCallback;
    private ListenerIsInFreezeStateCallBack mIsInFreezeStateCallback;
    private ListenerIsExistLastPaintCanUndoCallBack mIsExistLastPaintCanUndoCallback;
    private ListenerCurrentEffectTriggerCallback mCurrentEffectTriggerCallback;
    private ListenerInputInfoKeyCallback mInputInfoKeyCallback;

    //AR渲染回调接口
    public interface ListenerArReadyCallBack{
        void arRendererReadyCallback(Object RealTimeRenderer, boolean isSuccess);
    }

    //判断是否在绘制状态接口
    public interface ListenerIsInPaintingCallBack {
        void isInPaintingCallback(Object RealTimeRenderer, boolean isSuccess);
    }

    //判断是否是冻结状态回调接口
    public interface ListenerIsInFreezeStateCallBack {
        void isInFreezeStateCallback(Object RealTimeRenderer, boolean isSuccess);
    }

    //判断是否存在可撤销的上一条画笔路径
    public interface ListenerIsExistLastPaintCanUndoCallBack {
        void isExistLastPaintCanUndoCallback(Object RealTimeRenderer, boolean isSuccess);
    }

    //当前效果触发回调
    public interface ListenerCurrentEffectTriggerCallback {
        void currentEffectTriggerCallback(Object RealTimeRenderer);
    }

    //获取所选效果对应的所有key集合
    public interface ListenerInputInfoKeyCallback {
        void inputInfoKeyCallback(Object RealTimeRenderer, String[] keys);
    }

    /**
     * Despite its name, this registers the AR-ready listener that arRendererReady notifies.
     */
    public void setListenerRendererCallBack(ListenerArReadyCallBack arReadyCallBack) {
        this.mArReadyCallback = arReadyCallBack;
    }

    public void setListenerIsInPaintingCallBack(ListenerIsInPaintingCallBack isInPaintingCallBack) {
        this.mIsInPaintingCallback = isInPaintingCallBack;
    }

    public void setListenerIsInFreezeStateCallBack(ListenerIsInFreezeStateCallBack isInFreezeStateCallBack) {
        this.mIsInFreezeStateCallback = isInFreezeStateCallBack;
    }

    public void setListenerIsExistLastPaintCanUndoCallBack(ListenerIsExistLastPaintCanUndoCallBack isExistLastPaintCanUndoCallBack) {
        this.mIsExistLastPaintCanUndoCallback = isExistLastPaintCanUndoCallBack;
    }

    public void setListenerCurrentEffectTriggerCallback(ListenerCurrentEffectTriggerCallback currentEffectTriggerCallback) {
        this.mCurrentEffectTriggerCallback = currentEffectTriggerCallback;
    }

    public void setListenerInputInfoKeyCallback(ListenerInputInfoKeyCallback inputInfoKeyCallback) {
        this.mInputInfoKeyCallback = inputInfoKeyCallback;
    }

    //jni调用的函数
    private void arRendererReady(Object weakThiz, boolean isSuccess) {
        // The null check lets native code report events before or after any listener is set;
        // unheard events are simply lost, not queued.
        if (mArReadyCallback != null) {
            mArReadyCallback.arRendererReadyCallback(weakThiz, isSuccess);
        }
    }

    private void isInPainting(Object weakThiz, boolean isInPainting) {
        if (mIsInPaintingCallback != null) {
            mIsInPaintingCallback.isInPaintingCallback(weakThiz, isInPainting);
        }
    }

    private void isInFreezeState(Object weakThiz, boolean isFreeze) {
        if (mIsInFreezeStateCallback != null) {
            mIsInFreezeStateCallback.isInFreezeStateCallback(weakThiz, isFreeze);
        }
    }

    private void isExistLastPaintCanUndo(Object weakThiz, boolean isExist) {
        if (mIsExistLastPaintCanUndoCallback != null) {
            mIsExistLastPaintCanUndoCallback.isExistLastPaintCanUndoCallback(weakThiz, isExist);
        }
    }

    private void currentEffectTriggerCallback(Object weakThiz) {
        if (mCurrentEffectTriggerCallback != null) {
            mCurrentEffectTriggerCallback.currentEffectTriggerCallback(weakThiz);
        }
    }

    private void inputInfoKeyCallback(Object weakThiz, String keys) {
        if (mInputInfoKeyCallback != null) {
            // For example "a;b;c" gives ["a","b","c"]; String.split drops trailing empty pieces,
            // so "a;b;" gives ["a","b"], while "" gives one empty string. A null keys would throw
            // NullPointerException here, but only when a listener is registered.
            String[] keyArray = keys.split(";");
            mInputInfoKeyCallback.inputInfoKeyCallback(weakThiz, keyArray);
        }
    }
}
