// Stands in for the native subtitle of the video engine (MTSubtitle's JNI): a text image placed on
// the timeline from startPos for duration ms.
package com.velsazo.mixv.enginestub;

import com.renvozo.media.mtmvcore.MTSubtitle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(MTSubtitle.class)
public class ShadowMTSubtitle {

    @RealObject
    private MTSubtitle realSubtitle;

    @Implementation
    protected void native_setup(String textFile, String plistFile, long startPos, long duration) {
        long handle = ShadowMTITrack.create("subtitle", textFile, startPos, duration, 0);
        VideoEngineStub.setLong(realSubtitle, "mNativeContext", handle);
    }

    private VideoEngineStub.Track state() {
        return VideoEngineStub.tracks.get(realSubtitle.getNativeContext());
    }

    @Implementation
    protected void setVisible(boolean visible) {
        state().visible = visible;
    }

    /** The engine takes a recycled subtitle off every timeline. */
    @Implementation
    protected void recycle() {
        for (VideoEngineStub.Timeline timeline : VideoEngineStub.timelines.values()) {
            timeline.subtitles.remove(realSubtitle.getNativeContext());
        }
    }

    @Implementation
    protected void setStartPos(long startPos) {
        state().startPos = startPos;
    }

    @Implementation
    protected void setDuration(long duration) {
        state().duration = duration;
    }
}
