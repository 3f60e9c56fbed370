// Stands in for the native timeline of the video engine (MTMVTimeLine's JNI): groups in order,
// background music, watermarks, subtitles, the shader apply list and the global adjustment, with a
// duration summed from its groups.
package com.velsazo.mixv.enginestub;

import com.renvozo.media.mtmvcore.MTMVTimeLine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(MTMVTimeLine.class)
public class ShadowMTMVTimeLine {

    @RealObject
    private MTMVTimeLine realTimeLine;

    private VideoEngineStub.Timeline state() {
        return VideoEngineStub.timelines.get(realTimeLine.getNativeTimeLine());
    }

    /** A zero context makes a new timeline; another one wraps the engine's timeline of that handle. */
    @Implementation
    protected void native_setup(long context) {
        long handle = context;
        if (handle == 0 || !VideoEngineStub.timelines.containsKey(handle)) {
            handle = context != 0 ? context : VideoEngineStub.newHandle();
            VideoEngineStub.timelines.put(handle, new VideoEngineStub.Timeline());
        }
        VideoEngineStub.setLong(realTimeLine, "mNativeContext", handle);
    }

    @Implementation
    protected void pushBackGroup(long group) {
        state().groups.add(group);
    }

    @Implementation
    protected void pushFrontGroup(long group) {
        state().groups.add(0, group);
    }

    @Implementation
    protected boolean insertGroupBefore(long group, long before) {
        int index = state().groups.indexOf(before);
        if (index < 0) {
            return false;
        }
        state().groups.add(index, group);
        return true;
    }

    @Implementation
    protected boolean removeGroup(long group) {
        return state().groups.remove(group);
    }

    @Implementation
    protected void removeAllGroups() {
        state().groups.clear();
    }

    @Implementation
    protected int getGroupNum() {
        return state().groups.size();
    }

    @Implementation
    protected long getGroup_native(int index) {
        return state().groups.get(index);
    }

    @Implementation
    protected long getDuration() {
        return state().duration();
    }

    @Implementation
    protected boolean hasTransition() {
        return !state().transitions.isEmpty();
    }

    @Implementation
    protected void setBgm(long track) {
        state().bgm = track;
    }

    @Implementation
    protected int addWatermark(long track) {
        state().watermarks.add(track);
        return 0;
    }

    @Implementation
    protected void removeWatermark(long track) {
        state().watermarks.remove(track);
    }

    @Implementation
    protected void addSubtitle(long subtitle) {
        state().subtitles.add(subtitle);
    }

    @Implementation
    protected void removeSubtitle(long subtitle) {
        state().subtitles.remove(subtitle);
    }

    @Implementation
    protected void setShaderFactory(long factory) {
        state().shaderFactory = factory;
    }

    @Implementation
    protected void setGlobalShaderParam(float bright, float contrast, float saturate, float temperature,
            float dark, float sharpen) {
        state().globalShader = new float[]{bright, contrast, saturate, temperature, dark, sharpen};
    }

    /** @return the pointer of the applied shader */
    @Implementation
    protected long pushShaderApplyList(int type, int filterValue, long start, long duration, float durationRatio) {
        long pointer = VideoEngineStub.newHandle();
        state().shaders.put(pointer, new long[]{type, filterValue, start, duration});
        return pointer;
    }

    /** @return 0 when the shader was removed, -1 when it was not applied */
    @Implementation
    protected int removeShaderFromApplyList(long pointer) {
        return state().shaders.remove(pointer) != null ? 0 : -1;
    }
}
