/*
 * Shows native rendering output on a SurfaceView by binding the view's Surface to a native view
 * handle. Surface callbacks and onPause/onResume only set flags, and refreshStateIfNeeded turns
 * those flags into native calls. The handle is created the first time a surface exists while the
 * view is not paused; later it is given the current surface through replaceSurface. dispose
 * notifies the listener and destroys the handle, and nativeInput exposes the handle to upstream
 * outputs.
 */
package com.renvozo.gpuimagex;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GPUImageView extends SurfaceView implements SurfaceHolder.Callback, GPUImageInput {
    public interface GPUImageViewListener {
        void onGPUImageViewSurfaceCreate(GPUImageView view);

        void onGPUImageViewCreate(GPUImageView view);

        void onGPUImageViewSurfaceDestroy(GPUImageView view);

        void onGPUImageViewDestroy(GPUImageView view);

        void onGPUImageViewSwapToScreenDone(GPUImageView view);
    }

    /**
     * Native handle; it is 0 before the first surface is bound and after dispose.
     */
    private long mViewAddress = 0;
    private GPUImageViewListener listener = null;
    private boolean mIsPaused = false;
    private boolean mIsHaveSurface = false;
    /**
     * Whether the last refresh gave the native side a surface.
     */
    private boolean mIsHaveEGLSurface = false;

    public GPUImageView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsHaveSurface = true;
        refreshStateIfNeeded();
        if (listener != null) {
            listener.onGPUImageViewSurfaceCreate(GPUImageView.this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Size changes that arrive before the native handle exists are not forwarded.
        if (mViewAddress != 0) {
            viewDidLayout(mViewAddress, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsHaveSurface = false;
        refreshStateIfNeeded();
        if (listener != null) {
            listener.onGPUImageViewSurfaceDestroy(GPUImageView.this);
        }
    }

    public void onPause() {
        mIsPaused = true;
        refreshStateIfNeeded();
    }

    public void onResume() {
        mIsPaused = false;
        refreshStateIfNeeded();
    }

    private void refreshStateIfNeeded() {
        boolean tIsPaused = mIsPaused;
        // True only when a surface exists, the view is not paused and the flag was clear, so only
        // that transition reaches native code. For example, surfaceCreated while resumed creates
        // the handle, and onPause clears the flag. A following onResume, with the surface still
        // present, calls replaceSurface with the current Surface.
        boolean tIsHaveEGLSurface = (mIsHaveSurface && !tIsPaused && !mIsHaveEGLSurface);
        if (tIsHaveEGLSurface) {
            if (mViewAddress == 0) {
                mViewAddress = initWithNativeWindow(getHolder().getSurface());
                if (listener != null) {
                    listener.onGPUImageViewCreate(GPUImageView.this);
                }
            } else {
                replaceSurface(mViewAddress, getHolder().getSurface());
            }
        }
        // The computed value is stored, so any call that does no native work clears the flag.
        mIsHaveEGLSurface = tIsHaveEGLSurface;
    }

    @Keep
    private void displayViewSwapToScreen() {
        if (listener != null) {
            listener.onGPUImageViewSwapToScreenDone(GPUImageView.this);
        }
    }

    public void setListener(GPUImageViewListener listener) {
        this.listener = listener;
    }

    @Override
    public long nativeInput() {
        return mViewAddress;
    }

    @Override
    public void dispose() {
        // The listener is notified before destroy, so it still sees a live handle. Afterwards
        // mViewAddress is 0, and a new surface would create a fresh handle.
        mIsPaused = false;
        mIsHaveSurface = false;
        mIsHaveEGLSurface = false;
        if (listener != null) {
            listener.onGPUImageViewDestroy(GPUImageView.this);
        }
        if (mViewAddress != 0) {
            destroy(mViewAddress);
            mViewAddress = 0;
        }
    }

    private native long initWithNativeWindow(Object surface);

    private native void destroy(long viewAddress);

    private native void replaceSurface(long viewAddress, Object newSurface);

    private native void viewDidLayout(long viewAddress, int width, int height);

    static {
        GPUImageContext.loadLibraryIfNeeded();
    }
}
