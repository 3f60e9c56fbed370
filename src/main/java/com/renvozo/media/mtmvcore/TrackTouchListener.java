/*
 * Callback for touch begin, move and end events on a track, each given the track and the x, y
 * coordinates of the touch.
 */
package com.renvozo.media.mtmvcore;

import android.support.annotation.Keep;

@Keep
public interface TrackTouchListener {
    void onTouchBegan(MTITrack track, float x, float y);

    void onTouchMoved(MTITrack track, float x, float y);

    void onTouchEnded(MTITrack track, float x, float y);
}
