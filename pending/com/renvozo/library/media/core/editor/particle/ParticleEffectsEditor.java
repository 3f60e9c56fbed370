/*
 * Manages one native particle view sized to the editor's output and records each effect the user
 * draws by touch as a VFX track on the timeline. Attaching to the editor registers a player
 * listener, and applying edit info creates the view, loads the stored config and re-adds the
 * recorded tracks at the timeline's speed. When a touch ends, the proxy appends the new track to
 * mTracks and to the timeline. On resume, tracks are either cleaned up and handed to the shared
 * cache or released, and a later timeline attach restores them from the cache. Setters write to
 * the edit info first and reach the view only when it is editable and initialized, so values set
 * early are applied when the view is built.
 */
package com.renvozo.library.media.core.editor.particle;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.WorkerThread;

import com.renvozo.library.media.core.MVEditor;
import com.renvozo.library.media.core.editor.AbsEditorComponent;
import com.renvozo.library.media.model.MVSaveInfo;
import com.renvozo.library.media.model.ParticleEffectInfo;
import com.renvozo.library.media.model.edit.ParticleEffectsEditorInfo;
import com.renvozo.library.media.player.listener.OnPlayerEventListener;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.media.mtmvcore.MTMVTimeLine;
import com.renvozo.mtmvcore.application.media.MTTouchInterface;
import com.renvozo.mtmvcore.application.media.MTVFXTrack;
import com.renvozo.mtmvcore.application.media.MTVFXView;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * 粒子编辑器
 */
@MainThread
public class ParticleEffectsEditor extends AbsEditorComponent<ParticleEffectsEditorInfo> {
    private static final String TAG = "ParticleEffectsEditor";
    private static final int EFFECT_TYPE_INVALID = -1;
    private static final int EFFECT_TYPE_PARTICLE = 0;
    private static final int EFFECT_TYPE_CHARTLET = 1;
    /**
     * Tracks in the order their touches ended; every removal method pops from the tail, so index 0
     * is the oldest effect. The same list is passed to the cache and to file storage.
     */
    private final List<MTVFXTrack> mTracks = new LinkedList<>();
    /**
     * Created in initNativeParticleView; released and set to null when the player begins stopping
     * and in onRelease.
     */
    private MTVFXView mMTVFXView;
    private ParticleTouchListenerProxy mParticleTouchListenerProxy = new ParticleTouchListenerProxy();
    private OnParticleAddTouchListener mOnParticleAddTouchListener;
    private MyOnPlayerEventListener mOnPlayerEventListener = new MyOnPlayerEventListener();
    /**
     * Set to true only after the view has been created and shown, and cleared before it is
     * released on player stop; most public methods check it before touching mMTVFXView.
     */
    private volatile boolean mIsInitedNativeParticleView;
    /**
     * 当前设置的信息中是否需要重新读取配置
     */
    private boolean mIsNeedReadConfig;
    /**
     * Timeline speed, read again in each resetEffectToTimeLine and applied to the view's content
     * and to every track, so recorded effects keep pace with playback.
     */
    private float mSpeed = 1f;
    /**
     * 当前粒子特效是否支持改变粒子大小,用于判断控件是否隐藏等
     */
    private boolean mIsCurrEffectSupportChangeSize;
    /**
     * 当前粒子特效是否支持改变素材方向,用于判断控件是否隐藏等
     */
    private boolean mIsCurrEffectSupportChangeRotate;

    /**
     * When the player begins stopping, the native view is torn down and the flag is cleared first,
     * so guarded setters stop using it and the next onApplyEditInfo builds a fresh view.
     */
    private class MyOnPlayerEventListener implements OnPlayerEventListener {

        @Override
        public void onPlayerStopBegin() {
            if (mMTVFXView != null) {
                MVELogUtils.d(TAG, "mMTVFXView is not null");
                setIsInitedNativeParticleView(false);
                mMTVFXView.release();
                mMTVFXView = null;
            }
        }
    }


    protected ParticleEffectsEditor(@NonNull ParticleEffectsEditorInfo editInfo) {
        super(editInfo);
    }

    public ParticleEffectsEditor() {
        this(new ParticleEffectsEditorInfo());
    }

