/*
 * Holds the native declarations for timeline text effects and thin Java wrappers around them.
 * Methods taking an MTMVTimeLine or MTSubtitle pull its native handle and pass it straight
 * through. The constructors build a native timeline, either from video paths or from video, lyrics
 * and preview handles, and store its handle in the static mEffectInstance; the group setters and
 * getters all operate on that shared handle rather than on a timeline argument.
 */
package com.renvozo.core.mvtexttemplate;

import com.renvozo.media.mtmvcore.MTMVTimeLine;
import com.renvozo.media.mtmvcore.MTSubtitle;

public class MTTextEffectJNI {

    /**
     * Static, so it is shared by all instances: each constructor call replaces it, and group
     * methods afterwards target the timeline created last. It stays 0 until a constructor has run.
     */
    private static long mEffectInstance = 0;

    public MTTextEffectJNI(String[] videoPathArray) {
        NativeBaseClass.trySyncRunNativeMethod(new Runnable() {
            @Override
            public void run() {
                // trySyncRunNativeMethod retries the creation once after loading the libraries if
                // the native symbol is not yet linked.
                mEffectInstance = CreateVideoTimeline(videoPathArray);
            }
        });
    }

    public MTTextEffectJNI(long[] videoInstanceArray, long[] lyricsInstanceArray,long previewInstance) {
        NativeBaseClass.trySyncRunNativeMethod(new Runnable() {
            @Override
            public void run() {
                // lyricsInstanceArray may be null when there are no lyrics, which is how
                // createMTMVTimeline passes it.
                mEffectInstance = nativeVideoTimeline(videoInstanceArray,lyricsInstanceArray,previewInstance);
            }
        });
    }

    public long getNativeInstance(){
        return mEffectInstance;
    }


    private static native long CreateVideoTimeline(String[] videoPathArray);

    private native long nativeVideoTimeline(long[] videoInstanceArray, long[] lyricsInstanceArray, long previewInstance);

    private static native int nativeAddTextInfoEffect(long timeLine, long instanceTextInfo);

    private static native void nativeRemoveTextInfoEffect(long timeLine, long instanceTextInfo);

    private static native int nativeAddTextTemplateEffect(long timeLine, long instanceTextTypeEffectInfo);

    private static native int nativeAddSubtitleAnimation(long subTitle, int type, int beginTime, int endTime, int x, int y, int trackId, String subtitleAnimationJsonPath);

    private static native boolean removeTextTemplateEffect(long timeLine, int text_id);

    private static native boolean nativeSetTextVisible(long timeLine, int text_id, boolean bVisible);

    private static native String getTimeString(int nTimeStamp);

    private static native void nativeSetScale(long timeLine, int group_id, float fScale);

    private static native  void nativeSetCenter(long timeLine, int group_id, float x, float y);

    private static native void nativeSetRotate(long timeLine, int group_id, float rotate);

    private static native boolean nativeSetLyricsVisible(long timeLine, int group_id, boolean bVisible);

    private static native float[] nativegetGroupPositionInfo(long timeLine, int group_id);

    private static native float nativeGetGroupRotate(long timeLine, int group_id);

    private static native float nativeGetGroupScale(long timeLine, int group_id);

    private static native String nativeGetGroupTextTypeface(long timeLine, int group_id);

    private static native boolean nativeGetGroupVisibleState(long timeLine, int group_id);

    private static native float[] nativeGetGroupTextColor(long timeLine, int group_id);

    // JAVA接口
    public static String getCurTimeString(int timeStamp){
        // Formatting of the timestamp happens entirely in native code; this only forwards it.
        return getTimeString(timeStamp);
    }

    // JAVA接口
    public static int setTextInfo(MTMVTimeLine timeLine, long instanceTextInfo) {
        // timeLine must be non-null; its native handle, not the Java object, is what the native
        // side receives.
        long nativeTimeLine = timeLine.getNativeTimeLine();
        return nativeAddTextInfoEffect(nativeTimeLine, instanceTextInfo);
    }

    // JAVA接口
    public static  void removeTextInfo(MTMVTimeLine timeLine, long instanceTextInfo) {
        long nativeTimeLine = timeLine.getNativeTimeLine();
        nativeRemoveTextInfoEffect(nativeTimeLine,instanceTextInfo);
    }

    // JAVA接口
    public static int addTextEffect(MTMVTimeLine timeLine, long instanceTextTypeEffectInfo) {
        long nativeTimeLine = timeLine.getNativeTimeLine();
        return nativeAddTextTemplateEffect(nativeTimeLine, instanceTextTypeEffectInfo);
    }

    // JAVA接口
    public static void addSubtitleAnimation(MTSubtitle subTitle, int type, int beginTime, int endTime, int x, int y, int trackId, String subtitleAnimationJsonPath) {
        long nativeContext = subTitle.getNativeContext();
        // The int from the native call is dropped, so callers get no status for the animation.
        nativeAddSubtitleAnimation(nativeContext, type, beginTime, endTime, x, y, trackId, subtitleAnimationJsonPath);
    }

    // JAVA接口
    public static boolean removeTextEffect(MTMVTimeLine timeLine, int text_id) {
        long nativeTimeLine = timeLine.getNativeTimeLine();
        // Passes the native boolean result straight back.
        return removeTextTemplateEffect(nativeTimeLine,text_id);
    }

    // JAVA接口
    public static boolean SetTextVisible(MTMVTimeLine timeLine,int text_id, boolean bVisible) {
        long nativeTimeLine = timeLine.getNativeTimeLine();
        return nativeSetTextVisible(nativeTimeLine, text_id, bVisible);
    }

    // JAVA接口
    public static void setScale(int group_id, float fScale) {
        // Uses the static handle from the last constructed instance; before any construction this
        // passes 0.
        nativeSetScale(mEffectInstance, group_id, fScale);
    }

    // JAVA接口
    public static void setCenter(int group_id, float x, float y) {
        nativeSetCenter(mEffectInstance, group_id, x,y);
    }

    //JAVA 接口
    public static void setRotate(int group_id, float rotate) {
        nativeSetRotate(mEffectInstance, group_id, rotate);
    }

    //JAVA 接口
    public static float[] getGroupPositionInfo(int group_id) {
        // The returned array comes straight from native code; its layout is defined there.
        return nativegetGroupPositionInfo(mEffectInstance, group_id);
    }

    //JAVA 接口
    public static boolean SetLyricsVisible(int text_id, boolean bVisible) {
        // The text_id argument is passed where the native call takes a group id.
        return nativeSetLyricsVisible(mEffectInstance, text_id, bVisible);
    }

    //JAVA 接口
    public static float getGroupRotate(int group_id) {
        // Like every group getter, this reads from the timeline last created by a constructor, not
        // from a timeline argument.
        return nativeGetGroupRotate(mEffectInstance, group_id);
    }

    //JAVA 接口
    public static float getGroupScale(int group_id) {
        return nativeGetGroupScale(mEffectInstance, group_id);
    }

    //JAVA 接口
    public static String getGetGroupTextTypeface(int group_id){
        return nativeGetGroupTextTypeface(mEffectInstance, group_id);
    }

    //JAVA 接口
    public static boolean getGetGroupVisibleState(int group_id){
        return nativeGetGroupVisibleState(mEffectInstance, group_id);
    }

    //JAVA 接口
    public static float[] getGetGroupTextColor(int group_id) {
        return nativeGetGroupTextColor(mEffectInstance, group_id);
    }

}
