/*
 * Tracks one client of the upload service. It keeps the Messenger its callbacks go to, which
 * setMessenger can replace, and the uploads it runs, kept free of duplicates.
 */
package com.renvozo.mtuploader.remote;

import android.os.Messenger;

import com.renvozo.mtuploader.bean.MtUploadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One client of the upload service: where to send its callbacks and the uploads it runs.
 */
class ClientInfo {
    private Messenger mMessenger;
    private final List<MtUploadBean> mUploadingBeans = new ArrayList<>();

    ClientInfo(Messenger messenger) {
        mMessenger = messenger;
    }

    Messenger getMessenger() {
        return mMessenger;
    }

    void setMessenger(Messenger messenger) {
        mMessenger = messenger;
    }

    List<MtUploadBean> getUploadingBeans() {
        return mUploadingBeans;
    }

    void addUploadBean(MtUploadBean uploadBean) {
        // contains and remove rely on MtUploadBean.equals, so that class decides what counts as a
        // duplicate.
        if (!mUploadingBeans.contains(uploadBean)) {
            mUploadingBeans.add(uploadBean);
        }
    }

    void removeUploadBean(MtUploadBean uploadBean) {
        mUploadingBeans.remove(uploadBean);
    }
}
