// Stands in for the native track factory of the video engine (MTMVTrack's JNI). The engine takes
// (file, start on the timeline, duration, start in the file), all in ms.
package com.velsazo.mixv.enginestub;

import com.renvozo.media.mtmvcore.MTMVTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MTMVTrack.class)
public class ShadowMTMVTrack extends ShadowMTITrack {

    @Implementation
    protected static long createVideoTrack(String fileName, long startPos, long duration, long sourceStart) {
        return create("video", fileName, startPos, duration, sourceStart);
    }

    @Implementation
    protected static long createMusicTrack(String fileName, long startPos, long duration, long sourceStart) {
        return create("music", fileName, startPos, duration, sourceStart);
    }
}
