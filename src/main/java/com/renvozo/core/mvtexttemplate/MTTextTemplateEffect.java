/*
 * Public facade for timeline text effects: it unwraps TextInfo, TextTypeEffectInfo, VideoInfo,
 * LyricsInfo and MTMVPreviewInfo objects into native handles and delegates every call to
 * MTTextEffectJNI. The timeline factories collect handles from their inputs, build a native
 * timeline through an MTTextEffectJNI constructor and wrap a nonzero handle in MTMVTimeLine.
 * Creating a timeline also sets the shared handle that the group methods such as setScale and
 * getGroupScale act on, so a timeline must be created before those are called.
 */
package com.renvozo.core.mvtexttemplate;

import com.renvozo.media.mtmvcore.MTMVTimeLine;
import com.renvozo.media.mtmvcore.MTSubtitle;

import java.util.List;

public class MTTextTemplateEffect {

    /**
     * textInfo must be non-null; only its native handle is forwarded.
     */
    public static int setTextInfo(MTMVTimeLine timeLine, TextInfo textInfo) {
        return MTTextEffectJNI.setTextInfo(timeLine, textInfo.getInstanceTextInfo());
    }

    public static void removeTextInfo(MTMVTimeLine timeLine, TextInfo textInfo) {
        MTTextEffectJNI.removeTextInfo(timeLine,textInfo.getInstanceTextInfo());
    }

    public static int addTextEffect(MTMVTimeLine timeLine, TextTypeEffectInfo textTypeEffectInfo) {
        return MTTextEffectJNI.addTextEffect(timeLine, textTypeEffectInfo.getInstanceTextTypeEffectInfo());
    }

    public static void addSubtitleAnimation(MTSubtitle subTitle, int type, int beginTime, int endTime, int x, int y, int trackId, String subtitleAnimationJsonPath) {
        MTTextEffectJNI.addSubtitleAnimation(subTitle, type, beginTime, endTime, x, y, trackId, subtitleAnimationJsonPath);
    }

    public static boolean removeTextEffect(MTMVTimeLine timeLine, int text_id) {
        return MTTextEffectJNI.removeTextEffect(timeLine,text_id);
    }

    public static boolean setTextEffectVisible(MTMVTimeLine timeLine,int text_id,boolean bVisible) {
        return MTTextEffectJNI.SetTextVisible(timeLine, text_id, bVisible);
    }

    public static String getTimeString(int nTimeStamp) {
        return MTTextEffectJNI.getCurTimeString(nTimeStamp);
    }

    public static MTMVTimeLine createVideoMTMVTimeline(String[] videoPathArray) {
        // Builds the timeline from file paths through native code, with no lyrics or preview
        // settings.
        MTTextEffectJNI mtTextEffectJNI= new MTTextEffectJNI(videoPathArray);
        long instanceMTTextEffectJNI = mtTextEffectJNI.getNativeInstance();
        // A zero handle yields null rather than an MTMVTimeLine.
        return instanceMTTextEffectJNI == 0 ? null : new MTMVTimeLine(instanceMTTextEffectJNI);
    }

    public static MTMVTimeLine createMTMVTimeline(List<VideoInfo> videoInfoList, List<LyricsInfo> lyricsInfoList, MTMVPreviewInfo previewInfo) {
        // Returns null without touching native code when there are no videos or no preview info;
        // lyrics are optional.
        if (videoInfoList == null || videoInfoList.size() <= 0 || previewInfo == null) {
            return null;
        }

        // Handles keep the list order: for three VideoInfo items the array has length 3, with
        // element i taken from item i.
        long[] videoInstanceArray = new long[videoInfoList.size()];
        for (int i = 0; i < videoInfoList.size(); i++) {
            videoInstanceArray[i] =  videoInfoList.get(i).getInstanceVideosInfo();
        }

        // Stays null when lyricsInfoList is null or empty, so native code gets a null array rather
        // than an empty one; for two lyrics it becomes a length-2 array.
        long[] lyricsInstanceArray = null;
        if (lyricsInfoList != null && lyricsInfoList.size() > 0 ) {
            lyricsInstanceArray = new long[lyricsInfoList.size()];
            for (int i = 0; i < lyricsInfoList.size(); i++) {
                lyricsInstanceArray[i] =  lyricsInfoList.get(i).getInstanceLyricsInfo();
            }
        }

        // This constructor also overwrites the static handle used by setScale and the other group
        // methods.
        MTTextEffectJNI mtTextEffectJNI= new MTTextEffectJNI(videoInstanceArray, lyricsInstanceArray, previewInfo.getInstancePreviewInfo());
        long instanceMTTextEffectJNI = mtTextEffectJNI.getNativeInstance();
        return instanceMTTextEffectJNI == 0 ? null : new MTMVTimeLine(instanceMTTextEffectJNI);
    }

