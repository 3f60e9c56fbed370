/*
 * Adapts the makeup renderer's three paint-state callbacks (undo available, painting, freeze) into
 * one listener interface. Each callback is forwarded with this object added as the first argument.
 */
package com.renvozo.mtcameracore.filter;

import com.renvozo.makeup.render.RealtimeRendererCallBack;

public class RealTimeRendererCallbackImplementer extends RealtimeRendererCallBack implements
        RealtimeRendererCallBack.ListenerIsExistLastPaintCanUndoCallBack,
        RealtimeRendererCallBack.ListenerIsInPaintingCallBack,
        RealtimeRendererCallBack.ListenerIsInFreezeStateCallBack {

    public interface RealTimeRendererCallbackImplementerCallback {
        void onIsExistLastPaintCanUndoCallback(RealTimeRendererCallbackImplementer implementer, Object object, boolean exist);
        void onIsInPaintingCallback(RealTimeRendererCallbackImplementer implementer, Object object, boolean inPainting);
        void onIsInFreezeStateCallback(RealTimeRendererCallbackImplementer implementer, Object object, boolean freeze);
    }

    private RealTimeRendererCallbackImplementerCallback mListener = null;

    /**
     * Registers this object for all three renderer callbacks. The listener must be non-null,
     * because the forwarding methods call it without a check.
     */
    public RealTimeRendererCallbackImplementer(RealTimeRendererCallbackImplementerCallback listener) {
        this.setListenerIsExistLastPaintCanUndoCallBack(this);
        this.setListenerIsInPaintingCallBack(this);
        this.setListenerIsInFreezeStateCallBack(this);
        mListener = listener;
    }

    @Override
    public void isExistLastPaintCanUndoCallback(Object o, boolean b) {
        mListener.onIsExistLastPaintCanUndoCallback(this, o, b);
    }

    @Override
    public void isInPaintingCallback(Object o, boolean b) {
        mListener.onIsInPaintingCallback(this, o, b);
    }

    @Override
    public void isInFreezeStateCallback(Object o, boolean b) {
        mListener.onIsInFreezeStateCallback(this, o, b);
    }

}
