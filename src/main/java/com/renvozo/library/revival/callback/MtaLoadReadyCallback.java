/*
 * Declares a main-thread hook reporting per space and ad whether loading succeeded, whether from
 * cache, and the view.
 */
package com.renvozo.library.revival.callback;

import android.support.annotation.UiThread;
import android.view.View;

import com.renvozo.library.revival.util.RevivalAPI;

/**
 * ready 回调: 开始load图片、load完成、click广告
 */
public interface MtaLoadReadyCallback {
    @UiThread
    @RevivalAPI
    void onRevivalLoadReady(String spaceId, boolean fromCache, boolean success, View v, String adId);
}
