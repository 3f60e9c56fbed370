/*
 * Wraps a native object made through MediaRecorderModuleJNI behind a Java handle. The constructor
 * keeps its address in swigCPtr, and each public method passes that address plus this object to a
 * matching JNI call and returns the result unchanged. The static block loads the native library
 * when the class is initialized, before any of these calls can run. delete frees the native object
 * at most once, and finalize calls it as a fallback.
 */
package com.renvozo.media.utils;

import android.util.Log;

import com.renvozo.media.NativeLoader;

public class AudioTempoUtils {
    private static String TAG = "MediaRecordCore";
    /**
     * Whether this Java object owns the native object and must delete it.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Takes an existing native address; cMemoryOwn decides whether delete frees that object or
     * only detaches from it.
     */
    protected AudioTempoUtils(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * A null wrapper yields address 0, so native code gets a zero pointer instead of the Java side
     * throwing on null.
     */
    protected static long getCPtr(AudioTempoUtils obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        // Ownership is cleared before the native free, and the address is zeroed in both cases. A
        // second delete, including the one from finalize, therefore does nothing, and an unowned
        // object is only detached.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                MediaRecorderModuleJNI.delete_AudioTempoUtils(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public AudioTempoUtils() {
        // The new native object is owned by this wrapper, so delete or finalize will free it.
        this(MediaRecorderModuleJNI.new_AudioTempoUtils(), true);
    }

    public int init() {
        return MediaRecorderModuleJNI.AudioTempoUtils_init(swigCPtr, this);
    }

    public int setInAudioParam(int sampleRate, int channels, int sampleByte) {
        return MediaRecorderModuleJNI.AudioTempoUtils_setInAudioParam(swigCPtr, this, sampleRate, channels, sampleByte);
    }

    public int setRecordRate(float rate) {
        android.util.Log.d(TAG, "set rate " + rate);
        return MediaRecorderModuleJNI.AudioTempoUtils_setRecordRate(swigCPtr, this, rate);
    }
    public int setRecordPitch(float pitch){
        Log.d(TAG, "setRecordPitch " + pitch);
        return MediaRecorderModuleJNI.AudioTempoUtils_setRecordPitch(swigCPtr, this, pitch);
    }

    public int setDropFrameTimePointList(float[] timePointList, int count) {
        return MediaRecorderModuleJNI.AudioTempoUtils_setDropFrame(swigCPtr, this, timePointList, count);
    }

    public byte[] transfer(byte[] intput, int insize) {
        return MediaRecorderModuleJNI.AudioTempoUtils_transfer(swigCPtr, this, intput, insize);
    }

    public byte[] flush() {
        return MediaRecorderModuleJNI.AudioTempoUtils_flush(swigCPtr, this);
    }

    public int release() {
        return MediaRecorderModuleJNI.AudioTempoUtils_release(swigCPtr, this);
    }


    public int setOutDataLimitDuration(long duration) {
        return MediaRecorderModuleJNI.AudioTempoUtils_setOutDataLimitDuration(swigCPtr, this, duration);
    }

    public int setNolinearBezierParam(float controlStartT, float x1, float y1, float x2, float y2) {
        return MediaRecorderModuleJNI.AudioTempoUtils_setNolinearBezierParam(swigCPtr, this, controlStartT, x1, y1, x2, y2);
    }

    static {
        NativeLoader.load();
    }
}
