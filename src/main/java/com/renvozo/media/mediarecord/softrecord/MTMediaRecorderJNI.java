/*
 * Declares the static native entry points of a native media recorder and of its state listener.
 * new_MediaRecorder returns a handle as a long. Every recorder method after it takes that handle
 * as cPtr, together with the Java MediaRecorder it belongs to. The calls cover configuration
 * (input and output video and audio parameters, file, rotation, key frame interval, quality, bit
 * rate, rate, pitch, crop), init and prepare, start, writeData, stop and release.
 */
package com.renvozo.media.mediarecord.softrecord;

/**
 * Native entry points of the software media recorder.
 */
public class MTMediaRecorderJNI {
    /**
     * The returned value is the cPtr that the other recorder methods take.
     */
    public static final native long new_MediaRecorder();

    /**
     * Takes a handle obtained from new_MediaRecorder.
     */
    public static final native void delete_MediaRecorder(long cPtr);

    public static final native long MediaRecorder_getProgressListener(long cPtr, MediaRecorder self);

    public static final native int MediaRecorder_init(long cPtr, MediaRecorder self);

    public static final native int MediaRecorder_prepare(long cPtr, MediaRecorder self);

    public static final native int MediaRecorder_setInVideoParam(long cPtr, MediaRecorder self, int width, int height, int decFormat);

    public static final native int MediaRecorder_setOutVideoParam(long cPtr, MediaRecorder self, int width, int height);

    public static final native int MediaRecorder_setInAudioParam(long cPtr, MediaRecorder self, int channel, int sampleRate, int sampleFmt);

    public static final native int MediaRecorder_setOutAudioParam(long cPtr, MediaRecorder self, int channel, int sampleRate, int sampleFmt);

    public static final native int MediaRecorder_setRecordFile(long cPtr, MediaRecorder self, String filePath);

    public static final native int MediaRecorder_setVideoRotate(long cPtr, MediaRecorder self, int rotate);

    public static final native int MediaRecorder_setKeyFrameInterval(long cPtr, MediaRecorder self, int interval);

    public static final native int MediaRecorder_setRecordQuality(long cPtr, MediaRecorder self, float quality);

    public static final native int MediaRecorder_setVideoBitRate(long cPtr, MediaRecorder self, int bitrate);

    public static final native int MediaRecorder_setRecordRate(long cPtr, MediaRecorder self, float rate);

    public static final native int MediaRecorder_setRecordPitch(long cPtr, MediaRecorder self, float rate);

    public static final native int MediaRecorder_setCropRegion(long cPtr, MediaRecorder self, int x, int y, int width, int height);

    public static final native int MediaRecorder_start(long cPtr, MediaRecorder self);

    /**
     * Takes the byte array together with a separate length, an int type code and a long time, all
     * passed through to native code unchanged.
     */
    public static final native int MediaRecorder_writeData(long cPtr, MediaRecorder self, byte[] data, long len, int type, long time);

    public static final native int MediaRecorder_stop(long cPtr, MediaRecorder self);

    public static final native int MediaRecorder_release(long cPtr, MediaRecorder self);

    public static final native void delete_MediaRecorderStateListener(long cPtr);

    /**
     * Each listener method takes two pairs: the listener's handle and object, then the producing
     * recorder's handle and object.
     */
    public static final native void MediaRecorderStateListener_MediaRecordProgressBegan(long cPtr, MediaRecorderStateListener self, long producerPtr, MediaRecorder producer);

    /**
     * Takes the same arguments as the began call, plus an int time.
     */
    public static final native void MediaRecorderStateListener_MediaRecordProgressChanged(long cPtr, MediaRecorderStateListener self, long producerPtr, MediaRecorder producer, int time);

    public static final native void MediaRecorderStateListener_MediaRecordProgressEnded(long cPtr, MediaRecorderStateListener self, long producerPtr, MediaRecorder producer);

    public static final native void MediaRecorderStateListener_MediaRecordProgressCanceled(long cPtr, MediaRecorderStateListener self, long producerPtr, MediaRecorder producer);
}
