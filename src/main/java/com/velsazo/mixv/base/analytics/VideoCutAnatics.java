/*
 * Events for importing video and for finishing a cut, with every figure of the cut passed as an
 * int.
 */
package com.velsazo.mixv.base.analytics;

public interface VideoCutAnatics {
    void videoCutFinish(int videoLength,int resolution,int videoSegment,int numSegmentAfterCut,
                        int languageResourceType);
    void importVideoType(String type);
}
