package com.renvozo.library.media.player.listener;

/**<en>Drawing callback, time of readiness, etc.</en>
 * <zh>绘制回调、状态准备时机等</zh>*/
public interface OnPlayerViewChangedListener {
    /**<en>Rendering monitor processing, view initialization, as to when playing can be invoked. If this method is not monitored, the user wants to play automatically. Need attention here and the interface must be discarded,
     * Otherwise, there is replay logic elsewhere, which will lead to playback on the invisible surface (even off-screen rendering) and cause loopless exceptions.</en>
     * <zh>渲染监听处理，view初始化完成之后，可以调用播放。如果不监听此方法，用户希望自动播放。在此处需要注意，必须舍弃此接口，
     * 否则在其他地方有重播逻辑，会导致不可见表面播放（甚至离屏渲染）导致循环异常。</zh>
     */
    void onPlayerViewRenderReady();
}
