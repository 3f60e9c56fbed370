/*
 * Builds a native effect-info object for timed text and mirrors its settings in public fields. The
 * constructor obtains a native handle and logs it. Each setter stores its argument in the Java
 * field, then forwards it with the handle to a native method. setLyricsInfoArray turns LyricsInfo
 * objects into their native handles, so those objects must already be built when it is called.
 */
package com.renvozo.core.mvtexttemplate;

import android.util.Log;

public class TextTypeEffectInfo extends NativeBaseClass {
    public float startTime;
    public float durationTime;
    public String plist;
    public LyricsInfo[] m_LyricsInfoArray = null;
    private long instanceTextTypeEffectInfo;

    public TextTypeEffectInfo() {
        trySyncRunNativeMethod(new Runnable() {
            @Override
            public void run() {
                instanceTextTypeEffectInfo = nCreateTextTypeEffectInfo();
                Log.e("xxw", "LyricsInfo:instanceTextTypeEffectInfo=" + instanceTextTypeEffectInfo);
            }
        });
    }

    public long getInstanceTextTypeEffectInfo() {
        return instanceTextTypeEffectInfo;
    }


    /**
     * The long is widened into the float field, while native code receives the original long
     * value.
     */
    public void setStartTime(long start) {
        this.startTime = start;
        setStartTime(instanceTextTypeEffectInfo, start);
    }

    public void setDurationTime(long duration) {
        this.durationTime = duration;
        setDurationTime(instanceTextTypeEffectInfo, duration);
    }

    public void setPlistFilePath(String plist_path) {
        this.plist = plist_path;
        setPlistPath(instanceTextTypeEffectInfo, plist_path);
    }

    public void setLyricsInfoArray(LyricsInfo[] array) {
        this.m_LyricsInfoArray = array;
        // A null or empty array leaves this null, so native code gets null rather than a
        // zero-length array.
        long[] tempLyric = null;
        if (this.m_LyricsInfoArray != null && this.m_LyricsInfoArray.length > 0) {
            tempLyric = new long[this.m_LyricsInfoArray.length];
            // For example, three LyricsInfo objects give a long[3] holding their handles in the
            // same order, and a null element throws NullPointerException here.
            for (int i = 0; i < this.m_LyricsInfoArray.length; i++) {
                tempLyric[i] = this.m_LyricsInfoArray[i].getInstanceLyricsInfo();
            }
        }
        setLyricsInfoArray(instanceTextTypeEffectInfo, tempLyric);
    }


    private native long nCreateTextTypeEffectInfo();

    private native void setStartTime(long nins, long str);

    private native void setDurationTime(long nins, long str);

    private native void setPlistPath(long nins, String str);

    private native void setLyricsInfoArray(long nins, long[] str);
}
