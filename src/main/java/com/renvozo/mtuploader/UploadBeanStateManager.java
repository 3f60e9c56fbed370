/*
 * Tracks which upload beans are pending, uploading or being cancelled, in three maps that are
 * keyed and valued by the bean itself. getUploadBeanState checks pending, then canceling, then
 * uploading, so a bean present in several maps reports the first match. The methods ending in
 * IgnoreState touch one map without moving the bean between states. removeBeanByState clears the
 * named state's map and the maps that state cascades to. No locking is done here.
 */
package com.renvozo.mtuploader;

import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.util.Logger;

import java.util.HashMap;

class UploadBeanStateManager {
    private static final String TAG = "UploadBeanStateManager";

    static final int STATE_NONE = 0;
    static final int STATE_UPLOADING = 1;
    static final int STATE_PENDING_UPLOAD = 2;
    static final int STATE_UPLOAD_CANCELING = 3;

    /**
     * Each bean maps to itself so that a lookup with an equal bean returns the stored instance, as
     * getInUploadingIgnoreState does.
     */
    private final HashMap<MtUploadBean, MtUploadBean> mUploadingMap = new HashMap<>();
    private final HashMap<MtUploadBean, MtUploadBean> mPendingUploadMap = new HashMap<>();
    private final HashMap<MtUploadBean, MtUploadBean> mUploadCancelingMap = new HashMap<>();


    int getUploadBeanState(MtUploadBean beanItem) {
        if (mPendingUploadMap.containsKey(beanItem)) return STATE_PENDING_UPLOAD;
        if (mUploadCancelingMap.containsKey(beanItem)) return STATE_UPLOAD_CANCELING;
        if (mUploadingMap.containsKey(beanItem)) return STATE_UPLOADING;
        return STATE_NONE;
    }

    /**
     * Moves a bean from pending to canceling. Any uploading entry is kept, but getUploadBeanState
     * then reports canceling because canceling is checked first.
     */
    void addCancelUploadBean(MtUploadBean beanItem) {
        Logger.d(TAG, "addCancelUploadBean " + beanItem.getId());
        mPendingUploadMap.remove(beanItem);
        mUploadCancelingMap.put(beanItem, beanItem);
    }

    boolean isInPendingUploadState(MtUploadBean beanItem) {
        return mPendingUploadMap.containsKey(beanItem);
    }

    void onlyAddPendingUploadIgnoreState(MtUploadBean beanItem) {
        mPendingUploadMap.put(beanItem, beanItem);
    }

    void onlyAddToUploadingIgnoreState(MtUploadBean beanItem) {
        mUploadingMap.put(beanItem, beanItem);
    }

    /**
     * Returns the live map rather than a copy, so changes made through it alter this manager's
     * state.
     */
    HashMap<MtUploadBean, MtUploadBean> getPendingUploadsIgnoreState() {
        return mPendingUploadMap;
    }

    HashMap<MtUploadBean, MtUploadBean> getUploadingBeansIgnoreState() {
        return mUploadingMap;
    }

    boolean isInUploadCancelingIgnoreState(MtUploadBean beanItem) {
        return mUploadCancelingMap.containsKey(beanItem);
    }

    MtUploadBean getInUploadingIgnoreState(MtUploadBean beanItem) {
        return mUploadingMap.get(beanItem);
    }


    MtUploadBean removePendingUploadIgnoreState(MtUploadBean beanItem) {
        Logger.d(TAG, "removePendingUploadIgnoreState PendingUpload count " + mPendingUploadMap.size());
        return mPendingUploadMap.remove(beanItem);
    }

    /**
     * Removal cascades. Pending also drops the canceling and uploading entries, canceling also
     * drops the uploading entry, and uploading drops only its own entry. The return value is the
     * instance removed from the named state's map, or null for STATE_NONE or an absent bean.
     */
    MtUploadBean removeBeanByState(MtUploadBean beanItem, int state) {
        Logger.d(TAG, "removeBeanByState" +
                " mUploading: " + mUploadingMap.size() +
                " mUploadCanceling: " + mUploadCancelingMap.size() +
                " mPendingUpload: " + mPendingUploadMap.size());
        switch (state) {
            case STATE_PENDING_UPLOAD:
                mUploadCancelingMap.remove(beanItem);
                mUploadingMap.remove(beanItem);
                return mPendingUploadMap.remove(beanItem);
            case STATE_UPLOAD_CANCELING:
                mUploadingMap.remove(beanItem);
                return mUploadCancelingMap.remove(beanItem);
            case STATE_UPLOADING:
                return mUploadingMap.remove(beanItem);
            default:
                return null;
        }
    }

    void clearAll() {
        mUploadingMap.clear();
        mUploadCancelingMap.clear();
        mPendingUploadMap.clear();
    }

}
