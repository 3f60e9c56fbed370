/*
 * Carries what the native filter needs: the plist file and directory, filter and child ids, a
 * strength percent, a raw-timeline span and a base layer. It is Parcelable, and the constructor
 * and writeToParcel move the same eight fields in the same order. The native shader pointers sit
 * beside these fields, are filled in by UnifiedFilterEditor, and are never parceled.
 */
package com.renvozo.library.editor.filter.unified;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;

import java.util.List;

/**
 * <p>
 *     UnifiedFilterInfo是滤镜的基本类，包含了native滤镜所需要的基本信息
 * </p>
 */

public class UnifiedFilterInfo implements Parcelable{
    private String mPlistDir;
    private String mPlistFilePath;
    private int mFilterId;
    private int mChildId;
    /**
     * Defaults to 1.0 and is passed unchanged to the timeline as the shader's percent.
     */
    private float mPercent = 1.0f;
    /**
     * Position in the original, unsped timeline. UnifiedFilterEditor.addFilter overwrites this and
     * the duration.
     */
    private long mRawStartPos;
    private long mRawDuration;
    /**
     * The base layer: the editor adds each shader's index to it.
     */
    private int mFilterLevel;

    /**
     * Marked transient and left out of the parcel, so a copy rebuilt from a parcel has null
     * pointers, and removing that copy only drops its entry.
     */
    private transient List<Long> mShaderPointers;//for internal usage

    public UnifiedFilterInfo(int filterId, String plistFilePath, String plistDir){
        this(filterId, 0, plistFilePath, plistDir);
    }

    /**
     * Delegates to the eight-argument constructor, so filterLevel and percent given here are not
     * kept. Use setFilterLevel and setPercent.
     */
    public UnifiedFilterInfo(int filterId, String plistFilePath, String plistDir, int filterLevel, String extraPlistFilePath, String extraPlistDir, float percent){
        this(filterId, 0, plistFilePath, plistDir, filterLevel, extraPlistFilePath, extraPlistDir, percent);
    }

    public UnifiedFilterInfo(int filterId, int childId, String plistFilePath, String plistDir){
        mFilterId = filterId;
        mChildId = childId;
        mPlistFilePath = plistFilePath;
        mPlistDir = plistDir;
    }

    /**
     * Only the ids and the plist path and directory are stored; CombinedUnifiedFilterInfo passes its
     * right filter id and split position in the level and percent slots, so those stay 0 and 1.0.
     */
    public UnifiedFilterInfo(int filterId, int childId, String plistFilePath, String plistDir, int filterLevel, String extraPlistFilePath, String extraPlistDir, float percent){
        this(filterId, childId, plistFilePath, plistDir);
    }

    public String getPlistDir(){
        return mPlistDir;
    }

    public void setPlistDir(String plistDir){
        mPlistDir = plistDir;
    }

    public String getPlistFilePath(){
        return mPlistFilePath;
    }

    public void setPlistFilePath(String plistFilePath){
        mPlistFilePath = plistFilePath;
    }

    public int getFilterId(){
        return mFilterId;
    }

    public void setFilterId(int filterId){
        mFilterId = filterId;
    }

    public int getChildId(){
        return mChildId;
    }
    public void setChildId(int id){
        mChildId = id;
    }

    public float getPercent(){
        return mPercent;
    }

    public void setPercent(float percent){
        mPercent = percent;
    }

    public long getRawStartPos(){
        return mRawStartPos;
    }

    public void setRawStartPos(long time){
        mRawStartPos = time;
    }

    public long getRawDuration(){
        return mRawDuration;
    }

    public void setRawDuration(long duration){
        mRawDuration = duration;
    }

    public int getFilterLevel(){
        return mFilterLevel;
    }

    public void setFilterLevel(int level){
        mFilterLevel = level;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public List<Long> getShaderPointers(){
        // Returns the live list, which the editor clears and refills in place.
        return mShaderPointers;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setShaderPointers(List<Long> shaderPointers){
        mShaderPointers = shaderPointers;
    }

    /* Parcelable */
    protected UnifiedFilterInfo(Parcel in) {
        // The read order must match writeToParcel exactly. Reordering either side shifts every
        // field after it.
        mPlistDir = in.readString();
        mPlistFilePath = in.readString();
        mFilterId = in.readInt();
        mChildId = in.readInt();
        mPercent = in.readFloat();
        mRawStartPos = in.readLong();
        mRawDuration = in.readLong();
        mFilterLevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight fields are written. mShaderPointers is deliberately absent.
        dest.writeString(mPlistDir);
        dest.writeString(mPlistFilePath);
        dest.writeInt(mFilterId);
        dest.writeInt(mChildId);
        dest.writeFloat(mPercent);
        dest.writeLong(mRawStartPos);
        dest.writeLong(mRawDuration);
        dest.writeInt(mFilterLevel);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a public CREATOR to rebuild instances through the Parcel constructor.
     */
    public static final Creator<UnifiedFilterInfo> CREATOR = new Creator<UnifiedFilterInfo>() {
        @Override
        public UnifiedFilterInfo createFromParcel(Parcel in) {
            return new UnifiedFilterInfo(in);
        }

        @Override
        public UnifiedFilterInfo[] newArray(int size) {
            return new UnifiedFilterInfo[size];
        }
    };

}
