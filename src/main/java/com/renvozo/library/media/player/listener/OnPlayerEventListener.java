package com.renvozo.library.media.player.listener;

/**<en>Render player: 1. Complete preparation 2. Complete the auto-repeat action 3. Complete the start action 4. Callback synchronously when switching to the second music. Do not handle time-consuming operations in this method.</en>
<zh>渲染播放器的事件: 1.准备完成 2. 完成自动循环操作 3. 完成开启动作 4. 当切换后，同步回调。不要在此方法中处理耗时操作</zh>*/
@Deprecated
public interface OnPlayerEventListener {
    /**
     * <en>Rendering player callback interface, callback environment is on the main thread, should not handle time-consuming operations,
     * In general, this interface is appropriate to close the internal call of some rendering threads, do some subsequent destruction.</en>
     * <zh>渲染播放器回调接口，回调环境在主线程，不应进行耗时操作，
     * 一般该接口适宜关闭一些渲染线程之内的调用，做一些收尾的销毁操作。</zh>
     */
    void onPlayerStopBegin();
}
