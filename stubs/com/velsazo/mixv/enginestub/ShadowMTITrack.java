// Stands in for the native tracks of the video engine (MTITrack, MTMVTrack, MTWatermark,
// MTSpriteTrack JNI): a track made from a file, placed on the timeline.
package com.velsazo.mixv.enginestub;

import com.renvozo.media.mtmvcore.MTITrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(MTITrack.class)
public class ShadowMTITrack {

    @RealObject
    private MTITrack realTrack;

    @Implementation
    protected void native_setup(long track) {
        VideoEngineStub.setLong(realTrack, "mNativeContext", track);
    }

    private VideoEngineStub.Track state() {
        return VideoEngineStub.tracks.get(MTITrack.getCPtr(realTrack));
    }

    @Implementation
    protected long getDuration() {
        return state().duration;
    }

    @Implementation
    protected long getStartPos() {
        return state().startPos;
    }

    @Implementation
    protected void setStartPos(long startPos) {
        state().startPos = startPos;
    }

    @Implementation
    protected void setDuration(long duration) {
        state().duration = duration;
    }

    @Implementation
    protected void setVisible(boolean visible) {
        state().visible = visible;
    }

    @Implementation
    protected boolean isVisible() {
        return state().visible;
    }

    static long create(String kind, String file, long startPos, long duration, long sourceStart) {
        long handle = VideoEngineStub.newHandle();
        VideoEngineStub.Track track = new VideoEngineStub.Track(kind, file);
        track.startPos = startPos;
        track.duration = duration;
        track.sourceStart = sourceStart;
        VideoEngineStub.tracks.put(handle, track);
        return handle;
    }
}
