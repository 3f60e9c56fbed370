/*
 * Holds one parsed default makeup data set plus optional camera-specific variants, and picks the
 * one that matches a camera's facing and aspect ratio. parse reads the default file eagerly and
 * only records which sibling files in the same directory are variants, keyed by the name part
 * between the shared prefix and the extension. get(facing, aspectRatio) builds a key for each
 * fallback step, parses a variant the first time its key is asked for, copies the current
 * adjustable values from the default into it, and caches it. Getters read only the default, while
 * setters write to the default and to every variant cached so far.
 */
package com.renvozo.library.camera.component.ar;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.util.Logger;
import com.renvozo.makeup.parse.MakeupDataHelper;
import com.renvozo.makeup.parse.MakeupEffectColor;
import com.renvozo.makeup.parse.MakeupWatermark;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 美妆数据实体类
 *
 */
@Deprecated
public class MakeupData {
    private static final String TAG = "MakeupData";
    /**
     * Shared empty instance: a freshly constructed default with no variants, so every lookup falls
     * through to that default.
     */
    static final MakeupData VOID = new MakeupData(new com.renvozo.makeup.parse.MakeupData(), Collections.<String, com.renvozo.makeup.parse.MakeupData>emptyMap());

    public final static int BG_TYPE_IMAGE = 0;
    public final static int BG_TYPE_VIDEO = 1;
    public final static int BG_TYPE_INVALIDATE = -1;

    public static final int ACTION_NONE = 0;
    public static final int ACTION_OPEN_MOUTH = 1;
    public static final int ACTION_BLINK_EYE = 2;
    public static final int ACTION_SHAKE_HEAD = 3;
    public static final int ACTION_UNKNOWN = -1;

    /**
     * mMouthType, mPosition and mMakeupId are not constructor arguments; parse assigns them right
     * after construction, and internalGet passes them to the parser for each variant, so they must
     * be set before the first variant lookup.
     */
    int mMouthType;
    int mPosition;
    long mMakeupId;
    /**
     * Source of every getter's value and template for variants: parsed variants take its face-lift
     * effect and its current adjustable values.
     */
    @NonNull
    private final com.renvozo.makeup.parse.MakeupData mDefaultData;
    /**
     * Variants parsed so far, keyed by configuration name such as "_16_9_backcamera"; internalGet
     * writes to it, so it must be mutable whenever mMakeupDataFileMap has entries, which parse
     * ensures by passing a HashMap.
     */
    @NonNull
    private final Map<String, com.renvozo.makeup.parse.MakeupData> mMakeupDataMap;
    /**
     * Configuration name to absolute variant file path; only names listed here can be parsed on
     * demand.
     */
    private final Map<String, String> mMakeupDataFileMap;
    /**
     * Both paths are given to the parser unchanged for each variant, the same ones parse passed
     * for the default.
     */
    private final String mMaterialPath;
    private final String mBackgroundMusicPath;

    MakeupData(@NonNull com.renvozo.makeup.parse.MakeupData defaultData) {
        this(defaultData, Collections.<String, com.renvozo.makeup.parse.MakeupData>emptyMap());
    }

    MakeupData(@NonNull com.renvozo.makeup.parse.MakeupData defaultData, @NonNull Map<String, com.renvozo.makeup.parse.MakeupData> makeupDataMap) {
        this(defaultData, makeupDataMap, Collections.<String, String>emptyMap());
    }

    MakeupData(@NonNull com.renvozo.makeup.parse.MakeupData defaultData, @NonNull Map<String, com.renvozo.makeup.parse.MakeupData> makeupDataMap, @NonNull Map<String, String> makeupDataFileMap) {
        this(defaultData, makeupDataMap, makeupDataFileMap, null, null);
    }

    MakeupData(@NonNull com.renvozo.makeup.parse.MakeupData defaultData, @NonNull Map<String, com.renvozo.makeup.parse.MakeupData> makeupDataMap, @NonNull Map<String, String> makeupDataFileMap, @Nullable String materialPath, @Nullable String backgroundMusicPath) {
        mDefaultData = defaultData;
        mMakeupDataMap = makeupDataMap;
        mMakeupDataFileMap = makeupDataFileMap;
        mMaterialPath = materialPath;
        mBackgroundMusicPath = backgroundMusicPath;
    }

    /**
     * Returns the default even when camera-specific variants exist.
     */
    public com.renvozo.makeup.parse.MakeupData get() {
        return mDefaultData;
    }

