/*
 * Holds the night-scene blend settings: material and style paths, alpha, and several integer
 * states. Paths are stored with DirHead prepended at set time, so setDirHead must run before
 * setDarkBlendMaterials and setDarkBlendStyle. Changing DirHead later leaves already stored paths
 * as they were.
 */
package com.renvozo.realtimefilter.parse;

/**
 * 夜景处理结构体
 *
 */
public class MTDarkDict {


    /**
     * 美颜资源路径
     */
    private String DarkBlendmaterials = null;
    /**
     * 美颜资源模式
     */
    private String DarkBlendstyle = null;

    /**
     * Defaults to empty, so paths set before any setDirHead call are stored exactly as given.
     */
    private String DirHead = "";

    private float DarkBlendalpha = 1.0f;

    private int Darkafter;

    private int DarkBlendstate = 0;

    private int DarkRealTimeBlendState = 0;

    private int DarkAfterBlendState = 0;

    public MTDarkDict() {

    }

    public String getDarkBlendMaterials() {
        return DarkBlendmaterials;
    }

    public void setDarkBlendMaterials(String dictBlendMaterials) {
        // Concatenates at call time: DirHead "res/" with "night.png" stores "res/night.png", and
        // the getter returns that combined value.
        this.DarkBlendmaterials = DirHead + dictBlendMaterials;
    }

    public String getDarkBlendStyle() {
        return DarkBlendstyle;
    }

    public void setDarkBlendStyle(String dictBlendStyle) {
        // Prefixed the same way as the materials path, so the style also depends on the DirHead in
        // place at this call.
        this.DarkBlendstyle = DirHead + dictBlendStyle;
    }

    public float getDarkBlendAlpha() {
        return DarkBlendalpha;
    }

    public void setDarkBlendAlpha(float dictBlendAlpha) {
        this.DarkBlendalpha = dictBlendAlpha;
    }

    public int getDarkAfter() {
        return Darkafter;
    }

    public void setDarkAfter(int dictAfter) {
        this.Darkafter = dictAfter;
    }

    public int getDarkRealTimeBlendState() {
        return DarkRealTimeBlendState;
    }

    public void setDarkRealTimeBlendState(int dictRealTimeBlendState) {
        DarkRealTimeBlendState = dictRealTimeBlendState;
    }

    public int getDarkAfterBlendState() {
        return DarkAfterBlendState;
    }

    public void setDarkAfterBlendState(int dictAfterBlendState) {
        DarkAfterBlendState = dictAfterBlendState;
    }


    public int getDarkBlendState() {
        return DarkBlendstate;
    }

    public void setDarkBlendState(int dictBlendState) {
        DarkBlendstate = dictBlendState;
    }

    public String getDirHead() {
        return DirHead;
    }

    public void setDirHead(String dirHead) {
        DirHead = dirHead;
    }
}
