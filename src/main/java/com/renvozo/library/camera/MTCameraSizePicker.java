/*
 * Chooses one camera size from a list of candidates. Filters added with addSizeFilter run in
 * insertion order, and each one narrows the list returned by the one before it. The surviving list
 * is then indexed by a quality value from 0 to 100. The filters compare against fixed dimension
 * limits, a pixel count, the display size or aspect ratios, and the two FLAG constants choose
 * between at-least and at-most comparisons. An empty result at any stage makes getSize return the
 * caller's default.
 */
package com.renvozo.library.camera;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import com.renvozo.library.camera.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头图片大小选择器
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class MTCameraSizePicker {
    private static final String TAG = "MTCameraSizePicker";
    public static final int FLAG_GREATER = 0;
    public static final int FLAG_LESSER = 1;
    private List<SizeFilter> mSizeFilters;

    public MTCameraSizePicker() {
        mSizeFilters = new ArrayList<>();
    }

    /**
     * 图片按照质量获取
     */
    private <Size extends MTCamera.Size> Size getSizeByQuality(List<Size> list, int quality) {
        // A null or empty list yields null, which getSize turns into defSize.
        if (list == null || list.isEmpty()) {
            return null;
        }

        int size = list.size();
        if (size == 1) {
            return list.get(0);
        }

        // Quality is clamped to the range 0 to 100, so out-of-range values pick the first or last
        // element instead of throwing.
        if (quality > 100) {
            quality = 100;
        } else if (quality < 0) {
            quality = 0;
        }

        int index = 0;
        if (quality != 0) {
            // The index is ceil(n * q / 100) - 1, taken over the list in the order given, since
            // nothing here sorts it. With 5 sizes, q=50 gives ceil(2.5)-1 = 2 (the third), q=100
            // gives 4 (the last) and q=1 gives 0. q=0 is handled separately, because ceil(0)-1
            // would be -1.
            index = (int) Math.ceil(list.size() * quality / 100.0f) - 1;
        }
        return list.get(index);
    }

    /**
     * 添加过滤器
     */
    @SuppressWarnings("unused")
    public void addSizeFilter(SizeFilter filter) {
        mSizeFilters.add(filter);
    }

    /**
     * 过滤大小
     */
    @Nullable
    public <Size extends MTCamera.Size> List<Size> filterSizes(List<Size> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        // Each filter receives the previous filter's output. The first null or empty result ends
        // the chain and returns null, so later filters never see an empty list. With no filters
        // added, the input list comes back unchanged.
        for (int i = 0; i < mSizeFilters.size(); ++i) {
            list = mSizeFilters.get(i).filter(list);
            if (list == null || list.isEmpty()) {
                return null;
            }
        }
        return list;
    }

    /**
     * 获取指定的大小
     * @param quality quality of Size,may relate to height or width
     */
    @Nullable
    public <Size extends MTCamera.Size> Size getSize(List<Size> list, int quality, @Nullable Size defSize) {
        // defSize is returned when the input is null or empty, or when filtering removes every
        // candidate.
        list = filterSizes(list);
        if (list == null || list.isEmpty()) {
            return defSize;
        }
        Size size = getSizeByQuality(list, quality);
        return size != null ? size : defSize;
    }

    /**
     * 图片大小过滤器
     */
    public interface SizeFilter {
        /**
         * 过滤大小
         *
         * @param list 大小集合
         * @return 返回过滤后的集合
         */
        <Size extends MTCamera.Size> List<Size> filter(List<Size> list);
    }

    /**
     * 大小限制过滤器
     */
    public static class SizeLimitFilter implements SizeFilter {
        private int mShortSide;
        private int mLongSide;
        private int mFlag;

        public SizeLimitFilter(int shortSide, int longSide, int flag) {
            mShortSide = shortSide;
            mLongSide = longSide;
            mFlag = flag;
        }

        @Override
        public <Size extends MTCamera.Size> List<Size> filter(List<Size> list) {
            List<Size> results = new ArrayList<>();
            for (Size s : list) {
                // Any flag other than FLAG_GREATER takes the at-most branch, not just FLAG_LESSER.
                // Width is compared with the long side and height with the short side, with
                // inclusive bounds: (1080, 1920, FLAG_GREATER) keeps 1920x1080 and drops
                // 1920x1072.
                if (mFlag == FLAG_GREATER) {
                    if (s.width >= mLongSide && s.height >= mShortSide) {
                        results.add(s);
                    }
                } else {
                    if (s.width <= mLongSide && s.height <= mShortSide) {
                        results.add(s);
                    }
                }
            }
            Logger.d(TAG, "SizeLimitFilter match results: " + results);
            return results;
        }
    }

    /**
     * 像素过滤器
     */
    @SuppressWarnings("unused")
    public static class PixelsFilter implements SizeFilter {
        private int mPixels;
        private int mFlag;

        public PixelsFilter(int pixels, int flag) {
            mPixels = pixels;
            mFlag = flag;
        }

        @Override
        public <Size extends MTCamera.Size> List<Size> filter(List<Size> list) {
            List<Size> results = new ArrayList<>();
            for (Size s : list) {
                if (mFlag == FLAG_GREATER) {
                    // The pixel count is width times height. For example, 1920x1080 is 2073600, so
                    // a limit of 2000000 with FLAG_GREATER keeps it.
                    if (s.width * s.height >= mPixels) {
                        results.add(s);
                    }
                } else {
                    if (s.width * s.height <= mPixels) {
                        results.add(s);
                    }
                }
            }
            Logger.d(TAG, "PixelsFilter match results: " + results);
            return results;
        }
    }

    /**
     * 屏幕大小限制过滤器
     */
    public static class ScreenSizeLimitFilter implements SizeFilter {
        private int mWidth;
        private int mHeight;
        private int mFlag;

        /**
         * The display metrics are read once here, so a later rotation or resize does not change
         * this filter.
         */
        public ScreenSizeLimitFilter(Context context, int flag) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            mWidth = metrics.widthPixels;
            mHeight = metrics.heightPixels;
            mFlag = flag;
        }

        @Override
        public <Size extends MTCamera.Size> List<Size> filter(List<Size> list) {
            List<Size> results = new ArrayList<>();
            for (Size s : list) {
                if (mFlag == FLAG_GREATER) {
                    // Size width is checked against display height, and size height against
                    // display width. On a 1080x1920 display, FLAG_GREATER keeps 1920x1080 and
                    // 2560x1440 but drops 1280x720.
                    if (s.width >= mHeight && s.height >= mWidth) {
                        results.add(s);
                    }
                } else {
                    if (s.width <= mHeight && s.height <= mWidth) {
                        results.add(s);
                    }
                }
            }
            Logger.d(TAG, "ScreenSizeLimitFilter match results: " + results);
            return results;
        }
    }

    /**
     * 宽高比过滤器
     */
    public static class AspectRatioFilter implements SizeFilter {
        public enum MatchMode {
            EXACT, FUZZY, EXACT_FUZZY
        }

        protected MatchMode mMatchMode;
        protected float[] mTargetRatios;
        protected float mDiff;

        public AspectRatioFilter(float... ratios) {
            // Defaults to EXACT_FUZZY matching with a tolerance of 0.05.
            this(MatchMode.EXACT_FUZZY, 0.05f, ratios);
        }

        public AspectRatioFilter(MatchMode matchMode, float diff, float... ratios) {
            mMatchMode = matchMode;
            mDiff = diff;
            mTargetRatios = ratios;
        }

        @Override
        public <Size extends MTCamera.Size> List<Size> filter(List<Size> list) {
            List<Size> results = new ArrayList<>();
            if (mTargetRatios != null) {
                // Target ratios are tried in the order given, and the loop stops at the first
                // ratio that matches any size. An earlier ratio therefore wins even when a later
                // one would fit more sizes.
                for (float ratio : mTargetRatios) {
                    if (mMatchMode == MatchMode.EXACT || mMatchMode == MatchMode.EXACT_FUZZY) {
                        for (Size s : list) {
                            float r = (float) s.width / s.height;
                            // Exact matching uses a tolerance of zero, so a size passes only when
                            // its float ratio equals the target.
                            if (isRatioEqual(r, ratio, 0)) {
                                results.add(s);
                            }
                        }
                        Logger.d(TAG, "AspectRatioFilter exact match results: " + results);
                    }

                    if (mMatchMode == MatchMode.FUZZY || mMatchMode == MatchMode.EXACT_FUZZY) {
                        // Fuzzy matching runs only when exact matching found nothing for this
                        // ratio. Example: with target 1.78 and diff 0.05, 1920x1080 (ratio 1.7778)
                        // fails the exact test but passes the fuzzy one, since the difference is
                        // about 0.002.
                        if (results.isEmpty()) {
                            for (Size s : list) {
                                float r = (float) s.width / s.height;
                                if (isRatioEqual(r, ratio, mDiff)) {
                                    results.add(s);
                                }
                            }
                        }
                        Logger.d(TAG, "AspectRatioFilter fuzzy match results: " + results);
                    }

                    if (!results.isEmpty()) {
                        break;
                    }
                }
            }
            // A null ratio array leaves the result empty, which filterSizes treats as no match.
            return results;
        }

        private boolean isRatioEqual(float ratioA, float ratioB, float diff) {
            return Math.abs(ratioA - ratioB) <= diff;
        }
    }


    /**
     * 屏幕宽高比过滤器
     */
    public static class ScreenAspectRatioFilter extends AspectRatioFilter {
        public ScreenAspectRatioFilter(Context context) {
            // Defaults to exact matching with no tolerance.
            this(context, MatchMode.EXACT, 0);
        }

        /**
         * The implicit super() call resolves to the varargs constructor with no ratios, and the
         * fields it sets are replaced below.
         */
        public ScreenAspectRatioFilter(Context context, MatchMode matchMode, float diff) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The ratio is display height over width, compared against size width over height. A
            // 1080x1920 display gives 1.7778, so it selects 16:9 landscape sizes such as
            // 1920x1080.
            float ratio = (float) metrics.heightPixels / metrics.widthPixels;
            mTargetRatios = new float[]{ratio};
            mMatchMode = matchMode;
            mDiff = diff;
        }
    }
}
