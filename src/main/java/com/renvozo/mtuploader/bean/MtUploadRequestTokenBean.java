/*
 * Carries an optional token server address between processes as a Parcelable. writeToParcel writes
 * the single string, the Parcel constructor reads it back, and CREATOR lets Android rebuild single
 * instances and arrays.
 */
package com.renvozo.mtuploader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How to ask for a token: a server of its own instead of the default one.
 */
public class MtUploadRequestTokenBean implements Parcelable {
    private String mRequestServer;

    public MtUploadRequestTokenBean(String requestServer) {
        mRequestServer = requestServer;
    }

    protected MtUploadRequestTokenBean(Parcel in) {
        // This must read exactly what writeToParcel writes, in the same order, so adding a field
        // means changing both methods.
        mRequestServer = in.readString();
    }

    public static final Creator<MtUploadRequestTokenBean> CREATOR = new Creator<MtUploadRequestTokenBean>() {
        @Override
        public MtUploadRequestTokenBean createFromParcel(Parcel in) {
            return new MtUploadRequestTokenBean(in);
        }

        @Override
        public MtUploadRequestTokenBean[] newArray(int size) {
            return new MtUploadRequestTokenBean[size];
        }
    };

    public String getRequestServer() {
        return mRequestServer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRequestServer);
    }
}
