/*
 * Base type for the clip entries an MV holds. It has no fields and parcels nothing, so subclasses
 * call its Parcel constructor and writeToParcel first and then add their own data. INVALID_TIME,
 * which is -1, marks a time that has not been set.
 */
package com.renvozo.library.media.model.mv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * mv 素材信息
 *
 */

public class AbsMVMetadata implements Parcelable {

    /**
     * 无效时间
     */
    public static final long INVALID_TIME = -1;

    public AbsMVMetadata() {

    }

    protected AbsMVMetadata(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Builds a plain base instance; each subclass supplies its own CREATOR so that its subtype
     * survives a parcel round trip.
     */
    public static final Creator<AbsMVMetadata> CREATOR = new Creator<AbsMVMetadata>() {
        @Override
        public AbsMVMetadata createFromParcel(Parcel in) {
            return new AbsMVMetadata(in);
        }

        @Override
        public AbsMVMetadata[] newArray(int size) {
            return new AbsMVMetadata[size];
        }
    };
}
