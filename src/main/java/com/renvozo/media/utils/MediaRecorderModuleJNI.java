/*
 * Declares the native functions behind an AudioTempoUtils object. Each one is static and takes a
 * long native handle together with the Java object, so a wrapper that holds the handle forwards
 * its calls here. The setters and init return an int status, while transfer and flush hand back
 * byte arrays.
 */
package com.renvozo.media.utils;

/**
 * Native entry points of the media recorder module's audio tempo processor (speed, pitch, curve
 * and dropped time ranges applied to recorded PCM).
 */
public class MediaRecorderModuleJNI {
    /**
     * Returns the native handle that the other functions take as cPtr.
     */
    public static final native long new_AudioTempoUtils();

    public static final native void delete_AudioTempoUtils(long cPtr);

    public static final native int AudioTempoUtils_init(long cPtr, AudioTempoUtils self);

    public static final native int AudioTempoUtils_setInAudioParam(long cPtr, AudioTempoUtils self, int sampleRate, int channels, int sampleByte);

    public static final native int AudioTempoUtils_setRecordRate(long cPtr, AudioTempoUtils self, float rate);

    public static final native int AudioTempoUtils_setRecordPitch(long cPtr, AudioTempoUtils self, float pitch);

    /**
     * The time points are passed as a float array together with a separate count.
     */
    public static final native int AudioTempoUtils_setDropFrame(long cPtr, AudioTempoUtils self, float[] timePointList, int count);

    /**
     * inSize is passed apart from the input array.
     */
    public static final native byte[] AudioTempoUtils_transfer(long cPtr, AudioTempoUtils self, byte[] input, int inSize);

    public static final native byte[] AudioTempoUtils_flush(long cPtr, AudioTempoUtils self);

    public static final native int AudioTempoUtils_release(long cPtr, AudioTempoUtils self);

    public static final native int AudioTempoUtils_setOutDataLimitDuration(long cPtr, AudioTempoUtils self, long duration);

    public static final native int AudioTempoUtils_setNolinearBezierParam(long cPtr, AudioTempoUtils self, float controlStartT, float x1, float y1, float x2, float y2);
}
