// Stands in for the native group of the video engine (MTMVGroup's JNI): a group lasts the
// duration it is created with and holds the tracks added to it.
package com.velsazo.mixv.enginestub;

import com.renvozo.media.mtmvcore.MTMVGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(MTMVGroup.class)
public class ShadowMTMVGroup {

    @RealObject
    private MTMVGroup realGroup;

    /** The engine takes the clip's duration (ms) as the context of a new video group. */
    @Implementation
    protected static long createVideoGroup(long duration) {
        long handle = VideoEngineStub.newHandle();
        VideoEngineStub.Group group = new VideoEngineStub.Group();
        group.duration = duration;
        VideoEngineStub.groups.put(handle, group);
        return handle;
    }

    @Implementation
    protected static long createPictureGroup(long duration) {
        return createVideoGroup(duration);
    }

    @Implementation
    protected void native_setup(long group) {
        VideoEngineStub.setLong(realGroup, "mNativeContext", group);
    }

    private VideoEngineStub.Group state() {
        return VideoEngineStub.groups.get(MTMVGroup.getCPtr(realGroup));
    }

    @Implementation
    protected boolean addTrack(long track) {
        if (track == 0) {
            return false;
        }
        state().tracks.add(track);
        return true;
    }

    @Implementation
    protected long getDuration() {
        return state().duration;
    }

    @Implementation
    protected void setDuration(long duration) {
        state().duration = duration;
    }

    @Implementation
    protected int getTrackNum() {
        return state().tracks.size();
    }
}
