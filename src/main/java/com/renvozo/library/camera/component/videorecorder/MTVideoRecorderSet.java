/*
 * Routes each recording call to one of two recorders, a hardware one and a software one, picked by
 * an encoding mode that defaults to 0. Mode 1 sends startRecord, stopRecord and every query to the
 * hardware recorder, and any other value sends them to the software recorder. The mode is read
 * again on every call, so set it before startRecord and leave it until stopRecord, or the stop and
 * the queries reach the recorder that never started.
 */
package com.renvozo.library.camera.component.videorecorder;

import android.support.annotation.NonNull;

import com.renvozo.library.camera.MTCamera;

public class MTVideoRecorderSet extends MTVideoRecorder {
    @NonNull
    private MTVideoRecorder mVideoRecorderHardware;
    @NonNull
    private MTVideoRecorder mVideoRecorderSoftware;

    @MTVideoRecorder.EncodingMode
    private int mEncodingMode = 0;

    /**
     * Checks the concrete type of each argument and throws IllegalArgumentException on a mismatch,
     * so the two slots cannot be swapped.
     */
    public MTVideoRecorderSet(@NonNull MTVideoRecorder videoRecorderHardware, @NonNull MTVideoRecorder videoRecorderSoftware) {
        if (!(videoRecorderHardware instanceof MTVideoRecorderHardware)) {
            throw new IllegalArgumentException("videoRecorderHardware can't be cast to MTVideoRecorderHardware.");
        }
        if (!(videoRecorderSoftware instanceof MTVideoRecorderSoftware)) {
            throw new IllegalArgumentException("videoRecorderHardware can't be cast to MTVideoRecorderSoftware.");
        }
        mVideoRecorderHardware = videoRecorderHardware;
        mVideoRecorderSoftware = videoRecorderSoftware;
    }

    public void setEncodingMode(@MTVideoRecorder.EncodingMode int encodingMode) {
        mEncodingMode = encodingMode;
    }

    @Override
    public void startRecord(RecordParams recordParams) {
        // Only 1 selects hardware; the default 0 and any other value fall through to software.
        if (mEncodingMode == 1) {
            mVideoRecorderHardware.startRecord(recordParams);
        } else {
            mVideoRecorderSoftware.startRecord(recordParams);
        }
    }

    @Override
    public void stopRecord() {
        if (mEncodingMode == 1) {
            mVideoRecorderHardware.stopRecord();
        } else {
            mVideoRecorderSoftware.stopRecord();
        }
    }

    @Override
    public long getRecordTime() {
        if (mEncodingMode == 1) {
            return mVideoRecorderHardware.getRecordTime();
        } else {
            return mVideoRecorderSoftware.getRecordTime();
        }
    }

    @Override
    public boolean isRecording() {
        if (mEncodingMode == 1) {
            return mVideoRecorderHardware.isRecording();
        } else {
            return mVideoRecorderSoftware.isRecording();
        }
    }

    @Override
    public MTCamera.Size getVideoSize() {
        if (mEncodingMode == 1) {
            return mVideoRecorderHardware.getVideoSize();
        } else {
            return mVideoRecorderSoftware.getVideoSize();
        }
    }
}
