/*
 * Describes an MV transition as an index, a type code and a list of material paths, all stored as
 * given with no checks. The parcel holds the index, the type and then the path list, and the
 * Parcel constructor reads them back in that order.
 */
package com.renvozo.library.media.model.mv;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * MV 转场效果
 *
 */

public class TransitionInfo implements Parcelable {

    public int getTransitionIndex() {
        return mTransitionIndex;
    }

    public void setTransitionIndex(int transitionIndex) {
        mTransitionIndex = transitionIndex;
    }

    private int mTransitionIndex;

    public int getTransitionType() {
        return mTransitionType;
    }

    public void setTransitionType(int transitionType) {
        mTransitionType = transitionType;
    }

    private int mTransitionType;

    private List<String> mMaterialPaths;

    public List<String> getMaterialPaths() {
        return mMaterialPaths;
    }

    public void setMaterialPaths(List<String> materialPaths) {
        // Stores the caller's list itself, so later changes to it show through getMaterialPaths.
        mMaterialPaths = materialPaths;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTransitionIndex);
        dest.writeInt(mTransitionType);
        dest.writeStringList(mMaterialPaths);
    }

    public TransitionInfo() {

    }

    protected TransitionInfo(Parcel in) {
        mTransitionIndex = in.readInt();
        mTransitionType = in.readInt();
        // A null list written by writeStringList comes back as null, and a non-null one comes back
        // as a new ArrayList.
        mMaterialPaths = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TransitionInfo> CREATOR = new Parcelable.Creator<TransitionInfo>() {
        @Override
        public TransitionInfo createFromParcel(Parcel source) {
            return new TransitionInfo(source);
        }

        @Override
        public TransitionInfo[] newArray(int size) {
            return new TransitionInfo[size];
        }
    };
}
