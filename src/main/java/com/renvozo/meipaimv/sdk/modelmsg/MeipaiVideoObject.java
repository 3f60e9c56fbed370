/*
 * Holds the path of a video to share and parcels it as a single string. checkArgs accepts the
 * object only when the path is non-empty and names an existing regular file, and logs the path
 * otherwise.
 */
package com.renvozo.meipaimv.sdk.modelmsg;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvozo.meipaimv.sdk.utils.MPLog;

import java.io.File;

/**
 * A local video file to share.
 */
public class MeipaiVideoObject extends MeipaiBaseObject {

    public String videoPath;

    public MeipaiVideoObject() {
    }

    /**
     * Reads the single string that writeToParcel writes, so the two must stay in step.
     */
    protected MeipaiVideoObject(Parcel in) {
        videoPath = in.readString();
    }

    @Override
    public int getObjectType() {
        return TYPE_VIDEO;
    }

    /**
     * The video must be an existing file.
     */
    @Override
    public boolean checkArgs() {
        // isFile is false both for a directory and for a missing path, so either one fails the
        // check.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).isFile()) {
            MPLog.e("MeipaiVideoObject-checkArgs fail, no video at " + videoPath);
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoPath);
    }

    public static final Parcelable.Creator<MeipaiVideoObject> CREATOR = new Parcelable.Creator<MeipaiVideoObject>() {
        @Override
        public MeipaiVideoObject createFromParcel(Parcel in) {
            return new MeipaiVideoObject(in);
        }

        @Override
        public MeipaiVideoObject[] newArray(int size) {
            return new MeipaiVideoObject[size];
        }
    };
}
