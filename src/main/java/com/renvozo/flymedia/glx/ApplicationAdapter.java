/*
 * Gives every lifecycle and touch callback of ApplicationListener an empty body, so a subclass
 * overrides just the calls it reacts to and the shell can still call all of them.
 */
package com.renvozo.flymedia.glx;

/**
 * An {@link ApplicationListener} that does nothing, for listeners that need only some calls.
 */
public abstract class ApplicationAdapter implements ApplicationListener {

    @Override
    public void create() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Single-pointer calls take one id and position, while cancel and move take arrays of ids and
     * coordinates; all four are ignored here alike.
     */
    @Override
    public void touchDown(int pointerId, float x, float y) {
    }

    @Override
    public void touchUp(int pointerId, float x, float y) {
    }

    @Override
    public void touchCancel(int[] ids, float[] xs, float[] ys) {
    }

    @Override
    public void touchMove(int[] ids, float[] xs, float[] ys) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }
}
