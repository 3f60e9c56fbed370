/*
 * Callbacks a renderer implements for surface creation, resizing, per-frame drawing and teardown.
 */
package com.renvozo.flycamera;

public interface IRendererEGL14 {

    public void onSurfaceCreated();
    public void onSurfaceChanged(int width, int height);
    public boolean onDrawFrame();
    public void onDestroy();
}
