/*
 * Drives the normal camera's recording session. It turns the stored total-length and section-count
 * preferences into a record mode, tracks the progress of the current take and of the whole
 * timeline, and turns each finished take into a clip on the project repository. Preference changes
 * reach updateRecordMode only through the mapped LiveData, and clip-list changes reach
 * onVideoClipsChanged through a per-activity observer that also posts videosCount. A take runs
 * startRecord, then updateRecordPregress repeatedly, then stopRecord; cancelRecord or errorRecord
 * set pause type 1 so that stopRecord keeps no clip.
 */
package com.velsazo.mixv.camera.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.text.TextUtils;

import com.velsazo.mixv.base.BaseActivity;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.camera.constants.RecordParams;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.data.vo.AdjustmentKt;
import com.velsazo.mixv.data.vo.Ar;
import com.velsazo.mixv.data.vo.AudioKt;
import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.data.vo.Filter;
import com.velsazo.mixv.data.vo.StickerKt;
import com.velsazo.mixv.data.vo.Subtitle;
import com.velsazo.mixv.data.vo.ThemeKt;
import com.velsazo.mixv.data.vo.Timeline;
import com.velsazo.mixv.data.vo.Transform;
import com.velsazo.mixv.data.vo.Zoom;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * 正常摄像机
 */
@Singleton
public final class NormalRecordViewModel extends RecordViewModel {

    private final VideoProjectRepository mVideoProjectRepository;
    private final CameraPreferencesRepository mCameraPreferencesRepository;

    private final LiveData<Long> videoTotalLength;
    private final LiveData<Integer> sectionCount;
    private final MutableLiveData<Long> recordProgressTotal = new MutableLiveData<>();
    private final MutableLiveData<Long> recordProgressSection = new MutableLiveData<>();
    private final LiveData<List<Clip>> videoClips;
    private final MutableLiveData<Integer> videosCount = new MutableLiveData<>();
    /**
     * Observers registered with observeForever, keyed by activity so each activity holds at most
     * one; the map is created on the first observerVideoClips call.
     */
    private HashMap<BaseActivity, Observer<List<Clip>>> mVideoClipsObserverMap;


    /**
     * Last clip count and length seen by onVideoClipsChanged, used to skip notifications that
     * change nothing.
     */
    private int videosCountValue = 0;
    private long durationValue = 0;

    /**
     * Total length as the stored preference value times 1000, compared directly with timeline
     * durations and record positions.
     */
    private long videoTotalLengthValue;
    private int sectionCountValue;

    /**
     * Length of one section in mode 5, the total divided by the section count; 0 in mode 6.
     */
    private long sectionLength;
    private final ShootAnatics mShootAnatics;

    /**
     * Set by updateRecordState when mode 6 reaches its limit: 1 if less than 100 is left,
     * otherwise 2.
     */
    private int mFinishType = 0;

    @Inject
    public NormalRecordViewModel(VideoProjectRepository videoProjectRepository, CameraPreferencesRepository cameraPreferencesRepository, ShootAnatics shootAnatics) {
        super(videoProjectRepository, cameraPreferencesRepository);
        mVideoProjectRepository = videoProjectRepository;
        mCameraPreferencesRepository = cameraPreferencesRepository;
        mShootAnatics = shootAnatics;
        videoClips = mVideoProjectRepository.getClips();

        // Defaults used until the preferences emit; sectionLength is derived here too, because
        // updateRecordMode only runs from the map functions below.
        videoTotalLengthValue = RecordParams.CAMERA_VIDEO_TOTAL_LENGTHS[0] * 1_000L;
        sectionCountValue = RecordParams.CAMERA_VIDEO_SECTION_COUNTS[3];
        sectionLength = videoTotalLengthValue / sectionCountValue;

        // Transformations.map runs these lambdas only while the returned LiveData has an active
        // observer, so the cached values and the mode follow the preferences only once something
        // observes getVideoTotalLength or getSectionCount.
        videoTotalLength = Transformations.map(cameraPreferencesRepository.getTotalLength(), totalLength -> {
            videoTotalLengthValue = totalLength * 1_000L;
            updateRecordMode();
            return totalLength;
        });
        sectionCount = Transformations.map(cameraPreferencesRepository.getSectionCount(), integer -> {
            sectionCountValue = integer;
            updateRecordMode();
            return integer;
        });


    }


