/*
 * Read-only interface for typed configuration values looked up by resource name. Scalar getters
 * take a default, while string and array getters are @Nullable. Dimension and fraction getters
 * also take display metrics or base values for conversion. getItems exposes every entry as an
 * Item, whose getValue is generic so that the caller picks the type.
 */
package com.renvozo.library.eva;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import java.util.Collection;

/**
 * APP配置
 */
public interface AppConfig {
    /**
     * 获取渠道
     */
    @Nullable
    String getChannel();

    /**
     * 获取字符串
     */
    @Nullable
    String getString(@NonNull String key);

    /**
     * 获取数字
     */
    int getInt(@NonNull String key, int defaultValue);

    /**
     * 获取布尔值
     */
    boolean getBoolean(@NonNull String key, boolean defaultValue);

    /**
     * 获取颜色
     */
    @ColorInt
    int getColor(@NonNull String key, @ColorInt int defaultValue);

    /**
     * 获取字符串数组
     */
    @Nullable
    String[] getStringArray(@NonNull String key);

    /**
     * 获取数字组
     */
    @Nullable
    int[] getIntArray(@NonNull String key);

    /**
     * 获取尺寸
     */
    float getDimension(@NonNull String key, float defaultValue, @NonNull DisplayMetrics metrics);

    /**
     * 获取像素尺寸
     */
    int getDimensionPixelOffset(@NonNull String key, int defaultValue, @NonNull DisplayMetrics metrics);

    /**
     * 获取像素尺寸
     */
    int getDimensionPixelSize(@NonNull String key, int defaultValue, @NonNull DisplayMetrics metrics);

    /**
     * 获取百分比
     */
    float getFraction(@NonNull String key, int base, int parentBase, float defaultValue);

    /**
     * 获取所有资源
     */
    Collection<Item> getItems();

    /**
     * The type names match Android resource type names. ChannelParser uses them as the prefix
     * before the slash in keys such as bool/name, and it also accepts string-array, which it
     * stores under the array type.
     */
    interface Item {

        String TYPE_STRING = "string";
        String TYPE_INTEGER = "integer";
        String TYPE_BOOL = "bool";
        String TYPE_COLOR = "color";
        String TYPE_FRACTION = "fraction";
        String TYPE_DIMENSION = "dimen";
        String TYPE_INTEGER_ARRAY = "integer-array";
        String TYPE_STRING_ARRAY = "array";

        /**
         * 资源类型
         */
        String getType();

        /**
         * 资源名称
         */
        String getKey();

        /**
         * 资源内容
         */
        <T> T getValue();

        /**
         * 资源是否来自于channel apk
         */
        boolean isFromChannel();
    }
}
