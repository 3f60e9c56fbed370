/*
 * Wraps a native recorder held by address, and forwards each setter and lifecycle call to a
 * matching JNI function that returns its int status. Progress codes arriving through postInfo are
 * sent to a listener on the main thread. The native object is freed by delete or finalize only
 * when this wrapper owns it. Loading the native library happens once, when the class is
 * initialised, before any JNI call can run.
 */
package com.renvozo.media.mediarecord.softrecord;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.util.Log;

import com.renvozo.media.NativeLoader;

import java.lang.ref.WeakReference;

public class MediaRecorder {
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread calls
     * postInfo.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Native object address, set to 0 by delete; every forwarding method passes it as it stands.
     */
    private transient long swigCPtr;
    /**
     * True when this wrapper must free the native object; delete clears it before freeing, so a
     * second delete cannot free twice.
     */
    protected transient boolean swigCMemOwn;
    private MTMediaRecorderListenerInterface listener;
    /**
     * Static, so when true it silences postInfo for every instance, not just one.
     */
    private static boolean noNotifyInfo = false;

    private static final String TAG = "MediaRecorder";

    public MTMediaRecorderListenerInterface getListener() {
        return this.listener;
    }

    /**
     * Callbacks that postInfo invokes on the main thread, one for each progress code it handles.
     */
    public static interface MTMediaRecorderListenerInterface {
        public void MediaRecordProgressBegan(MediaRecorder recorder);

        public void MediaRecordProgressChanged(MediaRecorder recorder, int progress);

        public void MediaRecordProgressEnded(MediaRecorder recorder);

        public void MediaRecordProgressCanceled(MediaRecorder recorder);
    }

    /**
     * Wraps an existing native pointer; performAutoMagicRelease decides whether delete frees it.
     */
    protected MediaRecorder(long p_cPtr, boolean performAutoMagicRelease) {
        this.swigCMemOwn = performAutoMagicRelease;
        this.swigCPtr = p_cPtr;
    }

    /**
     * Gives 0 for a null recorder, so native calls can receive a missing recorder as a zero
     * address.
     */
    protected static long getCPtr(MediaRecorder p) {
        return p == null ? 0L : p.swigCPtr;
    }

    /**
     * Lets the garbage collector free an owned native object; after an explicit delete the pointer
     * is 0 and this does nothing.
     */
    @Override
    protected void finalize() {
        this.delete();
    }

    /**
     * Synchronized so that a delete call and finalize cannot both reach the native free.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                MTMediaRecorderJNI.delete_MediaRecorder(this.swigCPtr);
            }

            // Cleared even when not owned, so the wrapper stops referring to the native object
            // either way.
            this.swigCPtr = 0L;
        }
    }

    @Keep
    public void postInfo(int what, final int arg1) {
        if (noNotifyInfo) {
            return;
        }
        // The listener is read under a lock shared by all instances and held only weakly, so a
        // posted task does not keep it alive; if it is collected before the task runs, the event
        // is dropped.
        final WeakReference referenceListener;
        synchronized (MediaRecorder.class) {
            if (this.getListener() == null) {
                Log.e("MediaRecorder", "_postInfo getListener() == null return");
                return;
            }

            referenceListener = new WeakReference(this.getListener());
        }
        // Every incoming code is logged at error level, including frequent progress updates.
        Log.e(TAG, "what " + what);

        // Only codes 1 to 4 (began, changed, canceled, ended) reach the listener; the exception
        // and encode or write start/stop codes are logged and dropped.
        if (what == MediaRecorderStateCode.VIDEO_EDITER_PROGRESS_BEGAN) {
            // Checked here to skip posting when the listener is already gone, and checked again in
            // run because it can be collected in between.
            if (referenceListener.get() != null) {
                sHandler.post(new Runnable() {
                    public void run() {
                        MTMediaRecorderListenerInterface mtmrli = (MTMediaRecorderListenerInterface) referenceListener.get();
                        if (mtmrli != null) {
                            Log.i(TAG, "Media record begin");
                            mtmrli.MediaRecordProgressBegan(MediaRecorder.this);
                        }

                    }
                });
            }
        } else if (what == MediaRecorderStateCode.VIDEO_EDITER_PROGRESS_CHANGED) {
            if (referenceListener.get() != null) {
                sHandler.post(new Runnable() {
                    public void run() {
                        MTMediaRecorderListenerInterface mtmrli = (MTMediaRecorderListenerInterface) referenceListener.get();
                        if (mtmrli != null) {
                            // arg1 is used only here; for example, postInfo(2, 40) becomes
                            // MediaRecordProgressChanged(this, 40) on the main thread.
                            mtmrli.MediaRecordProgressChanged(MediaRecorder.this, arg1);
                        }

                    }
                });
            }
        } else if (what == MediaRecorderStateCode.VIDEO_EDITER_PROGRESS_CANCELED) {
            if (referenceListener.get() != null) {
                sHandler.post(new Runnable() {
                    public void run() {
                        MTMediaRecorderListenerInterface mtmrli = (MTMediaRecorderListenerInterface) referenceListener.get();
                        if (mtmrli != null) {
                            mtmrli.MediaRecordProgressCanceled(MediaRecorder.this);
                        }

                    }
                });
            }
        } else if (what == MediaRecorderStateCode.VIDEO_EDITER_PROGRESS_ENDED) {
            if (referenceListener.get() != null) {
                sHandler.post(new Runnable() {
                    public void run() {
                        MTMediaRecorderListenerInterface mtmrli = (MTMediaRecorderListenerInterface) referenceListener.get();
                        if (mtmrli != null) {
                            Log.i(TAG, "Media record end");
                            mtmrli.MediaRecordProgressEnded(MediaRecorder.this);
                        }

                    }
                });
            }
        }
    }

    /**
     * Creates a new native recorder and owns it, so delete or finalize will free it.
     */
    public MediaRecorder() {
        this(MTMediaRecorderJNI.new_MediaRecorder(), true);
    }

