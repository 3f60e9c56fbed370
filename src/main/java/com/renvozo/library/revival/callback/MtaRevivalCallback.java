/*
 * Reports per space whether ad data produced a shown ad, with its ID when known. LayoutAgent sends
 * SUCCESS after a render, FINISH when no ad remains, and FAILURE on failed fetch, view creation or
 * render.
 */
package com.renvozo.library.revival.callback;

import android.support.annotation.Nullable;

import com.renvozo.library.revival.util.RevivalAPI;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务端返回的数据是否有广告数据的回调
 */
public interface MtaRevivalCallback {

    /**
     * 是否显示回流广告的回调
     */
    @RevivalAPI
    void showRevivalUi(String spaceId, @Code int code, @Nullable String adId, int param1, int param2);

    /**
     * Code limits the code argument to these three values.
     */
    @android.support.annotation.IntDef({
            Code.SUCCESS, Code.FINISH, Code.FAILURE
    })
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.PARAMETER})
    @interface Code {
        int SUCCESS = 0;
        int FINISH = 1;
        int FAILURE = 2;
    }
}