    /**
     * @param isEffectAutoManage 是否自动管理特效(暂停时缓存,重新关联时间线时恢复)
     */
    public ParticleEffectsEditor(boolean isEffectAutoManage) {
        this();
        getEditInfo().setIsEffectAutoManage(isEffectAutoManage);
    }

    /**
     * 清理粒子特效缓存
     */
    public static void releaseEffectCache() {
        ParticleEffectCache.getInstance().release();
    }

    @Override
    protected void onAttachEditor(@NonNull MVEditor mvEditor) {
        super.onAttachEditor(mvEditor);
        // This listener is what releases the native view whenever playback stops.
        getMVEditor().getMVPlayer().addOnPlayerEventListener(mOnPlayerEventListener);
    }

    @Override
    protected void onAttachTimeLine() {
        super.onAttachTimeLine();
        // Cached tracks are only appended to mTracks here; they reach the timeline later, when
        // initNativeParticleView calls resetEffectToTimeLine.
        if (getEditInfo().isEffectAutoManage()) {
            restoreEffectFromCache();
        }
    }

    @Override
    protected void onDetachTimeLineForReCreate() {
        super.onDetachTimeLineForReCreate();
        MVELogUtils.d(TAG, "onDetachTimeLineForReCreate");
        MTMVTimeLine timeLine = getTimeLine();
        if (timeLine != null) {
            MVELogUtils.d(TAG, "timeLine is not null moveVFXTrack");
        }
    }

    @Override
    protected void onApplyEditInfo() {
        super.onApplyEditInfo();
        MVELogUtils.d(TAG, "onApplyEditInfo");
        initNativeParticleView();
    }

    /**
     * Returns early once initialized, so repeated onApplyEditInfo calls don't create a second
     * view. The flag must be set before setPreviewMode and setEffectInfoInner, because both skip
     * the view while it is false.
     */
    private void initNativeParticleView() {
        MVELogUtils.d(TAG, "initNativeParticleView");
        if (isInitNativeParticleView()) {
            return;
        }
        MVEditor mvEditor = getMVEditor();
        if (mvEditor != null && mvEditor.getSaveInfo() != null) {
            MVSaveInfo saveInfo = mvEditor.getSaveInfo();
            // The canvas takes the output size, so a 1080x1920 output gives a 1080x1920 view, and
            // preview mode later touches its centre at 540, 960.
            mMTVFXView = MTVFXView.create(saveInfo.getOutputWidth(), saveInfo.getOutputHeight());
            if (mMTVFXView == null) {
                MVELogUtils.e(TAG, "initNativeParticleView error! width " + saveInfo.getOutputWidth() + " height " + saveInfo.getOutputHeight());
                return;
            }
            // Native touch callbacks go through the proxy, which records finished tracks and
            // notifies the external listener.
            mMTVFXView.setTouchesCallback(mParticleTouchListenerProxy);
            mMTVFXView.show();
            setIsInitedNativeParticleView(true);
            ParticleEffectsEditorInfo editInfo = getEditInfo();
            // Pushes the preview mode that was stored before the view existed.
            setPreviewMode(editInfo.isPreviewMode());
            if (editInfo.getEffectInfo() != null) {
                //此处不重新读取配置,主要是第一次传递进来的信息(即外部传递进来的信息不需要读取配置)
                setEffectInfoInner(editInfo.getEffectInfo());
            }
            // Puts every recorded track, including those restored from the cache, back on the
            // timeline.
            resetEffectToTimeLine();
        } else {
            MVELogUtils.e(TAG, "MVEditor is null");
        }
    }

    /**
     * Reads getMVEditor() and mMTVFXView without null checks, so it is called only after the view
     * has been created.
     */
    private void resetEffectToTimeLine() {
        MTMVTimeLine timeLine = getTimeLine();
        mSpeed = getMVEditor().getTimeLineEditor().getEditInfo().getSpeed();
        mMTVFXView.setContentSpeed(mSpeed);
        for (MTVFXTrack track : mTracks) {
            track.setSpeed(mSpeed);
            timeLine.addVFXTrack(track);
        }
    }