    /**
     * Tries the most specific key first and returns the first hit. For a front camera at 4:3, step
     * 1 and step 3 both build "_4_3" and step 2 builds an empty name, which internalGet skips;
     * with both arguments null every name is empty and the default is returned.
     */
    com.renvozo.makeup.parse.MakeupData get(@Nullable final MTCamera.Facing facing,
                                          @Nullable final MTCamera.AspectRatio aspectRatio) {
        com.renvozo.makeup.parse.MakeupData makeupData;

        // 1. 按摄像头与宽高比组合查找，例如后置摄像头、16:9 时 configName == "_16_9_backcamera"
        makeupData = internalGet(facing, aspectRatio);
        if (makeupData != null) return makeupData;

        // 2. 仅按摄像头查找，例如后置摄像头时 configName == "_backcamera"
        makeupData = internalGet(facing, null);
        if (makeupData != null) return makeupData;

        // 3. 仅按宽高比查找，例如 16:9 时 configName == "_16_9"
        makeupData = internalGet(null, aspectRatio);
        if (makeupData != null) return makeupData;

        // 4. 默认数据
        return mDefaultData;
    }

    @Nullable
    private com.renvozo.makeup.parse.MakeupData internalGet(@Nullable final MTCamera.Facing facing, @Nullable final MTCamera.AspectRatio aspectRatio) {
        // The name is empty only when facing is not BACK and aspectRatio is null; no map key can
        // match it, so the method returns null at once.
        String configName = makeConfigurationName(facing, aspectRatio);
        if (!TextUtils.isEmpty(configName)) {
            com.renvozo.makeup.parse.MakeupData makeupData = mMakeupDataMap.get(configName);
            if (makeupData != null) {
                Logger.d(TAG, "MakeupData found: [" + configName + "] from cache.");
                return makeupData;
            }

            // Cache miss: the variant is parsed only when a file was found for this name, and
            // otherwise null lets get move to its next fallback.
            String path = mMakeupDataFileMap.get(configName);
            if (path != null) {
                makeupData = MakeupDataHelper.parserMakeupData(path, mMaterialPath, mBackgroundMusicPath, mMouthType, mPosition, mMakeupId);
                // Passes the new variant first and the default second, the same argument order
                // replaceFaceLift uses for this instance and another's data, so a face-lift set on
                // the default earlier also reaches variants parsed later.
                MakeupDataHelper.replaceFaceliftEffect(makeupData, mDefaultData);

                // Setters only reach variants that are already cached, so a variant parsed after a
                // setter call would otherwise keep the values from its file; copying them here
                // makes it match the default.
                makeupData.setBeautyAlpha(getBeautyAlpha());
                makeupData.setBrightness(getBrightness());
                makeupData.setGlossAlpha(getGlossAlpha());
                makeupData.setLightAlpha(getLightAlpha());
                makeupData.setLightRGBA(getLightRGBA());
                makeupData.setMakeupAlpha(getMakeupAlpha());
                makeupData.setMakeupColor(getMakeupColor());
                makeupData.setMakeupID(getMakeupID());
                makeupData.setMakeupOpcity(getMakeupOpacity());
                makeupData.setMPosition(getMPosition());

                // Caching makes later lookups skip parsing and lets later setter calls, clearData
                // and replaceFaceLift reach this variant.
                mMakeupDataMap.put(configName, makeupData);

                Logger.d(TAG, "MakeupData found: [" + configName + "] path: " + path);
                return makeupData;
            }
        }

        return null;
    }

    /**
     * Clears the default and the cached variants only; uncached variants stay in
     * mMakeupDataFileMap, so a later lookup can still parse them from their files.
     */
    @Deprecated
    public void clearData() {
        mDefaultData.clearData();
        if (!mMakeupDataMap.isEmpty()) {
            for (Map.Entry<String, com.renvozo.makeup.parse.MakeupData> entry: mMakeupDataMap.entrySet()) {
                com.renvozo.makeup.parse.MakeupData data = entry.getValue();
                if (data != null) {
                    data.clearData();
                }
            }
        }
    }

    /**
     * Like every getter here, this reads the default only, so it ignores any variant currently in
     * use.
     */
    public int getBeautyAlpha() {
        return mDefaultData.getBeautyAlpha();
    }

    /**
     * Same pattern as every setter below: update the default, then each cached variant. Variants
     * parsed later copy the value from the default in internalGet.
     */
    public void setBeautyAlpha(int valueAlpha) {
        mDefaultData.setBeautyAlpha(valueAlpha);
        if (!mMakeupDataMap.isEmpty()) {
            for (Map.Entry<String, com.renvozo.makeup.parse.MakeupData> entry: mMakeupDataMap.entrySet()) {
                com.renvozo.makeup.parse.MakeupData data = entry.getValue();
                if (data != null) {
                    data.setBeautyAlpha(valueAlpha);
                }
            }
        }
    }

