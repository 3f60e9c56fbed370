/*
 * Holds colour adjustment values in two forms: six named float fields, and a SparseArray keyed by
 * ParamType indices. addShader writes into the array and turns mUseNewShaderInterface on; the
 * named setters change only their own field and never touch the flag. Parcelling writes the six
 * floats, then the flag as one byte, then the array as a count followed by key/value pairs. The
 * Parcel constructor reads everything back in exactly this order.
 */
package com.renvozo.library.media.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * 存储Shader信息的类
 */

public class GlobalShaderInfo implements Parcelable {
    private float mBright; //亮度
    private float mContrast; //对比度
    private float mSaturate; //饱和度
    private float mTemperStrength; //暖色
    private float mDarkStrength; //暗部
    private float mSharpenStrength; //锐化

    //新调节项，注意导出的Index要和Native的Index对应
    //shader类型的新调节接口，0对应原接口的Bright
    //1对应原接口Contrast
    //2对应原接口Saturate
    //3对应原接口TemperStrength
    //4对应原接口DarkStrength
    //5对应原接口SharpenStrength
    //6对应ShadowStrength
    //7对应HighLightStrength
    public static class ParamType {
        /**
         * These indices are the keys stored in mShaderArray, and they are written to the Parcel
         * unchanged.
         */
        public static int Bright = 0;           //亮度
        public static int Contrast = 1;         //对比度
        public static int Saturate = 2;         //饱和度
        public static int TemperStrength = 3;   //暖色
        public static int DarkStrength = 4;     //暗部
        public static int SharpenStrength = 5;  //锐化
        public static int ShadowStrength = 6;   //暗部
        public static int HighLightStrength = 7;//亮部
    }

    /**
     * Becomes true through addShader or when restored from a Parcel; no method in this class sets
     * it back to false.
     */
    private boolean mUseNewShaderInterface = false;

    //新接口的哈希表
    private SparseArray<Float> mShaderArray = new SparseArray<>();

    public static final Creator<GlobalShaderInfo> CREATOR = new Creator<GlobalShaderInfo>() {
        @Override
        public GlobalShaderInfo createFromParcel(Parcel in) {
            return new GlobalShaderInfo(in);
        }

        @Override
        public GlobalShaderInfo[] newArray(int size) {
            return new GlobalShaderInfo[size];
        }
    };

    /**
     * Starts with all six named fields at 0, the flag false and an empty array.
     */
    public GlobalShaderInfo() {
    }

    /**
     * Restores the six legacy float fields, then mUseNewShaderInterface and mShaderArray.
     */
    protected GlobalShaderInfo(Parcel in) {
        mBright = in.readFloat();
        mContrast = in.readFloat();
        mSaturate = in.readFloat();
        mTemperStrength = in.readFloat();
        mDarkStrength = in.readFloat();
        mSharpenStrength = in.readFloat();
        mUseNewShaderInterface = in.readByte() != 0;
        // Each pair is read as a key int and then a float. For example, after
        // addShader(ParamType.Contrast, 1.2f) and addShader(0, 0.5f), the Parcel carries count 2,
        // then 0, 0.5, 1, 1.2, because SparseArray keeps its keys in ascending order.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            int key = in.readInt();
            // Keys within one written array are unique, so no put here replaces an earlier pair.
            mShaderArray.put(key, in.readFloat());
        }
    }

    /**
     * 获取亮度
     *
     * @return 亮度
     */
    public float getBright() {
        return mBright;
    }

    /**
     * 设置亮度
     *
     * @param bright 亮度，有效范围（0-2）
     */
    public void setBright(float bright) {
        // The stated range is not enforced; any float is stored as given, and the same holds for
        // the other named setters.
        mBright = bright;
    }

    /**
     * 获取对比度
     *
     * @return 对比度
     */
    public float getContrast() {
        return mContrast;
    }

    /**
     * 设置对比度
     *
     * @param contrast 对比度，有效范围（0-2）
     */
    public void setContrast(float contrast) {
        mContrast = contrast;
    }

    /**
     * 获取饱和度
     *
     * @return 饱和度
     */
    public float getSaturate() {
        return mSaturate;
    }

    /**
     * 设置饱和度
     *
     * @param saturate 饱和度，有效范围（0-2）
     */
    public void setSaturate(float saturate) {
        mSaturate = saturate;
    }

    /**
     * 获取暖色
     *
     * @return 暖色
     */
    public float getTemperStrength() {
        return mTemperStrength;
    }

    /**
     * 设置暖色
     *
     * @param temperStrength 暖色，范围(-1到1)
     */
    public void setTemperStrength(float temperStrength) {
        mTemperStrength = temperStrength;
    }

    /**
     * 获取暗部
     *
     * @return 暗部
     */
    public float getDarkStrength() {
        return mDarkStrength;
    }

    /**
     * 设置暗部
     *
     * @param darkStrength 暗部，范围0-1
     */
    public void setDarkStrength(float darkStrength) {
        mDarkStrength = darkStrength;
    }

    /**
     * 获取锐化
     *
     * @return 锐化
     */
    public float getSharpenStrength() {
        return mSharpenStrength;
    }

    /**
     * 设置锐化
     *
     * @param sharpenStrength 锐化，范围0-1
     */
    public void setSharpenStrength(float sharpenStrength) {
        mSharpenStrength = sharpenStrength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(mBright);
        dest.writeFloat(mContrast);
        dest.writeFloat(mSaturate);
        dest.writeFloat(mTemperStrength);
        dest.writeFloat(mDarkStrength);
        dest.writeFloat(mSharpenStrength);
        dest.writeByte((byte) (mUseNewShaderInterface ? 1 : 0));
        dest.writeInt(mShaderArray.size());
        // keyAt and valueAt walk the pairs in ascending key order, which is also the order they
        // are read back in.
        for (int i = 0; i < mShaderArray.size(); i++) {
            dest.writeInt(mShaderArray.keyAt(i));
            dest.writeFloat(mShaderArray.valueAt(i));
        }
    }

    /**
     * @return 是否使用新接口
     */
    public boolean isUseNewShaderInterface() {
        return  mUseNewShaderInterface;
    }

    /**
     * 获取新的shader对应的hash表
     *
     * @return hash表
     */
    public SparseArray<Float> getShaderArray() {
        // Returns the live array. Putting values into it directly does not set
        // mUseNewShaderInterface, unlike addShader.
        return mShaderArray;
    }

    /**
     * 添加新接口的调节项，并标记使用新接口
     *
     * @param key   调节项类型，见 {@link ParamType}
     * @param value 调节值
     */
    public void addShader(int key, float value) {
        // The flag is set on every call. Adding a key that is already present replaces its
        // previous value.
        mUseNewShaderInterface = true;
        mShaderArray.put(key, value);
    }

}
