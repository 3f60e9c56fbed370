package com.renvozo.library.camera.component.ar;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.renvozo.makeup.render.MakeupRealTimeRenderer;

/**
 * Holds face lift strengths keyed by the ordinal of MakeupRealTimeRenderer.FaceLiftType and
 * carries them through a Parcel. The sparse array is created lazily on the first set. Setting a
 * type again overwrites its value, and lookups for unset types return null. Both a null array and
 * an empty one count as empty. Because keys are ordinals, reordering the enum changes which type a
 * stored or parcelled key refers to.
 */
final class FaceLiftParams implements Parcelable {

    public static final Creator<FaceLiftParams> CREATOR = new Creator<FaceLiftParams>() {
        @Override
        public FaceLiftParams createFromParcel(Parcel in) {
            return new FaceLiftParams(in);
        }

        @Override
        public FaceLiftParams[] newArray(int size) {
            return new FaceLiftParams[size];
        }
    };

    SparseArray<Float> params;

    public FaceLiftParams() {
    }

    protected FaceLiftParams(Parcel in) {
        // The Float values are read with the class loader of FaceLiftType's class; a parcel
        // written with a null array reads back as null.
        this.params = in.readSparseArray(MakeupRealTimeRenderer.FaceLiftType.class.getClassLoader());
    }

    public boolean isEmpty() {
        return this.params == null || this.params.size() == 0;
    }

    public void setFaceLiftParam(MakeupRealTimeRenderer.FaceLiftType type, float param) {
        if (this.params == null) {
            this.params = new SparseArray<>(9);
        }
        this.params.put(type.ordinal(), param);
    }

    public Float getFaceLiftParam(MakeupRealTimeRenderer.FaceLiftType type) {
        if (this.params != null) {
            return this.params.get(type.ordinal());
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSparseArray(this.params);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
