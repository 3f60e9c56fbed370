package com.renvozo.mtuploader.bean;

/**
 * What a token was asked for: the upload key, file type and suffix; a missing one is "".
 */
public class MtBusinessBean {
    private String uploadKey = "";
    private String fileType = "";
    private String suffix = "";

    public void getBusinessBeanFromUploadBean(MtUploadBean uploadBean) {
        // A null from the upload bean becomes "", so the getters never return null; uploadBean
        // itself must not be null.
        uploadKey = uploadBean.getUploadKey() == null ? "" : uploadBean.getUploadKey();
        fileType = uploadBean.getFileType() == null ? "" : uploadBean.getFileType();
        suffix = uploadBean.getSuffix() == null ? "" : uploadBean.getSuffix();
    }

    public String getUploadKey() {
        return uploadKey;
    }

    public String getFileType() {
        return fileType;
    }

    public String getSuffix() {
        return suffix;
    }
}
