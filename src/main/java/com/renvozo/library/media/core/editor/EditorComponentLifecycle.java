package com.renvozo.library.media.core.editor;

/**
 * 编辑器组件生命周期回调
 */

public interface EditorComponentLifecycle {

    /**
     * 在MVPlayer#pause方法之前的回调
     *
     * @param isFinish 播放器是否已经完成播放
     */
    void onPauseBeforeSuper(boolean isFinish);
}
