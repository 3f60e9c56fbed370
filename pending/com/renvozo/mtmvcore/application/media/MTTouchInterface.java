/*
 * Callback contract that reports, per finger ID, where a touch begins, moves and ends on an
 * MTVFXView.
 */
package com.renvozo.mtmvcore.application.media;

import android.support.annotation.Keep;

@Keep
public interface MTTouchInterface {
    void onTouchesBegan(MTVFXView v, long fingerID, float x, float y);
    void onTouchedMoved(MTVFXView v, long fingerID, float x, float y);
    void onTouchedEnded(MTVFXView v, long fingerID, float x, float y);
}
