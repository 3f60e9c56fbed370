/*
 * Holds the shared state behind a camera recording screen, including LiveData record-state and
 * AR-apply-state codes, preview and camera sizes, aspect ratio, rotation, and preferences read
 * through CameraPreferencesRepository. Subclasses implement the record lifecycle (start, progress,
 * stop, error, cancel, clip add and delete) and use the protected helpers, above all
 * getVideoTransform, to build clips. A delayed start runs through tryPreRecord, which posts a
 * switch from record state 7 to 8 on a Handler; cancelPreRecord sets a synchronized flag and
 * clears that Handler. The AR delay works the same way through updateArApplyDelayStar and
 * cancelArApplyDelayStart.
 */
package com.velsazo.mixv.camera.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.graphics.RectF;
import android.os.Handler;

import com.velsazo.mixv.base.BaseActivity;
import com.velsazo.mixv.camera.widget.cameraAspectMaskView.CameraPreviewAspect;
import com.velsazo.mixv.camera.widget.cameraAspectMaskView.MaskMeasureHelper;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.data.vo.Ar;
import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.data.vo.Transform;
import com.velsazo.mixv.data.vo.VideoFrame;

import timber.log.Timber;

public abstract class RecordViewModel extends ViewModel {
    private final long videoMinLength = 1000;
    private final MutableLiveData<Integer> recordState = new MutableLiveData<>();
    private final MutableLiveData<Integer> arApplyState = new MutableLiveData<>();
    private final MaskMeasureHelper maskMeasureHelper;
    private final LiveData<VideoFrame> videoFrameLiveData;
    private final CameraPreferencesRepository mCameraPreferencesRepository;
    private final LiveData<Integer> videoFrameIndex;
    private final LiveData<Long> mRecordDelay;
    private final VideoProjectRepository mVideoProjectRepository;
    private int recordMode = 6;
    /**
     * A subclass can set this to 1 in cancelRecord, and RemadeViewModel.stopRecord then adds no
     * clip; startRecord sets it back to 2.
     */
    private int recordPauseType = 2;
    private VideoFrame videoFrameEnum = VideoFrame.HD;
    private float mCurrentAspectRatioValue = CameraPreviewAspect.RATIO_16_9.value();
    private CameraPreviewAspect mCurrentAspectRatio = CameraPreviewAspect.RATIO_16_9;
    private int rotation = 0;
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * Both Handlers are created in the constructor, so they bind to the constructing thread's
     * Looper, and their delayed callbacks call setValue on that thread.
     */
    private Handler mRecordDelayHandler = new Handler();
    private Handler mArDelayHandler = new Handler();
    /**
     * Read and written only through the synchronized accessors, because the delayed callback
     * checks it after cancelPreRecord may have set it.
     */
    private boolean isCancelPreRecord = false;
    private boolean isUpsideDown = false;
    private long mArApplyDelay;
    private String mArApplyDelayMsg;
    public RecordViewModel(VideoProjectRepository videoProjectRepository, CameraPreferencesRepository cameraPreferencesRepository) {
        this.mCameraPreferencesRepository = cameraPreferencesRepository;
        this.mVideoProjectRepository = videoProjectRepository;
        recordState.setValue(1);
        arApplyState.setValue(0);
        // The identity map gives a read-only view of the stored frame index, and the repository
        // value passes through unchanged while it is observed.
        videoFrameIndex = Transformations.map(mCameraPreferencesRepository.getVideoFrame(), i -> i);
        mRecordDelay = mCameraPreferencesRepository.getRecordDelay();
        // Re-derives the frame each time the project timeline emits, by reading it from the
        // timeline metadata.
        videoFrameLiveData = Transformations.map(videoProjectRepository.getTimeline(), timeline -> timeline.getMetadata().getFrame());
        maskMeasureHelper = new MaskMeasureHelper();
    }



    public LiveData<VideoFrame> getVideoFrameLiveData() {
        return videoFrameLiveData;
    }

    public MutableLiveData<Integer> getRecordState() {
        return recordState;
    }

    public void setRecordState(int recordState) {
        this.recordState.setValue(recordState);
    }

    public void setArApplyState(int arApplyState) {
        this.arApplyState.setValue(arApplyState);
    }

