package com.renvozo.library.media.player.listener;

/**<en>Called when native is created or destroyed.</en>
 * <zh>Native创建或销毁时的回调</zh>*/
public interface NativeApplicationListener {
    /**
     *<en>When the native application is started, native application created, during this call, the user can call native methods.</en>
     *<zh>当native应用启动时会调用这个方法，在这个方法调用后，nativeApplication创建完毕，用户可以调用native方法</zh><br>
     */
    void onApplicationCreated();

    /**
     *<en>When the native application is destroyed, that is, when using MTMVCoreApplication.onExit ()</en>.
     *<zh>当native应用destroy时会调用这个方法，也就是使用MTMVCoreApplication.onExit()等方法后</zh><br>
     */
    void onApplicationDestroyed();
}
