/*
 * Holds one transition's settings as a Parcelable: an index, a type ID and a list of material file
 * paths. TransitionEffectTimeLineFactory copies these three values into an MtTransitionModel for
 * each entry. In the parcel the index comes first, then the type, then the string list, and the
 * Parcel constructor must read them back in that same order.
 */
package com.renvozo.library.editor.mixv.transitioneffect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TransitionEffectInfo implements Parcelable {
    private int mTransitionIndex;//转场的索引
    private int mTransitionType;//转场的类型ID
    private List<String> mMaterialPaths;//对应类型转场的素材路径

    public int getTransitionIndex() {
        return mTransitionIndex;
    }

    public void setTransitionIndex(int transitionIndex) {
        mTransitionIndex = transitionIndex;
    }

    public int getTransitionType() {
        return mTransitionType;
    }

    public void setTransitionType(int transitionType) {
        mTransitionType = transitionType;
    }

    public List<String> getMaterialPaths() {
        return mMaterialPaths;
    }

    public void setMaterialPaths(List<String> materialPaths) {
        mMaterialPaths = materialPaths;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; if index and type
        // were swapped here, their values would be exchanged when the object is read back.
        dest.writeInt(this.mTransitionIndex);
        dest.writeInt(this.mTransitionType);
        dest.writeStringList(this.mMaterialPaths);
    }

    public TransitionEffectInfo() {
    }

    protected TransitionEffectInfo(Parcel in) {
        this.mTransitionIndex = in.readInt();
        this.mTransitionType = in.readInt();
        // If a null list was written, createStringArrayList returns null, so a null material list
        // stays null after the round trip.
        this.mMaterialPaths = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TransitionEffectInfo> CREATOR = new Parcelable.Creator<TransitionEffectInfo>() {
        @Override
        public TransitionEffectInfo createFromParcel(Parcel source) {
            return new TransitionEffectInfo(source);
        }

        @Override
        public TransitionEffectInfo[] newArray(int size) {
            return new TransitionEffectInfo[size];
        }
    };
}