    private void onVideoClipsChanged(int clipCount, long timelineLength, long timelineDuration) {
        if (videosCountValue != clipCount || durationValue != timelineDuration) {
            videosCountValue = clipCount;
            durationValue = timelineLength;
            // An empty clip list resets the state to 1 without checking any limits.
            if (clipCount == 0) {
                Timber.d("recordState: onVideoClipsChanged");
                setRecordState(1);
            } else {
                updateRecordState(clipCount, timelineLength, timelineDuration);
            }

        }
    }

    private void updateRecordState(int clipCount, long timelineLength, long timelineDuration) {
        // Mode 5 finishes once the clip count reaches the section count, e.g. 3 clips with 3
        // sections gives state 4 and 2 clips gives state 3.
        if (getRecordMode() == 5) {
            if (sectionCountValue <= clipCount) {
                setRecordState(4);
            } else {
                setRecordState(3);
            }
        } else if (getRecordMode() == 6) {
            // Example with a total of 15000 and a minimum of 3000: a duration of 13000 passes
            // (12000 <= 13000) with 2000 left, so the finish type is 2; a duration of 14950 leaves
            // 50, so it is 1.
            if (timelineLength - getVideoMinLength() <= timelineDuration) {
                if ((timelineLength - timelineDuration) < 100) {
                    mFinishType = 1;
                } else {
                    mFinishType = 2;
                }
                setRecordState(4);
            } else {
                setRecordState(3);

                // Only the unfinished branch refreshes total progress.
                recordProgressTotal.setValue(timelineDuration);
            }
        }
    }

    @Override
    public void startRecord(boolean isDelay, boolean isReversal, String filterPath, String defaultFilter, String filterName, String effectName, String musicName) {
        // Pause type 2 marks the take as one that stopRecord keeps, unless cancelRecord or
        // errorRecord change it first.
        setRecordPauseType(2);
        mShootAnatics.shootStartRecord();
        anaticsOnStartRecord(isDelay, isReversal, filterPath, defaultFilter, filterName, effectName, musicName);
        recordProgressSection.setValue(0L);


        if (getRecordMode() == 6) {
            // A first take in mode 6, with a null or zero count, opens a fresh timeline and zeroes
            // total progress; later takes extend the existing one.
            if (videosCount.getValue() == null || videosCount.getValue() == 0) {
                mVideoProjectRepository.newTimeline();
                recordProgressTotal.setValue(0L);
            }
        } else if (getRecordMode() == 5) {

        }
        updateArApplyDelayStar();
        setRecordState(2);
    }


    @Override
    public void updateRecordPregress(long currentPosition) {
        if (getRecordMode() == 6) {
            // Total progress is capped at the limit, e.g. total 15000, saved 12000 and position
            // 3500 gives 15500, so total is set to 15000 and section progress is not updated.
            if (videoTotalLengthValue < mVideoProjectRepository.timelineDuration() + currentPosition) {
                recordProgressTotal.setValue(videoTotalLengthValue);
            } else {
                recordProgressSection.setValue(currentPosition);
                recordProgressTotal.setValue(mVideoProjectRepository.timelineDuration() + currentPosition);
            }
        } else if (getRecordMode() == 5) {
            recordProgressSection.setValue(currentPosition);
        }
    }

    @Override
    public void stopRecord(String videoPath, int width, int height, int videoIndex, int filterId, Ar ar, boolean isReversal) {
        // 录制被取消或出错时不保存片段
        if (getRecordPauseType() == 1) {
            // With no saved clips, the discarded take leaves an empty project, which is removed
            // and the state reset to 1; otherwise total progress falls back to the saved timeline.
            if (videosCount.getValue() != null && videosCount.getValue() == 0) {
                mVideoProjectRepository.remove();
                Timber.d("recordState: stop record");
                setRecordState(1);
            } else {
                recordProgressTotal.setValue(mVideoProjectRepository.timelineDuration());
                setRecordState(3);
            }

        } else if (getRecordPauseType() == 2) {
            // The take's length is the last section progress from updateRecordPregress, which also
            // becomes the clip's duration below.
            mShootAnatics.shootVideoDurationPerSection(recordProgressSection.getValue());
            mShootAnatics.shootFinishRecord();
            Transform transform = getVideoTransform(width, height, isReversal);
            int previewWidth = getPreviewWidth();
            if (previewWidth % 16 > 0) {
                previewWidth = previewWidth / 16;
            }
            int previewHeight = getPreviewHeight();
            if (previewHeight % 16 > 0) {
                previewHeight = previewHeight / 16;
            }
            // The filter gets intensity 0.5 and type 1 when the AR id is empty, 2 otherwise.
            Clip clip = new Clip(videoPath, recordProgressSection.getValue(), 0, -1, 30, false, "", false,
                    transform, new Filter(filterId, 0.5f, TextUtils.isEmpty(ar.getId()) ? 1 : 2), new Subtitle(), new Zoom(),
                    width, height, 0, ar);
            addVideoClip(clip);
        }

    }

