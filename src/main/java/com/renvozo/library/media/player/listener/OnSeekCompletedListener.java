package com.renvozo.library.media.player.listener;

/**<en>Seek-completed monitor</en>
 * <zh>seek完成监听</zh>*/
public interface OnSeekCompletedListener {
    /**<en>Seek completed</en>
     * <zh>seek完成时回调</zh>*/
    void onSeekComplete();
}
