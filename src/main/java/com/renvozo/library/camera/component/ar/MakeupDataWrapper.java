/*
 * Subclass of MakeupData that adds no state or behavior: its constructors pass straight to the
 * package-private MakeupData constructors, and its static methods forward to MakeupData's
 * deprecated factory methods with the same arguments. Callers therefore reach the same parsing and
 * variant lookup through a class that is not marked deprecated.
 */
package com.renvozo.library.camera.component.ar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renvozo.makeup.parse.MakeupEffectColor;

import java.util.Map;

/**
 * 美妆数据实体类
 *
 */
public class MakeupDataWrapper extends MakeupData {
    MakeupDataWrapper(@NonNull com.renvozo.makeup.parse.MakeupData defaultData) {
        super(defaultData);
    }

    MakeupDataWrapper(@NonNull com.renvozo.makeup.parse.MakeupData defaultData, @NonNull Map<String, com.renvozo.makeup.parse.MakeupData> makeupDataMap) {
        super(defaultData, makeupDataMap);
    }

    MakeupDataWrapper(@NonNull com.renvozo.makeup.parse.MakeupData defaultData, @NonNull Map<String, com.renvozo.makeup.parse.MakeupData> makeupDataMap, @NonNull Map<String, String> makeupDataFileMap) {
        super(defaultData, makeupDataMap, makeupDataFileMap);
    }

    MakeupDataWrapper(@NonNull com.renvozo.makeup.parse.MakeupData defaultData, @NonNull Map<String, com.renvozo.makeup.parse.MakeupData> makeupDataMap, @NonNull Map<String, String> makeupDataFileMap, @Nullable String materialPath, @Nullable String backgroundMusicPath) {
        super(defaultData, makeupDataMap, makeupDataFileMap, materialPath, backgroundMusicPath);
    }

    /**
     * Same scan and lazy variant setup as MakeupData.parse; mouthUnlockId, mPosition and mMakeUpId
     * are kept for parsing later variants.
     */
    public static MakeupDataWrapper parse(@NonNull String materialDir, @Nullable String binPath, @Nullable String musicPath, int mouthUnlockId, int mPosition, long mMakeUpId) {
        return MakeupData.parse(materialDir, binPath, musicPath, mouthUnlockId, mPosition, mMakeUpId);
    }

    /**
     * Forwards to the three-argument MakeupData.parse, which uses mouth type 0, position -1 and
     * material id 0.
     */
    public static MakeupDataWrapper parse(@NonNull String materialDir, @Nullable String binPath, @Nullable String musicPath) {
        return MakeupData.parse(materialDir, binPath, musicPath);
    }

    public static MakeupEffectColor parseEffectColor(String binPath, long mMakeUpId) {
        return MakeupData.parseEffectColor(binPath, mMakeUpId);
    }

    public static MakeupDataWrapper getFaceBeautifyData(int BrightTeethIndex) {
        return MakeupData.getFaceBeautifyData(BrightTeethIndex);
    }

    public static MakeupDataWrapper getFaceBeautifyData() {
        return MakeupData.getFaceBeautifyData();
    }

    public static MakeupDataWrapper getThinFaceData(int resId) {
        return MakeupData.getThinFaceData(resId);
    }

    public static MakeupDataWrapper getThinFaceData() {
        return MakeupData.getThinFaceData();
    }

    public static MakeupDataWrapper getFigureData(String materialDir, int BigEyesIndex) {
        return MakeupData.getFigureData(materialDir, BigEyesIndex);
    }
}
