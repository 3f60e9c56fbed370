/*
 * Wraps a native progress listener by address and forwards each progress callback to JNI. Each
 * call sends this listener's pointer together with the producer recorder's pointer, which is 0
 * when the producer is null. Delete and finalize free the native object only when the wrapper owns
 * it, and the pointer becomes 0 afterwards.
 */
package com.renvozo.media.mediarecord.softrecord;

public class MediaRecorderStateListener {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * The ownership flag decides whether delete frees; MediaRecorder.getProgressListener passes
     * false.
     */
    protected MediaRecorderStateListener(long cPtr, boolean performAutoMagicRelease) {
        this.swigCMemOwn = performAutoMagicRelease;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(MediaRecorderStateListener p) {
        return p == null ? 0L : p.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * Synchronized so finalize and an explicit delete cannot free twice; the pointer is zeroed
     * even when not owned.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MTMediaRecorderJNI.delete_MediaRecorderStateListener(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void MediaRecordProgressBegan(MediaRecorder producer) {
        MTMediaRecorderJNI.MediaRecorderStateListener_MediaRecordProgressBegan(this.swigCPtr,
                this, MediaRecorder.getCPtr(producer), producer);
    }

    /**
     * time is passed to native unchanged.
     */
    public void MediaRecordProgressChanged(MediaRecorder producer, int time) {
        MTMediaRecorderJNI.MediaRecorderStateListener_MediaRecordProgressChanged(this.swigCPtr,
                this, MediaRecorder.getCPtr(producer), producer, time);
    }

    public void MediaRecordProgressEnded(MediaRecorder producer) {
        MTMediaRecorderJNI.MediaRecorderStateListener_MediaRecordProgressEnded(this.swigCPtr,
                this, MediaRecorder.getCPtr(producer), producer);
    }

    public void MediaRecordProgressCanceled(MediaRecorder producer) {
        MTMediaRecorderJNI.MediaRecorderStateListener_MediaRecordProgressCanceled(this.swigCPtr,
                this, MediaRecorder.getCPtr(producer), producer);
    }
}
