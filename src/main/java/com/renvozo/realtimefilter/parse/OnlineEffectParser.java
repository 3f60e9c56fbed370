/*
 * Turns an effect configuration plist into a list of MTOnlineConfig objects, one per root entry.
 * parseOnlineFilterConfig loads the plist through MTPlistParser and reads each entry's ID and
 * IsDreamFilter. It hands the optional darkDict section to parseDarkDict and the optional
 * onlineDict section to parseEffectDictArrayList. When a section is missing, its setter is not
 * called.
 */
package com.renvozo.realtimefilter.parse;

import android.content.res.AssetManager;

import java.util.ArrayList;

public class OnlineEffectParser {
    /**
     * Returns null when the config path is null while a folder is given, or when the plist cannot
     * be loaded. preEffectsFolder becomes the directory prefix of every effect.
     */
    public static ArrayList<MTOnlineConfig> parseOnlineFilterConfig(String effectConfigPath, AssetManager assetMgr, String preEffectsFolder) {
        if (effectConfigPath == null && preEffectsFolder != null) {
            return null;
        }
        MTDict dict = MTPlistParser.parse(effectConfigPath, assetMgr);
        if (dict == null) {
            return null;
        }
        ArrayList<MTOnlineConfig> onlineConfig = new ArrayList();
        int nums = dict.size();
        for (int i = 0; i < nums; i++) {
            // Each root entry is cast to MTDict, matching how MTPlistParser wraps root dicts and
            // array elements.
            MTDict onlineDict = (MTDict) dict.objectForIndex(i);
            MTOnlineConfig item = new MTOnlineConfig();
            item.setEffectID(onlineDict.intValueForKey("ID"));
            item.setDreamFilter(onlineDict.intValueForKey("IsDreamFilter"));
            MTDarkDict darkDict = parseDarkDict(onlineDict);
            if (darkDict != null) {
                item.setMtDarkDict(darkDict);
            }
            ArrayList<MTEffectDict> onlineList = parseEffectDictArrayList(onlineDict, preEffectsFolder);
            // An empty effect list is treated like a missing one, so setMtEffectDictArrayList is
            // not called.
            if (onlineList != null && onlineList.size() > 0) {
                item.setMtEffectDictArrayList(onlineList);
            }
            onlineConfig.add(item);
        }
        return onlineConfig;
    }

    /**
     * The dark settings live under the darkDict key; without it, null is returned and the caller
     * skips setMtDarkDict. String fields are copied only when non-empty, while the numeric fields
     * are always set from whatever the lookups return.
     */
    private static MTDarkDict parseDarkDict(MTDict pDict) {
        if (pDict == null) {
            return null;
        }
        MTDict yemianDict = pDict.dictForKey("darkDict");
        if (yemianDict == null) {
            return null;
        }
        MTDarkDict darkDict = new MTDarkDict();
        // This directory prefix is fixed, unlike effect prefixes, which come from the caller's
        // folder.
        darkDict.setDirHead("assets/style/");
        String darkBlendMaterials = yemianDict.stringValueForKey("DarkBlendmaterials");
        if (!MTPlistParser.isTextEmpty(darkBlendMaterials)) {
            darkDict.setDarkBlendMaterials(darkBlendMaterials);
        }
        String darkBlendStyle = yemianDict.stringValueForKey("DarkBlendstyle");
        if (!MTPlistParser.isTextEmpty(darkBlendStyle)) {
            darkDict.setDarkBlendStyle(darkBlendStyle);
        }
        darkDict.setDarkBlendAlpha(yemianDict.floatValueForKey("DarkBlendalpha"));
        darkDict.setDarkRealTimeBlendState(yemianDict.intValueForKey("DarkRealTimeBlendState"));
        darkDict.setDarkAfterBlendState(yemianDict.intValueForKey("DarkAfterBlendState"));
        darkDict.setDarkBlendState(yemianDict.intValueForKey("DarkBlendstate"));
        darkDict.setDarkAfter(yemianDict.intValueForKey("DarkAfter"));
        return darkDict;
    }

