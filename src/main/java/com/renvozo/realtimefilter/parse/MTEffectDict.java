/*
 * Holds one effect's render settings: shader paths, mask image paths for the default and 9:16
 * layouts, scale types, blend style and alpha, blur flags and an effect file. Path setters prepend
 * DirHead at call time, so setDirHead must come before them. The list getters return the live
 * lists, so a caller that adds to a returned list changes this object.
 */
package com.renvozo.realtimefilter.parse;

import java.util.ArrayList;

/**
 * 动态配置结构体
 *
 */
public class MTEffectDict {
    /**
     * effect 可渲染状态下唯一id
     */
    private int EffectId = 0;
    /**
     * vs shader地址
     */
    private String VSPath = null;
    /**
     * fs shader地址
     */
    private String FSPath = null;
    /**
     * 缩放类型, shader可能带blend
     */
    private ArrayList<String> ScaleType = new ArrayList<String>();
    /**
     * 美颜资源路径
     */
    private ArrayList<String> maskPaths = new ArrayList<String>();
    /**
     * 9:16的美颜资源路径
     */
    private ArrayList<String> maskPaths_169 = new ArrayList<String>();

    /**
     * 美颜资源模式
     */
    private int Blendstyle = 0;
    /**
     * 美颜资源透明度，默认为1
     */
    private float Blendalpha = 1.0f;

    /**
     * 该effect是否强制开启实时预览blur
     */
    private int RealTimeForceOpenBlur = 0;

    /**
     * 该effect是否强制开启完成后blur
     */
    private int AfterForceOpenBlur = 0;

    private String EffectFile;

    private String DirHead = null;

    public MTEffectDict() {
        super();
        // Starts empty, so paths set without setDirHead are kept exactly as given.
        DirHead = "";
    }

    public void setVSPath(String path) {
        // With DirHead "fx/" and "a.vs" the stored path is "fx/a.vs"; a later setDirHead does not
        // rewrite it.
        this.VSPath = DirHead + path;

    }

    public String getVSPath() {
        return VSPath;
    }

    public void setFSPath(String path) {
        this.FSPath = DirHead + path;
    }

    public String getFSPath() {
        return FSPath;
    }

    public void addMaskPath(String maskpath) {
        // Each call appends, so masks keep the order in which they were added, and duplicates are
        // kept.
        maskPaths.add(DirHead + maskpath);
    }

    public ArrayList<String> getMaskPaths() {
        return maskPaths;
    }

    public void addMaskPath_169(String maskpath) {
        // Prefixed the same way as in addMaskPath, but stored in a separate list kept for the 9:16
        // layout.
        maskPaths_169.add(DirHead + maskpath);
    }

    public ArrayList<String> getMaskPaths_169() {
        return maskPaths_169;
    }

    public String getDirHead() {
        return DirHead;
    }

    public void setDirHead(String dictHead) {
        DirHead = dictHead;
    }

    public float getBlendalpha() {
        return Blendalpha;
    }

    public void setBlendalpha(float alpha) {
        this.Blendalpha = alpha;
    }


    public ArrayList<String> getScaleType() {
        return ScaleType;
    }

    public void setScaleType(String scaletype) {
        // Appends rather than replaces, so calling it twice leaves two scale types in the list.
        this.ScaleType.add(scaletype);
    }

    public int getBlendstyle() {
        return Blendstyle;
    }

    public void setBlendstyle(int style) {
        this.Blendstyle = style;
    }

    public String getEffectFile() {
        return EffectFile;
    }

    public void setEffectFile(String effectFile) {
        // Prefixed with DirHead like the other paths, unlike ScaleType entries, which are stored
        // as given.
        EffectFile = DirHead + effectFile;
    }

    public int getRealTimeForceOpenBlur() {
        return RealTimeForceOpenBlur;
    }

    public void setRealTimeForceOpenBlur(int realTimeForceOpenBlur) {
        RealTimeForceOpenBlur = realTimeForceOpenBlur;
    }

    public int getAfterForceOpenBlur() {
        return AfterForceOpenBlur;
    }

    public void setAfterForceOpenBlur(int forceOpenBlur) {
        AfterForceOpenBlur = forceOpenBlur;
    }

    public int getEffectId() {
        return EffectId;
    }

    public void setEffectId(int effectId) {
        EffectId = effectId;
    }

}
