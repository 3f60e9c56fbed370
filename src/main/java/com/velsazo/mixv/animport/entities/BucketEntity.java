/*
 * Holds one video folder for the folder list: its display name, the path used as its cover, and
 * how many videos it contains, all set and read through plain accessors.
 */
package com.velsazo.mixv.animport.entities;

public class BucketEntity {
    /**
     * 文件夹名
     */
    private String bucketDisplayName;

    /**
     * 封面路径
     */
    private String coverUri;

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    private long videoCount;

    public long getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }
}
