/*
 * Runs uploads for client processes as a bound service that speaks Messenger IPC. IncomingHandler
 * decodes the numbered requests, and each result goes back to the client's registered Messenger
 * with a reply code from 101 to 106. A new upload gets a statistics bean and is tracked per client
 * in ClientManager. If the bean has no token, one is fetched on a worker thread; a provider is
 * then picked from the token's order list and the bean is handed to a cached uploader. The
 * callback that startUpload installs decides, on each failure, whether to fetch a new token, retry
 * on the same or the next provider, or report failure. mRetryCount, mEnableBackupUpload and the
 * static mGlobalConfig are shared by every upload and are changed by client messages.
 */
package com.renvozo.mtuploader;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.mtuploader.apm.MtStatisticUploadBean;
import com.renvozo.mtuploader.apm.MtStatisticUploadUtil;
import com.renvozo.mtuploader.bean.MtTokenBean;
import com.renvozo.mtuploader.bean.MtTokenItem;
import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.config.MtUploadStatisticConstant;
import com.renvozo.mtuploader.remote.ClientManager;
import com.renvozo.mtuploader.util.Logger;
import com.renvozo.mtuploader.util.MTUploadThreadManager;

import java.io.File;
import java.util.List;

public class MtUploadService extends Service {

    public static final String KEY_APPLY_GLOBAL_CONFIG = "apply_global_params";
    public static final String KEY_LOGGER_ENABLE = "logger_enable";
    public static final String EXTRA_KEY_UPLOAD_BEAN = "uploadBean";
    public static final String EXTRA_KEY_UPLOAD_ID = "uploadId";
    public static final String EXTRA_KEY_UPLOAD_KEY = "uploadKey";
    public static final String EXTRA_KEY_CLEAR_RECORD = "clearRecord";
    public static final String EXTRA_KEY_PROGRESS = "progress";
    public static final String EXTRA_KEY_CODE = "keyCode";
    public static final String EXTRA_KEY_MSG = "message";
    public static final String KEY_UPLOAD_CLIENT_ID = "uploadClientId";
    private static final String TAG = "MtUploadService";
    /**
     * Caps how often one bean gets a new token after an invalid-token failure; it is compared with
     * the bean's getTokenFailCount.
     */
    private final int MAX_RETRY_COUNT_TOKEN_INVALIDATE = 1;
    private final Messenger mSMessenger;
    private final ClientManager mClientManager;
    /**
     * Holds the uploader that initUploader picked last; runUpload works through the uploader
     * stored on each bean.
     */
    private MtUploader mtUploader;
    /**
     * Sets the retry limit per provider, changed by message 3. Until then it is 0, so with backup
     * off no failure with a retry code is retried, and getCurrentType moves to the second provider
     * after the first failure.
     */
    private int mRetryCount = 0;
    /**
     * Static so MtUploadConfigManager can read it through getGlobalConfig; it starts from builder
     * defaults and is replaced by bind extras or message 9.
     */
    private static GlobalConfig mGlobalConfig = new GlobalConfig.Builder().build();
    /**
     * Turned on by message 8 and never turned off in this class; while on, the retry budget grows
     * with the number of providers in the token's order list.
     */
    private boolean mEnableBackupUpload = false;

    public MtUploadService() {
        mClientManager = new ClientManager();
        // The no-argument Handler uses the Looper of the thread that builds the service, so
        // incoming messages are handled on that thread.
        mSMessenger = new Messenger(new IncomingHandler());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
        mClientManager.clearClientInfo();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d(TAG, "onBind");
        // Each bind applies the global config and logger switch from the intent's extras before
        // the client can send any message.
        handleGlobalConfig(intent.getExtras());
        Message message = Message.obtain(null, 1, "sdf");
        return mSMessenger.getBinder();
    }

    private void handleGlobalConfig(Bundle bundle) {
        // A null bundle or a missing config leaves the current config; the logger switch is
        // applied whenever the bundle is non-null.
        if (bundle == null) return;
        GlobalConfig globalConfig = (GlobalConfig) bundle.getSerializable(KEY_APPLY_GLOBAL_CONFIG);
        if (globalConfig != null) {
            mGlobalConfig = globalConfig;
        }
        handleLoggerEnable(bundle);
    }

