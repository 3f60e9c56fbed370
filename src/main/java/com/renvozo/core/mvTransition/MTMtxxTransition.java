/*
 * Static entry points that create MTMVTimeLine objects through native code and apply transition,
 * zooming and PartyNow effects to an existing timeline. Creation methods pass file paths or the
 * native handles of TransitionVideoInfo objects to MtxxTransitionJNI. They wrap a nonzero handle
 * in MTMVTimeLine and return null otherwise. Effect methods unwrap the timeline's native handle
 * and forward it with their parameters, returning false without any native call when an argument
 * fails the checks. A timeline must be created first, since every effect method needs a non-null
 * one.
 */
package com.renvozo.core.mvTransition;

import com.renvozo.media.mtmvcore.MTMVTimeLine;

import java.util.List;

public class MTMtxxTransition {

  @Deprecated
  public static MTMVTimeLine createMTMVTimeline(String[] videoPath, int effectID) {
    // Creation runs inside the MtxxTransitionJNI constructor; a zero handle from it means creation
    // failed.
    MTMVTimeLine timeline = null;
    MtxxTransitionJNI instance = new MtxxTransitionJNI(videoPath, effectID);
    long nativeInstance = instance.getNativeInstance();
    if (nativeInstance == 0) {
      return null;
    }

    timeline = new MTMVTimeLine(nativeInstance);
    return timeline;
  }

  /**
   * @param intType  特效类型.
   * @return boolean -false 表示处理失败，true为处理成功
   */
  public static boolean MTMVTransitionEffect(MTMVTimeLine timeLine, int intType) {
    if (timeLine != null) {
      return MtxxTransitionJNI.nativeMTMVTransitionEffect(timeLine.getNativeTimeLine(), intType);
    }
    return false;
  }

  public static MTMVTimeLine createMTMVTimeline(List<TransitionVideoInfo> videoList, int effectID) {
    MTMVTimeLine timeline = null;
    // A null or empty list skips all native work and returns null.
    if (videoList != null && videoList.size() > 0) {
      long[] timelineParams = new long[videoList.size()];
      long nativeInstance = 0;
      // Handles keep list order: three infos give a three-slot array with the first info's handle
      // at index 0.
      for (int index = 0; index < videoList.size(); index++) {
        timelineParams[index] = videoList.get(index).getInstanceVideosInfo();
      }
      MtxxTransitionJNI instance = new MtxxTransitionJNI(timelineParams, effectID);
      nativeInstance = instance.getNativeInstance();
      if (nativeInstance == 0) {
        return null;
      }
      timeline = new MTMVTimeLine(nativeInstance);
    }
    return timeline;
  }

  public static int isSupportEffect(String[] videoList) {

    return MtxxTransitionJNI.isSupportEffect(videoList);
  }

  public static MTMVTimeLine createMTMVTimeline(List<TransitionVideoInfo> video) {
    if (video != null && video.size() > 0) {
      long[] instanceList = new long[video.size()];
      for (int i = 0; i < video.size(); i++) {
        instanceList[i] = video.get(i).getInstanceVideosInfo();
      }
      // As in the effect-ID overload, a zero handle means native creation failed; the caller gets
      // null.
      long instance = MtxxTransitionJNI.nCreateTimelineWithOutEffect(instanceList);
      if (instance == 0) {
        return null;
      }
      MTMVTimeLine timeline = new MTMVTimeLine(instance);
      return timeline;
    }
    return null;
  }

  public static boolean MTMVTransitionEffect(MTMVTimeLine timeLine, List<MtTransitionModel> transitionModel) {
    // Returns false for a null timeline or a null or empty model list; models are passed in list
    // order.
    if (timeLine != null && transitionModel != null && transitionModel.size() > 0) {
      long[] modelArray = new long[transitionModel.size()];

      for (int i = 0; i < transitionModel.size(); i++) {
        modelArray[i] = transitionModel.get(i).getMtTransitionModel();
      }
      return MtxxTransitionJNI.nMTMVTransitionEffect(timeLine.getNativeTimeLine(), modelArray);
    }
    return false;
  }

  public static boolean MTMVZoomingEffect(MTMVTimeLine timeline, List<TransitionVideoInfo> video) {
    if (timeline != null && video != null && video.size() > 0) {
      long[] instanceList = new long[video.size()];
      for (int i = 0; i < video.size(); i++) {
        instanceList[i] = video.get(i).getInstanceVideosInfo();
      }
      return MtxxTransitionJNI.nMTMVZoomingEffect(timeline.getNativeTimeLine(), instanceList);
    }
    return false;
  }

  public static boolean MTMVPartynowTransitionEffect(MTMVTimeLine timeLine, int indexType, String materialName, int duration) {
    // A negative indexType or duration returns false; materialName is forwarded unchecked, so a
    // null reaches native code as is.
    if (timeLine != null && indexType >= 0 && duration >= 0) {
      return MtxxTransitionJNI.nativeMTMVPartyNowTransitionEffect(timeLine.getNativeTimeLine(), indexType, materialName, duration);
    }
    return false;
  }

}
