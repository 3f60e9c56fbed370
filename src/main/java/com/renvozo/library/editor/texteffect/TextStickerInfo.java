/*
 * Describes one text sticker for the sticker editors: its plist template path, its time span on
 * the timeline in raw, unspeeded units, its visibility, and the text contents it shows. The
 * editors read these values to register the sticker and write back the group ID they receive,
 * which tells them whether the sticker is registered. The Parcelable part writes the times,
 * visibility, plist path and text list but not the group ID, so a copy read from a parcel starts
 * with group ID 0.
 */
package com.renvozo.library.editor.texteffect;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 用于{@link SimpleStickerEditor} 贴纸的配置，一个贴纸由多个文字{@link TextContentInfo} 组成
 */
public class TextStickerInfo implements Parcelable {
    private long mRawStartTime;//基于MTMVTimeLine的起始时间,而不是Video的rawStartTime
    private long mRawDuration;//基于原始Meta数据的时间，不受倍速影响
    private boolean mVisible = true;
    private String mPlistPath;//这个贴纸对应的plistPath路径
    /**
     * Zero means not registered, and the editors skip timeline calls for such a sticker.
     */
    private transient int mGroupId;//贴纸的groupID，外层无需关注
    private List<TextContentInfo> mTextContentList = new LinkedList<>();


    public TextStickerInfo() {
    }

    public TextStickerInfo(String plistPath){
        mPlistPath=plistPath;
    }

    public long getRawStartTime() {
        return mRawStartTime;
    }

    public void setRawStartTime(long rawStartTime) {
        this.mRawStartTime = rawStartTime;
    }

    public long getRawDuration() {
        return mRawDuration;
    }

    public void setRawDuration(long rawDuration) {
        this.mRawDuration = rawDuration;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public String getPlistPath() {
        return mPlistPath;
    }

    public void setPlistPath(String plistPath) {
        mPlistPath = plistPath;
    }

    /**
     * Returns the live list, so any change the caller makes affects this sticker.
     */
    public List<TextContentInfo> getTextContentList() {
        return mTextContentList;
    }

    public void addTextContent(TextContentInfo textContentInfo) {
        mTextContentList.add(textContentInfo);
    }

    /**
     * The argument must not be null, because addAll throws on null.
     */
    public void addTextContentList(List<TextContentInfo> textContentInfoList) {
        mTextContentList.addAll(textContentInfoList);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public int getGroupId() {
        return mGroupId;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setGroupId(int groupId) {
        mGroupId = groupId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mRawStartTime);
        dest.writeLong(this.mRawDuration);
        // Visibility is written as one byte, 1 for true; the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.mVisible ? (byte) 1 : (byte) 0);
        dest.writeString(this.mPlistPath);
        // The group ID is left out, and the field order here must match the reading constructor.
        dest.writeList(this.mTextContentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected TextStickerInfo(Parcel in) {
        this.mRawStartTime = in.readLong();
        this.mRawDuration = in.readLong();
        this.mVisible = in.readByte() != 0;
        this.mPlistPath = in.readString();
        // A sticker read from a parcel gets an ArrayList instead of the default LinkedList;
        // readList fills it using TextContentInfo's class loader.
        this.mTextContentList = new ArrayList<TextContentInfo>();
        in.readList(this.mTextContentList, TextContentInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<TextStickerInfo> CREATOR = new Parcelable.Creator<TextStickerInfo>() {
        @Override
        public TextStickerInfo createFromParcel(Parcel source) {
            return new TextStickerInfo(source);
        }

        @Override
        public TextStickerInfo[] newArray(int size) {
            return new TextStickerInfo[size];
        }
    };

}