    @Override
    public void onPauseBeforeSuper(boolean isPause) {
        super.onPauseBeforeSuper(isPause);
        boolean isEffectAutoManage = getEditInfo().isEffectAutoManage();
        MVELogUtils.d(TAG, "onPauseBeforeSuper " + isPause + " isEffectAutoManage:" + isEffectAutoManage);
        // A pause returns here; only the resume case caches or releases tracks.
        if (isPause) {
            return;
        }
        if (isEffectAutoManage) {
            // With auto manage, the player is stopped and each track is cleaned up, not released,
            // before the list is handed to the shared cache.
            getMVEditor().getMVPlayer().stop();
            for (MTVFXTrack track : mTracks) {
                track.cleanup();
            }
            storeEffectToCache();
        } else {
            // Without auto manage, each track is released and the list is emptied, so nothing
            // survives to be restored.
            for (MTVFXTrack track : mTracks) {
                track.release();
            }
            mTracks.clear();
        }
    }

    /**
     * 设置粒子特效添加的监听
     */
    public void setOnParticleAddTouchListener(OnParticleAddTouchListener onParticleAddTouchListener) {
        mOnParticleAddTouchListener = onParticleAddTouchListener;
    }

    public boolean isEnableUserDraw() {
        return getEditInfo().isEnableUserDraw();
    }

    public void setEnableUserDraw(boolean isEnableUserDraw) {
        MVELogUtils.d(TAG, "setEffectEnableUserDraw " + isEnableUserDraw);
        getEditInfo().setEnableUserDraw(isEnableUserDraw);
        // The edit info is updated even when the view isn't ready; setPreviewMode(false) pushes
        // this value again later.
        if (isEditable() && isInitNativeParticleView()) {
            if (isEnableUserDraw) {
                mMTVFXView.enableRender();
            } else {
                mMTVFXView.disableRender();
            }
        }
    }

    /**
     * 设置粒子特效
     *
     * @return 是否设置成功
     */
    public boolean setEffectInfo(ParticleEffectInfo effectInfo) {
        MVELogUtils.d(TAG, "setEffectInfo ");
        if (effectInfo == null) {
            MVELogUtils.d(TAG, "effectInfo is null ");
            return false;
        }
        // Only this public entry point asks for size and rotation to be read back from the loaded
        // config; the call from initNativeParticleView keeps the values already stored.
        mIsNeedReadConfig = true;
        return setEffectInfoInner(effectInfo);
    }

    private boolean setEffectInfoInner(ParticleEffectInfo effectInfo) {
        MVELogUtils.d(TAG, "setEffectInfoInner");
        if (effectInfo == null) {
            MVELogUtils.d(TAG, "effectInfo is null ");
            return false;
        }
        String dir = effectInfo.getDir();
        String configName = effectInfo.getConfigName();
        MVELogUtils.d(TAG, "effectInfo dir: " + effectInfo.getDir() + " configName: " + configName);
        ParticleEffectsEditorInfo editInfo = getEditInfo();
        // When the view isn't ready, the info is only stored and reported as success, and both
        // support flags fall back to false until a config is really loaded.
        if (isEditable() && mMTVFXView != null && isInitNativeParticleView()) {
            // A directory such as "effects/fire" becomes "effects/fire/" before it is joined with
            // the config name.
            if (!dir.endsWith(File.separator)) {
                dir = dir + File.separator;
            }
            boolean result = mMTVFXView.setConfigs(dir, configName);
            MVELogUtils.d(TAG, "result " + result);
            if (result) {
                // Saved so that setPreviewMode(false) can restore the config's own duration and
                // update mode; preview mode overrides them with mode 0 and duration -1.
                long configEffectDuration = mMTVFXView.getDuration();
                int configUpdateMode = mMTVFXView.getUpdateMode();
                // The flag is consumed once, so later loads keep the user's size and rotation.
                if (mIsNeedReadConfig) {
                    mIsNeedReadConfig = false;
                    float scale = mMTVFXView.getContentSize();
                    float rotation = mMTVFXView.getContentRotation();
                    editInfo.setEffectParticleSizeScale(scale);
                    editInfo.setEffectMaterialRotation(rotation);
                    MVELogUtils.d(TAG, " scale: " + scale + " rotation:" + rotation);
                }
                MVELogUtils.d(TAG, "configEffectDuration: " + configEffectDuration + " configUpdateMode:" + configUpdateMode);
                editInfo.setConfigParticleEffectDuration(configEffectDuration);
                editInfo.setConfigParticleEffectUpdateMode(configUpdateMode);
                editInfo.setEffectInfo(effectInfo);
                setPreviewMode(editInfo.isPreviewMode());//重新设置预览模式,重置结束时间和更新模式
                initCurrEffectInfo();
            }
            // On a failed load the edit info keeps its previous effect and the support flags are
            // left unchanged.
            return result;
        } else {
            MVELogUtils.d(TAG, "curr native is invalid, pre set info");
            editInfo.setEffectInfo(effectInfo);
            mIsCurrEffectSupportChangeSize = false;
            mIsCurrEffectSupportChangeRotate = false;
            return true;
        }
    }

