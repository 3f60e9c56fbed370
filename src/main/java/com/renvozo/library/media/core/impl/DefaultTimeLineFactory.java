/*
 * Builds the timeline editor for an MVEditor. It creates a DefaultMVTimeLineEditor and attaches a
 * new MTMVTimeLine. When the editor's info is an MVInfo, it hands each VideoMetadata entry to the
 * inherited addVideoMetadata, together with the save info and the separate-video-speed flag.
 * Metadata of other kinds is skipped.
 */
package com.renvozo.library.media.core.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renvozo.library.media.core.AbsTimeLineFactory;
import com.renvozo.library.media.core.BaseTimeLineEditor;
import com.renvozo.library.media.core.MVEditor;
import com.renvozo.library.media.model.MVSaveInfo;
import com.renvozo.library.media.model.mv.AbsMVMetadata;
import com.renvozo.library.media.model.mv.BaseMVInfo;
import com.renvozo.library.media.model.mv.MVInfo;
import com.renvozo.library.media.model.mv.VideoMetadata;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.media.mtmvcore.MTMVTimeLine;

import java.util.List;

/**
 * @see AbsTimeLineFactory
 */
public class DefaultTimeLineFactory extends AbsTimeLineFactory {

    private static final String TAG = "DefaultTimeLineFactory";

    @Override
    public BaseTimeLineEditor create(@NonNull Context context, @NonNull MVEditor mvEditor) {
        BaseTimeLineEditor timeLineEditor = new DefaultMVTimeLineEditor(mvEditor);
        BaseMVInfo baseMVInfo = mvEditor.getMVInfo();

        MTMVTimeLine timeLine = new MTMVTimeLine();
        // The timeline is attached before the type check, so even the early return below yields an
        // editor that already holds a timeline.
        timeLineEditor.setMVTimeLine(timeLine);
        boolean isEnableSeparateVideoSpeed = mvEditor.isEnableSeparateVideoSpeed();
        // A null MVInfo also fails instanceof, so it takes this logged early return as well.
        if (!(baseMVInfo instanceof MVInfo)) {
            MVELogUtils.e(TAG, "baseMVInfo instanceof MVInfo false return.");
            return timeLineEditor;
        }

        MVInfo mvInfo = (MVInfo) baseMVInfo;

        MVSaveInfo mvSaveInfo = mvEditor.getSaveInfo();

        List<? extends AbsMVMetadata> absMetadata = mvInfo.getMetadata();
        // Entries are visited in list order, so video clips reach addVideoMetadata in the same
        // order they appear in the MVInfo.
        for (AbsMVMetadata metadata : absMetadata) {
            if (metadata instanceof VideoMetadata) {
                addVideoMetadata(context, mvEditor, mvSaveInfo, timeLineEditor, (VideoMetadata) metadata, isEnableSeparateVideoSpeed);
            }
        }
        return timeLineEditor;
    }
}
