/*
 * Wraps a native timeline object that holds groups, background music, shaders, subtitles,
 * watermarks, VFX tracks and a text template manager. Most public methods either are native
 * methods or pass a native pointer taken from a Java wrapper to a private native overload. The
 * static block loads the native libraries and calls native_init once, before any constructor runs.
 * Every instance must be closed with release, which frees the native timeline if this wrapper owns
 * it and marks the object released; finalize throws if that never happened.
 */
package com.renvozo.media.mtmvcore;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.renvozo.flymedia.glx.utils.GlxNativesLoader;
import com.renvozo.mtmvcore.application.media.MTVFXTrack;

public class MTMVTimeLine {
    static {
        // Load order matters: native_init and every native method of this class need the libraries
        // loaded first.
        GlxNativesLoader.load();
        native_init();
    }

    //for c++
    @Keep
    private long mNativeContext;

    /**
     * Set only by release; finalize checks it to tell a released timeline from one that leaked.
     */
    protected boolean nativeReleased = false;

    private native void native_setup(long context);

    private native void native_finalize();

    private native void native_cleanup();

    /**
     * Creates a fresh native timeline from a zero context and takes ownership, so release will
     * call native_finalize.
     */
    public MTMVTimeLine() {
        native_setup(0);
        swigCMemOwn = true;
    }

    /**
     * True when this wrapper frees the native timeline in release. The long-only constructor
     * leaves it false, so wrapping an existing pointer never frees it.
     */
    protected boolean swigCMemOwn;

    public MTMVTimeLine(long cPtr) {
        native_setup(cPtr);
    }

    /**
     * The ownership flag is set before native_setup, so it is already in place when the native
     * side is set up.
     */
    public MTMVTimeLine(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        native_setup(cPtr);
    }

    /**
     * The flag is cleared before native_finalize, so a second release call skips the native free
     * and only zeroes the context again.
     */
    public void release() {
        if (swigCMemOwn) {
            swigCMemOwn = false;
            native_finalize();
        }
        // Runs whether or not this wrapper owned the memory, so getNativeTimeLine returns 0 after
        // release in both cases.
        mNativeContext = 0;
        nativeReleased = true;
    }

    public void cleanup() {
        native_cleanup();
    }

    public long getNativeTimeLine() {
        return mNativeContext;
    }

    /**
     * Throws when release was never called. The JVM ignores exceptions thrown from finalize, so
     * this stops finalization of this object rather than crashing the finalizer thread.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!nativeReleased) {
            throw new RuntimeException("MTMVTimeLine native res leak, please call func `release`");
        } else {
            super.finalize();
        }
    }

    private static native void native_init();

    private native long getGroup_native(int index);

    private native void pushFrontGroup(long cPtr);

    private native void pushBackGroup(long cPtr);

    private native boolean insertGroupBefore(long group, long cPtr);

    private native boolean removeGroup(long cPtr);

    public void pushFrontGroup(MTMVGroup group) {
        pushFrontGroup(MTMVGroup.getCPtr(group));
    }

    public void pushBackGroup(MTMVGroup group) {
        pushBackGroup(MTMVGroup.getCPtr(group));
    }

    /**
     * Both groups are turned into native pointers and passed in this order, group first and
     * beforeGroup second; the native result is returned as is.
     */
    public boolean insertGroupBefore(MTMVGroup group, MTMVGroup beforeGroup) {
        return insertGroupBefore(MTMVGroup.getCPtr(group), MTMVGroup.getCPtr(beforeGroup));
    }

    public boolean removeGroup(MTMVGroup group) {
        return removeGroup(MTMVGroup.getCPtr(group));
    }

    public native void removeAllGroups();

    public native int getGroupNum();

    public native long getDuration();

    public native boolean hasTransition();

    public native long[] getTransitionPositions();

    public native void setTransitionFactory(long factory, int transitionType);

    public native void setShaderFactory(long factory);

    public native void setShaderID(int type, int filter_value, float duration);

    public native long pushShaderApplyList(int type, int filter_value, long sstart, long send, float durationratio);

    public native int removeShaderFromApplyList(long ptrShader);

    public static native void setSeed(long seed);

    public native float getVolume(int type);

    public native void setVolume(float volume, int type);

    public native void setAudioFadeIn(int duration);

    public native void setAudioFadeOut(int duration);

    private native void setBgm(long cPtr);

