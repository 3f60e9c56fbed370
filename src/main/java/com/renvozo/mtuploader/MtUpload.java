/*
 * Keeps all client state in static fields under the class lock: the config factory from init, the
 * bound service Messenger, and STATE, which tracks each bean as pending (queued until the service
 * is bound) or uploading (sent and awaiting answers). init binds the service. startUpload either
 * sends a bean at once or queues it and binds, and on connection the client registers, replays its
 * settings and flushes the queue. Replies come through CLIENT on the main thread, are matched back
 * to the caller's bean by upload key and id, and end its tracking on a final result. init must run
 * before the other calls, since they read the factory.
 */
package com.renvozo.mtuploader;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.renvozo.library.application.BaseApplication;
import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.util.Logger;
import com.renvozo.mtuploader.util.MtUploadStatisticsCallback;

import java.util.ArrayList;

/**
 * The client side of the uploader: binds MtUploadService, hands it the uploads and delivers its
 * answers to each upload's callback on the main thread. Uploads started before the service is
 * bound wait and are sent once it is.
 */
public class MtUpload {
    private static final String TAG = "MtUpload";

    private static AbsMtUploadConfigFactory sConfigFactory;
    /**
     * Stamped on every bean and lookup key, so replies can be matched to beans from this client.
     */
    private static String sClientId = UploadClientConfig.DEFAULT_ID;
    private static Messenger sService;
    /**
     * True while a bindService call is outstanding, so bind does not start a second one.
     */
    private static boolean sBinding;
    /**
     * These settings are remembered so onServiceConnected can send them again, because send drops
     * messages while no service is bound.
     */
    private static boolean sEnableBackupUpload;
    private static int sRetryCount;
    private static final UploadBeanStateManager STATE = new UploadBeanStateManager();
    /**
     * Set as replyTo on every message, so the service's answers reach IncomingHandler.
     */
    private static final Messenger CLIENT = new Messenger(new IncomingHandler());

    private static final ServiceConnection CONNECTION = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Logger.d(TAG, "onServiceConnected");
            // The lock keeps startUpload from queueing a bean while the flush below runs.
            synchronized (MtUpload.class) {
                sService = new Messenger(binder);
                sBinding = false;
                Bundle data = new Bundle();
                data.putString(MtUploadService.KEY_UPLOAD_CLIENT_ID, sClientId);
                if (sConfigFactory.getRunEnvIsTest()) {
                    data.putBoolean(MtUploadService.EXTRA_KEY_CODE, true);
                }
                send(MsgTypes.FROM_CLIENT_MSG_REGISTER_CLIENT, 0, data);
                send(MsgTypes.FROM_CLIENT_MSG_SET_RETRY_COUNT, sRetryCount, null);
                if (sEnableBackupUpload) {
                    send(MsgTypes.FROM_CLIENT_MSG_ENABLE_BACKUP_UPLOAD, 0, null);
                }
                // The keys are copied into a new list first because each bean is removed from the
                // pending map inside the loop; sendUpload then moves it to uploading.
                for (MtUploadBean bean : new ArrayList<>(STATE.getPendingUploadsIgnoreState().keySet())) {
                    STATE.removePendingUploadIgnoreState(bean);
                    sendUpload(bean);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.d(TAG, "onServiceDisconnected");
            // Cleared so that later startUpload calls queue their beans and bind again.
            sService = null;
            sBinding = false;
        }
    };

    public static synchronized void init(AbsMtUploadConfigFactory factory) {
        sConfigFactory = factory;
        // The client id from the factory replaces the default before any bean is stamped.
        sClientId = factory.createUploadClientConfig().getClientId();
        Logger.setEnableLog(factory.getEnableLogger());
        MtTokenUtil.setIsTest(factory.getRunEnvIsTest());
        bind();
    }

    public static synchronized void enableBackupUpload() {
        sEnableBackupUpload = true;
        // Sent now if already bound; otherwise onServiceConnected sends it after binding.
        send(MsgTypes.FROM_CLIENT_MSG_ENABLE_BACKUP_UPLOAD, 0, null);
    }

    public static synchronized void setRetryCount(int retryCount) {
        sRetryCount = retryCount;
        send(MsgTypes.FROM_CLIENT_MSG_SET_RETRY_COUNT, retryCount, null);
    }

    public static synchronized void startUpload(MtUploadBean uploadBean) {
        if (TextUtils.isEmpty(uploadBean.getUploadKey())) {
            // A null or empty key is replaced by the factory's default, which needs init to have
            // run.
            uploadBean.setUploadKey(sConfigFactory.getDefaultUploadKey());
        }
        uploadBean.setClientId(sClientId);
        if (sService == null) {
            STATE.onlyAddPendingUploadIgnoreState(uploadBean);
            // The bean waits in the pending state and is sent from onServiceConnected.
            bind();
            return;
        }
        sendUpload(uploadBean);
    }

    /**
     * Stops the upload with that key and id: one still waiting for the service is dropped, a
     * running one is cancelled in the service.
     */
    public static synchronized void stopUpload(String uploadKey, String id) {
        // A lookup bean carrying only key, id and client id, used to find the stored bean.
        MtUploadBean key = beanKey(uploadKey, id);
        if (STATE.isInPendingUploadState(key)) {
            STATE.removePendingUploadIgnoreState(key);
            return;
        }
        MtUploadBean uploading = STATE.getInUploadingIgnoreState(key);
        if (uploading == null) {
            return;
        }
        // Marked as cancelled before the stop request goes out.
        STATE.addCancelUploadBean(uploading);
        Bundle data = new Bundle();
        data.putParcelable(MtUploadService.EXTRA_KEY_UPLOAD_BEAN, parcelCopy(uploading));
        send(MsgTypes.FROM_CLIENT_MSG_STOP_UPLOAD, 0, data);
    }

