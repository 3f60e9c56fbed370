/*
 * Wraps native audio and video tracks. The static factories check the file name, ask native code
 * for a track pointer and wrap it, returning null when native creation fails. Bezier parameters
 * and a VFX callback are set on the native track through its own pointer.
 */
package com.renvozo.media.mtmvcore;

import java.util.Map;

public class MTMVTrack extends MTITrack {
    private VFXFuncCallback vfxFunc;

    protected MTMVTrack(long cPtr) {
        super(cPtr);
    }

    /**
     * Null or empty file names throw IllegalArgumentException before any native call.
     */
    public static MTMVTrack CreateVideoTrack(String fileName, long startPos,
                                             long sourceBegin, long sourceEnd) {
        if (fileName == null || fileName.isEmpty() || (fileName.equals(""))) {
            throw new IllegalArgumentException("source can not be null");
        }
        long track = createVideoTrack(fileName, startPos, sourceBegin, sourceEnd);
        // A zero pointer means native creation failed, and the caller gets null instead of a
        // wrapper.
        return track == 0 ? null : new MTMVTrack(track);
    }

    public static MTMVTrack CreateMusicTrack(String fileName, long startPos, long sourceBegin, long sourceEnd) {
        if (fileName == null || fileName.isEmpty() || (fileName.equals(""))) {
            throw new IllegalArgumentException("source can not be null");
        }
        long track = createMusicTrack(fileName, startPos, sourceBegin, sourceEnd);
        return track == 0 ? null : new MTMVTrack(track);
    }

    private static native long createVideoTrack(String fileName, long startPos, long sourceBegin, long sourceEnd);

    private static native long createMusicTrack(String fileName, long startPos, long sourceBegin, long sourceEnd);

    private native void setBezierParam(long cPtr, double x1, double x2, double y1, double y2, double baseLine);
    public native void _setVFXFunc(long cPtr, MTMVTrack.VFXFuncCallback callback);
    public void setVFXFunc(MTMVTrack.VFXFuncCallback callback) {
        // Hands the callback object itself to native code together with this track's pointer.
        _setVFXFunc(getCPtr(this), callback);
    }


    public void setBezierParam(double x1, double x2, double y1, double y2, double baseLine) {
        setBezierParam(getCPtr(this), x1, x2, y1, y2, baseLine);
    }

    /**
     * Callback given to native code with an event code, a start position, the screen size and
     * string parameters, and it returns a boolean.
     */
    @FunctionalInterface
    public interface VFXFuncCallback {
        boolean func(int event, int mvStartPos, int screenWidth, int screenHeight, Map<String, String> param);
    }

}
