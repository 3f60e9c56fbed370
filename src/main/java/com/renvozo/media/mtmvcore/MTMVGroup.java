/*
 * Java handle to a native group of tracks. The static factories create a native video or picture
 * group for a scene context and wrap it, and tracks are added by handing over their native
 * pointer. Like MTITrack, the group must be released explicitly, or finalize throws.
 */
package com.renvozo.media.mtmvcore;

import android.support.annotation.Keep;

import com.renvozo.flymedia.glx.utils.GlxNativesLoader;

public class MTMVGroup {
    @Keep protected long mNativeContext;
    protected boolean nativeReleased = false;

    static {
        GlxNativesLoader.load();
        native_init();
    }

    protected MTMVGroup(long grp) {
        native_setup(grp);
    }

    public static long getCPtr(MTMVGroup p) {
        return p == null ? 0L : p.mNativeContext;
    }

    public void release() {
        native_finalize();
        nativeReleased = true;
    }

    public void cleanup() {
        native_cleanup();
    }

    /**
     * Returns null instead of a wrapper when native creation gives 0; CreatePictureGroup follows
     * the same rule.
     */
    public static MTMVGroup CreateVideoGroup(long sceneContext) {
        long native_grp_ptr = createVideoGroup(sceneContext);
        return native_grp_ptr == 0 ? null : new MTMVGroup(native_grp_ptr);
    }
    
    public static MTMVGroup CreatePictureGroup(long sceneContext) {
        long native_grp_ptr = createPictureGroup(sceneContext);
        return native_grp_ptr == 0 ? null : new MTMVGroup(native_grp_ptr);
    }
    
    /**
     * Passes the track's native pointer, which is 0 for a null track, to the private native
     * addTrack and returns its result.
     */
    public boolean addTrack(MTITrack track) {
        return addTrack(MTITrack.getCPtr(track));
    }
    /**
     * Private, returns a raw native value for an index, and has no public wrapper here.
     */
    private native long getTrack_native(int idx);
    public final native long getStartPos();
    public native long getDuration();
    public native void setStartPos(long startPos);
    public native void setDuration(long duration);
    public native long getTotalTime();
    public native void setSpeed(float speed);
    public native float getSpeed();
    public native void setVolume(float volume);
    public native float getVolume();
    public native void setVisible(boolean visible);
    public native boolean isVisible();
    public native int getTrackNum();
    public native int getGroupID();
    /**
     * Removes by index, not by track object.
     */
    public native boolean removeTrack(int groupIndex);
    private native boolean addTrack(long track);
    public native void recycle();
    private native void native_setup(long grp);
    private native void native_finalize();
    private native void native_cleanup();
    private static native void native_init();
    private static native long createVideoGroup(long sceneContext);
    private static native long createPictureGroup(long sceneContext);

    @Override
    protected void finalize() throws Throwable {
        if (nativeReleased == false) {
            // Thrown when the group is finalized without release; cleanup does not set the flag.
            throw new RuntimeException("MTMVGroup native res leak, please call func `release`");
        }
        super.finalize();
    }
}