    /**
     * Reads the entries under onlineDict in index order into MTEffectDict objects, skipping null
     * ones. An empty onlineDict gives an empty list, and a missing one gives null.
     */
    private static ArrayList<MTEffectDict> parseEffectDictArrayList(MTDict pDict, String effectFolderName) {
        if (pDict == null) {
            return null;
        }
        MTDict xiaoguotuDict = pDict.dictForKey("onlineDict");
        if (xiaoguotuDict == null) {
            return null;
        }
        ArrayList<MTEffectDict> effectList = new ArrayList();
        int xiaoguotuNums = xiaoguotuDict.size();
        for (int j = 0; j < xiaoguotuNums; j++) {
            MTDict subDict = (MTDict) xiaoguotuDict.objectForIndex(j);
            if (subDict != null) {
                MTEffectDict xiaoguotu = new MTEffectDict();
                if (!MTPlistParser.isTextEmpty(effectFolderName)) {
                    // A folder named filters gives the prefix filters/, while an empty or null
                    // folder leaves the prefix unset.
                    xiaoguotu.setDirHead(effectFolderName + "/");
                }
                String vsPath = subDict.stringValueForKey("VSPath");
                if (!MTPlistParser.isTextEmpty(vsPath)) {
                    xiaoguotu.setVSPath(vsPath);
                }
                String fsPath = subDict.stringValueForKey("FSPath");
                if (!MTPlistParser.isTextEmpty(fsPath)) {
                    xiaoguotu.setFSPath(fsPath);
                }
                // MTPlistParser keeps real values as text, so the alpha is read as a string and
                // parsed here; for example, 0.75 becomes 0.75f. Text that is not a number throws
                // NumberFormatException, which nothing in this class catches.
                String blendAlpha = subDict.stringValueForKey("Blendalpha");
                if (blendAlpha != null) {
                    xiaoguotu.setBlendalpha(Float.parseFloat(blendAlpha));
                }
                xiaoguotu.setBlendstyle(subDict.intValueForKey("BlendStyle"));
                xiaoguotu.setRealTimeForceOpenBlur(subDict.intValueForKey("RealTimeForceOpenBlur"));
                xiaoguotu.setAfterForceOpenBlur(subDict.intValueForKey("AfterForceOpenBlur"));
                String texturePath = subDict.stringValueForKey("filepath");
                if (!MTPlistParser.isTextEmpty(texturePath)) {
                    xiaoguotu.setEffectFile(texturePath);
                }
                MTDict maskpathDict = subDict.dictForKey("MaskPath");
                if (maskpathDict != null) {
                    int maskpathNums = maskpathDict.size();
                    // Mask paths are appended in index order, skipping empty entries; MaskPath_169
                    // below follows the same rule into its own list.
                    for (int i = 0; i < maskpathNums; i++) {
                        String maskpath = maskpathDict.stringValueForIndex(i);
                        if (!MTPlistParser.isTextEmpty(maskpath)) {
                            xiaoguotu.addMaskPath(maskpath);
                        }
                    }
                }
                MTDict maskPath169Dict = subDict.dictForKey("MaskPath_169");
                if (maskPath169Dict != null) {
                    int maskpath169Nums = maskPath169Dict.size();
                    for (int i2 = 0; i2 < maskpath169Nums; i2++) {
                        String maskPath169String = maskPath169Dict.stringValueForIndex(i2);
                        if (!MTPlistParser.isTextEmpty(maskPath169String)) {
                            xiaoguotu.addMaskPath_169(maskPath169String);
                        }
                    }
                }
                MTDict scaleTypeDict = subDict.dictForKey("ScaleType");
                if (scaleTypeDict != null) {
                    int scaleTypeNum = scaleTypeDict.size();
                    // setScaleType is called once for each non-empty entry, in index order.
                    for (int i3 = 0; i3 < scaleTypeNum; i3++) {
                        String scalingType = scaleTypeDict.stringValueForIndex(i3);
                        if (!MTPlistParser.isTextEmpty(scalingType)) {
                            xiaoguotu.setScaleType(scalingType);
                        }
                    }
                }
                effectList.add(xiaoguotu);
            }
        }
        return effectList;
    }
}