    public MutableLiveData<Integer> getArApplyState() {
        return arApplyState;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public int getRecordPauseType() {
        return recordPauseType;
    }

    public void setRecordDelay(long recordDelay) {
        // Only persists the delay, and tryPreRecord later reads it back through mRecordDelay.
        mCameraPreferencesRepository.saveRecordDelay(recordDelay);
    }
    public void setArApplyDelay(long arApplyDelay) {
        this.mArApplyDelay = arApplyDelay;
    }

    public long getArApplyDelay() {
        return mArApplyDelay;
    }

    public void setArApplyDelayMsg(String arApplyDelayMsg) {
        this.mArApplyDelayMsg = arApplyDelayMsg;
    }

    public String getArApplyDelayMsg() {
        return mArApplyDelayMsg;
    }

    public LiveData<Long> getRecordDelay() {
        return mRecordDelay;
    }

    /**
     * Returns false and changes no state when no delay is stored or the delay is zero or negative.
     * With a stored 3000, the record state becomes 7 at once and 8 after 3000 ms, unless
     * cancelPreRecord runs first.
     */
    public boolean tryPreRecord() {
        if (mRecordDelay.getValue() != null && mRecordDelay.getValue() > 0) {
            // Clears any cancel flag left from an earlier countdown, because otherwise the new
            // countdown would never reach state 8.
            setCancelPreRecord(false);
            setRecordState(7);
            // Switch state once the record delay has elapsed, unless cancelled meanwhile
            mRecordDelayHandler.postDelayed(() -> {
                if (!isCancelPreRecord()) {
                    Timber.d("recordState: end");
                    setRecordState(8);
                }
            }, mRecordDelay.getValue());
            return true;
        }
        return false;
    }

    /**
     * Does nothing when mArApplyDelay is 0, which reset sets. Otherwise it moves the AR state to 1
     * and then to 2 after that many milliseconds.
     */
    protected void updateArApplyDelayStar() {
        if (mArApplyDelay > 0) {
            setArApplyState(1);
            mArDelayHandler.postDelayed(() -> {
                setArApplyState(2);
            }, mArApplyDelay);
        }

    }

    public void cancelArApplyDelayStart() {
        // The null token drops every pending callback on this Handler, so a queued switch to state
        // 2 cannot fire after state 3 is set.
        mArDelayHandler.removeCallbacksAndMessages(null);
        setArApplyState(3);
    }

    public void cancelPreRecord() {
        // The flag is set before the callbacks are removed, so a callback that still runs sees the
        // cancel and skips state 8.
        setCancelPreRecord(true);
        Timber.d("recordState: cancelPreRecord");
        mRecordDelayHandler.removeCallbacksAndMessages(null);
        setArApplyState(3);
    }

    public synchronized boolean isCancelPreRecord() {
        return isCancelPreRecord;
    }

    public synchronized void setCancelPreRecord(boolean cancelPreRecord) {
        isCancelPreRecord = cancelPreRecord;
    }

    protected void setRecordPauseType(int recordPauseType) {
        this.recordPauseType = recordPauseType;
    }

    public long getVideoMinLength() {
        return videoMinLength;
    }

    /**
     * RemadeViewModel treats the argument as time used and subtracts it from its maximum output
     * duration.
     */
    public abstract void updateRecordPregress(long useTime);

    public abstract void startRecord(boolean hasAudio, boolean hasWatermark, String path,
                                     String videoThumbPath, String formatVideoPath, String subtitlePath, String arId);

    public abstract void stopRecord(String path, int videoWidth, int videoHeight, int videoIndex, int filterIndex, Ar ar, boolean isVideoFrameRevert);

    public abstract void errorRecord();

    public abstract void cancelRecord();

    public abstract void deleteLastVideoClip();

    public abstract void addVideoClip(Clip clip);

    protected int getPreviewHeight() {
        return mPreviewHeight;
    }

    protected int getPreviewWidth() {
        return mPreviewWidth;
    }


    /**
     * The values are only stored here, and subclasses read them through the protected getters.
     */
    public void setPreviewSize(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
    }
    public void setCameraSize(int width, int height) {
        // The helper needs this size, the gaps and the aspect ratio before getVideoTransform
        // measures a crop.
        maskMeasureHelper.setSize(width, height);
    }

    public void setUiGapHeight(int top, int bottom) {
        maskMeasureHelper.setTopGapHeight(top);
        maskMeasureHelper.setBottomGapHeight(bottom);
    }

    /**
     * This does not update mCurrentAspectRatioValue, so callers set that separately through
     * setAspectRatioValue.
     */
    public void setAspectRatio(CameraPreviewAspect aspectRatio) {
        maskMeasureHelper.setAspectRatio(aspectRatio);
        mCurrentAspectRatio = aspectRatio;
    }

    protected CameraPreviewAspect getAspectRatio() {
        return mCurrentAspectRatio;
    }

    public void setAspectRatioValue(float currentAspectRatioValue) {
        mCurrentAspectRatioValue = currentAspectRatioValue;
    }

    protected float getAspectRatioValue() {
        return mCurrentAspectRatioValue;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public void setVideoFrameIndex(int index) {
        // The change reaches getVideoFrameIndex observers through the mapped repository LiveData,
        // and it does not touch videoFrameEnum.
        mCameraPreferencesRepository.saveVideoFrame(index);
    }

    public LiveData<Integer> getVideoFrameIndex() {
        return videoFrameIndex;
    }

    public void setVideoFrameEnum(VideoFrame videoFrameEnum) {
        this.videoFrameEnum = videoFrameEnum;
    }

    public VideoFrame getVideoFrameEnum() {
        return videoFrameEnum;
    }

    public void setIsUpsideDown(boolean isUpsideDown) {
        this.isUpsideDown = isUpsideDown;
    }

    public boolean isUpsideDown() {
        return isUpsideDown;
    }

    /**
     * measureCrop runs on every call, so the crop reflects the latest size, gap and aspect
     * settings. The Transform takes crop top, videoHeight minus crop right, crop bottom and
     * videoHeight minus crop left, each rounded. For example, with videoHeight 1080 and a crop of
     * left 0, top 0, right 1080, bottom 1920, it gets 0, 0, 1920, 1080.
     */
    protected final Transform getVideoTransform(int videoWidth, int videoHeight, boolean isVideoFrameRevert) {
        maskMeasureHelper.measureCrop();
        final RectF cropRect = maskMeasureHelper.getCropRect(videoWidth, videoHeight);
        float avcVideoWidth = cropRect.top;
        float avcTargetWidth = videoHeight - cropRect.right;
        float avcVideoHeight = cropRect.bottom;
        float avcTargetHeight = videoHeight - cropRect.left;
        return new Transform(
                Math.round(avcVideoWidth),
                Math.round(avcTargetWidth),
                Math.round(avcVideoHeight),
                Math.round(avcTargetHeight),
                -(rotation - 90),
                isVideoFrameRevert,
                1f,
                false,
                false
        );
    }

    public void reset(BaseActivity activity) {
        // Clearing the AR delay makes the next updateArApplyDelayStar a no-op until a new delay is
        // set.
        setArApplyDelay(0);
    }
}
