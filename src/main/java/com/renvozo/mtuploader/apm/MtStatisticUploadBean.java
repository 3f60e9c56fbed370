/*
 * Holds the statistics of one upload as plain mutable fields. They are set one by one through the
 * setters and read back by MtStatisticUploadUtil.getAPMUploadInfo, which copies every field into a
 * JSON object under a fixed key. Nothing is checked or derived here, so a field never set keeps
 * its Java default: 0 for numbers and null for strings.
 */
package com.renvozo.mtuploader.apm;

public class MtStatisticUploadBean {
    private long mFileSize;
    private int mChunkSize;
    /**
     * MtUploadStatisticConstant declares 0 for form upload and 1 for chunked upload as mode
     * values, but this field accepts any int.
     */
    private int mMode;
    private long mStartTime;
    private long mEndTime;
    private long mUploadTime;
    private int mResult;
    private String mDomain;
    private String mTokenApp;
    private long mTokenTime;
    /**
     * MtUploadStatisticConstant declares 100 as the progress value of a finished upload.
     */
    private int mProgress;
    /**
     * A string, not a number; MtUploadStatisticConstant declares the prefixes "c:", "t:" and "qn:"
     * for such codes, and none of them is added here.
     */
    private String mErrorCode;

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    public int getChunkSize() {
        return mChunkSize;
    }

    public void setChunkSize(int chunkSize) {
        this.mChunkSize = chunkSize;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public long getUploadTime() {
        return mUploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.mUploadTime = uploadTime;
    }

    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        this.mResult = result;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        this.mDomain = domain;
    }

    public String getTokenApp() {
        return mTokenApp;
    }

    public void setTokenApp(String tokenApp) {
        this.mTokenApp = tokenApp;
    }

    public long getTokenTime() {
        return mTokenTime;
    }

    public void setTokenTime(long mTokenTime) {
        this.mTokenTime = mTokenTime;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String mErrorCode) {
        this.mErrorCode = mErrorCode;
    }
}
