/*
 * Builds a TransitionEffectTimeLineEditor whose timeline holds the MV's video clips plus the
 * configured transition effects. The transition settings are copied into a private list, either by
 * a constructor or by the setter. create makes a fresh MTMVTimeLine and attaches it to the editor.
 * It then adds each VideoMetadata from the MV info in order through the inherited
 * addVideoMetadata. Last, it converts the settings to MtTransitionModel objects, applies them to
 * the timeline, and gives them to the editor so that the editor's release frees them.
 */
package com.renvozo.library.editor.mixv.transitioneffect;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renvozo.core.mvTransition.MTMtxxTransition;
import com.renvozo.core.mvTransition.MtTransitionModel;
import com.renvozo.library.media.core.AbsTimeLineFactory;
import com.renvozo.library.media.core.BaseTimeLineEditor;
import com.renvozo.library.media.core.MVEditor;
import com.renvozo.library.media.model.mv.AbsMVMetadata;
import com.renvozo.library.media.model.mv.BaseMVInfo;
import com.renvozo.library.media.model.mv.VideoMetadata;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.media.mtmvcore.MTMVTimeLine;

import java.util.LinkedList;
import java.util.List;

public class TransitionEffectTimeLineFactory extends AbsTimeLineFactory {

    private static final String TAG = "TransitionEffectTimeLineFactory";
    /**
     * Owned copy of the caller's list: later changes to the caller's list don't reach it, but the
     * info objects inside are shared with the caller.
     */
    private List<TransitionEffectInfo> mTransitionEffectInfoList = new LinkedList<>();

    public TransitionEffectTimeLineFactory() {
    }

    /**
     * With a null list the settings stay empty, so create adds clips but no transitions.
     */
    public TransitionEffectTimeLineFactory(List<TransitionEffectInfo> transitionEffectInfoList) {
        if (transitionEffectInfoList != null) {
            mTransitionEffectInfoList.addAll(transitionEffectInfoList);
        } else {
            MVELogUtils.e(TAG, "transitionEffectInfoList is null in constructor");
        }
    }

    public void setTransitionEffectInfoList(List<TransitionEffectInfo> transitionEffectInfoList) {
        // A null argument is ignored and the previous settings remain. An empty list clears them.
        if (transitionEffectInfoList != null) {
            mTransitionEffectInfoList.clear();
            mTransitionEffectInfoList.addAll(transitionEffectInfoList);
        }
    }

    @Override
    public BaseTimeLineEditor create(@NonNull Context context, @NonNull MVEditor mvEditor) {
        TransitionEffectTimeLineEditor transitionEffectTimeLineEditor = new TransitionEffectTimeLineEditor(mvEditor);

        // The timeline is attached before either early return, so an editor built without MV info
        // or without videos still has an empty timeline.
        MTMVTimeLine timeLine = new MTMVTimeLine();
        transitionEffectTimeLineEditor.setMVTimeLine(timeLine);

        BaseMVInfo mvInfo = mvEditor.getMVInfo();
        boolean enableSeparateVideoSpeed = mvEditor.isEnableSeparateVideoSpeed();

        if (mvInfo == null) {
            MVELogUtils.e(TAG, "mvInfo is null");
            return transitionEffectTimeLineEditor;
        }

        List<VideoMetadata> videoMetadataList = getVideoListFromMVInfo(mvInfo);

        if (videoMetadataList.isEmpty()) {
            MVELogUtils.e(TAG, "VideoMetadata is empty");
            return transitionEffectTimeLineEditor;
        }

        VideoMetadata tempVideoMetadata;
        // Clips are added one by one in the order of the filtered metadata, each with the editor's
        // save info and the separate-speed flag.
        for (int i = 0; i < videoMetadataList.size(); i++) {
            tempVideoMetadata = videoMetadataList.get(i);
            addVideoMetadata(context, mvEditor, mvEditor.getSaveInfo(), transitionEffectTimeLineEditor, tempVideoMetadata, enableSeparateVideoSpeed);
        }


        // Transitions are applied only after every clip is on the timeline. With no settings, the
        // timeline gets no transitions and the editor keeps no models.
        if (mTransitionEffectInfoList != null && !mTransitionEffectInfoList.isEmpty()) {
            List<MtTransitionModel> transitionModelList = convertToMtTransitionModel(mTransitionEffectInfoList);
            MTMtxxTransition.MTMVTransitionEffect(timeLine, transitionModelList);
            // Giving the models to the editor lets its onRelease call releaseTransModel on each
            // one.
            transitionEffectTimeLineEditor.setMtTransitionModelList(transitionModelList);
        }

        return transitionEffectTimeLineEditor;
    }

    /**
     * Keeps only the VideoMetadata entries, in their original order; for example, metadata of
     * [video, audio, video] yields two entries.
     */
    private List<VideoMetadata> getVideoListFromMVInfo(BaseMVInfo baseMVInfo) {
        List<AbsMVMetadata> metadataList = baseMVInfo.getMetadata();
        List<VideoMetadata> videoMetadataList = new LinkedList<>();

        for (AbsMVMetadata metadata : metadataList) {

            if (metadata instanceof VideoMetadata) {
                videoMetadataList.add((VideoMetadata) metadata);
            }

        }

        return videoMetadataList;
    }

    /**
     * 将数据模型的Info转换成Transition Model
     */
    private List<MtTransitionModel> convertToMtTransitionModel(List<TransitionEffectInfo> infoList) {
        // Returns null for empty input. create checks emptiness first and only then calls this.
        if (infoList == null || infoList.isEmpty()) {
            MVELogUtils.d(TAG, "infoList null in convertToMtTransitionModel");
            return null;
        }

        //将EffectInfo中的信息转移到TransitionModel
        List<MtTransitionModel> mtTransitionModelList = new LinkedList<>();
        for (TransitionEffectInfo effectInfo : infoList) {
            MtTransitionModel mtTransitionModel = new MtTransitionModel();
            // The type is passed first and the index second, the reverse of how the fields are
            // declared in TransitionEffectInfo.
            mtTransitionModel.setTransModelIndexType(effectInfo.getTransitionType(), effectInfo.getTransitionIndex());

            List<String> materialPathList = effectInfo.getMaterialPaths();
            // An info without material paths still produces a model, just without material set, so
            // the output has one model per info in the same order.
            if (materialPathList != null && !materialPathList.isEmpty()) {
                String[] materialPaths = new String[materialPathList.size()];
                materialPathList.toArray(materialPaths);
                mtTransitionModel.setTransModelMaterial(materialPaths);
            }
            mtTransitionModelList.add(mtTransitionModel);
        }

        return mtTransitionModelList;
    }


}
