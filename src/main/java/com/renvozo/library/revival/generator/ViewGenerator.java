package com.renvozo.library.revival.generator;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvozo.library.revival.model.BaseModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Splits ad display into building a view (generate) and filling it asynchronously (render), with
 * results sent through IViewRenderCallback.
 */
public interface ViewGenerator<DATA extends BaseModel, VIEW extends View> {

    /**
     * 将数据解析成View
     *
     * @param context 上下文环境
     * @param data    解析的数据
     * @return 返回一个View，数据不合法时可能为null
     */
    VIEW generate(@NonNull Context context, @NonNull DATA data);

    /**
     * 渲染View到目前的抽象容器上
     *
     * @param view            解析后的View
     * @param data            data 解析的数据
     * @param callback        回调，仅仅提供了三种状态，是否设置成功
     * @param animatorTime    渲染View时希望是否有动画效果，大于0代表有最简单的淡入效果，动画时间为animatorTime，
     *                        不需要动画时可以传入0
     */
    void render(@NonNull VIEW view, @NonNull DATA data, @Nullable IViewRenderCallback<DATA, VIEW> callback, long animatorTime);

    /**
     * 渲染View的回调接口
     *
     * @param <DATA> 数据
     * @param <VIEW> 视图
     */
    interface IViewRenderCallback<DATA extends BaseModel, VIEW extends View> {
        /**
         * View渲染结果回调
         *
         * @param code 渲染结果
         */
        void onRenderResult(@RenderCode int code, DATA data, VIEW view);
    }

    /**
     * 状态码
     */
    @Target({ElementType.PARAMETER})
    @Retention(RetentionPolicy.CLASS)
    @interface RenderCode {
        /**
         * 成功
         */
        int SUCCESS = 0;
        /**
         * 数据不合法 无法显示成功
         */
        int DATA_ILLEGAL = 1;
        /**
         * 渲染失败
         */
        int RENDER_FAIL = 2;
    }
}
