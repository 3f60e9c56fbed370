/*
 * Manages rhythm filter segments on the timeline. Each FilterRhythmInfo has its raw start and
 * duration converted to speed-adjusted time and is pushed onto the timeline's shader apply list,
 * and the returned pointer is stored on the info so the segment can be removed later. A preset
 * session runs from startPresetRhythm to stopPresetRhythm and keeps the in-progress segment in
 * mCurrentRhythm. The saved segments live in the RhythmEditInfo list, which undo and
 * onApplyEditInfo also use. onAttachEditor must run before the overloads that read the player
 * position, because they use mPlayer.
 */
package com.renvozo.library.media.core.editor;

import android.support.annotation.NonNull;

import com.renvozo.library.media.core.MVEditor;
import com.renvozo.library.media.model.FilterRhythmInfo;
import com.renvozo.library.media.model.edit.RhythmEditInfo;
import com.renvozo.library.media.player.MVPlayer;
import com.renvozo.library.media.util.MVELogUtils;

import java.util.List;

/**
 * 批量的节奏滤镜编辑，包含了预设节奏滤镜和删除一个节奏滤镜的能力
 * 使用时,由于无法精准控制配置代码或者操作的执行位置,可通过addPlayerListener在MVEditor中添加回调
 * 或者在onAttachEditor中将MVEditor中的播放器实例MVPlayer保存下来.
 */
public class RhythmEditor extends FilterEditor {
    private static final String TAG = "RhythmEditor";
    private static final int DEFAULT_RHYTHM_FILTER_LEVEL = 1;

    /**
     * Assigned only in onAttachEditor and null before it, so the no-argument start and stop
     * overloads fail until the editor is attached.
     */
    private MVPlayer mPlayer;
    // 保存预设的滤镜
    private FilterRhythmInfo mCurrentRhythm;

    protected RhythmEditor() {
        super(new RhythmEditInfo());
    }


    private long addFilterRhythm(int filterId, long rawStartTime, long rawDuration, float percent) {
        return addFilterRhythmByRawTime(filterId, rawStartTime, rawDuration, percent);
    }

    /**
     * Returns pointer 0 without touching the timeline when the editor is not editable. The
     * duration is converted together with its start because the speed mapping of a span depends on
     * where the span begins.
     */
    private long addFilterRhythmByRawTime(int filterId, long rawStartTime, long rawDuration, float percent) {
        MVELogUtils.d(TAG, "addFilterRhythm:" + filterId + "rawStartPos:" + rawStartTime + " duration: " + rawDuration + " percent:" + percent);
        if (!isEditable()) {
            return 0;
        }
        TimeConverter timeConverter = getTimeConverter();
        long speedStartPos = timeConverter.getSpeedTime(rawStartTime);
        long speedDuration = timeConverter.getSpeedDuration(rawStartTime, rawDuration);
        MVELogUtils.d(TAG, "addFilterRhythm:" + filterId + "speedStartPos:" + speedStartPos + " speedDuration: " + speedDuration + " percent:" + percent);
        return getTimeLine().pushShaderApplyList(filterId, DEFAULT_RHYTHM_FILTER_LEVEL, speedStartPos, speedDuration, percent);
    }

    private int removeFilterRhythm(long pointer) {
        return getTimeLine().removeShaderFromApplyList(pointer);
    }

    /**
     * 添加预设的节奏滤镜效果
     *
     * @param infoList 滤镜信息
     */
    public void addFilterRhythms(List<FilterRhythmInfo> infoList) {
        MVELogUtils.d(TAG, "addFilterRhythms");
        addFilterRhythms(infoList, true);
    }

    /**
     * shouldSave is false when re-pushing infos that are already stored, so each entry is not
     * added to the saved list a second time. Null entries are logged and skipped rather than
     * ending the loop.
     */
    private void addFilterRhythms(List<FilterRhythmInfo> infoList, boolean shouldSave) {
        if (infoList == null || infoList.isEmpty()) {
            MVELogUtils.d(TAG, "addFilterRhythms is empty!");
            return;
        }
        MVELogUtils.d(TAG, "mDefaultShowFilterRhythmInfo size:" + infoList.size());
        for (FilterRhythmInfo info : infoList) {
            if (info == null) {
                MVELogUtils.e(TAG, "info is null");
                continue;
            }
            addFilterRhythm(info, shouldSave);
        }
    }


    public void addFilterRhythm(@NonNull FilterRhythmInfo info) {
        addFilterRhythm(info, true);
    }

    private void addFilterRhythm(@NonNull FilterRhythmInfo info, boolean shouldSave) {
        MVELogUtils.d(TAG, "addFilterRhythm:" + info.getFilterId());
        long pointer = addFilterRhythm(info.getFilterId(), info.getStartPos(), info.getDuration(), info.getPercent());
        // The pointer is stored even when it is 0 because the editor was not editable.
        info.setPointer(pointer);
        if (shouldSave) {
            getFilterRhythms().add(info);
        }
    }

    public void removeFilterRhythm(FilterRhythmInfo info) {
        // The list entry is dropped only when the timeline reports 0. On any other return it stays
        // listed.
        if (removeFilterRhythm(info.getPointer()) == 0) {
            getFilterRhythms().remove(info);
        }
    }

    /**
     * 返回是否在创建预设的节奏滤镜中。
     */
    public boolean isRhythmPresetting() {
        return mCurrentRhythm != null;
    }


