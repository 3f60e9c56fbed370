package com.renvozo.flymedia.glx;

/**
 * Called by the application shell on its render thread: create once the surface exists, resize on
 * every surface change, render for every frame, pause/resume with the host and dispose at the end.
 * Touches are handed on with their pointer ids and positions.
 */
public interface ApplicationListener {

    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();

    void touchDown(int pointerId, float x, float y);

    void touchUp(int pointerId, float x, float y);

    /**
     * ids, xs and ys are parallel: index i of each describes the same pointer.
     */
    void touchCancel(int[] ids, float[] xs, float[] ys);

    /**
     * As with touchCancel, one entry per pointer at the same index.
     */
    void touchMove(int[] ids, float[] xs, float[] ys);

    void onPaused();

    void onResumed();
}
