/*
 * Asks MTMVCoreApplication for the best output size of a source video and turns its Integer pair
 * into a two-element int array, or null when the pair or either value is missing.
 */
package com.renvozo.library.media.util;

import android.support.annotation.Nullable;
import android.util.Pair;

import com.renvozo.mtmvcore.application.MTMVCoreApplication;

/**
 * <p>编辑器底层方法或工具类的整合</p>
 */
public class MVEditorCoreUtil {

    private static final String TAG = "MVEditorCoreUtil";

    /**
     * <p>获取视频保存的最佳尺寸</p>
     *
     * @param srcWidth
     *         原视频的宽
     * @param srcHeiht
     *         原视频的高
     *
     * @return 宽、高，获取失败时为null
     */
    @Nullable
    public static int[] getVideoBestOutputSize(int srcWidth, int srcHeiht) {
        MVELogUtils.d(TAG, "getVideoBestOutputSize");

        @SuppressWarnings("unchecked")
        final Pair<Integer, Integer> sizePair = MTMVCoreApplication.CalculateBestVideoOutputSize(
                srcWidth, srcHeiht);

        // Returning null here avoids unboxing a null Integer below, which would throw
        // NullPointerException.
        if (sizePair == null || sizePair.first == null || sizePair.second == null) {
            MVELogUtils.d(TAG, "native sizePair value is null, get false");
            return null;
        }

        // Index 0 takes the pair's first value (the width) and index 1 the second (the height),
        // matching the log line below. The source sizes are passed on to the native call without
        // any check.
        final int[] mediaOutputSize = new int[2];
        mediaOutputSize[0] = sizePair.first;
        mediaOutputSize[1] = sizePair.second;
        MVELogUtils.d(TAG, "best outputSize width:" + mediaOutputSize[0] + " height:" + mediaOutputSize[1]);
        return mediaOutputSize;
    }
}
