/*
 * Describes one upload task: the file path and its type, the access token, server-assigned keys
 * and ids, retry counters, and links to the callback, token, uploader and statistics objects the
 * upload uses. It implements Parcelable so a task can be passed through a Parcel, but only the
 * string fields, the fail count and the request token bean are written. The callback, token bean,
 * uploader, statistics bean and token fail count come back empty after a round trip. Task identity
 * for equals and hashCode rests on the client id, upload key and id together.
 */
package com.renvozo.mtuploader.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.renvozo.mtuploader.MtUploadCallback;
import com.renvozo.mtuploader.MtUploader;
import com.renvozo.mtuploader.apm.MtStatisticUploadBean;

public class MtUploadBean implements Parcelable {
    private String mId;
    private String mClientId;
    private String mUploadKey;
    private String mAccessToken;
    private String mSuffix;
    private String mFile;
    private String mFileType;
    /**
     * Not written to the parcel, so a bean rebuilt from one has no callback until setCallback is
     * called.
     */
    private MtUploadCallback mCallback;
    private int mFailCount;
    private int mGetTokenFailCount;//獲取token的連續失敗次數
    private MtTokenBean mTokenBean;
    private MtUploader mMtUploader;
    private MtUploadRequestTokenBean mUploadRequestTokenBean;
    /**
     * Stays null until setStatisticUploadBean is called, and
     * MtStatisticUploadUtil.getAPMUploadInfo needs it set.
     */
    private MtStatisticUploadBean mMtStatisticUploadBean = null;

    /**
     * Unlike the other constructors, this one leaves the id null, so by equals such a bean matches
     * only itself.
     */
    public MtUploadBean(String accessToken, String file, MtUploadCallback callback) {
        mFailCount = 0;
        this.mFile = file;
        this.mAccessToken = accessToken;
        this.mCallback = callback;
    }

    public MtUploadBean(String accessToken, String file, String fileType, int failCount) {
        this.mAccessToken = accessToken;
        this.mFile = file;
        this.mFileType = fileType;
        this.mFailCount = failCount;
        // The id defaults to the file path, so two tasks for the same path share an id.
        setId(mFile);
    }

    public MtUploadBean(String accessToken, String file, int failCount) {
        this.mAccessToken = accessToken;
        this.mFile = file;
        this.mFailCount = failCount;
        setId(mFile);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; reordering either side
     * without the other shifts every later value.
     */
    protected MtUploadBean(Parcel in) {
        mId = in.readString();
        mClientId = in.readString();
        mUploadKey = in.readString();
        mFile = in.readString();
        mFileType = in.readString();
        mFailCount = in.readInt();
        mAccessToken = in.readString();
        mSuffix = in.readString();
        // Uses the request token bean's own class loader so the nested object can be rebuilt; a
        // null written by writeToParcel reads back as null.
        mUploadRequestTokenBean = in.readParcelable(MtUploadRequestTokenBean.class.getClassLoader());
    }

    public static final Creator<MtUploadBean> CREATOR = new Creator<MtUploadBean>() {
        @Override
        public MtUploadBean createFromParcel(Parcel in) {
            return new MtUploadBean(in);
        }

        @Override
        public MtUploadBean[] newArray(int size) {
            return new MtUploadBean[size];
        }
    };

    /**
     * Leaves every field at its default, including a null id, upload key and statistics bean.
     */
    public MtUploadBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mClientId);
        dest.writeString(mUploadKey);
        dest.writeString(mFile);
        dest.writeString(mFileType);
        dest.writeInt(mFailCount);
        dest.writeString(mAccessToken);
        dest.writeString(mSuffix);
        dest.writeParcelable(mUploadRequestTokenBean, flags);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public MtUploadCallback getCallback() {
        return mCallback;
    }

    public void setCallback(MtUploadCallback callback) {
        this.mCallback = callback;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public String getFile() {
        return mFile;
    }

    public void setFile(String file) {
        this.mFile = file;
    }

    @Nullable
    public String getFileType() {
        return mFileType;
    }

    public String getUploadKey() {
        return mUploadKey;
    }

    public void setUploadKey(String uploadKey) {
        this.mUploadKey = uploadKey;
    }

    public void setFileType(@Nullable String fileType) {
        this.mFileType = fileType;
    }

    public String getSuffix() {
        return mSuffix;
    }

    public void setSuffix(@Nullable String suffix) {
        this.mSuffix = suffix;
    }

    public int getFailCount() {
        return mFailCount;
    }

    public void setFailCount(int failCount) {
        this.mFailCount = failCount;
    }

    /**
     * Restricted to the library group; the token bean is not parceled, so it must be set again
     * after a bean is rebuilt from a parcel.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public MtTokenBean getTokenBean() {
        return mTokenBean;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setTokenBean(MtTokenBean tokenBean) {
        this.mTokenBean = tokenBean;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public MtUploader getMtUploader() {
        return mMtUploader;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setMtUploader(MtUploader mtUploader) {
        this.mMtUploader = mtUploader;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public String getClientId() {
        return mClientId;
    }

    public MtUploadRequestTokenBean getRequestTokenBean() {
        return mUploadRequestTokenBean;
    }

    public void setRequestTokenBean(MtUploadRequestTokenBean uploadRequestTokenBean) {
        this.mUploadRequestTokenBean = uploadRequestTokenBean;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setClientId(String clientId) {
        this.mClientId = clientId;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public int getGetTokenFailCount() {
        return mGetTokenFailCount;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setGetTokenFailCount(int getTokenFailCount) {
        this.mGetTokenFailCount = getTokenFailCount;
    }

    public MtStatisticUploadBean getStatisticUploadBean() {
        return mMtStatisticUploadBean;
    }

    public void setStatisticUploadBean(MtStatisticUploadBean statisticUploadBean) {
        this.mMtStatisticUploadBean = statisticUploadBean;
    }

    /**
     * Indicates whether some other {@code MtUploadBean} is "equal to" this one.
     *
     * @param obj task bean
     * @return {@code true} if this bean is the same as the {@code obj}
     * argument; {@code false} otherwise.
     */
    @Deprecated
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        // Example: two beans with client id "a", upload key "k" and id "/f" are equal. If either
        // has a null upload key or id, they are not equal, even when both are null, unless they
        // are the same object.
        if (obj instanceof MtUploadBean) {
            MtUploadBean uploadBean = (MtUploadBean) obj;

            // Together with the next check, this requires the client ids to match, with both null
            // counting as a match.
            if (uploadBean.getClientId() != null && !uploadBean.getClientId().equals(getClientId())) {
                return false;
            }

            if (uploadBean.getClientId() == null && getClientId() != null) {
                return false;
            }

            // The argument's key and id must be non-null and equal to ours, so a null on our side
            // fails the equals call on that value.
            if (uploadBean.getUploadKey() == null) {
                return false;
            }

            if (!uploadBean.getUploadKey().equals(mUploadKey)) {
                return false;
            }

            if (uploadBean.getId() == null) {
                return false;
            }

            if (!uploadBean.getId().equals(mId)) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Returns a hash code value for the object. This method is
     * supported for the benefit of hashtables such as those provided by
     * {@link java.util.HashMap}.
     * <p>
     *
     * @return a hash code value for this object.
     * @see Object#equals(Object)
     * @see System#identityHashCode
     */
    @Override
    @Deprecated
    public int hashCode() {
        // Concatenation turns a null field into the text "null". Equal beans have equal fields, so
        // they always get equal hashes, while different splits such as "ab"+"c" and "a"+"bc" can
        // collide.
        String text = mClientId + mUploadKey + mId;
        return text.hashCode();
    }

}
