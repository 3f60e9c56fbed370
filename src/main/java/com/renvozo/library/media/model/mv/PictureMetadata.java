/*
 * Picture clip entry for an MV that carries only a file path. Its parcel form is the base data
 * followed by the path string, and the Parcel constructor reads them back in that order; a null
 * path is written and read back as null.
 */
package com.renvozo.library.media.model.mv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * mv 图片素材信息
 *
 */

public class PictureMetadata extends AbsMVMetadata {

    /**
     * 素材路径
     */
    private String mPath;

    public PictureMetadata() {

    }

    public PictureMetadata(String path) {
        mPath = path;
    }

    protected PictureMetadata(Parcel in) {
        // The base class is read first, matching super.writeToParcel below, even though it reads
        // nothing today.
        super(in);
        mPath = in.readString();
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mPath);
    }

    public static final Creator<PictureMetadata> CREATOR = new Creator<PictureMetadata>() {
        @Override
        public PictureMetadata createFromParcel(Parcel in) {
            return new PictureMetadata(in);
        }

        @Override
        public PictureMetadata[] newArray(int size) {
            return new PictureMetadata[size];
        }
    };
}