    public void setBgm(MTMVTrack cPtr) {
        setBgm(MTMVTrack.getCPtr(cPtr));
    }

    public native void setEnableGlobalShader(boolean enable);

    public native void setBackgroundColor(int r, int g, int b);

    public native void setBackgroundType(int type);

    public native void setEnableSoftFocus(boolean enable);

    public native void setEnableDarkCorner(boolean enable, float value);

    public native void setEnableBeauty(boolean enable, int level);

    public native void setBeautyArea(boolean area);

    public native void setSoftFocusBlur(float blur);

    public native void setSoftFocusMaskFile(String filepath, boolean flag);

    public native void setDarkCornerFile(String filepath, boolean flag);

    @Deprecated
    public native void setLiveFilter(String filter);

    private native void setShaderDrawFunc(long func);

    private native void setShaderDrawRenderer(ShaderRenderer renderer);

    /**
     * Passes only the native function pointer held by func, for example ShaderDrawFunc.SampleFunc.
     */
    public void setExternalShaderDrawFunc(ShaderDrawFunc func) {
        setShaderDrawFunc(func.getNativeContext());
    }

    /**
     * Uses -1 as the duration argument of the three-argument native overload.
     */
    public void setShaderID(int filter_type, int filter_id) {
        setShaderID(filter_type, filter_id, -1);
    }

    /**
     * Uses -1.0 as the duration ratio of the five-argument native overload.
     */
    public long pushShaderApplyList(int type, int filter_value, long sstart, long send) {
        return pushShaderApplyList(type, filter_value, sstart, send, (float) -1.0);
    }

    /**
     * Values for the type argument of getVolume and setVolume, to pick the video's own sound or
     * the background music.
     */
    public static final int MTMV_VOLUME_OF_VIDEO_ORIGINAL_SOUND = 0;
    public static final int MTMV_VOLUME_OF_BACKGROUND_MUSIC = 1;

    public native void setGlobalShaderParam(int index, float value);

    public native void setGlobalShaderParam(float param1, float param2, float param3, float param4, float param5, float param6);

    private native void addSubtitle(long cPtr);
    private native void removeSubtitle(long cPtr);

    /**
     * Passes the subtitle's native context, so the subtitle must not be released while the
     * timeline still uses it.
     */
    public void addSubtitle(@NonNull MTSubtitle param) throws IllegalStateException {
        addSubtitle(param.getNativeContext());
    }

    public void removeSubtitle(@NonNull MTSubtitle param) throws IllegalStateException {
        removeSubtitle(param.getNativeContext());
    }


    private native long getTextTemplateManager_native();

    /**
     * A zero pointer from native code becomes null. Each non-zero call builds a new
     * MTTextTemplateManager wrapper, and each wrapper needs its own release call to pass its
     * finalize check.
     */
    public MTTextTemplateManager getTextTemplateManager() {
        long cPtr = getTextTemplateManager_native();
        return cPtr == 0 ? null : (new MTTextTemplateManager(cPtr));
    }

    private native int setWatermark(long cPtr);

    /**
     * Kept for callers of the old API; addWatermark is the non-deprecated call with the same
     * argument type and an int result from native code.
     */
    @Deprecated
    public int setWatermark(MTWatermark track) {
        return setWatermark(MTWatermark.getCPtr(track));
    }

    public int addWatermark(MTWatermark track) {
        return addWatermark(MTWatermark.getCPtr(track));
    }

    private native int addWatermark(long cPtr);

    public void removeWatermark(MTWatermark track) {
        removeWatermark(MTWatermark.getCPtr(track));
    }

    private native void removeWatermark(long cPtr);

    private native void setTailFactory(long cPtr);

    public void setTailFactory(BaseTailFactory factory) {
        setTailFactory(BaseTailFactory.getCPtr(factory));
    }

    private native void addVFXTrack(long track);

    public void addVFXTrack(MTVFXTrack track) {
        // The VFX track's pointer is read through MTITrack.getCPtr.
        addVFXTrack(MTITrack.getCPtr(track));
    }

    private native void removeVFXTrack(long track);

    public void removeVFXTrack(MTVFXTrack track) {
        removeVFXTrack(MTITrack.getCPtr(track));
    }

    public void setExternalShaderRenderer(ShaderRenderer renderer) {
        // A null renderer makes no native call, so whatever renderer the native side already holds
        // stays in place.
        if (renderer == null) {
            return;
        }
        setShaderDrawRenderer(renderer);
    }
}
