/*
 * Creates native timelines and exposes the native effect calls used by MTMtxxTransition. Each
 * constructor runs one native creation call, from file paths or from TransitionVideoInfo handles
 * plus an effect ID, and stores the result for getNativeInstance. Callers treat 0 as failure. The
 * static natives act on an existing timeline handle.
 */
package com.renvozo.core.mvTransition;

import android.util.Log;

public class MtxxTransitionJNI extends NativeBaseClass{
    /**
     * Stays 0 if native creation returns 0.
     */
    private long mMtxxEffectInstance = 0;
     public MtxxTransitionJNI(final String[] videoPath,  final int effectID) {
        trySyncRunNativeMethod(new Runnable() {
            @Override
            public void run() {
                mMtxxEffectInstance = nativeVideoTimeline(videoPath, effectID);
            }
        });
  }

     public MtxxTransitionJNI(final long[] videoPath, final int effectID) {
        trySyncRunNativeMethod(new Runnable() {
            @Override
            public void run() {
                mMtxxEffectInstance = nativeVideoTimelineWithVideoInfo(videoPath, effectID);
            }
        });
    }

  public long getNativeInstance() {
      Log.v("xxw", "MtxxTransitionJNI->native instance = " + mMtxxEffectInstance);
      return mMtxxEffectInstance;
  }
  private native long nativeVideoTimeline(String[] videoPath, int effectID);
  private native long nativeVideoTimelineWithVideoInfo(long[] videoPath, int effectID);

  /**
   * Calling any static method here first initializes NativeBaseClass, whose static block loads the
   * libraries.
   */
  public static native boolean nativeMTMVTransitionEffect(long timeLine, int intType);

  public static native long nCreateTimelineWithOutEffect(long[] instance);

  public static native boolean nMTMVTransitionEffect(long timeLine, long[] instance);

  /**
   * A link error loads the libraries and retries once; a second failure propagates to the caller.
   */
  public static int isSupportEffect(String[] videoList) {
      int result;
      try {
          result = nIsSupportEffect(videoList);
      } catch (UnsatisfiedLinkError e) {
          loadMvEffectLibrary();
          result = nIsSupportEffect(videoList);
      }
    return result;
  }

  private static native int nIsSupportEffect(String[] videoList);

  public static native boolean nMTMVZoomingEffect(long timeLine, long[] instance);
  public static native boolean nativeMTMVPartyNowTransitionEffect(long timeLine, int intType, String materialName, int duration);
}