    public int getMakeupAlpha() {
        return mDefaultData.getMakeupAlpha();
    }

    public void setMakeupAlpha(int textureAlpha) {
        mDefaultData.setMakeupAlpha(textureAlpha);
        if (!mMakeupDataMap.isEmpty()) {
            for (Map.Entry<String, com.renvozo.makeup.parse.MakeupData> entry: mMakeupDataMap.entrySet()) {
                com.renvozo.makeup.parse.MakeupData data = entry.getValue();
                if (data != null) {
                    data.setMakeupAlpha(textureAlpha);
                }
            }
        }
    }

    public void setMakeupColor(@Nullable MakeupEffectColor makeupColor) {
        mDefaultData.setMakeupColor(makeupColor);
        if (!mMakeupDataMap.isEmpty()) {
            for (Map.Entry<String, com.renvozo.makeup.parse.MakeupData> entry: mMakeupDataMap.entrySet()) {
                com.renvozo.makeup.parse.MakeupData data = entry.getValue();
                if (data != null) {
                    data.setMakeupColor(makeupColor);
                }
            }
        }
    }

    @Nullable
    public MakeupEffectColor getMakeupColor() {
        return mDefaultData.getMakeupColor();
    }

    public float getMakeupOpacity() {
        return mDefaultData.getMakeupOpcity();
    }

    public void setMakeupOpacity(float makeupOpacity) {
        mDefaultData.setMakeupOpcity(makeupOpacity);
        if (!mMakeupDataMap.isEmpty()) {
            for (Map.Entry<String, com.renvozo.makeup.parse.MakeupData> entry: mMakeupDataMap.entrySet()) {
                com.renvozo.makeup.parse.MakeupData data = entry.getValue();
                if (data != null) {
                    data.setMakeupOpcity(makeupOpacity);
                }
            }
        }
    }

    public float getBrightness() {
        return mDefaultData.getBrightness();
    }

    public void setBrightness(float brightness) {
        mDefaultData.setBrightness(brightness);
        if (!mMakeupDataMap.isEmpty()) {
            for (Map.Entry<String, com.renvozo.makeup.parse.MakeupData> entry: mMakeupDataMap.entrySet()) {
                com.renvozo.makeup.parse.MakeupData data = entry.getValue();
                if (data != null) {
                    data.setBrightness(brightness);
                }
            }
        }
    }

    public boolean getMaterialExits() {
        return mDefaultData.getMaterialExits();
    }

    public int getMPosition() {
        return mDefaultData.getMPosition();
    }

    public void setMPosition(int position) {
        mDefaultData.setMPosition(position);
        if (!mMakeupDataMap.isEmpty()) {
            for (Map.Entry<String, com.renvozo.makeup.parse.MakeupData> entry: mMakeupDataMap.entrySet()) {
                com.renvozo.makeup.parse.MakeupData data = entry.getValue();
                if (data != null) {
                    data.setMPosition(position);
                }
            }
        }
    }

    public long getMakeupID() {
        return mDefaultData.getMakeupID();
    }

    public void setMakeupID(long makeupID) {
        mDefaultData.setMakeupID(makeupID);
        if (!mMakeupDataMap.isEmpty()) {
            for (Map.Entry<String, com.renvozo.makeup.parse.MakeupData> entry: mMakeupDataMap.entrySet()) {
                com.renvozo.makeup.parse.MakeupData data = entry.getValue();
                if (data != null) {
                    data.setMakeupID(makeupID);
                }
            }
        }
    }

    /**
     * Action and sound come only from the default data and are never read from a variant.
     */
    public int getAction() {
        return mDefaultData.getAction();
    }

    public int getSound() {
        return mDefaultData.getSound();
    }

    public float getLightAlpha() {
        return mDefaultData.getLightAlpha();
    }

    public void setLightAlpha(float alpha) {
        mDefaultData.setLightAlpha(alpha);
        if (!mMakeupDataMap.isEmpty()) {
            for (Map.Entry<String, com.renvozo.makeup.parse.MakeupData> entry: mMakeupDataMap.entrySet()) {
                com.renvozo.makeup.parse.MakeupData data = entry.getValue();
                if (data != null) {
                    data.setLightAlpha(alpha);
                }
            }
        }
    }

    public float getGlossAlpha() {
        return mDefaultData.getGlossAlpha();
    }