    @Deprecated
    public static MTMVTimeLine createMTMVTimeline(List<VideoInfo> videoInfoList, List<LyricsInfo> lyricsInfoList, boolean previewState,int currentTime) {
        // Unlike the overload above, lyrics and preview are both optional here, since the preview
        // object is built internally.
        if (videoInfoList == null || videoInfoList.size() <= 0) {
            return null;
        }

        long[] videoInstanceArray = new long[videoInfoList.size()];
        for (int i = 0; i < videoInfoList.size(); i++) {
            videoInstanceArray[i] =  videoInfoList.get(i).getInstanceVideosInfo();
        }

        long[] lyricsInstanceArray = null;
        if (lyricsInfoList != null && lyricsInfoList.size() > 0 ) {
            lyricsInstanceArray = new long[lyricsInfoList.size()];
            for (int i = 0; i < lyricsInfoList.size(); i++) {
                lyricsInstanceArray[i] =  lyricsInfoList.get(i).getInstanceLyricsInfo();
            }
        }

        // Builds the preview object that the non-deprecated overload takes as an argument, with
        // current time and state from the parameters and no background bitmap.
        MTMVPreviewInfo previewInfo = new MTMVPreviewInfo();
        previewInfo.setCurrentTime(currentTime);
        previewInfo.setPreviewBackgroundBitmap(null);
        previewInfo.setPreviewState(previewState);

        MTTextEffectJNI mtTextEffectJNI= new MTTextEffectJNI(videoInstanceArray, lyricsInstanceArray, previewInfo.getInstancePreviewInfo());
        long instanceMTTextEffectJNI = mtTextEffectJNI.getNativeInstance();
        return instanceMTTextEffectJNI == 0 ? null : new MTMVTimeLine(instanceMTTextEffectJNI);
    }

    /**
     * 设置控制贴纸缩放大小
     *
     * @param group_id
     * @param fScale
     */
    public static void setScale(int group_id, float fScale) {
        // Acts on the timeline from the most recent createVideoMTMVTimeline or createMTMVTimeline
        // call.
        MTTextEffectJNI.setScale(group_id, fScale);
    }

    /**
     * 设置控制贴纸位置
     *
     * @param group_id
     * @param x
     * @param y
     */
    public static void setCenter(int group_id, float x, float y) {
        MTTextEffectJNI.setCenter(group_id, x, y);
    }

    /**
     * 设置控制贴纸的旋转
     *
     * @param group_id
     * @param rotate
     */
    public static void setRotate(int group_id, float rotate) {
        MTTextEffectJNI.setRotate(group_id, rotate);
    }

    /**
     * 获取控制贴纸的 中心位点，缩放，旋转
     *
     * @param group_id
     * @return
     */
    public static float[] getGroupPositionInfo(int group_id) {
        // The float array is produced by native code and returned unchanged.
        return MTTextEffectJNI.getGroupPositionInfo(group_id);
    }

    /**
     * 是否显示歌词
     *
     * @param group_id
     * @return
     */
    public static boolean setLyricsVisible(int group_id, boolean bVisible) {
        // group_id is passed on as the text id of MTTextEffectJNI.SetLyricsVisible.
        return MTTextEffectJNI.SetLyricsVisible(group_id, bVisible);
    }

    /**
     * 获取控制贴纸的旋转
     *
     * @param group_id
     * @return
     */
    public static float getGroupRotate(int group_id) {
        return MTTextEffectJNI.getGroupRotate(group_id);
    }

    /**
     * 获取控制贴纸的缩放大小
     *
     * @param group_id
     * @return
     */
    public static float getGroupScale(int group_id) {
        return MTTextEffectJNI.getGroupScale(group_id);
    }

    /**
     * 获取控制贴纸的字体颜色
     *
     * @param group_id
     * @return
     */
    public static float[] getGroupTextColor(int group_id) {
        return MTTextEffectJNI.getGetGroupTextColor(group_id);
    }

    /**
     * 获取控制贴纸的字体样式
     *
     * @param group_id
     * @return
     */
    public static String getGroupTextTypeface(int group_id) {
        return MTTextEffectJNI.getGetGroupTextTypeface(group_id);
    }

    /**
     * 控制贴纸是否显示
     *
     * @param group_id
     * @return true:可见, false:不可见
     */
    public static boolean getGroupVisibleState(int group_id) {
        return MTTextEffectJNI.getGetGroupVisibleState(group_id);
    }
}
