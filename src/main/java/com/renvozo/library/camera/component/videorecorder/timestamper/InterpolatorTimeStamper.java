/*
 * Implements the time-stamper contract. canUsedTime accepts only frames within the maximum
 * duration, and getConvertedTime maps a frame time through the curve set by setInterpolator. It
 * solves the curve parameter for the input progress by bisection and evaluates the output at that
 * parameter.
 */
package com.renvozo.library.camera.component.videorecorder.timestamper;

import com.renvozo.tool.AbsTimeStamper;

/**
 * 按贝塞尔曲线变速的时间戳：录制时间 t 在 [0, 最大时长] 内的进度 x 经曲线 (0,0)-(x1,y1)-(x2,y2)-(1,1)
 * 得到输出进度 y，输出时间为 y * 最大时长。时间单位为纳秒，与录制画面的时间戳一致。
 */
public class InterpolatorTimeStamper extends AbsTimeStamper {
    private static final int SOLVE_ITERATIONS = 40;

    private final long mDurationNs;
    /**
     * The defaults (0,0) and (1,1) make x(t) and y(t) the same cubic 3t^2-2t^3, so output equals
     * input. With 10 ms, the time 5,000,000 ns gives x 0.5, t 0.5 and back 5,000,000 ns.
     */
    private float mX1 = 0f;
    private float mY1 = 0f;
    private float mX2 = 1f;
    private float mY2 = 1f;

    /**
     * @param maxOutputDuration 最大输出时长，单位 ms
     */
    public InterpolatorTimeStamper(long maxOutputDuration) {
        // Milliseconds to nanoseconds: 10 ms becomes 10,000,000 ns.
        mDurationNs = maxOutputDuration * 1000000L;
    }

    /**
     * 设置曲线的两个控制点，坐标范围 0-1。
     */
    public void setInterpolator(float x1, float y1, float x2, float y2) {
        mX1 = x1;
        mY1 = y1;
        mX2 = x2;
        mY2 = y2;
    }

    /**
     * 超出最大时长的帧不再录制。
     */
    @Override
    public boolean canUsedTime(long time) {
        return time >= 0 && time <= mDurationNs;
    }

    @Override
    public long getConvertedTime(long time) {
        // Progress is clamped to 0..1, so a time past the duration maps to the full duration.
        double x = Math.min(1d, Math.max(0d, (double) time / mDurationNs));
        return Math.round(mDurationNs * bezier(solveT(x), mY1, mY2));
    }

    /**
     * 曲线参数 t 下一个坐标轴的值，端点为 0 和 1，控制点为 p1、p2。
     */
    private static double bezier(double t, double p1, double p2) {
        double u = 1d - t;
        return 3d * u * u * t * p1 + 3d * u * t * t * p2 + t * t * t;
    }

    /**
     * 二分求曲线参数 t，使 x(t) 等于给定进度；控制点横坐标在 0-1 内时 x(t) 单调递增。
     */
    private double solveT(double x) {
        double low = 0d;
        double high = 1d;
        // Forty halvings shrink the search interval to about 1e-12 of the 0..1 range.
        for (int i = 0; i < SOLVE_ITERATIONS; i++) {
            double mid = (low + high) / 2d;
            if (bezier(mid, mX1, mX2) < x) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return (low + high) / 2d;
    }
}
