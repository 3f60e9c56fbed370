/*
 * Holds settings for built-in effects: an area flag, beauty on/off and level, soft focus on/off
 * with its mask file, file flag and blur, and dark corner on/off with its alpha, file and file
 * flag. The four on/off fields are nullable Boolean, so null tells "never set" apart from an
 * explicit false. Their setters take a primitive boolean, so they can only store true or false and
 * never reset a field to null. Parcelling writes these Booleans with writeValue, which keeps null,
 * and the other fields with typed writes; the Parcel constructor reads them back in the same
 * order.
 */
package com.renvozo.library.media.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 内部效果类
 */

public class InnerEffectInfo implements Parcelable {
    /**
     * Stays null until setAreaAsian is called.
     */
    private Boolean mIsAreaAsian = null; //是否地区在东南亚
    private Boolean mEnableBeauty = null;//美颜
    /**
     * Unset int and float fields stay 0, and unset file paths stay null.
     */
    private int mBeautyLevel;//美颜强度
    private Boolean mEnableSoftFocus = null;//黑色美颜
    private String mSoftFocusMaskFile;//黑色美颜
    /**
     * Flag kept alongside the mask file path and parcelled as a single byte.
     */
    private boolean mSoftFocusFileDecrypt;//黑色美颜文件是否加密
    private float mSoftFocusBlur;//黑色美颜强度
    private Boolean mEnableDarkCorner = null;//暗角
    private float mDarkCornerAlpha;//暗角强度
    private String mDarkCornerFile;//暗角文件
    private boolean mDarkCornerFileDecrypt;//暗角文件是否加密

    public static final Creator<InnerEffectInfo> CREATOR = new Creator<InnerEffectInfo>() {
        @Override
        public InnerEffectInfo createFromParcel(Parcel in) {
            return new InnerEffectInfo(in);
        }

        @Override
        public InnerEffectInfo[] newArray(int size) {
            return new InnerEffectInfo[size];
        }
    };

    public InnerEffectInfo() {
    }

    protected InnerEffectInfo(Parcel in) {
        // readValue returns the Boolean or null that writeValue stored, so this cast keeps an
        // unset state as null.
        mIsAreaAsian = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mEnableBeauty = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mBeautyLevel = in.readInt();
        mEnableSoftFocus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mSoftFocusMaskFile = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        mSoftFocusFileDecrypt = in.readByte() != 0;
        mSoftFocusBlur = in.readFloat();
        mEnableDarkCorner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mDarkCornerAlpha = in.readFloat();
        mDarkCornerFile = in.readString();
        mDarkCornerFileDecrypt = in.readByte() != 0;
    }

    /**
     * 获取是否使用新美颜地区
     *
     * @return true：使用新美颜地区，false：不使用新美颜地区
     */
    public Boolean getAreaAsian() {
        // A caller that unboxes this, or any of the other three Boolean getters, into a boolean
        // gets a NullPointerException when the matching setter was never called.
        return mIsAreaAsian;
    }

    /**
     * 设置使用新美颜地区
     *
     * @param isAreaAsian true：使用新美颜地区，false：不使用新美颜地区
     */
    public void setAreaAsian(boolean isAreaAsian) {
        // The primitive argument is autoboxed, so once set the field is never null again.
        mIsAreaAsian = isAreaAsian;
    }

    /**
     * 获取美颜是否开启
     *
     * @return true：开启， false： 关闭
     */
    public Boolean getEnableBeauty() {
        return mEnableBeauty;
    }

    /**
     * 设置美颜是否开启，true：开启，false： 关闭
     *
     * @param isEnableBeauty true：开启， false： 关闭
     */
    public void setEnableBeauty(boolean isEnableBeauty) {
        mEnableBeauty = isEnableBeauty;
    }

    /**
     * 获取美颜强度
     *
     * @return 美颜强度
     */
    public int getBeautyLevel() {
        return mBeautyLevel;
    }

    /**
     * 设置美颜强度
     *
     * @param beautyLevel 美颜强度
     */
    public void setBeautyLevel(int beautyLevel) {
        mBeautyLevel = beautyLevel;
    }

    /**
     * 获取黑色美颜是否开启，true：开启，false：关闭
     *
     * @return true：开启， false： 关闭
     */
    public Boolean getEnableSoftFocus() {
        return mEnableSoftFocus;
    }

