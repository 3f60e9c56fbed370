package com.renvozo.library.media.player.listener;

/**<en>Rendering play information changes, current playback position, total length, buffer length.</en>
 * <zh>渲染播放信息变化监听，当前播放位置，总长度，缓冲长度</zh>*/
public interface OnPlayInfoListener {
    /**
     * <en>Prevent playing property change callback too frequently, the interface provides a method to lock the UI threads together.</en>
     * <zh>防止播放属性变化回调过于频繁，接口提供了锁住UI线程一起返回的方法。</zh>
     */
    void onRenderUpdate();
}
