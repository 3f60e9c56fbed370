/*
 * Describes one input of a filter: a source path, an input index and whether the file is
 * encrypted. Instances are carried in FilterInfo's input list and support both Parcelable and
 * Serializable. The Parcel form writes the path, then the index, then the flag as one byte.
 */
package com.renvozo.library.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 滤镜输入参数类
 */

public class FilterInputSourceInfo implements Serializable, Parcelable {
    private String mSource;//滤镜输入路径
    private int mIndex;//滤镜索引
    private boolean mEncrypt;//是否加密

    public static final Creator<FilterInputSourceInfo> CREATOR = new Creator<FilterInputSourceInfo>() {
        @Override
        public FilterInputSourceInfo createFromParcel(Parcel in) {
            return new FilterInputSourceInfo(in);
        }

        @Override
        public FilterInputSourceInfo[] newArray(int size) {
            return new FilterInputSourceInfo[size];
        }
    };

    /**
     * Leaves the source null, the index 0 and encrypt false.
     */
    public FilterInputSourceInfo() {
    }

    /**
     * 构造函数
     *
     * @param source 滤镜输入路径
     * @param index  滤镜输入索引
     */
    public FilterInputSourceInfo(String source, int index) {
        // The two-argument form treats the source as unencrypted.
        this(source, index, false);
    }

    /**
     * 构造函数
     *
     * @param source  滤镜输入路径
     * @param index   滤镜输入索引
     * @param encrypt 是否加密
     */
    public FilterInputSourceInfo(String source, int index, boolean encrypt) {
        mSource = source;
        mIndex = index;
        mEncrypt = encrypt;
    }

    /**
     * Reads in write order. The flag comes back true for any nonzero byte, and writeToParcel only
     * writes 1 or 0.
     */
    protected FilterInputSourceInfo(Parcel in) {
        mSource = in.readString();
        mIndex = in.readInt();
        mEncrypt = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSource);
        dest.writeInt(mIndex);
        // The flag is stored as a single byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back with != 0.
        dest.writeByte((byte) (mEncrypt ? 1 : 0));
    }

    /**
     * 获取滤镜输入路径
     *
     * @return 滤镜输入路径
     */
    public String getSource() {
        return mSource;
    }

    /**
     * 设置滤镜输入路径
     *
     * @param source 滤镜输入路径
     */
    public void setSource(String source) {
        mSource = source;
    }

    /**
     * 获取滤镜输入索引
     *
     * @return 滤镜输入索引
     */
    public int getIndex() {
        return mIndex;
    }

    /**
     * 设置滤镜输入索引
     *
     * @param index 滤镜输入索引
     */
    public void setIndex(int index) {
        mIndex = index;
    }

    /**
     * 是否加密
     *
     * @return true:加密  false：不加密
     */
    public boolean isEncrypt() {
        return mEncrypt;
    }

    /**
     * 设置是否加密
     *
     * @param encrypt true:加密  false：不加密
     */
    public void setEncrypt(boolean encrypt) {
        mEncrypt = encrypt;
    }
}