    /**
     * Only affects later events; tasks already posted still hold the previous listener.
     */
    public void setStateListener(MTMediaRecorderListenerInterface l) {
        this.listener = l;
    }

    /**
     * The returned wrapper does not own the native listener, so deleting it never frees it;
     * returns null when native returns 0.
     */
    public MediaRecorderStateListener getProgressListener() {
        long cPtr = MTMediaRecorderJNI.MediaRecorder_getProgressListener(this.swigCPtr, this);
        return cPtr == 0L ? null : new MediaRecorderStateListener(cPtr, false);
    }

    public int init() {
        Log.d(TAG, "Init MediaRecord");
        return MTMediaRecorderJNI.MediaRecorder_init(this.swigCPtr, this);
    }

    public int prepare() {
        Log.d(TAG, "MediaRecord prepare");
        return MTMediaRecorderJNI.MediaRecorder_prepare(this.swigCPtr, this);
    }


    public int setInVideoParam(int width, int height, int decFormat) {
        return MTMediaRecorderJNI.MediaRecorder_setInVideoParam(this.swigCPtr, this, width, height, decFormat);
    }

    public int setOutVideoParam(int width, int height) {
        return MTMediaRecorderJNI.MediaRecorder_setOutVideoParam(this.swigCPtr, this, width, height);
    }

    public int setInAudioParam(int channel, int sampleRate, int sampleFmt) {
        return MTMediaRecorderJNI.MediaRecorder_setInAudioParam(this.swigCPtr, this, channel, sampleRate, sampleFmt);
    }

    public int setOutAudioParam(int channel, int sampleRate, int sampleFmt) {
        return MTMediaRecorderJNI.MediaRecorder_setOutAudioParam(this.swigCPtr, this, channel, sampleRate, sampleFmt);
    }

    public int setRecordFile(String filepaht) {
        return MTMediaRecorderJNI.MediaRecorder_setRecordFile(this.swigCPtr, this, filepaht);
    }

    public int setVideoRotate(int rotate) {
        return MTMediaRecorderJNI.MediaRecorder_setVideoRotate(this.swigCPtr, this, rotate);
    }

    public int setKeyFrameInterval(int interval) {
        return MTMediaRecorderJNI.MediaRecorder_setKeyFrameInterval(this.swigCPtr, this, interval);
    }

    public int setRecordQuality(float quality) {
        return MTMediaRecorderJNI.MediaRecorder_setRecordQuality(this.swigCPtr, this, quality);
    }

    /**
     * Despite the name, this sets the video bitrate through MediaRecorder_setVideoBitRate.
     */
    public int setRecordBitrate(int bitrate) {
        return MTMediaRecorderJNI.MediaRecorder_setVideoBitRate(this.swigCPtr, this, bitrate);
    }

    public int setRecordRate(float rate) {
        return MTMediaRecorderJNI.MediaRecorder_setRecordRate(this.swigCPtr, this, rate);
    }

    public int setRecordPitch(float rate) {
        Log.d(TAG, "set pitch " + rate);
        return MTMediaRecorderJNI.MediaRecorder_setRecordPitch(this.swigCPtr, this, rate);
    }

    public int setCropRegion(int x, int y, int width, int height) {
        return MTMediaRecorderJNI.MediaRecorder_setCropRegion(this.swigCPtr, this, x, y, width, height);
    }

    public int start() {
        Log.d(TAG, "Start record");
        return MTMediaRecorderJNI.MediaRecorder_start(this.swigCPtr, this);
    }

    /**
     * The byte count is passed separately from the array, and each call logs the size and type.
     */
    public int writeData(byte[] data, long len, int type, long time) {
        Log.d(TAG, "Write data  size " + len + " index " + type);
        return MTMediaRecorderJNI.MediaRecorder_writeData(this.swigCPtr, this, data, len, type, time);
    }

    public int stop() {
        return MTMediaRecorderJNI.MediaRecorder_stop(this.swigCPtr, this);
    }

    public int release() {
        return MTMediaRecorderJNI.MediaRecorder_release(this.swigCPtr, this);
    }

    static {
        // Loads the native library before any JNI method of this class can run.
        NativeLoader.load();
    }
}
