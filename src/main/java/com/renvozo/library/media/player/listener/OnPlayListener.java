package com.renvozo.library.media.player.listener;

/**<en>Render the playback state change listener: prepared, play, pause, end, playback progress and so on.</en>
<zh>渲染播放状态变化监听：准备完成、播放、暂停、结束、播放进度，等等</zh>*/
public interface OnPlayListener {
    /**
     * <en>Once the first frame rendered is completed, it is called back</en>.
     * <zh>第一帧渲染完成后回调，prepared状态时可安全使用seek播放（限mmp素材包），可使用快编或者导出（导出所有）</zh>
     */
    void onPlayerPrepared();

    /**
     * <en>After invoking the {@link com.renvozo.library.media.player.MTMediaPlayer#start()}, the player actually starts playing and can be used to reset play-status-related components</en>.
     * <zh>当调用{@link com.renvozo.library.media.player.MTMediaPlayer#start()}开始播放后，播放器才真正开始播放，可用来重置显示播放状态相关的组件</zh>
     */
    void onPlayStart();

    /**
     * <en>After calling {@link com.renvozo.library.media.player.MTMediaPlayer#pause()} to stop playing, the player due to play end, seek not policy execution action, call this method back callback</en>.
     * <zh>当调用{@link com.renvozo.library.media.player.MTMediaPlayer#pause()}暂停播放后，因播放结束、seek未生效等暂停动作，播放器的状态将改变，回调此方法</zh>
     */
    void onPlayPause();

    /**
     * <en>On playing, the audio-free format sets its duration to 40ms, so playing a static picture will always get notifications. If the video time is shorter than 40ms, the other music time is not displayed, so the playback should be marked with playback marking time</en>.
     * <zh>在播放时，无声频的格式会将其时长设置为40ms，所以当播放一个静态图片时，会始终获取通知。如果video的时长小于40ms，则不展示其他音乐时长，所以播放时应当标注播放时间</zh>
     *
     * @param pos      <en>Current playback position, in microseconds</en>
     *                 <zh>当前播放位置,微秒为单位</zh>
     * @param duration <en>Time of video playback, in microseconds</en>
     *                 <zh>视频播放时长,微秒为单位</zh>
     */
    void onPlayerProgressUpdate(long pos, long duration);

    /**<en>Playback ends and the last frame is back.</en>
     * <zh>播放结束,最后一帧回调</zh>*/
    void onPlayEnd();
}
