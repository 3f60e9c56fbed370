/*
 * Picks the preview view class by platform level: devices below API 18 get
 * DefaultCameraPreviewView10 and all others get DefaultCameraPreviewView. A single shared factory
 * is exposed through getInstance.
 */
package com.renvozo.library.camera.component.previewmanager;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

final class DefaultCameraPreviewViewFactory extends CameraPreviewViewFactory {

    /**
     * Computed once when the class initializes; the SDK level does not change while the process
     * runs.
     */
    private static final boolean COMPAT = Build.VERSION.SDK_INT < 18;

    public static CameraPreviewViewFactory getInstance() {
        // The nested holder class is initialized on the first call, and the JVM runs class
        // initialization once even with concurrent callers, so there is one instance.
        return Singleton.DEFAULT;
    }

    @Override
    public @NonNull
    CameraPreviewView create(@NonNull Context context) {
        if (COMPAT) { // 低于API18时使用兼容的预览View
            // Each call builds a new view; nothing is cached, so callers own the returned
            // instance.
            return new DefaultCameraPreviewView10(context);
        } else {
            return new DefaultCameraPreviewView(context);
        }
    }

    private static class Singleton {
        private static final DefaultCameraPreviewViewFactory DEFAULT = new DefaultCameraPreviewViewFactory();
    }
}
