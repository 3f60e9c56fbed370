/*
 * Describes a combined filter made of a left and a right filter, each with an id, a plist file
 * path and a plist directory, plus a position percent, and carries it through an Android Parcel.
 * The constructors pass the same values to UnifiedFilterInfo and also keep copies in this class,
 * which the getters and setters here read and change. Parceling writes the superclass state first
 * and then the seven fields of this class, and the parcel constructor reads them back in that same
 * order.
 */
package com.renvozo.library.editor.filter.unified;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CombinedUnifiedFilterInfo extends UnifiedFilterInfo implements Parcelable {

    /**
     * Never written by writeToParcel, so a copy rebuilt from a parcel does not carry this list.
     */
    private transient List<Long> mShaderPointers;
    private boolean mIsCombinedFilter;
    private String mLeftPlistDir;
    private String mLeftPlistFilePath;
    private int mLeftFilterId;
    private String mRightPlistDir;
    private String mRightPlistFilePath;
    private int mRightFilterId;
    private float mPosPercent;

    /**
     * Shorthand for the full constructor with the left sub filter id fixed to 0.
     */
    public CombinedUnifiedFilterInfo(final int filterId, final String vlPlistFilePath, final String plistDir, final int bgFilterId, final String bgVlPlistFilePath, final String bgPlistDir, final float posPercent) {
        this(filterId, 0, vlPlistFilePath, plistDir, bgFilterId, bgVlPlistFilePath, bgPlistDir, posPercent);
    }
    /**
     * 构造组合滤镜
     * @param filterId 左侧滤镜Id
     * @param subFilterId 左侧滤镜的子Id
     * @param vlPlistFilePath 左侧滤镜对应的plist路径
     * @param plistDir 左侧滤镜对应的plist目录
     * @param bgFilterId 右侧滤镜Id
     * @param bgVlPlistFilePath 右侧滤镜对应的plist路径
     * @param bgPlistDir 右侧滤镜对应的plist目录
     * @param posPercent 位置百分比
     */
    public CombinedUnifiedFilterInfo(final int filterId, final int subFilterId, final String vlPlistFilePath, final String plistDir, final int bgFilterId, final String bgVlPlistFilePath, final String bgPlistDir, final float posPercent) {
        super(filterId, subFilterId, vlPlistFilePath, plistDir,
                bgFilterId, bgVlPlistFilePath, bgPlistDir, posPercent);
        // Always true for this class; the parcel constructor sets it as well.
        this.mIsCombinedFilter = true;
        // These copies are what the getters below return, and the setters change only these
        // copies.
        this.mLeftFilterId = filterId;
        this.mLeftPlistFilePath = vlPlistFilePath;
        this.mLeftPlistDir = plistDir;
        this.mRightFilterId = bgFilterId;
        this.mRightPlistFilePath = bgVlPlistFilePath;
        this.mRightPlistDir = bgPlistDir;
        this.mPosPercent = posPercent;
    }

    public boolean getIsCombinedFilter() {
        return mIsCombinedFilter;
    }

    public String getLeftPlistDir() {
        return mLeftPlistDir;
    }

    public String getRightPlistDir() {
        return mRightPlistDir;
    }

    public void setLeftPlistDir(String mLeftPlistDir) {
        this.mLeftPlistDir = mLeftPlistDir;
    }

    public void setRightPlistDir(String mRightPlistDir) {
        this.mRightPlistDir = mRightPlistDir;
    }

    @Override
    public String getPlistFilePath() {
        // Returns the left path kept here, so a path set with setLeftPlistFilePath is what callers
        // of getPlistFilePath see.
        return mLeftPlistFilePath;
    }

    public String getRightPlistFilePath() {
        return mRightPlistFilePath;
    }

    public void setLeftPlistFilePath(String mLeftPlistFilePath) {
        this.mLeftPlistFilePath = mLeftPlistFilePath;
    }

    public void setRightPlistFilePath(String vlPlistFilePath) {
        this.mRightPlistFilePath = vlPlistFilePath;
    }

    public int getLeftFilterId() {
        return mLeftFilterId;
    }

    public int getRightFilterId() {
        return mRightFilterId;
    }

    public void setLeftFilterId(int mLeftFilterId) {
        this.mLeftFilterId = mLeftFilterId;
    }

    public void setRightFilterId(int bgFilterId) {
        this.mRightFilterId = bgFilterId;
    }

    public float getPosPercent() {
        return mPosPercent;
    }

    public void setPosPercent(float posPercent) {
        this.mPosPercent = posPercent;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first because the parcel constructor calls super(in) before reading
        // these fields. The order below must match the reads exactly: two adjacent strings written
        // in swapped order would be read back into the wrong fields with no error.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mLeftPlistDir);
        dest.writeString(this.mLeftPlistFilePath);
        dest.writeInt(this.mLeftFilterId);
        dest.writeString(this.mRightPlistDir);
        dest.writeString(this.mRightPlistFilePath);
        dest.writeInt(this.mRightFilterId);
        dest.writeFloat(this.mPosPercent);
    }

    protected CombinedUnifiedFilterInfo(Parcel in) {
        super(in);
        // The flag is not in the parcel, so it is set again here to keep it true for unparceled
        // objects.
        this.mIsCombinedFilter = true;
        this.mLeftPlistDir = in.readString();
        this.mLeftPlistFilePath = in.readString();
        this.mLeftFilterId = in.readInt();
        this.mRightPlistDir = in.readString();
        this.mRightPlistFilePath = in.readString();
        this.mRightFilterId = in.readInt();
        this.mPosPercent = in.readFloat();
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds objects of this
     * class from a parcel.
     */
    public static final Parcelable.Creator<CombinedUnifiedFilterInfo> CREATOR = new Parcelable.Creator<CombinedUnifiedFilterInfo>() {
        @Override
        public CombinedUnifiedFilterInfo createFromParcel(Parcel source) {
            return new CombinedUnifiedFilterInfo(source);
        }

        @Override
        public CombinedUnifiedFilterInfo[] newArray(int size) {
            return new CombinedUnifiedFilterInfo[size];
        }
    };
}