    private static MtUploadBean beanKey(String uploadKey, String id) {
        MtUploadBean key = new MtUploadBean();
        key.setUploadKey(uploadKey);
        key.setId(id);
        key.setClientId(sClientId);
        return key;
    }

    private static void bind() {
        // Nothing to do while bound or while a bind is in flight.
        if (sService != null || sBinding) {
            return;
        }
        Application application = BaseApplication.getApplication();
        if (application == null) {
            Logger.e(TAG, "no application to bind the upload service");
            return;
        }
        Intent intent = new Intent(application, MtUploadService.class);
        Bundle extras = new Bundle();
        extras.putSerializable(MtUploadService.KEY_APPLY_GLOBAL_CONFIG, sConfigFactory.createGlobalConfig());
        extras.putBoolean(MtUploadService.KEY_LOGGER_ENABLE, sConfigFactory.getEnableLogger());
        intent.putExtras(extras);
        // bindService returns false when it cannot bind, which leaves sBinding false so a later
        // call tries again.
        sBinding = application.bindService(intent, CONNECTION, Context.BIND_AUTO_CREATE);
    }

    /**
     * The service gets its own copy of the bean, as across processes, so the callback set on it
     * there does not replace the caller's.
     */
    private static MtUploadBean parcelCopy(MtUploadBean uploadBean) {
        Parcel parcel = Parcel.obtain();
        try {
            uploadBean.writeToParcel(parcel, 0);
            // Rewinds to the start to read back what was just written.
            parcel.setDataPosition(0);
            return MtUploadBean.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static void sendUpload(MtUploadBean uploadBean) {
        // Tracked as uploading before it is sent, so the first reply already finds it.
        STATE.onlyAddToUploadingIgnoreState(uploadBean);
        Bundle data = new Bundle();
        data.putParcelable(MtUploadService.EXTRA_KEY_UPLOAD_BEAN, parcelCopy(uploadBean));
        send(MsgTypes.FROM_CLIENT_MSG_NEW_UPLOAD, 0, data);
    }

    private static void send(int what, int arg1, Bundle data) {
        Messenger service = sService;
        if (service == null) {
            return;
        }
        // what carries the message type and arg1 its integer argument, such as the retry count.
        Message msg = Message.obtain(null, what, arg1, 0);
        msg.replyTo = CLIENT;
        if (data != null) {
            msg.setData(data);
        }
        try {
            service.send(msg);
        } catch (RemoteException e) {
            Logger.e(TAG, e);
        }
    }

    private static class IncomingHandler extends Handler {
        IncomingHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // The key combines the message's upload key and id with this client's id and is
            // matched against uploading beans.
            MtUploadBean key = beanKey(data.getString(MtUploadService.EXTRA_KEY_UPLOAD_KEY),
                    data.getString(MtUploadService.EXTRA_KEY_UPLOAD_ID));
            MtUploadBean bean;
            synchronized (MtUpload.class) {
                bean = STATE.getInUploadingIgnoreState(key);
                // Token failure, success and failure are final, so the bean leaves tracking, and
                // later messages about it find nothing.
                if (bean != null && (msg.what == MsgTypes.FROM_SERVICE_MSG_TOKEN_FAIL
                        || msg.what == MsgTypes.FROM_SERVICE_MSG_UPLOAD_SUCCESS
                        || msg.what == MsgTypes.FROM_SERVICE_MSG_UPLOAD_FAIL)) {
                    STATE.removeBeanByState(bean, STATE.getUploadBeanState(bean));
                }
            }
            // Callbacks run outside the lock, on the main thread.
            if (bean == null || bean.getCallback() == null) {
                return;
            }
            MtUploadCallback callback = bean.getCallback();
            String id = bean.getId();
            switch (msg.what) {
                case MsgTypes.FROM_SERVICE_MSG_TOKEN_FAIL:
                    callback.onGetTokenError(id, data.getInt(MtUploadService.EXTRA_KEY_CODE),
                            data.getString(MtUploadService.EXTRA_KEY_MSG));
                    break;
                case MsgTypes.FROM_SERVICE_MSG_START_UPLOAD:
                    callback.onStart(id);
                    break;
                case MsgTypes.FROM_SERVICE_MSG_PROGRESS:
                    callback.onProgress(id, data.getInt(MtUploadService.EXTRA_KEY_PROGRESS));
                    break;
                case MsgTypes.FROM_SERVICE_MSG_UPLOAD_SUCCESS:
                    callback.onSuccess(id, data.getString(MtUploadService.EXTRA_KEY_MSG));
                    break;
                case MsgTypes.FROM_SERVICE_MSG_UPLOAD_FAIL:
                    callback.onFail(id, data.getInt(MtUploadService.EXTRA_KEY_CODE),
                            data.getString(MtUploadService.EXTRA_KEY_MSG));
                    break;
                case MsgTypes.FROM_SERVICE_MSG_RETRY:
                    callback.onRetry(id, data.getInt(MtUploadService.EXTRA_KEY_CODE));
                    break;
                default:
                    // Unknown message types return before the statistics step.
                    return;
            }
            // The service may attach this info string; it is passed on with the id and upload key
            // only when a statistics callback exists.
            String apmInfo = data.getString("apmuploadinfo");
            MtUploadStatisticsCallback statisticsCallback = sConfigFactory.getMtUploadStatisticCallback();
            if (apmInfo != null && statisticsCallback != null) {
                statisticsCallback.onUpload(id, bean.getUploadKey(), apmInfo);
            }
        }
    }
}