    @Override
    public void errorRecord() {
        // Pause type 1 makes a later stopRecord discard the take instead of saving it.
        setRecordPauseType(1);

        if (videosCount.getValue() != null && videosCount.getValue() == 0) {
            mVideoProjectRepository.remove();
            Timber.d("recordState: error durarion:%s", mVideoProjectRepository.timelineDuration());
            recordProgressTotal.setValue(mVideoProjectRepository.timelineDuration());
            setRecordState(1);
        } else {
            recordProgressTotal.setValue(mVideoProjectRepository.timelineDuration());
            setRecordState(3);
        }

    }

    @Override
    public void cancelRecord() {
        mShootAnatics.shootCancelRecord();
        setRecordPauseType(1);
    }

    @Override
    public void addVideoClip(Clip clip) {
        // The first clip also writes a timeline whose metadata holds the current frame, total
        // length and aspect ratio, with no adjustment, audio, sticker or theme.
        if (videosCount.getValue() == null || videosCount.getValue() == 0) {
            mVideoProjectRepository.updateTimeline(new Timeline(AdjustmentKt.getNoneAdjustment(), AudioKt.getNoneAudio(),
                    new Timeline.MetaData(getVideoFrameEnum(), 0,
                            videoTotalLengthValue, getAspectRatioValue()),
                    StickerKt.getNoneSticker(), Collections.emptyList(), ThemeKt.getNoneTheme()));
        }
        mVideoProjectRepository.addClipLast(clip);
    }

    @Override
    public void deleteLastVideoClip() {
        if (videoClips.getValue() != null && videoClips.getValue().size() > 0) {
            mShootAnatics.shootDeleteLastVideoConfirm();
            // Removing the only clip also removes the project.
            if (videoClips.getValue().size() == 1) {
                mVideoProjectRepository.removeClipLast();
                mVideoProjectRepository.remove();
            } else {
                mVideoProjectRepository.removeClipLast();
            }
        }
    }

    @Override
    public void cancelPreRecord() {
        // The state comes from the cached clip count; with clips present, state 4 is kept instead
        // of being replaced by 3.
        if (videosCountValue <= 0) {
            setRecordState(1); // 重置状态，否则保持上一状态
        } else if (videosCountValue > 0 && getRecordState().getValue() != null && getRecordState().getValue() != 4) {
            setRecordState(3);
        }
        super.cancelPreRecord();


    }

    public long getMaxOutputVideoDuration() {

        // Mode 5 limits each take to one section; mode 6 allows the full total for the first take
        // and the repository's remaining duration after that; any other mode gives 0.
        if (getRecordMode() == 5) {
            return sectionLength;
        } else if (getRecordMode() == 6) {
            // A null count, which happens when videosCount has never been posted, is treated as
            // no clips yet.
            if (videosCount.getValue() == null || videosCount.getValue() == 0) {
                return videoTotalLengthValue;
            }
            return mVideoProjectRepository.remainingDuration();
        }
        return 0;
    }

    public void setVideoTotalLength(long videoLength) {
        // The saved value returns through the getVideoTotalLength mapping, which updates the
        // cached value and the mode.
        mCameraPreferencesRepository.saveTotalLength(videoLength);
    }

    public LiveData<Long> getVideoTotalLength() {
        return videoTotalLength;
    }

    public void setSectionCount(int sectionCount) {
        mCameraPreferencesRepository.saveSectionCount(sectionCount);
    }

    public LiveData<Integer> getSectionCount() {
        return sectionCount;
    }

    public LiveData<Long> getRecordProgressSection() {
        return recordProgressSection;
    }


    public LiveData<List<Clip>> getVideoClips() {
        return videoClips;
    }

    public LiveData<Long> getRecordProgressTotal() {
        return recordProgressTotal;
    }

    public LiveData<Integer> getVideosCount() {
        return videosCount;
    }