    public void setGlossAlpha(float alpha) {
        mDefaultData.setGlossAlpha(alpha);
        if (!mMakeupDataMap.isEmpty()) {
            for (Map.Entry<String, com.renvozo.makeup.parse.MakeupData> entry: mMakeupDataMap.entrySet()) {
                com.renvozo.makeup.parse.MakeupData data = entry.getValue();
                if (data != null) {
                    data.setGlossAlpha(alpha);
                }
            }
        }
    }

    public float[] getLightRGBA() {
        return mDefaultData.getLightRGBA();
    }

    public void setLightRGBA(float[] lightRGBA) {
        mDefaultData.setLightRGBA(lightRGBA);
        if (!mMakeupDataMap.isEmpty()) {
            for (Map.Entry<String, com.renvozo.makeup.parse.MakeupData> entry: mMakeupDataMap.entrySet()) {
                com.renvozo.makeup.parse.MakeupData data = entry.getValue();
                if (data != null) {
                    data.setLightRGBA(lightRGBA);
                }
            }
        }
    }

    public boolean isHave3DFitFaceEffectType() {
        return mDefaultData.isHave3DFitFaceEffectType();
    }

    public boolean isHaveFaceLift() {
        return mDefaultData.isHaveFaceLift();
    }

    public int getFaceIDTypesCount() {
        return mDefaultData.getFaceIDTypesCount();
    }

    public MakeupWatermark getMakeupWatermark() {
        return mDefaultData.getMakeupWatermark();
    }

    /**
     * The returned flag is the default's result only; results for cached variants are ignored.
     * Variants parsed later take the face-lift from the default, which by then holds the other's
     * effect.
     */
    public boolean replaceFaceLift(@NonNull MakeupData other) {
        com.renvozo.makeup.parse.MakeupData data = other.get();
        boolean result = MakeupDataHelper.replaceFaceliftEffect(mDefaultData, data);

        for (com.renvozo.makeup.parse.MakeupData makeupData: mMakeupDataMap.values()) {
            if (makeupData != null) {
                MakeupDataHelper.replaceFaceliftEffect(makeupData, data);
            }
        }

        return result;
    }

    /**
     * Fills in mouth type 0, position -1 and material id 0.
     */
    @Deprecated
    public static MakeupDataWrapper parse(@NonNull String materialDir,
                                          @Nullable String binPath,
                                          @Nullable String musicPath) {
        return parse(materialDir, binPath, musicPath, 0, -1, 0L);
    }

    /**
     * 解析整个美妆类型素材
     *
     * @param materialDir   美妆素材bin文件路径
     * @param binPath       素材路径
     * @param musicPath     背景音乐路径
     * @param mouthUnlockId 嘴型类型
     * @param mPosition     需要渲染到哪个位置
     * @param mMakeUpId     素材id
     * @return 美妆信息实体类
     */
    @Deprecated
    @SuppressLint("DefaultLocale")
    public static MakeupDataWrapper parse(@NonNull String materialDir,
                                          @Nullable String binPath,
                                          @Nullable String musicPath,
                                          int mouthUnlockId,
                                          int mPosition,
                                          long mMakeUpId) {
        // Wall-clock start time, used only for the elapsed-time log line.
        long elapsedRealtime = System.currentTimeMillis();
        // Only the default file is parsed here; variant files are parsed lazily by internalGet.
        com.renvozo.makeup.parse.MakeupData defaultData = MakeupDataHelper.parserMakeupData(materialDir, binPath, musicPath, mouthUnlockId, mPosition, mMakeUpId);

        File file = new File(materialDir);
        String fileName = file.getName();

        Map<String, String> configurationList = null;
        Map<String, com.renvozo.makeup.parse.MakeupData> configurationData = null;

        // 1. 获取同目录下的组合数据文件:
        // 例如：
        //   默认数据 ： xxx.bin
        //   _16_9 ： xxx_16_9.bin
        //   _backcamera ： xxx_backcamera.bin
        int idx = fileName.lastIndexOf('.');
        // A file name without a dot yields no prefix and extension, so no variants are looked for.
        if (idx != -1) {
            // getParentFile can return null for a bare relative name, in which case no directory
            // is listed.
            file = file.getParentFile();

            String namePrefix = fileName.substring(0, idx);
            String nameSuffix = fileName.substring(idx + 1);
            final File[] configFiles = file != null ? file.listFiles() : null;

            if (configFiles != null) {
                // Sized to the directory entry count, the largest number of variants possible.
                configurationList = new HashMap<>(configFiles.length);
                for (int i = 0; i < configFiles.length; i++) {
                    file = configFiles[i];
                    String name = file.getName();
                    // The default file itself is excluded so it never becomes a variant. Example:
                    // default "look.bin" gives prefix "look" and extension "bin"; "look_16_9.bin"
                    // has length 13, so the key is substring(4, 13 - 3 - 1 = 9) = "_16_9".
                    if (name.startsWith(namePrefix) && name.endsWith(nameSuffix) && !name.equals(fileName)) {
                        configurationList.put(name.substring(namePrefix.length(), name.length() - nameSuffix.length() - 1), file.getAbsolutePath());
                    }
                }
            }
        }

        // With no variants both maps are immutable empty maps; internalGet never finds a path and
        // so never writes to the cache.
        if (configurationList == null || configurationList.isEmpty()) {
            configurationList = Collections.emptyMap();
            configurationData = Collections.emptyMap();
        } else {
            // A mutable map is required here because internalGet stores each parsed variant in it.
            configurationData = new HashMap<>(configurationList.size());
        }

        Logger.d(TAG, "configurationList: " + configurationList);
        // binPath and musicPath become the paths used for parsing every variant.
        MakeupDataWrapper makeupData = new MakeupDataWrapper(defaultData, configurationData, configurationList, binPath, musicPath);
        // Must be assigned before the object is returned, because internalGet reads these fields
        // when it parses a variant.
        makeupData.mMouthType = mouthUnlockId;
        makeupData.mPosition = mPosition;
        makeupData.mMakeupId = mMakeUpId;

        Logger.d(TAG, "parse() elapsed time: " + (System.currentTimeMillis() - elapsedRealtime) + "ms");

        return makeupData;
    }