    /**
     * 获取粒子特效配置信息(注意,如果是从缓存中读取的track无法获取到配置信息),如果返回空可能为缓存中读取的,或没有设置
     * {@link #setEffectInfo(ParticleEffectInfo)}
     */
    @Nullable
    public ParticleEffectInfo getEffectInfo() {
        return getEditInfo().getEffectInfo();
    }

    /**
     * 粒子特效是否为空
     */
    public boolean isEffectEmpty() {
        MVELogUtils.d(TAG, "isEffectEmpty");
        // Counts only the tracks recorded in this editor, not the shared cache.
        return mTracks.isEmpty();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public List<MTVFXTrack> getTracks() {
        // Returns the live list, so any change a caller makes also changes what this editor
        // removes, stores and caches.
        return mTracks;
    }

    public int getEffectCount() {
        MVELogUtils.d(TAG, "isEffectEmpty");
        return mTracks.size();
    }

    /**
     * 移除最后一个特效
     *
     * @return 未进行初始化等操作返回false, 否则返回true
     */
    public boolean removeLastEffect() {
        MVELogUtils.d(TAG, "removeLastEffect");
        // False means the view isn't ready; an empty list still counts as success.
        if (isEditable() && isInitNativeParticleView()) {
            if (isEffectEmpty()) {
                MVELogUtils.d(TAG, "is empty");
                return true;
            }
            MTMVTimeLine timeLine = getTimeLine();
            // The tail holds the newest effect; it is taken off the timeline before its native
            // track is released.
            MTVFXTrack track = mTracks.remove(mTracks.size() - 1);
            timeLine.removeVFXTrack(track);
            track.release();
            return true;
        }
        return false;
    }

    /**
     * 移除特效
     *
     * @param startPos 要移除的最小位置(0号索引开始),可以通过获取
     *                 {@link #getTracks()}的size获取特效数量
     * @return 未进行初始化等操作或startPos小于0返回false, 否则返回true
     */
    public boolean removeEffectStartFrom(int startPos) {
        MVELogUtils.d(TAG, "removeEffect startPos" + startPos);
        if (isEditable() && isInitNativeParticleView()) {
            // Example: with 5 tracks and startPos 2, the loop removes indices 4 and then 3,
            // leaving indices 0 and 1.
            if (startPos < 0) {
                MVELogUtils.e(TAG, "startPos can't less than zero!");
                return false;
            }
            if (isEffectEmpty()) {
                MVELogUtils.d(TAG, "is empty");
                return true;
            }
            // Nothing lies at or past startPos, so there is nothing to remove and the call
            // succeeds.
            if (startPos >= mTracks.size()) {
                MVELogUtils.d(TAG, "startPos is than track size");
                return true;
            }
            MTMVTimeLine timeLine = getTimeLine();
            // 从末尾开始移除,直到只剩startPos个特效
            while (mTracks.size() > startPos) {
                MTVFXTrack track = mTracks.remove(mTracks.size() - 1);
                timeLine.removeVFXTrack(track);
                track.release();
            }
            return true;
        }
        return false;
    }

    /**
     * 移除所有特效
     *
     * @return false未进行设置调用, 否则true
     */
    public boolean removeAll() {
        MVELogUtils.d(TAG, "removeAll");
        if (isEditable() && isInitNativeParticleView()) {
            MTMVTimeLine timeLine = getTimeLine();
            // Each track is taken off the timeline and released; the list is cleared only after
            // the loop, since removing inside a for-each loop would break the iteration.
            for (MTVFXTrack track : mTracks) {
                timeLine.removeVFXTrack(track);
                track.release();
            }
            mTracks.clear();
            return true;
        }
        return false;
    }

    /**
     * 清理掉所有记录的特效,但不删除特效轨道
     */
    public void cleanAllRecordEffect() {
        // Only the references are dropped: the tracks stay on the timeline unreleased, and the
        // remove methods can no longer reach them.
        mTracks.clear();
    }

    /**
     * 当前是否为预览模式
     */
    public boolean isPreviewMode() {
        return getEditInfo().isPreviewMode();
    }

    /**
     * 设置当前是否为预览模式,
     *
     * @param isPreviewMode 如果设置为true,用于编辑模式所有的特效将永远播放.如果为false，
     *                      则播放第一个特效所需要的时间长度。
     */
    public void setPreviewMode(boolean isPreviewMode) {
        MVELogUtils.d(TAG, "setPreviewMode " + isPreviewMode);
        ParticleEffectsEditorInfo editInfo = getEditInfo();
        // Stored first so that initNativeParticleView and setEffectInfoInner can apply the mode
        // once the view is ready.
        editInfo.setPreviewMode(isPreviewMode);
        if (isEditable() && isInitNativeParticleView()) {
            // In preview, the view renders continuously with recording and touch disabled,
            // duration -1 and update mode 0, and a fixed touch at the canvas centre lets particles
            // show without user input.
            if (isPreviewMode) {
                mMTVFXView.startRender();
                mMTVFXView.disableRecordAction();
                mMTVFXView.enableRender();
                mMTVFXView.setUpdateMode(0);
                mMTVFXView.setDuration(-1L);
                mMTVFXView.disableTouchEvent();
                mMTVFXView.touchTo(getMVEditor().getSaveInfo().getOutputWidth() / 2.0f, getMVEditor().getSaveInfo().getOutputHeight() / 2.0f);
                // Switching mode can reset size and rotation inside the view, so the stored values
                // are pushed again.
                resetParticlePaintStyle();
            } else {
                // In edit mode the config's update mode and duration come back, and touch and
                // recording are re-enabled, so each finished touch yields a track.
                mMTVFXView.stopRender();
                mMTVFXView.setUpdateMode(editInfo.getConfigParticleEffectUpdateMode());
                mMTVFXView.setDuration(editInfo.getConfigParticleEffectDuration());
                mMTVFXView.enableTouchEvent();
                // Reuses setEnableUserDraw to switch rendering on or off according to the stored
                // draw flag.
                setEnableUserDraw(editInfo.isEnableUserDraw());
                mMTVFXView.enableRecordAction();
                resetParticlePaintStyle();
            }
        }
    }

    /**
     * 是否支持改变粒子素材方向
     */
    public boolean isSupportChangeRotate() {
        return mIsCurrEffectSupportChangeRotate;
    }

    /**
     * 当前粒子特效中粒子大小的最小比例
     */
    public float getMinScale() {
        MVELogUtils.d(TAG, "getMinScale");
        if (isEditable() && isInitNativeParticleView()) {
            // -1 marks that the view isn't ready; the same holds for getMaxScale and
            // getEffectTotalMemory.
            return mMTVFXView.getMinSize();
        }
        return -1;
    }

    /**
     * 当前编辑器中所有粒子特效使用的总内存(包括记录的动作),如果未进行初始化,
     * 则返回-1f
     */
    @MainThread
    public float getEffectTotalMemory() {
        MVELogUtils.d(TAG, "getEffectTotalMemory");
        if (isEditable() && isInitNativeParticleView()) {
            // The elapsed time is only logged.
            long now = System.currentTimeMillis();
            float currDrawingMemorySize = mMTVFXView.getMemorySize();
            float totalTrackTotalMemory = 0;
            for (MTVFXTrack track : mTracks) {
                totalTrackTotalMemory += track.getMemorySize();
            }
            MVELogUtils.d(TAG, "cost time: " + (System.currentTimeMillis() - now) + " ms totalTrackTotalMemory " + totalTrackTotalMemory + " currDrawingMemorySize:" + currDrawingMemorySize);
            // Example: tracks of 2.5 and 1.5 plus 3.0 for the view's current drawing give 7.0, in
            // whatever unit getMemorySize reports.
            return totalTrackTotalMemory + currDrawingMemorySize;
        }
        return -1;
    }

    /**
     * 当前粒子特效中粒子大小的最大比例
     */
    public float getMaxScale() {
        MVELogUtils.d(TAG, "getMaxScale");
        if (isEditable() && isInitNativeParticleView()) {
            return mMTVFXView.getMaxSize();
        }
        return -1;
    }

    /**
     * 当前粒子特效是否支持改变整体大小
     */
    public boolean isSupportChangeSize() {
        return mIsCurrEffectSupportChangeSize;
    }

    /**
     * 设置粒子特效中粒子大小比例
     */
    public void setEffectParticleSizeScale(float scale) {
        MVELogUtils.d(TAG, "setEffectParticleSizeScale " + scale);
        ParticleEffectsEditorInfo editInfo = getEditInfo();
        editInfo.setEffectParticleSizeScale(scale);
        if (isEditable() && isInitNativeParticleView()) {
            // The stored value is pushed so that the view matches what resetParticlePaintStyle
            // will apply later.
            mMTVFXView.setContentSize(editInfo.getEffectParticleSizeScale());
        }
    }

    /**
     * 设置粒子特效中粒子素材方向旋转角度
     */
    public void setEffectMaterialRotation(float rotation) {
        MVELogUtils.d(TAG, "setEffectMaterialRotation " + rotation);
        ParticleEffectsEditorInfo editInfo = getEditInfo();
        editInfo.setEffectMaterialRotation(rotation);
        if (isEditable() && isInitNativeParticleView()) {
            mMTVFXView.setContentRotation(editInfo.getEffectMaterialRotation());
        }
    }

    /**
     * 禁止编辑器中特效的自动管理,并且释放缓存,调用此方法后,释放的时候特效将被释放,无法进行自动管理
     */
    public void disableEffectAutoManageAndReleaseCache() {
        // After this, resuming releases the tracks instead of caching them, and attaching a
        // timeline no longer restores anything.
        getEditInfo().setIsEffectAutoManage(false);
        releaseEffectCache();
    }

    /**
     * 重新设置全局粒子的属性,防止切换预览模式等情况重新设置后,粒子特效被还原
     */
    private void resetParticlePaintStyle() {
        // Uses mMTVFXView without a null check; both callers run it only inside their
        // initialization guard.
        ParticleEffectsEditorInfo editInfo = getEditInfo();
        float scale = editInfo.getEffectParticleSizeScale();
        float rotation = editInfo.getEffectMaterialRotation();
        MVELogUtils.d(TAG, "resetParticlePaintStyle sizeScale " + scale + " rotation:" + rotation);
        mMTVFXView.setContentSize(scale);
        mMTVFXView.setContentRotation(rotation);
    }

    /**
     * 存储当前Editor中的粒子特效到文件中,禁止在主线程调用
     * 如果当前Editor中没有特效,则尝试存储缓存中的特效
     *
     * @param storePath          存储的路径
     * @return 返回当前存储的特效配置信息, 如果没有特效则返回null
     * @throws IOException
     */
    @WorkerThread
    public List<ParticleEffectCache.ParticleEffectStoreInfo> syncStoreFile(String storePath) throws IOException {
        // When this editor holds no tracks, the shared cache's tracks are written instead; null is
        // returned only when both are empty.
        if (mTracks.size() == 0) {
            MVELogUtils.e(TAG, "ParticleEffectsEditor have no effect to be stored,try to store ParticleEffectCache effect");
            List<MTVFXTrack> cacheTracks = ParticleEffectCache.getInstance().getEffectCacheTrack();
            if (cacheTracks.size() == 0) {
                MVELogUtils.e(TAG, "have no effect to be store!");
                return null;
            } else {
                return ParticleEffectCache.syncStoreFile(cacheTracks, storePath);
            }
        }
        return ParticleEffectCache.syncStoreFile(mTracks, storePath);
    }

    private void storeEffectToCache() {
        MVELogUtils.d(TAG, "storeEffectToCache:" + mTracks.size());
        // Called from onPauseBeforeSuper on resume, after each track has been cleaned up.
        ParticleEffectCache.getInstance().cacheEffectTracks(mTracks);
    }

    private void restoreEffectFromCache() {
        // The tracks taken from the cache are appended after any that are already recorded.
        List<MTVFXTrack> tracks = ParticleEffectCache.getInstance().removeEffectTracks();
        MVELogUtils.d(TAG, "restoreEffectFromCache：" + tracks.size());
        if (tracks.isEmpty()) {
            return;
        }
        mTracks.addAll(tracks);
    }

    private void initCurrEffectInfo() {
        MVELogUtils.d(TAG, "initCurrEffectInfo");
        // Read from the view right after a config loads; callers use these flags to hide the size
        // and rotation controls.
        mIsCurrEffectSupportChangeSize = mMTVFXView.isEnableSize();
        mIsCurrEffectSupportChangeRotate = mMTVFXView.isEnableRotation();
    }

    private boolean isInitNativeParticleView() {
        // Logs only; the check itself is the volatile flag.
        if (!mIsInitedNativeParticleView) {
            MVELogUtils.d(TAG, "isInitNativeParticleView is false");
        }
        return mIsInitedNativeParticleView;
    }

    private void setIsInitedNativeParticleView(boolean isInitedNativeParticleView) {
        MVELogUtils.d(TAG, "setIsInitedNativeParticleView " + isInitedNativeParticleView);
        this.mIsInitedNativeParticleView = isInitedNativeParticleView;
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Releases the view if a player stop hasn't already done so.
        if (mMTVFXView != null) {
            mMTVFXView.release();
            mMTVFXView = null;
        }
    }

    /**
     * {@link #setOnParticleAddTouchListener(OnParticleAddTouchListener)}中提供的回调
     */
    public interface OnParticleAddTouchListener {
        /**
         * 添加一个特效开始
         */
        void onParticleAddTouchBegan(ParticleEffectsEditor editor, long startPosUs);

        /**
         * 添加一个特效移动中
         */
        void onParticleAddTouchMoved(ParticleEffectsEditor editor, long startPosUs);

        /**
         * 添加一个特效移动结束
         */
        void onParticleAddTouchEnded(ParticleEffectsEditor editor, long startPosUs);
    }

    /**
     * 将{@link MTTouchInterface}的触摸回调转发给{@link OnParticleAddTouchListener},并在触摸结束时记录新增的特效轨道
     */
    private class ParticleTouchListenerProxy implements MTTouchInterface {
        /**
         * The last track recorded, so the same track object returned by getTrack on consecutive
         * touch ends is not added twice.
         */
        private MTVFXTrack mPreTrack;

        @Override
        public void onTouchesBegan(MTVFXView view, long pts, float x, float y) {
            MVELogUtils.d(TAG, "MTTouchInterface onTouchesBegan time " + pts);
            if (mOnParticleAddTouchListener != null) {
                mOnParticleAddTouchListener.onParticleAddTouchBegan(ParticleEffectsEditor.this, pts);
            }
        }

        @Override
        public void onTouchedMoved(MTVFXView view, long pts, float x, float y) {
            if (mOnParticleAddTouchListener != null) {
                mOnParticleAddTouchListener.onParticleAddTouchMoved(ParticleEffectsEditor.this, pts);
            }
        }

        @Override
        public void onTouchedEnded(MTVFXView view, long pts, float x, float y) {
            MVELogUtils.d(TAG, "MTTouchInterface onTouchedEnded time " + pts);
            // The finished track gets the current speed and is appended to both mTracks and the
            // timeline before the listener hears of it, so getTracks and getEffectCount already
            // include it.
            MTVFXTrack track = mMTVFXView.getTrack();
            if (track != null && mPreTrack != track) {
                mPreTrack = track;
                track.setSpeed(mSpeed);
                long trackDuration = track.getDuration();
                MVELogUtils.d(TAG, "onTouchedEnded add track startPos:" + track.getStartPos() + " duration:" + trackDuration);
                mTracks.add(track);
                MTMVTimeLine timeLine = getTimeLine();
                timeLine.addVFXTrack(track);
            } else {
                MVELogUtils.d(TAG, "onTouchedEnded add track is null or is equal pre track");
            }
            // The external listener is told of every touch end, even when no new track was
            // recorded.
            if (mOnParticleAddTouchListener != null) {
                mOnParticleAddTouchListener.onParticleAddTouchEnded(ParticleEffectsEditor.this, pts);
            }
        }
    }
}
