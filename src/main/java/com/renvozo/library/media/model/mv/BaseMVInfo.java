/*
 * Describes an MV as an output width and height plus an ordered list of clip metadata entries,
 * which can be any AbsMVMetadata subtype, such as picture or video entries. The list is final and
 * grows only through addMetaData, which drops nulls, and getMetadata returns that same list. The
 * parcel holds the width, the height and then the list, and the Parcel constructor reads them back
 * in that order.
 */
package com.renvozo.library.media.model.mv;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * mv 信息
 *
 */
public class BaseMVInfo implements Parcelable {

    private int mMVOutputWidth;

    private int mMVOutputHeight;

    private final List<AbsMVMetadata> mAbsMVMetadataList = new ArrayList<>();

    public BaseMVInfo() {

    }

    protected BaseMVInfo(Parcel in) {
        mMVOutputWidth = in.readInt();
        mMVOutputHeight = in.readInt();
        // readList fills the existing final list. writeList stores each element with its class
        // name, so every entry is rebuilt through its own subclass CREATOR, found with this class
        // loader.
        in.readList(mAbsMVMetadataList, AbsMVMetadata.class.getClassLoader());
    }

    /**
     * 获取MV 输出宽
     */
    @Deprecated
    public int getMVOutputWidth() {
        return mMVOutputWidth;
    }

    /**
     * 设置MV 输出宽
     */
    @Deprecated
    public void setMVOutputWidth(int MVOutputWidth) {
        mMVOutputWidth = MVOutputWidth;
    }

    /**
     * 获取 MV 输出高
     */
    @Deprecated
    public int getMVOutputHeight() {
        return mMVOutputHeight;
    }

    /**
     * 设置 MV 输出高
     */
    @Deprecated
    public void setMVOutputHeight(int MVOutputHeight) {
        mMVOutputHeight = MVOutputHeight;
    }

    /**
     * 添加 MV 包含的素材信息，null 会被忽略
     */
    public void addMetaData(AbsMVMetadata metadata) {
        // Dropping null keeps every stored entry non-null for readers of getMetadata and for
        // writeList.
        if (metadata == null) {
            return;
        }
        mAbsMVMetadataList.add(metadata);
    }

    @NonNull
    public List<AbsMVMetadata> getMetadata() {
        return mAbsMVMetadataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMVOutputWidth);
        dest.writeInt(mMVOutputHeight);
        dest.writeList(mAbsMVMetadataList);
    }

    public static final Creator<BaseMVInfo> CREATOR = new Creator<BaseMVInfo>() {
        @Override
        public BaseMVInfo createFromParcel(Parcel in) {
            return new BaseMVInfo(in);
        }

        @Override
        public BaseMVInfo[] newArray(int size) {
            return new BaseMVInfo[size];
        }
    };
}
