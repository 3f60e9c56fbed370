/*
 * Timeline editor that owns the transition objects built for its timeline and frees them when the
 * editor is released. The factory in this package hands over the transition model list through the
 * package-private setter after it has applied the effects. onRelease runs the base release first.
 * It then calls releaseTransModel on each model and releaseVideosInfo on each video info, and
 * clears both lists.
 */
package com.renvozo.library.editor.mixv.transitioneffect;

import com.renvozo.core.mvTransition.MtTransitionModel;
import com.renvozo.core.mvTransition.TransitionVideoInfo;
import com.renvozo.library.media.core.BaseTimeLineEditor;
import com.renvozo.library.media.core.MVEditor;
import com.renvozo.library.media.util.MVELogUtils;

import java.util.List;

public class TransitionEffectTimeLineEditor extends BaseTimeLineEditor {
    private static final String TAG = "TransitionEffectTimeLineEditor";
    /**
     * Either list stays null if its setter is never called; onRelease checks for that before
     * looping.
     */
    private List<TransitionVideoInfo> mTransitionVideoInfoList;
    private List<MtTransitionModel> mMtTransitionModelList;

    public TransitionEffectTimeLineEditor(MVEditor mvEditor) {
        super(mvEditor);
    }

    void setTransitionVideoInfoList(List<TransitionVideoInfo> transitionVideoInfoList) {
        mTransitionVideoInfoList = transitionVideoInfoList;
    }

    void setMtTransitionModelList(List<MtTransitionModel> mtTransitionModelList) {
        mMtTransitionModelList = mtTransitionModelList;
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        MVELogUtils.d(TAG, "onRelease");

        // The list is cleared after every model is released, so a second onRelease finds it empty
        // and does not release the models again.
        if (mMtTransitionModelList != null && !mMtTransitionModelList.isEmpty()) {
            for (MtTransitionModel mtTransitionModel : mMtTransitionModelList) {
                mtTransitionModel.releaseTransModel();
            }
            MVELogUtils.d(TAG, "release mMtTransitionModelList");
            mMtTransitionModelList.clear();
        }


        // The video infos get the same release-then-clear handling as the models.
        if (mTransitionVideoInfoList != null && !mTransitionVideoInfoList.isEmpty()) {
            for (TransitionVideoInfo transitionVideoInfo : mTransitionVideoInfoList) {
                transitionVideoInfo.releaseVideosInfo();
            }
            MVELogUtils.d(TAG, "release mTransitionVideoInfoList");
            mTransitionVideoInfoList.clear();
        }

    }

}
