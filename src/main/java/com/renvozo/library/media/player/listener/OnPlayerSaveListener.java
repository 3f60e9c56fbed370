package com.renvozo.library.media.player.listener;

import android.support.annotation.WorkerThread;

/**
 * <en>playing, callback for saving states</en>
 * <zh>播放器保存状态的回调</zh>
 */
public interface OnPlayerSaveListener {
    /**
     * <en>mCode of error, unknown Causes</en>
     * <zh>失败原因的错误码，未知原因</zh>
     */
    int CODE_SAVE_FAILED_UNKNOWN = -1;
    /**
     * <en>mCode of error, failure of saving due to failure of drawing hardware</en>
     * <zh>失败原因的错误码，绘图硬件故障导致保存失败</zh>
     */
    int CODE_SAVE_FAILED_FOR_HARDWARE = 0x10001;

    /**
     * <en>Save status callback. This method is called before the first rendering processing is performed.</en>
     * <zh>保存状态回调，在开始处理第一帧渲染前调用此方法</zh>
     */
    void onPlayerSaveStart();

    /**
     * <en>Save the progress callback, which is called for the first time at this point and the user can use it for the progress bar.</en>
     * <zh>保存进度回调，此时第一次调用，用户可用于刷新进度条</zh>
     *
     * @param progress The progress of storage (0 to total). The unit is microseconds.
     *                 <zh>缓存进度（0到total），单位为微秒</zh>
     * @param total    The progress of storage.(0-total). The unit is microseconds
     *                 <zh>总时长</zh>(单位：微秒)
     */
    @WorkerThread
    void onPlayerSaveProgressUpdate(long progress, long total);

    /**
     * <en>Save for completion. Terminates the rendering-left playback period. Last drawn back</en>.
     * <zh>保存完成。停止保存，最后一帧回调</zh>
     */
    void onPlayerSaveComplete();

    /**
     * <en>Save failure, return to the mode of failure</en>.
     * <zh>保存失败，返回失败的模式</zh>
     *
     * @param code <en>There are four possible causes of failed saving:
     *             - Failed to store hardware, that is, the video has not been drawn back completely under the condition of encoding according to the currently selected rate, which causes storage failure.
     *             - Audio merging failure</en>
     *             <zh>导致保存失败的的原因有以下四种：
     *             - 硬件保存失败，即根据当前选定编码率下，视频没有回放完成，导致失败。
     *             - 音频合并失败
     *             The hint of this interface is to reduce the size of the saved metadata to avoid indirect save failure.</zh>
     * @see #CODE_SAVE_FAILED_UNKNOWN
     * @see #CODE_SAVE_FAILED_FOR_HARDWARE
     */
    void onPlayerSaveFailed(int code);
}