    /**
     * 创建滤镜卡点，记录此时时间戳
     *
     * @param filterId id
     */
    public void startPresetRhythm(int filterId, long rawStartPos) {
        MVELogUtils.d(TAG, "startPresetRhythm:" + filterId + " rawStartPos:" + rawStartPos);
        // A negative start is clamped to 0, so a session started before the beginning covers the
        // segment from time zero.
        if (rawStartPos < 0) {
            rawStartPos = 0;
        }
        // Sets the rhythm shader level to this filter for the duration of the session.
        // stopPresetRhythm resets it to -1.
        getTimeLine().setShaderID(filterId, DEFAULT_RHYTHM_FILTER_LEVEL);
        // Replaces any unfinished session without pushing it, so that session's start is lost.
        mCurrentRhythm = new FilterRhythmInfo();
        mCurrentRhythm.setFilterId(filterId);
        mCurrentRhythm.setStartPos(rawStartPos);
    }

    /**
     * 开始滤镜预设
     *
     * @param filterId 预设滤镜Id
     */
    public void startPresetRhythm(int filterId) {
        MVELogUtils.d(TAG, "startPresetRhythm:" + filterId);
        long rawPos = mPlayer.getRawCurrentPosition();
        startPresetRhythm(filterId, rawPos);
    }


    /**
     * 停止当前预设，并添加预设滤镜结果
     */
    public void stopPresetRhythm() {
        long rawPos = mPlayer.getRawCurrentPosition();
        stopPresetRhythm(rawPos);
    }

    /**
     * 停止当前预设，并添加预设滤镜结果
     */
    public void stopPresetRhythm(long rawPos) {
        MVELogUtils.d(TAG, "stopPresetRhythm:" + rawPos);
        if (mCurrentRhythm == null) {
            return;
        }
        getTimeLine().setShaderID(-1, DEFAULT_RHYTHM_FILTER_LEVEL);
        // A stop earlier than the start runs the segment to the end instead. For example, a start
        // of 2000 and a stop at 1500 give -500, so with a raw duration of 10000 the duration
        // becomes 8000.
        long duration = rawPos - mCurrentRhythm.getStartPos();
        if (duration < 0) {
            duration = mPlayer.getRawDuration() - mCurrentRhythm.getStartPos();
        }
        mCurrentRhythm.setDuration(duration);
        // 创建一个 filterRhythm，完成创建了一个滤镜卡点
        addFilterRhythm(mCurrentRhythm);
        // Cleared after adding, so isRhythmPresetting returns false and a repeated stop is a
        // no-op.
        mCurrentRhythm = null;
    }


    /**
     * 获取当前所有特效的集合
     */
    public List<FilterRhythmInfo> getFilterRhythms() {
        return ((RhythmEditInfo) getEditInfo()).getRhythmEditorInfos();
    }

    /**
     * 返回当前所有特效是否为空
     */
    public boolean isFilterRhythmsEmpty() {
        return getFilterRhythms().isEmpty();
    }


    /**
     * 撤销一个节奏滤镜特效的添加
     */
    public boolean undoRhythm() {
        MVELogUtils.d(TAG, "undoRhythm");
        boolean isEmpty = isFilterRhythmsEmpty();
        if (isEmpty) {
            MVELogUtils.d(TAG, "FilterRhythms is Empty");
            return false;
        }
        List<FilterRhythmInfo> cacheFilters = getFilterRhythms();
        // Undo follows list order, so it always targets the most recently appended segment,
        // including presets added by the builder.
        FilterRhythmInfo cacheInfo = cacheFilters.get(cacheFilters.size() - 1);

        int mTLReturnState = removeFilterRhythm(cacheInfo.getPointer());
        boolean isRemovedSuccess = mTLReturnState == 0;
        MVELogUtils.d(TAG, "isRemovedSuccess :" + isRemovedSuccess);
        if (isRemovedSuccess) {
            // Removed by index, and only after the timeline confirms with 0, so a failed removal
            // leaves the list and the timeline consistent.
            cacheFilters.remove(cacheFilters.size() - 1);
        }
        return isRemovedSuccess;
    }

    @Override
    public void onAttachEditor(@NonNull MVEditor editor) {
        super.onAttachEditor(editor);
        mPlayer = editor.getMVPlayer();
    }


    @Override
    protected void onApplyEditInfo() {
        super.onApplyEditInfo();
        MVELogUtils.d(TAG, "onApplyEditInfo");
        // Re-pushes every stored segment to the timeline with shouldSave false. Their pointers are
        // overwritten with the new values, and the list is not grown.
        addFilterRhythms(((RhythmEditInfo) getEditInfo()).getRhythmEditorInfos(), false);
    }


    public static class Builder {
        List<FilterRhythmInfo> mDefaultShowFilterRhythmInfo;

        public RhythmEditor.Builder configFilterRhythms(List<FilterRhythmInfo> filterRhythms) {
            this.mDefaultShowFilterRhythmInfo = filterRhythms;
            return this;
        }

        public RhythmEditor build() {
            RhythmEditor mEditor = new RhythmEditor();
            // A null or empty configured list is skipped by the empty check. Otherwise each
            // segment is pushed immediately on the fresh, not yet attached editor.
            mEditor.addFilterRhythms(mDefaultShowFilterRhythmInfo);
            return mEditor;
        }
    }
}
