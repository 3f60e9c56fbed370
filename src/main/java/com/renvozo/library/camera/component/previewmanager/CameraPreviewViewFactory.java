/*
 * Abstract factory that builds a CameraPreviewView for a Context; implementations must not return
 * null.
 */
package com.renvozo.library.camera.component.previewmanager;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 预览View的工厂类
 *
 */
public abstract class CameraPreviewViewFactory {

    @NonNull
    public abstract CameraPreviewView create(@NonNull Context context);

}
