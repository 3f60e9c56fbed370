/*
 * Holds one text snippet and its font path and carries them across a Parcel.
 */
package com.renvozo.library.editor.texteffect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 贴纸中的一段文字及其字体（字体文件路径，null 表示默认字体）
 */
public class TextContentInfo implements Parcelable {

    private String mText;
    private String mFontPath;

    public TextContentInfo() {
    }

    protected TextContentInfo(Parcel in) {
        // The read order must match writeToParcel: text first, then font path. Either value may be
        // null.
        mText = in.readString();
        mFontPath = in.readString();
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getFontPath() {
        return mFontPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeString(mFontPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The creator that Parcelable needs to rebuild instances and arrays of them.
     */
    public static final Creator<TextContentInfo> CREATOR = new Creator<TextContentInfo>() {
        @Override
        public TextContentInfo createFromParcel(Parcel in) {
            return new TextContentInfo(in);
        }

        @Override
        public TextContentInfo[] newArray(int size) {
            return new TextContentInfo[size];
        }
    };
}
