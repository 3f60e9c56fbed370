package com.renvozo.library.media.player.listener;

import android.graphics.Bitmap;

/**
 * <en>Get Frame(Bitmap), Callback based on @ {@link com.renvozo.library.media.player.MTMediaPlayer#getFrame()}</en>
 * <zh>获取帧回调，基于{@link com.renvozo.library.media.player.MTMediaPlayer#getFrame()}</zh>
 */
public interface OnGetFrameListener {
    /**
     * <en>This interface is run on the main thread. The callback method is called by this method after calling getFrame()</en>.
     * <zh>此接口运行在主线程，在调用完getFrame()后，会通过此方法回调</zh>
     *
     * @param bitmap <en>Frame pictures. Bitmap Note:. After the user has used the bitmap, call bitmap.recycle() to release resources</en>.
     *               <zh>帧图片。注意:Bitmap使用完后，调用bitmap.recycle()以释放资源</zh>
     */
    void onGetFrame(Bitmap bitmap);
}
