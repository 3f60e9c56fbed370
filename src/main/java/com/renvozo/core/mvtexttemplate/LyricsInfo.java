/*
 * Wraps one native lyrics object: the constructor creates it and keeps its handle, and each setter
 * forwards one value to native code together with that handle. The public fields are plain Java
 * values that this class never sends to native code, so assigning them alone changes nothing
 * natively. getInstanceLyricsInfo hands the handle to createMTMVTimeline, which gathers the
 * handles from a lyrics list into the timeline it builds.
 */
package com.renvozo.core.mvtexttemplate;

import android.graphics.Color;

public class LyricsInfo extends NativeBaseClass {

    public float beginTime;    // 开始播放时间

    public float duration;    // 播放时间

    public String lyricsString;    // 歌词文本

    public String plist;    // 歌词配置文件

    public int fontSize;    // 字体大小

    public String typeface;    // 字体样式

    public Color textColor;    // 字体颜色

    public int ID;
    /**
     * Native handle returned by nCreateLyrics; every setter passes it back so native code knows
     * which lyrics object to change.
     */
    private long instanceLyricsInfo;

    public LyricsInfo() {
        trySyncRunNativeMethod(new Runnable() {
            @Override
            public void run() {
                // Run through trySyncRunNativeMethod so a missing native link loads the effect
                // libraries and retries the creation once.
                instanceLyricsInfo = nCreateLyrics();
            }
        });
    }

    public long getInstanceLyricsInfo() {
        return instanceLyricsInfo;
    }

    // JNI接口
    private native long nCreateLyrics();

    // JNI接口
    private native void nFontSize(long instanceLyricsInfo, int fontSize);

    // JNI接口
    private native void nLyricsString(long instanceLyricsInfo, String lyricsString);

    // JNI接口
    private native void nPlistFilePath(long instanceLyricsInfo, String plist);

    // JNI接口
    private native void nLyricsTime(long instanceLyricsInfo, int beginTime, int duration);

    // JNI接口
    private native void nTypefaceFontType(long instanceLyricsInfo, String typefaceFontType);

    // JNI接口
    private native void nTextColor(long instanceLyricsInfo, float r, float g, float b);

    // JNI接口
    private native void nSaveScale(long instanceLyricsInfo, float scale);

    // JNI接口
    private native void nSaveRotate(long instanceLyricsInfo, float rotate);

    // JNI接口
    private native void nSaveCenter(long instanceLyricsInfo, float x, float y);



    // 字体 大小
    public void setFontSize(int fontSize) {
        nFontSize(instanceLyricsInfo, fontSize);
    }

    // 歌词 文本
    public void setLyricsString(String lyricsString) {
        nLyricsString(instanceLyricsInfo, lyricsString);
    }


    public void setPlist(String plist) {
        nPlistFilePath(instanceLyricsInfo,plist);
    }

    // 开始播放 时间
    public void setLyricsTime(int beginTime, int duration) {
        // Times go to native code as ints, unlike the float beginTime and duration fields, so the
        // caller must convert any float values before calling.
        nLyricsTime(instanceLyricsInfo, beginTime, duration);
    }

    // 字体 样式
    public void setTypeface(String typeface) {
        nTypefaceFontType(instanceLyricsInfo, typeface);
    }

    // 字体 颜色
    public void setTextColor(float r, float g, float b) { nTextColor(instanceLyricsInfo, r, g, b); }


    /**
     * 设置歌词缩放大小
     *
     * @param scale
     */
    public void setSaveScale(float scale) {
        nSaveScale(instanceLyricsInfo, scale);
    }

    /**
     * 设置歌词旋转
     *
     * @param rotate
     */
    public void setSaveRotate(float rotate) {
        nSaveRotate(instanceLyricsInfo, rotate);
    }

    /**
     * 设置歌词位置
     *
     * @param x
     * @param y
     */
    public void setSaveCenter(float x, float y) {
        nSaveCenter(instanceLyricsInfo, x, y);
    }
}