    private void updateRecordMode() {
        // A count of 0 selects mode 6; a positive count selects mode 5 and splits the total with
        // integer division, e.g. 10000 over 3 gives 3333; a negative count changes nothing.
        if (sectionCountValue == 0) {
            setRecordMode(6);
            sectionLength = 0;

        } else if (sectionCountValue >= 0) {
            setRecordMode(5);
            sectionLength = videoTotalLengthValue / sectionCountValue;

        }
    }


    private void anaticsOnStartRecord(boolean isDelay, boolean isReversal, String filterPath, String defaultFilter, String filterName, String effectName, String musicName) {
        // Frame label for analytics; a frame or rotation not matched below keeps this default.
        String frameType = "16_9_portrait";
        switch (getVideoFrameEnum()) {
            case SQUARE:
                frameType = "1_1";
                break;
            case PORTRAIT:
                frameType = "fullscreen_portrait";
                break;
            case HD:
                if (getRotation() == 0 || 180 == getRotation()) {
                    frameType = "16_9_portrait";
                } else if (90 == getRotation() || 270 == getRotation()) {
                    frameType = "16_9_landscape";
                }
                break;
            case LANDSCAPE:
                // For LANDSCAPE, a rotation other than 0, 90, 180 or 270 gives the fullscreen
                // label.
                if (getRotation() == 0 || 180 == getRotation()) {
                    frameType = "16_9_portrait";
                } else if (90 == getRotation() || 270 == getRotation()) {
                    frameType = "16_9_landscape";
                } else {
                    frameType = "fullscreen_landscape";
                }
                break;
            case CINEMA:
                if (getRotation() == 0 || 180 == getRotation()) {
                    frameType = "24_1_portrait";
                } else if (90 == getRotation() || 270 == getRotation()) {
                    frameType = "24_1_landscape";
                }
                break;
            case CIRCLE_BLACK:
                frameType = "circle";
                break;
        }


        boolean isZoom = false;
        // A missing preference or value counts as off.
        LiveData<Boolean> zoom = mCameraPreferencesRepository.getFaceLift();
        if (zoom != null && zoom.getValue() != null) {
            isZoom = zoom.getValue();
        }

        if (isReversal) {
            mShootAnatics.shootStartFront(isDelay, isZoom, frameType);
        } else {
            mShootAnatics.shootStartBack(isDelay, isZoom, frameType);
        }

        // Empty music and default-filter names are replaced so that the analytics event always
        // carries a value.
        if (TextUtils.isEmpty(musicName)) {
            musicName = "无";
        }

        if (TextUtils.isEmpty(defaultFilter)) {
            defaultFilter = "OR";
        }

        long delayStartMusic = 0;
        if (getRecordDelay().getValue() != null) {
            delayStartMusic = getRecordDelay().getValue();
        }
        Timber.d("xxxjldskajfklafjklad%s", isUpsideDown());
        mShootAnatics.shootStart(videoTotalLength.getValue(),
                filterPath, defaultFilter, filterName, effectName, musicName, "on", isUpsideDown(), delayStartMusic);
    }

    public void onCameraActivityDestroy(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        // This throws if observerVideoClips was never called, because the map is created lazily
        // there. The entry is removed from the map together with its observer.
        if (mVideoClipsObserverMap.containsKey(activity)) {
            Observer<List<Clip>> observer = mVideoClipsObserverMap.remove(activity);
            if (videoClips != null) {
                videoClips.removeObserver(observer);
            }
        }
    }

    public int getFinishType() {
        return mFinishType;
    }

    /**
     * Each observer is added with observeForever and stays until onCameraActivityDestroy removes
     * it. videosCount is updated with postValue, so readers such as startRecord see the new count
     * only after the main thread handles the post.
     */
    public void observerVideoClips(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        if (mVideoClipsObserverMap == null) {
            mVideoClipsObserverMap = new HashMap<>();
        }
        if (!mVideoClipsObserverMap.containsKey(activity)) {
            Observer<List<Clip>> listObserver = clips -> {
                int size = clips != null ? clips.size() : 0;
                onVideoClipsChanged(size, videoTotalLengthValue, mVideoProjectRepository.timelineDuration());
                videosCount.postValue(size);
            };
            mVideoClipsObserverMap.put(activity, listObserver);
            if (videoClips != null) {
                videoClips.observeForever(listObserver);
            }
        }
    }

    @Override
    public void reset(BaseActivity activity) {
        super.reset(activity);
        // Registering again for the same activity adds nothing, so repeated resets do not stack
        // observers.
        observerVideoClips(activity);
    }


}
