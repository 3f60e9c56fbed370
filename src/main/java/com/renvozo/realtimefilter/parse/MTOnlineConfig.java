/*
 * Bundles a filter's effect list, optional night settings, id and dream flag. needFaceData is
 * derived from the effect list at the moment the list is set.
 */
package com.renvozo.realtimefilter.parse;

import java.util.ArrayList;

/**
 * config结构体
 *
 */
public class MTOnlineConfig {
    private int EffectID = 0;

    private boolean needFaceData = false;

    /**
     * ArrayList<MTEffectDict>动态配置字典
     */
    private ArrayList<MTEffectDict> mtEffectDictArrayList = null;

    /**
     *暗夜属性字典，nullable
     */
    private MTDarkDict mtDarkDict = null;

    /**
     * 是否是梦幻滤镜
     */
    private boolean IsDreamFilter = false;

    public ArrayList<MTEffectDict> getMtEffectDictArrayList() {
        return mtEffectDictArrayList;
    }

    public void setMtEffectDictArrayList(ArrayList<MTEffectDict> mtEffectDictArrayList) {
        // The scan runs only here, so each MTEffectDict must already carry its blend style and FS
        // path. A blend style of 11 or more, or an FS path containing "Face" (case-sensitive),
        // sets the flag. This method only ever raises the flag and never clears it;
        // setNeedFaceData can override it afterwards.
        for(MTEffectDict dict:mtEffectDictArrayList){
            //当前statetype>10，需要人脸传感器数据
            if(dict.getBlendstyle()>10){
                this.needFaceData = true;
            }
            //当前FSPath中包含Face，需要人脸传感器数据
            if(dict.getFSPath()!=null && dict.getFSPath().indexOf("Face")!=-1){
                this.needFaceData = true;
            }
        }
        this.mtEffectDictArrayList = mtEffectDictArrayList;
    }

    public MTDarkDict getMtDarkDict() {
        return mtDarkDict;
    }

    public void setMtDarkDict(MTDarkDict mtDarkDict) {
        this.mtDarkDict = mtDarkDict;
    }

    public int getEffectID() {
        return EffectID;
    }

    public void setEffectID(int effectID) {
        EffectID = effectID;
    }

    public boolean isNeedFaceData() {
        return needFaceData;
    }

    public void setNeedFaceData(boolean needFaceData) {
        this.needFaceData = needFaceData;
    }

    public boolean isDreamFilter() {
        return IsDreamFilter;
    }

    public void setDreamFilter(int dreamFilter) {
        // Any positive value, such as 1 or 2, turns the flag on; 0 or a negative value turns it
        // off.
        this.IsDreamFilter = dreamFilter > 0;
    }
}
