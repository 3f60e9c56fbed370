/*
 * Supplies a SurfaceView as the preview target and forwards its surface lifecycle to the camera.
 * It also measures the rate of incoming preview frames and shows it on the camera layout.
 * onViewCreated creates the view, registers this agent as its holder callback and installs it at
 * full size. The holder callbacks then drive MTCamera.
 */
package com.renvozo.library.camera.component;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.util.FpsSampler;

/**
 * An agent used to help Camera's preview which is based on surface view.
 */
public class MTSurfaceViewAgent extends MTCameraComponent implements SurfaceHolder.Callback {

    private final FpsSampler mInputFpsSampler = new FpsSampler(null, null);

    @Override
    protected void onPreviewFrame(byte[] rawData) {
        super.onPreviewFrame(rawData);
        MTCameraLayout cameraLayout = getCameraLayout();
        // The sampler is updated on every frame, even without a layout, so its rate reflects all
        // frames received.
        long currentFps = mInputFpsSampler.updateFps();
        if (cameraLayout != null) {
            cameraLayout.setInputFps(currentFps);
        }
    }

    @Override
    protected void onViewCreated(@NonNull MTCameraContainer container, @NonNull MTCameraLayout layout, Bundle savedInstanceState) {
        super.onViewCreated(container, layout, savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(this);
        layout.setPreviewView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        getCamera().onSurfaceChanged(holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Creation and size changes both hand the holder to the camera through the same
        // onSurfaceChanged call.
        getCamera().onSurfaceChanged(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        getCamera().onSurfaceDestroyed(holder);
    }
}