    private static String makeConfigurationName(MTCamera.AspectRatio aspectRatio) {
        return makeConfigurationName(null, aspectRatio);
    }

    /**
     * The ratio part always comes first: RATIO_4_3 gives "_4_3", RATIO_1_1 gives "_1_1", and any
     * other ratio gives "_16_9". Only BACK adds "_backcamera", so BACK with RATIO_1_1 gives
     * "_1_1_backcamera", while a front or null facing adds nothing.
     */
    private static String makeConfigurationName(@Nullable MTCamera.Facing facing, @Nullable MTCamera.AspectRatio aspectRatio) {
        final StringBuilder sb = new StringBuilder();
        if (aspectRatio != null) {
            switch (aspectRatio) {
                case RATIO_4_3:
                    sb.append("_4_3");
                    break;
                case RATIO_1_1:
                    sb.append("_1_1");
                    break;
                default:
                    sb.append("_16_9");
                    break;
            }
        }
        if (facing == MTCamera.Facing.BACK) {
            sb.append("_backcamera");
        }
        return sb.toString();
    }

    /**
     * 解析设置单个妆容色值
     */
    @Deprecated
    public static MakeupEffectColor parseEffectColor(String binPath, long mMakeUpId) {
        return MakeupDataHelper.parserMakeupColor(binPath, mMakeUpId);
    }

    /**
     * 获取默认磨皮白牙滤镜参数
     *
     * @param BrightTeethIndex 自动白牙滤镜
     * @return 美妆实体类
     */
    @Deprecated
    public static MakeupDataWrapper getFaceBeautifyData(int BrightTeethIndex) {
        // These factories wrap a single default with no variants, so get(facing, aspectRatio) on
        // the result always returns that default.
        return new MakeupDataWrapper(MakeupDataHelper.getFaceBeautifyData(BrightTeethIndex));
    }

    /**
     * 获取默认磨皮白牙滤镜参数
     *
     * @return 美妆实体类
     */
    @Deprecated
    public static MakeupDataWrapper getFaceBeautifyData() {
        return new MakeupDataWrapper(MakeupDataHelper.getFaceBeautifyData());
    }

    /**
     * 获取默认美型参数
     *
     * @param resId 资源id
     * @return 美妆实体类
     */
    @Deprecated
    public static MakeupDataWrapper getThinFaceData(int resId) {
        return new MakeupDataWrapper(MakeupDataHelper.getThinFaceData(resId));
    }

    /**
     * 获取默认美型参数
     *
     * @return 美妆实体类
     */
    @Deprecated
    public static MakeupDataWrapper getThinFaceData() {
        return new MakeupDataWrapper(MakeupDataHelper.getThinFaceData());
    }

    /**
     * 获取美型参数
     *
     * @param materialDir  美型.bin文件路径
     * @param BigEyesIndex 大眼
     * @return 美妆实体类
     */
    @Deprecated
    public static MakeupDataWrapper getFigureData(String materialDir, int BigEyesIndex) {
        return new MakeupDataWrapper(MakeupDataHelper.getFigureData(materialDir, BigEyesIndex));
    }
}