    /**
     * 设置黑色美颜是否开启
     *
     * @param enableSoftFocus true：开启， false： 关闭
     */
    public void setEnableSoftFocus(boolean enableSoftFocus) {
        mEnableSoftFocus = enableSoftFocus;
    }

    /**
     * 获取黑色美颜使用图片源
     *
     * @return 黑色美颜使用图片路径
     */
    public String getSoftFocusMaskFile() {
        return mSoftFocusMaskFile;
    }

    /**
     * 设置黑色美颜使用图片源
     *
     * @param softFocusMaskFile 黑色美颜使用图片路径
     */
    public void setSoftFocusMaskFile(String softFocusMaskFile) {
        mSoftFocusMaskFile = softFocusMaskFile;
    }

    /**
     * 获取黑色美颜使用图片源是否是加密过的
     *
     * @return 黑色美颜使用图片路径是否是加密过的
     */
    public boolean isSoftFocusFileDecrypt() {
        return mSoftFocusFileDecrypt;
    }

    /**
     * 设置黑色美颜使用图片源是否是加密过的
     *
     * @param softFocusFileDecrypt 黑色美颜使用图片路径是否是加密过的
     */
    public void setSoftFocusFileDecrypt(boolean softFocusFileDecrypt) {
        mSoftFocusFileDecrypt = softFocusFileDecrypt;
    }

    /**
     * 获取黑色美颜强度
     *
     * @return 黑色美颜强度
     */
    public float getSoftFocusBlur() {
        return mSoftFocusBlur;
    }

    /**
     * 设置黑色美颜强度
     *
     * @param softFocusBlur 黑色美颜强度
     */
    public void setSoftFocusBlur(float softFocusBlur) {
        mSoftFocusBlur = softFocusBlur;
    }

    /**
     * 获取暗角是否开启
     *
     * @return true：开启， false： 关闭
     */
    public Boolean getEnableDarkCorner() {
        return mEnableDarkCorner;
    }

    /**
     * 设置暗角是否开启
     * @param enableDarkCorner true：开启， false： 关闭
     */
    public void setEnableDarkCorner(boolean enableDarkCorner) {
        mEnableDarkCorner = enableDarkCorner;
    }

    /**
     * 获取暗角强度
     *
     * @return 暗角强度
     */
    public float getDarkCornerAlpha() {
        return mDarkCornerAlpha;
    }

    /**
     * 设置暗角强度
     *
     * @param darkCornerAlpha 暗角强度
     */
    public void setDarkCornerAlpha(float darkCornerAlpha) {
        mDarkCornerAlpha = darkCornerAlpha;
    }

    /**
     * 获取暗角使用图片源
     *
     * @return 暗角使用图片路径
     */
    public String getDarkCornerFile() {
        return mDarkCornerFile;
    }

    /**
     * 设置暗角使用图片源
     *
     * @param darkCornerFile 暗角使用图片路径
     */
    public void setDarkCornerFile(String darkCornerFile) {
        mDarkCornerFile = darkCornerFile;
    }

    /**
     * 获取暗角使用图片源是否是加密过的
     *
     * @return 暗角使用图片源是否是加密过的
     */
    public boolean isDarkCornerFileDecrypt() {
        return mDarkCornerFileDecrypt;
    }

    /**
     * 设置暗角使用图片源是否是加密过的
     *
     * @param darkCornerFileDecrypt 暗角使用图片源是否是加密过的
     */
    public void setDarkCornerFileDecrypt(boolean darkCornerFileDecrypt) {
        mDarkCornerFileDecrypt = darkCornerFileDecrypt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, which lets a null Boolean survive the
        // round trip.
        dest.writeValue(mIsAreaAsian);
        dest.writeValue(mEnableBeauty);
        dest.writeInt(mBeautyLevel);
        dest.writeValue(mEnableSoftFocus);
        // writeString also records null, so an unset file path comes back as null.
        dest.writeString(mSoftFocusMaskFile);
        dest.writeByte((byte) (mSoftFocusFileDecrypt ? 1 : 0));
        dest.writeFloat(mSoftFocusBlur);
        dest.writeValue(mEnableDarkCorner);
        dest.writeFloat(mDarkCornerAlpha);
        dest.writeString(mDarkCornerFile);
        dest.writeByte((byte) (mDarkCornerFileDecrypt ? 1 : 0));
    }
}