    private void handleLoggerEnable(@NonNull Bundle bundle) {
        // The current setting is the default, so a bundle without the key leaves logging
        // unchanged.
        Logger.setEnableLog(bundle.getBoolean(KEY_LOGGER_ENABLE, Logger.getEnableLog()));
    }

    @NonNull
    static GlobalConfig getGlobalConfig() {
        return mGlobalConfig;
    }

    private class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Logger.d(TAG, "msg:" + msg.what);
            switch (msg.what) {
                // Codes 1 to 6 and 8 to 10 are handled; any other code goes to Handler's default
                // handleMessage, which does nothing.
                case 1: // register client
                    Messenger cMessenger = msg.replyTo;
                    Bundle replyData = msg.getData();
                    // The class loader is set before reading Parcelables, so the bean classes can
                    // be unmarshalled from the bundle.
                    replyData.setClassLoader(getClass().getClassLoader());
                    // 如果要测试 可以在这里设置开关
                    if (replyData.containsKey(EXTRA_KEY_CODE)) {
                        // Only the presence of EXTRA_KEY_CODE counts here, not its value, and
                        // nothing in this class switches test mode off again.
                        MtTokenUtil.setIsTest(true);
                    }
                    if (replyData.containsKey(EXTRA_KEY_CLEAR_RECORD)) {
                        List<MtUploadBean> list = replyData.getParcelableArrayList(EXTRA_KEY_CLEAR_RECORD);
                        MtUploadUtils.clearUploadRecord(list);
                    }
                    MtRecorderManager.clearRecorders(true);
                    String clientId = replyData.getString(KEY_UPLOAD_CLIENT_ID);
                    // The reply Messenger is stored under the client id from the bundle, and later
                    // callbacks find it through the bean's clientId.
                    mClientManager.addClientInfo(clientId, cMessenger);
                    break;
                case 2: // unregister client
                    Logger.d(TAG, "FROM_CLIENT_MSG_UNREGISTER_CLIENT");
                    Bundle data = msg.getData();
                    String unRegisterId = data.getString(KEY_UPLOAD_CLIENT_ID);
                    // The client's beans must be looked up before its registration is removed;
                    // those still uploading are put on the cancel list.
                    List<MtUploadBean> mtUploadBeanList = mClientManager.getUploadingBeans(unRegisterId);
                    MtUploadService.this.stopUpload(mtUploadBeanList);
                    mClientManager.removeClientInfo(unRegisterId);
                    Logger.d(TAG, "unregister clientId:" + unRegisterId);
                    break;
                case 3: // apply retry count
                    // arg1 becomes the retry limit for every client, not only for the client that
                    // sent it.
                    MtUploadService.this.mRetryCount = msg.arg1;
                    Logger.d(TAG, "get retry count " + mRetryCount);
                    break;
                case 4: // new upload
                    Bundle bundle = msg.getData();
                    bundle.setClassLoader(getClass().getClassLoader());
                    // This case needs a bean under EXTRA_KEY_UPLOAD_BEAN, since it is used at once
                    // without a check.
                    MtUploadBean mtUploadBean = bundle.getParcelable(EXTRA_KEY_UPLOAD_BEAN);

                    String clientIdnew = mtUploadBean.getClientId();
                    Logger.d(TAG, "FROM_CLIENT_MSG_NEW_UPLOAD uploadId " + mtUploadBean.getFile() + " clientId:" + clientIdnew);
                    // A fresh statistics bean is attached before startNewUpload, because
                    // getConfiguration and the callbacks write into it.
                    MtStatisticUploadBean mtStatisticUploadBean = new MtStatisticUploadBean();
                    mtStatisticUploadBean.setFileSize(MtStatisticUploadUtil.getFileSize(new File(mtUploadBean.getFile())));
                    mtStatisticUploadBean.setStartTime(System.currentTimeMillis());
                    mtStatisticUploadBean.setTokenApp(mtUploadBean.getUploadKey());
                    mtUploadBean.setStatisticUploadBean(mtStatisticUploadBean);

                    MtUploadService.this.startNewUpload(mtUploadBean);
                    break;
                case 5: // cancel upload
                    bundle = msg.getData();
                    bundle.setClassLoader(getClass().getClassLoader());
                    mtUploadBean = bundle.getParcelable(EXTRA_KEY_UPLOAD_BEAN);
                    // Cancelling only adds the bean to the cancel list; runUpload checks that list
                    // before each attempt and reports a cancelled start as failure -2.
                    MtUploadService.this.stopUpload(mtUploadBean);
                    break;
                case 6: // remove upload record
                    bundle = msg.getData();
                    bundle.setClassLoader(getClass().getClassLoader());
                    MtUploadBean removeMtUploadBean = bundle.getParcelable(EXTRA_KEY_UPLOAD_BEAN);
                    MtUploadUtils.clearUploadRecord(removeMtUploadBean);
                    break;

                case 8: // enable backup upload policy
                    MtUploadService.this.mEnableBackupUpload = true;
                    break;
                case 9: // apply global config
                    MtUploadService.this.handleGlobalConfig(msg.getData());
                    break;
                case 10: // apply logger switch
                    Bundle bundle1 = msg.getData();
                    if (bundle1 != null) {
                        // handleLoggerEnable takes a non-null bundle, so null is filtered here.
                        handleLoggerEnable(bundle1);
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;

            }
        }

    }

    /**
     * Hands out the service instance itself to code in the same process that holds this binder.
     */
    public class LocalBinder extends Binder {
        MtUploadService getServiceInstance() {
            return MtUploadService.this;
        }
    }

    /**
     * Installs a fresh callback on every call, retries included, then either fetches a token on a
     * worker thread or starts at once with the bean's existing token. Retries call this method
     * again, so the counters kept on the bean (fail count and token fail count) carry over from
     * one attempt to the next.
     */
    public void startUpload(final MtUploadBean uploadBean) {
        uploadBean.setCallback(new MtUploadCallback() {
            @Override
            public void onGetTokenError(String id, int errorCode, String errorMsg) {
                sendTokenErrorCallBack(uploadBean, errorCode, errorMsg);
            }

            @Override
            public void onStart(String id) {
                sendStartCallback(uploadBean);
            }

            @Override
            public void onProgress(String id, int process) {
                sendProgressCallback(uploadBean, process);
            }

            @Override
            public void onSuccess(String id, String message) {
                // Result 0, end time and progress 100 are set before sendSuccessCallback reads the
                // statistics into its APM string.
                uploadBean.getStatisticUploadBean().setResult(0);
                uploadBean.getStatisticUploadBean().setEndTime(System.currentTimeMillis());
                uploadBean.getStatisticUploadBean().setProgress(100);
                sendSuccessCallback(uploadBean, message);
            }

            @Override
            public void onRetry(String id, int retryCnt) {
            }

            @Override
            public void onFail(String id, int errorCode, String errorMsg) {
                Logger.d(TAG, "onFail:" + id + " failCode:" + errorCode + " message:" + errorMsg);
                int uploadResultCode = MtUploadStatisticConstant.getResultCode(errorCode);
                uploadBean.getStatisticUploadBean().setResult(uploadResultCode);
                // codes below -20000 come from the client side
                if (errorCode < -20000) {
                    // With this cut-off, -20001 is recorded as "c:-20001", while -20000 itself and
                    // 701 are recorded with the "qn:" prefix.
                    uploadBean.getStatisticUploadBean().setErrorCode("c:" + errorCode);
                } else {
                    uploadBean.getStatisticUploadBean().setErrorCode("qn:" + errorCode);
                }

                // Counts the providers in the token's order list, with 0 when the token or its
                // order is absent.
                int backupUploadCount = 0;
                if (uploadBean.getTokenBean() != null
                        && uploadBean.getTokenBean().getOrder() != null) {
                    backupUploadCount = uploadBean.getTokenBean().getOrder().size();
                }
                Logger.d(TAG, "mEnableBackupUpload:" + mEnableBackupUpload + " backupUploadCount:" + backupUploadCount);
                // An invalid-token failure is checked before the retry rule. The token is dropped
                // so that startUpload fetches a new one. With a limit of 1, the first such failure
                // fetches a new token and the second reports failure. This path leaves failCount
                // unchanged.
                if (MtUploadUtils.isTokenInvalidate(errorCode)) {
                    uploadBean.getStatisticUploadBean().setErrorCode("t:" + errorCode);
                    Logger.d(TAG, "isTokenInvalidate auto restart");
                    uploadBean.setTokenBean(null);
                    int getTokenFailCount = uploadBean.getGetTokenFailCount();
                    Logger.d(TAG, "getTokenFailCount " + getTokenFailCount);
                    if (getTokenFailCount < MAX_RETRY_COUNT_TOKEN_INVALIDATE) {
                        uploadBean.setGetTokenFailCount(getTokenFailCount + 1);
                        startUpload(uploadBean);
                    } else {
                        sendFailCallback(uploadBean, errorCode, errorMsg);
                    }
                } else if (MtUploadUtils.hasRetryCode(errorCode) && uploadBean.getFailCount() < (mEnableBackupUpload ? Math.max(1, mRetryCount * backupUploadCount) : mRetryCount)) {
                    Logger.d(TAG, "retry upload");
                    int failCount = uploadBean.getFailCount();
                    failCount++;
                    // failCount must rise before startUpload, because getCurrentType switches to
                    // the second provider once failCount exceeds mRetryCount.
                    uploadBean.setFailCount(failCount);
                    sendRetryCallback(uploadBean, failCount);
                    startUpload(uploadBean);
                } else {
                    if (errorCode == 701) {
                        Logger.d(TAG, "failed code 701, clearUploadRecord, retry upload");
                        // On 701 the bean's saved upload record is cleared before failure is
                        // reported, so a later upload of this bean does not reuse it.
                        MtUploadUtils.clearUploadRecord(uploadBean);
                    }
                    sendFailCallback(uploadBean, errorCode, errorMsg);
                }
            }
        });
        if (uploadBean.getTokenBean() == null) {
            // The start time measures how long the token fetch takes and is stored as tokenTime.
            final long startTime = System.currentTimeMillis();
            MTUploadThreadManager.executeOnWorkerThread(new Runnable() {
                @Override
                public void run() {
                    MtTokenUtil.getToken(getApplicationContext(), uploadBean, uploadBean.getRequestTokenBean(), new MtTokenUtil.TokenListener() {
                        @Override
                        public void onResult(int code, String error, MtTokenBean result) {
                            // -1 means the token was fetched successfully
                            if (code == -1) {
                                long tokenTime = System.currentTimeMillis() - startTime;
                                uploadBean.getStatisticUploadBean().setTokenTime(tokenTime);
                                uploadBean.setTokenBean(result);
                                runUpload(uploadBean);
                                Logger.d(TAG, uploadBean.getTokenBean().toString());
                            } else {
                                uploadBean.getStatisticUploadBean().setResult(-1);
                                uploadBean.getStatisticUploadBean().setErrorCode("t:" + code);
                                // Token errors go through the callback installed above, which
                                // sends message 101 and stops tracking the bean.
                                uploadBean.getCallback().onGetTokenError(uploadBean.getId(), code, error);
                            }
                        }
                    });
                }
            });
        } else {
            // When a token is already present, as on a retry after a retry-code failure, the
            // upload starts on the current thread.
            runUpload(uploadBean);
            Logger.d(TAG, uploadBean.getTokenBean().toString());
        }
    }

    public void startNewUpload(MtUploadBean uploadBean) {
        // The bean is tracked for its client and taken off the cancel list before it starts, so a
        // bean that was cancelled earlier is not refused by runUpload's cancel check.
        onStartNewUpload(uploadBean);
        // 需要将文件名从删除列表删除
        MtUploadUtils.removeCancelFiles(uploadBean);
        startUpload(uploadBean);
    }

    private void onStartNewUpload(MtUploadBean uploadBean) {
        mClientManager.addClientUploadBean(uploadBean.getClientId(), uploadBean);
    }

    private void onStopUpload(MtUploadBean uploadBean) {
        mClientManager.removeClientUploadBean(uploadBean.getClientId(), uploadBean);
    }

    private void runUpload(MtUploadBean uploadBean) {
        // A cancelled bean fails with -2 through the same onFail path as upload errors.
        if (MtUploadUtils.isCurrUploadNeedCancel(uploadBean)) {
            Logger.d(TAG, "isCurrUploadNeedCancel");
            uploadBean.getCallback().onFail(uploadBean.getId(), -2, "user cancel upload");
            return;
        }
        initUploader(uploadBean);
        if (uploadBean.getMtUploader() != null) {
            MtTokenItem currentToken = getTokenItem(uploadBean);
            // The key and token come from the same item that initUploader chose, because both call
            // getCurrentType with the same fail count.
            uploadBean.getMtUploader().startUpload(uploadBean, currentToken.getKey(), currentToken.getToken());
        }
    }

    private void stopUpload(List<MtUploadBean> list) {
        // Beans are only added to the cancel list; a null or empty list just logs.
        if (list != null && list.size() > 0) {
            Logger.d(TAG, "stopUpload:" + list.size());
            MtUploadUtils.addCancelFile(list);
            return;
        }
        Logger.d(TAG, "stopUpload: is empty");
    }

    private void stopUpload(MtUploadBean uploadBean) {
        Logger.d(TAG, "stopUpload:" + uploadBean.getId());
        MtUploadUtils.addCancelFile(uploadBean);
    }

    private void initUploader(MtUploadBean uploadBean) {
        String type = getCurrentType(uploadBean);
        if (type.equalsIgnoreCase("qiniu")) {
            mtUploader = QnUploadManager.getInstance(uploadBean, uploadBean.getTokenBean().getQiniu());
            uploadBean.setMtUploader(mtUploader);
        } else if (type.equalsIgnoreCase("mtyun")) {
            // For mtyun the manager comes from MtUploadManager's cache, keyed by url and timeouts,
            // so beans with matching items share one manager.
            mtUploader = MtUploadManager.getMTInstance(uploadBean, uploadBean.getTokenBean().getMtyun());
            uploadBean.setMtUploader(mtUploader);
        }
    }

    private MtTokenItem getTokenItem(MtUploadBean uploadBean) {
        String type = getCurrentType(uploadBean);
        if (type.equalsIgnoreCase("qiniu")) {
            return uploadBean.getTokenBean().getQiniu();
        } else if (type.equalsIgnoreCase("mtyun")) {
            return uploadBean.getTokenBean().getMtyun();
        }
        return null;
    }

    /**
     * Returns order entry 0 until failCount exceeds mRetryCount, then entry 1, capped at the last
     * index. With mRetryCount 2 and order [qiniu, mtyun], fail counts 0 to 2 use qiniu and 3 or
     * more use mtyun; a one-entry list stays at index 0. The order list must be non-null and
     * non-empty.
     */
    private String getCurrentType(MtUploadBean uploadBean) {
        int failCount = 0;
        if (uploadBean.getFailCount() > mRetryCount) {
            failCount = 1;
        }
        List<String> order = uploadBean.getTokenBean().getOrder();
        if (failCount >= order.size()) {
            failCount = order.size() - 1;
        }
        String type = uploadBean.getTokenBean().getOrder().get(failCount);
        Logger.d(TAG, "getCurrentType " + type);
        return type;
    }

    private Messenger getCMessenger(MtUploadBean uploadBean) {
        String clientId = uploadBean.getClientId();
        // Every send method skips its message when this returns null.
        Logger.d(TAG, "getCMessenger:" + clientId);
        return mClientManager.getClientMessenger(clientId);
    }

    /**
     * Sends code 101. This reply ends the upload: after it the bean is removed from its client's
     * list, even when there is no messenger or the send throws.
     */
    private void sendTokenErrorCallBack(MtUploadBean uploadBean, int errorCode, String errorMsg) {
        Messenger cMessenger = getCMessenger(uploadBean);
        if (cMessenger != null) {
            try {
                Message msg = Message.obtain(null, 101);
                Bundle data = new Bundle();
                putBaseUploadBeanInfo(data, uploadBean);
                data.putInt(EXTRA_KEY_CODE, errorCode);
                // 埋点
                data.putString("apmuploadinfo", MtStatisticUploadUtil.getAPMUploadInfo(uploadBean));
                if (!TextUtils.isEmpty(errorMsg)) {
                    data.putString(EXTRA_KEY_MSG, errorMsg);
                }
                msg.setData(data);
                cMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        onStopUpload(uploadBean);
    }

    /**
     * Sends code 102, which does not end the upload, so the bean stays tracked.
     */
    private void sendStartCallback(MtUploadBean uploadBean) {
        Messenger cMessenger = getCMessenger(uploadBean);
        if (cMessenger != null) {
            try {
                Message msg = Message.obtain(null, 102);
                Bundle data = new Bundle();
                putBaseUploadBeanInfo(data, uploadBean);
                msg.setData(data);
                cMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends code 103 with the percent under EXTRA_KEY_PROGRESS.
     */
    private void sendProgressCallback(MtUploadBean uploadBean, int percent) {
        Logger.d(TAG, "sendProgressCallback:" + percent);
        Messenger cMessenger = getCMessenger(uploadBean);
        if (cMessenger != null) {
            try {
                Message msg = Message.obtain(null, 103);
                Bundle data = new Bundle();
                putBaseUploadBeanInfo(data, uploadBean);
                data.putInt(EXTRA_KEY_PROGRESS, percent);
                msg.setData(data);
                cMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends code 106, with the retry count under EXTRA_KEY_CODE, the same key that error replies
     * use for the error code.
     */
    private void sendRetryCallback(MtUploadBean uploadBean, int retryCount) {
        Messenger cMessenger = getCMessenger(uploadBean);
        if (cMessenger != null) {
            try {
                Message msg = Message.obtain(null, 106);
                Bundle data = new Bundle();
                putBaseUploadBeanInfo(data, uploadBean);
                data.putInt(EXTRA_KEY_CODE, retryCount);
                msg.setData(data);
                cMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends code 104 with the server response and the statistics string, then stops tracking the
     * bean.
     */
    private void sendSuccessCallback(MtUploadBean uploadBean, String response) {
        Messenger cMessenger = getCMessenger(uploadBean);
        if (cMessenger != null) {
            try {
                Message msg = Message.obtain(null, 104);
                Bundle data = new Bundle();
                putBaseUploadBeanInfo(data, uploadBean);
                data.putString(EXTRA_KEY_MSG, response);
                data.putString("apmuploadinfo", MtStatisticUploadUtil.getAPMUploadInfo(uploadBean));
                msg.setData(data);
                cMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        onStopUpload(uploadBean);
    }

    /**
     * Sends code 105, which always includes the message, while 101 leaves out an empty one.
     */
    private void sendFailCallback(MtUploadBean uploadBean, int errorCode, String errorMsg) {
        Messenger cMessenger = getCMessenger(uploadBean);
        if (cMessenger != null) {
            try {
                Message msg = Message.obtain(null, 105);
                Bundle data = new Bundle();
                putBaseUploadBeanInfo(data, uploadBean);
                data.putInt(EXTRA_KEY_CODE, errorCode);
                data.putString(EXTRA_KEY_MSG, errorMsg);
                data.putString("apmuploadinfo", MtStatisticUploadUtil.getAPMUploadInfo(uploadBean));
                msg.setData(data);
                cMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        onStopUpload(uploadBean);
    }

    /**
     * Every reply carries the upload key and id, so the client can match it to its upload.
     */
    private void putBaseUploadBeanInfo(@NonNull Bundle bundle, @NonNull MtUploadBean bean) {
        bundle.putString(EXTRA_KEY_UPLOAD_KEY, bean.getUploadKey());
        bundle.putString(MtUploadService.EXTRA_KEY_UPLOAD_ID, bean.getId());
    }
}
