/*
 * Integer codes for pixel formats and audio sample formats, kept as plain int constants rather
 * than an enum.
 */
package com.renvozo.media.mediarecord.softrecord;

public class MediaFormat {
    /**
     * Pixel format codes, with -1 meaning no format.
     */
    public static final int MT_PIX_FMT_NONE = -1;
    public static final int MT_PIX_FMT_YUV420P = 0;
    public static final int MT_PIX_FMT_YUV422P =1;
    public static final int MT_PIX_FMT_YUV444P = 2;
    public static final int MT_PIX_FMT_NV12 = 3;
    public static final int MT_PIX_FMT_NV21 = 4;

    /**
     * Sample format codes run from 0 (none) to 9; the codes from 6 up are the planar variants.
     */
    public static final int MT_SAMPLE_FMT_NONE = 0;
    public static final int MT_SAMPLE_FMT_U8 = 1;
    public static final int MT_SAMPLE_FMT_S16 = 2;
    public static final int MT_SAMPLE_FMT_S32 = 3;
    public static final int MT_SAMPLE_FMT_FLT = 4;
    public static final int MT_SAMPLE_FMT_DBL = 5;

    public static final int MT_SAMPLE_FMT_U8P = 6;   ///< unsigned 8 bits, planar
    public static final int MT_SAMPLE_FMT_S16P = 7;  ///< signed 16 bits, planar
    public static final int MT_SAMPLE_FMT_S32P = 8;  ///< signed 32 bits, planar
    public static final int MT_SAMPLE_FMT_FLTP = 9;  ///< float, planar
    /**
     * Counts the sample codes rather than naming one: 0 through 9 gives 10 values.
     */
    public static final int MT_SAMPLE_FMT_NB = 10;
}
