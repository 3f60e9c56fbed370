/*
 * Deprecated callback that hands a task over to run on the play view's thread.
 */
package com.renvozo.library.editor.touchable;

@Deprecated
public interface OnTouchableChangedListener {
    /**
     * 当控件改变的时候调用
     */
    void runOnPlayViewThread(Runnable task);
}
