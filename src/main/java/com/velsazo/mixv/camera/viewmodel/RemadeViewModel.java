/*
 * Records one take that replaces an existing clip of the project timeline instead of appending a
 * new one. Recording counts down from maxOutputDuration, and updateRecordPregress publishes the
 * remaining time. stopRecord turns the time used into the clip duration, builds a Clip with the
 * transform from getVideoTransform, and passes it to replaceClip at videoIndex. If cancelRecord
 * runs first, the next stopRecord only resets the state and adds no clip.
 */
package com.velsazo.mixv.camera.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.data.vo.Ar;
import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.data.vo.Filter;
import com.velsazo.mixv.data.vo.Subtitle;
import com.velsazo.mixv.data.vo.Transform;
import com.velsazo.mixv.data.vo.Zoom;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class RemadeViewModel extends RecordViewModel {
    private final VideoProjectRepository mVideoProjectRepository;

    private final MutableLiveData<Long> maxOutputDuration = new MutableLiveData<>();
    private final MutableLiveData<Long> recordProgressTotal = new MutableLiveData<>();
    private int videoIndex;

    @Inject
    public RemadeViewModel(VideoProjectRepository videoProjectRepository, CameraPreferencesRepository cameraPreferencesRepository) {
        super(videoProjectRepository, cameraPreferencesRepository);
        this.mVideoProjectRepository = videoProjectRepository;
        setRecordMode(6);
        // Starting at 0 keeps updateRecordPregress from reading null, and with a maximum of 0 any
        // positive used time fails the check, so nothing is published.
        maxOutputDuration.setValue(0L);
    }


    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    public LiveData<Long> getRecordProgress() {
        return recordProgressTotal;
    }

    public void setMaxOutputDuration(long maxOutputDuration) {
        this.maxOutputDuration.setValue(maxOutputDuration);
    }

    public LiveData<Long> getMaxOutputDuration() {
        return maxOutputDuration;
    }

    @Override
    public void startRecord(boolean hasAudio, boolean hasWatermark, String path, String videoThumbPath, String formatVideoPath, String subtitlePath, String arId) {
        // Starts the AR-apply countdown when a delay is set, and clears any earlier cancel so that
        // stopRecord keeps the take.
        updateArApplyDelayStar();
        setRecordPauseType(2);
        setRecordState(2);
    }

    @Override
    public void updateRecordPregress(long useTime) {
        // 剩余时长从最大输出时长开始倒数
        if (0 <= maxOutputDuration.getValue() - useTime) {
            // With a maximum of 15000 and a used time of 4000, this publishes 11000. When the used
            // time passes the maximum, the last remaining value stays.
            recordProgressTotal.setValue(maxOutputDuration.getValue() - useTime);
        }
    }

    @Override
    public void stopRecord(String path, int videoWidth, int videoHeight, int videoIndex, int filterIndex, Ar ar, boolean isVideoFrameRevert) {
        if (1 == getRecordPauseType()) {
            // The take was cancelled, so the state goes back to 1 and nothing is added to the
            // timeline.
            setRecordState(1);
            return;
        }
        setRecordState(4);
        // Overwrites the stored index so that addVideoClip replaces the clip slot chosen by the
        // caller.
        this.videoIndex = videoIndex;

        final int previewWidth = getPreviewWidth();
        final int finalTargetWidth = previewWidth - previewWidth / 16;
        final int previewHeight = getPreviewHeight();
        final int finalTargetHeight = previewHeight - previewHeight / 16;
        final Transform transform = getVideoTransform(videoWidth, videoHeight, isVideoFrameRevert);

        // The duration is the maximum minus the remaining time, for example 15000 − 11000 = 4000.
        // If no progress was ever published, the duration is 0.
        final Long remaining = recordProgressTotal.getValue();
        Clip videoClip =
                new Clip(path, remaining == null ? 0L : maxOutputDuration.getValue() - remaining, 0L, -1L, 30,
                        false, "", false, transform, new Filter(filterIndex, 0.5f,
                        TextUtils.isEmpty(ar.getId()) ? 1 : 2),
                        new Subtitle(), new Zoom(), videoWidth, videoHeight, 0, ar);
        addVideoClip(videoClip);
    }

    @Override
    public void errorRecord() {
        setRecordState(1);
    }

    @Override
    public void cancelRecord() {
        setRecordPauseType(1);
    }

    @Override
    public void deleteLastVideoClip() {
    }

    @Override
    public void addVideoClip(Clip clip) {
        // Replaces the clip at the current index in place, so the clip count on the timeline does
        // not change.
        mVideoProjectRepository.replaceClip(videoIndex, clip);
    }

    @Override
    public void cancelPreRecord() {
        // After the base class cancels the pending delay, the record state returns to 1 so the
        // screen leaves the countdown state.
        super.cancelPreRecord();
        setRecordState(1);
    }
}
