/*
 * Describes a filter by its id, a shader type and an ordered list of input sources (path, index,
 * encrypt flag). Callers append inputs through the addFilterInputSource overloads, and the
 * two-argument string form defaults encrypt to false. In a Parcel, the input list is written as a
 * typed list and rebuilt with FilterInputSourceInfo.CREATOR. Java serialization also works,
 * because each list element is itself Serializable.
 */
package com.renvozo.library.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储滤镜信息的类
 */

public class FilterInfo implements Serializable, Parcelable {
    private int mFilterId;//id
    private int mShaderType;//shader类型
    /**
     * Final, so the list instance never changes; the Parcel constructor fills it with addAll
     * instead of replacing it.
     */
    private final ArrayList<FilterInputSourceInfo> mFilterInputSourceInfos = new ArrayList<>();//滤镜参数

    public static final Creator<FilterInfo> CREATOR = new Creator<FilterInfo>() {
        @Override
        public FilterInfo createFromParcel(Parcel in) {
            return new FilterInfo(in);
        }

        @Override
        public FilterInfo[] newArray(int size) {
            return new FilterInfo[size];
        }
    };

    /**
     * 无效的滤镜id常量
     */
    public static final int FILTER_ID_WITHOUT_EFFECT = -1;

    public FilterInfo() {
    }

    /**
     * 构造函数
     *
     * @param filterId   滤镜id
     * @param shaderType shader类型
     */
    public FilterInfo(int filterId, int shaderType) {
        mFilterId = filterId;
        mShaderType = shaderType;
    }

    /**
     * Field order must match writeToParcel: id, shader type, then the typed list of inputs.
     */
    protected FilterInfo(Parcel in) {
        mFilterId = in.readInt();
        mShaderType = in.readInt();
        mFilterInputSourceInfos.addAll(in.createTypedArrayList(FilterInputSourceInfo.CREATOR));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFilterId);
        dest.writeInt(mShaderType);
        dest.writeTypedList(mFilterInputSourceInfos);
    }

    /**
     * 获取当前滤镜id
     *
     * @return 当前滤镜id
     */
    public int getFilterId() {
        return mFilterId;
    }

    /**
     * 设置当前滤镜id
     *
     * @param filterId 当前滤镜id
     */
    public void setFilterId(int filterId) {
        mFilterId = filterId;
    }

    /**
     * 获取shader类型
     *
     * @return shader类型
     */
    public int getShaderType() {
        return mShaderType;
    }

    /**
     * 设置shader类型
     *
     * @param shaderType shader类型
     */
    public void setShaderType(int shaderType) {
        mShaderType = shaderType;
    }

    /**
     * 添加滤镜输入
     *
     * @param inputSourceInfo 输入参数info
     */
    public void addFilterInputSource(FilterInputSourceInfo inputSourceInfo) {
        // Null inputs are ignored rather than stored, so every entry added through this overload
        // is non-null.
        if (inputSourceInfo == null) {
            return;
        }

        mFilterInputSourceInfos.add(inputSourceInfo);
    }

    /**
     * 添加滤镜输入
     *
     * @param source  滤镜输入路径
     * @param index   滤镜输入索引
     * @param encrypt 是否加密
     */
    public void addFilterInputSource(String source, int index, boolean encrypt) {
        // Each call appends a new entry; an existing entry with the same index is kept, so
        // duplicates can build up.
        mFilterInputSourceInfos.add(new FilterInputSourceInfo(source, index, encrypt));
    }

    /**
     * 添加滤镜输入
     *
     * @param source 滤镜输入路径
     * @param index  滤镜输入索引
     */
    public void addFilterInputSource(String source, int index) {
        addFilterInputSource(source, index, false);
    }

    /**
     * 获取滤镜输入列表
     *
     * @return 滤镜输入列表
     */
    public List<FilterInputSourceInfo> getFilterInputSource() {
        // Returns the backing list itself, so a caller's changes alter this object's inputs and
        // what gets parcelled.
        return mFilterInputSourceInfos;
    }
}
