package com.renvozo.flycamera;

import java.nio.FloatBuffer;

/**
 * Shared geometry for drawing a full-screen quad as a triangle strip: vertex and texture
 * coordinates, 2x2 position matrices (column-major) and 4x4 texture matrices that rotate texture
 * coordinates about the centre (0.5, 0.5).
 */
public class ConstantValues {
    /**
     * Corners in strip order: bottom-left, bottom-right, top-left, top-right. The texture
     * coordinates below follow the same order.
     */
    public static final FloatBuffer RECTANGLE_BUF = GLUtils.createFloatBuffer(new float[]{
            -1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public static final FloatBuffer RECTANGLE_2D_TEX_BUF = GLUtils.createFloatBuffer(new float[]{
            0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

    public static final float[] IDENTITY_MAT_2x2 = {1f, 0f, 0f, 1f};
    /** Flips y, as needed when a drawn frame is read back top row first. */
    public static final float[] Y_MIRROR_R0_MAT_2x2 = {1f, 0f, 0f, -1f};
    /** Flips x and y. */
    public static final float[] XY_MIRROR_MAT_2x2 = {-1f, 0f, 0f, -1f};

    public static final float[] IDENTITY_MAT_4x4 = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f};
    /**
     * The same array object as IDENTITY_MAT_4x4, so writing into one changes both.
     */
    public static final float[] TexMatR0_4x4 = IDENTITY_MAT_4x4;
    /**
     * Column-major: maps (s, t) to (1 - t, s), e.g. (0, 0) to (1, 0), and leaves the centre (0.5,
     * 0.5) in place.
     */
    public static final float[] TexMatR90_4x4 = {
            0f, 1f, 0f, 0f,
            -1f, 0f, 0f, 0f,
            0f, 0f, 1f, 0f,
            1f, 0f, 0f, 1f};
    /**
     * Maps (s, t) to (1 - s, 1 - t).
     */
    public static final float[] TexMatR180_4x4 = {
            -1f, 0f, 0f, 0f,
            0f, -1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            1f, 1f, 0f, 1f};
    /**
     * Maps (s, t) to (t, 1 - s).
     */
    public static final float[] TexMatR270_4x4 = {
            0f, -1f, 0f, 0f,
            1f, 0f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 1f, 0f, 1f};
    /** Indexed by degrees / 90. */
    public static final float[][] TEX_MAT_ROTATE_4x4s = {
            TexMatR0_4x4, TexMatR90_4x4, TexMatR180_4x4, TexMatR270_4x4};
}
