/*
 * Base class for an editor component that owns one edit-info object and reaches the editor, its
 * time converter and the timeline through attach calls. The final methods attachEditor,
 * attachTimeLine, detachTimeLineForReCreate and release set or clear these shared references
 * around a protected hook that subclasses override. Edits are gated by the editable flag, which
 * starts false and is set from outside, so subclasses check isEditable before touching the
 * timeline. applyEditInfo replays the stored edit info through the onApplyEditInfo hook.
 */
package com.renvozo.library.media.core.editor;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.renvozo.library.media.core.MVEditor;
import com.renvozo.library.media.model.edit.AbsEditorComponentEditInfo;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.media.mtmvcore.MTMVTimeLine;

/**
 * 抽象的编辑组件
 */
public abstract class AbsEditorComponent<EditorComponentEditInfo extends AbsEditorComponentEditInfo> implements EditorComponentLifecycle {
    private static final String TAG = "AbsEditorComponent";
    /**
     * Starts false, so until setEditable(true) is called subclasses only record edits in the edit
     * info and do not push them to the timeline.
     */
    private boolean mIsEditable = false;

    private MTMVTimeLine mMTMVTimeLine;
    private MVEditor mMVEditor;
    private EditorComponentEditInfo mEditInfo;
    /**
     * Taken from the editor in attachEditor; null before that, and release does not clear it.
     */
    private TimeConverter mTimeConverter;

    protected AbsEditorComponent(@NonNull EditorComponentEditInfo editInfo) {
        mEditInfo = editInfo;
    }

    //-------Editor回调-------start
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final void attachEditor(@NonNull MVEditor editor) {
        MVELogUtils.d(TAG, "attachEditor");
        mMVEditor = editor;
        // Cached here so getTimeConverter keeps working without going through the editor.
        mTimeConverter = mMVEditor.getTimeConverter();
        // The hook runs after both fields are set, so overrides can already use getMVEditor and
        // getTimeConverter.
        onAttachEditor(editor);
    }

    /**
     * 应该在onAttachEditor中获取播放器MVPlayer实例，进行播放控制等
     */
    protected void onAttachEditor(@NonNull MVEditor mvEditor) {
        MVELogUtils.d(TAG, "onAttachEditor");
    }

    protected MVEditor getMVEditor() {
        return mMVEditor;
    }

    /**
     * Logs only when false, so each blocked edit leaves a debug trace.
     */
    protected boolean isEditable() {
        if (!mIsEditable) {
            MVELogUtils.d(TAG, "isEditable: false");
        }
        return mIsEditable;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setEditable(boolean editable) {
        MVELogUtils.d(TAG, "setEditable :" + editable);
        mIsEditable = editable;
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final void release() {
        MVELogUtils.d(TAG, "release");
        // The editor is cleared before onRelease, so overrides see getMVEditor return null while
        // getTimeLine still returns the timeline until after the hook.
        mMVEditor = null;
        onRelease();
        mMTMVTimeLine = null;
    }

    protected void onRelease() {
        MVELogUtils.d(TAG, "onRelease");
    }

    //-------Editor回调-------end

    //------EditInfo相关-----start


    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public EditorComponentEditInfo getEditInfo() {
        return mEditInfo;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void applyEditInfo() {
        MVELogUtils.d(TAG, "applyEditInfo");
        // The base class does nothing but log; subclasses put the real replay in onApplyEditInfo.
        onApplyEditInfo();
    }

    protected void onApplyEditInfo() {
        MVELogUtils.d(TAG, "onApplyEditInfo");
    }

    //-----EditInfo相关-------end

    //-------播放器回调-------start

    /**
     * 在MVPlayer#pause方法之前的回调
     *
     * @param isFinish 播放器是否已经完成播放
     */
    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void onPauseBeforeSuper(boolean isFinish) {
        MVELogUtils.d(TAG, "onPauseBeforeSuper " + isFinish);
    }

    //---------播放器回调---------end

    //--------时间相关---------start
    public TimeConverter getTimeConverter() {
        return mTimeConverter;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final void attachTimeLine(MTMVTimeLine timeLine) {
        MVELogUtils.d(TAG, "attachTimeLine");
        mMTMVTimeLine = timeLine;
        // The field is set before the hook, so overrides can read the new timeline through
        // getTimeLine.
        onAttachTimeLine();
    }

    protected void onAttachTimeLine() {
        MVELogUtils.d(TAG, "onAttachTimeLine");
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final void detachTimeLineForReCreate() {
        MVELogUtils.d(TAG, "detachTimeLineForReCreate");
        // The hook runs before the field is cleared, so overrides can still reach the old
        // timeline.
        onDetachTimeLineForReCreate();
        mMTMVTimeLine = null;
    }

    protected void onDetachTimeLineForReCreate() {
        MVELogUtils.d(TAG, "onDetachTimeLineForReCreate");
    }

    protected MTMVTimeLine getTimeLine() {
        return mMTMVTimeLine;
    }
    //---------时间相关--------end

}
