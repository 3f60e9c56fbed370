package com.renvozo.flycamera;

/**
 * The native YUV library (libYUVWrapper): colour conversions of camera and captured frames.
 */
public class LibYUVWrapper {

    static {
        // The library loads once, when the class is first used; if it is missing, class
        // initialisation throws UnsatisfiedLinkError and no native method here can be called.
        System.loadLibrary("YUVWrapper");
    }

    /**
     * Converts an NV21 frame of width x height into RGBA of dstWidth x dstHeight (swapped for 90 and
     * 270), turned by rotation degrees, mirrored and/or flipped; interBuffer holds the scaled
     * 4:2:0 image in between.
     */
    public static native void NV21ToRGBARotateScale(byte[] nv21, byte[] rgba, int width, int height,
                                                    int dstWidth, int dstHeight, int rotation,
                                                    boolean mirror, boolean flip, byte[] interBuffer);

    /**
     * Converts an ARGB8888 image of width x height into NV12.
     */
    public static native void ARGB8888ToNV12(byte[] argb, byte[] nv12, int width, int height);
}
