/*
 * Coordinates the push kit through one lazily created singleton that holds the application context
 * and a background "pushkit.work" HandlerThread. Public notify and check methods mostly pack their
 * arguments into Messages and post them, so uploads, acks, strategy requests, alias checks and
 * package tasks run in posting order on that thread through handleMessage. The token logic picks
 * single or combined mode from the combine flag and compares stored, pending and last-uploaded
 * tokens. It posts an upload only when something changed. initContext must run before the first
 * instance() call, and channel switching turns off the unselected channels before turning on the
 * chosen ones.
 */
package com.renvozo.pushkit;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Pair;
import android.util.SparseArray;

import com.renvozo.library.optimus.log.Dog;
import com.renvozo.pushkit.sdk.InitOptions;
import com.renvozo.pushkit.sdk.MeituPush;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.pushkit.sdk.info.TokenInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class MeituPushControl implements Handler.Callback {
    /**
     * Last token handed to the upload queue for each push channel, keyed by getPushChannelId. It
     * is read and written only under the instance lock. Clearing it through clearTokenCache makes
     * the next notify upload again.
     */
    private SparseArray<TokenInfo> sparseArray = new SparseArray<>();
    /**
     * Set by checkPushChannelSpecified the first time it posts, so that method posts at most one
     * strategy request for the life of this instance.
     */
    private boolean hasRequestStrategy = false;
    /**
     * Stays true until doneLaunchBind is called. While it is true, notifyUploadToken forwards
     * tokens even when they have not changed, but the per-channel cache still drops an upload
     * identical to the previous one.
     */
    private boolean isLaunchBind = true;
    private OnlyID onlyID = new OnlyID();
    private PushChannelProxy mPushChannelProxy;
    private Handler handler;
    private InnerReceiver innerReceiver;
    /**
     * Handed to both AppWakener and LightPusher. Error code 2 also clears the light pusher. Every
     * code clears the wake tasks for that code and is passed to forbidWakeOtherApp.
     */
    private WakeAppExceptionInterface wakeExceptionInterface = new WakeAppExceptionInterface() {
        @Override
        public void exception(int err) {
            if (err == 2) {
                getLightPusher().clear();
            }
            getAppWakener().clearExceptionTask(err);
            InnerConfig.config().forbidWakeOtherApp(err);
        }
    };
    /**
     * volatile so the double-checked locking in instance() never publishes a partly built object
     * to another thread.
     */
    private static volatile MeituPushControl instance;
    /**
     * Has to be set by initContext before the first instance() call. The constructor casts it to
     * Application, so it must be the application context.
     */
    public static volatile Context applicationContext;

    /**
     * Runs once, from instance(). The Handler built on the new thread's looper is the queue every
     * MSG_* code passes through. MSG_BRING_BACK_2_LIFE is first handled 2000 ms after
     * construction, on the worker thread.
     */
    private MeituPushControl(Context applicationContext) {
        MeituPushControl.applicationContext = applicationContext;
        ((Application) MeituPushControl.applicationContext).registerActivityLifecycleCallbacks(new ActivityLifecycleCallback(this));
        mPushChannelProxy = new PushChannelProxy();
        HandlerThread handlerThread = new HandlerThread("pushkit.work");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
        handler.sendEmptyMessageDelayed(MSG_BRING_BACK_2_LIFE, 2000);
    }

    /**
     * Fails at once on null instead of at some later use, then forces the singleton to be built
     * with this context.
     */
    public static void initContext(Context context) {
        if (context == null) {
            throw new AndroidRuntimeException("applicationContext is null");
        }
        applicationContext = context;
        instance();
    }

    /**
     * The second null check inside the lock stops two racing threads from each building an
     * instance.
     */
    public static MeituPushControl instance() {
        if (instance == null) {
            synchronized (MeituPushControl.class) {
                if (instance == null) {
                    if (applicationContext == null) {
                        throw new AndroidRuntimeException("Must call MeituPush.initContextAndSmallIcon(context, int) when Application.onCreate() first.");
                    }
                    instance = new MeituPushControl(applicationContext);
                }
            }
        }
        return instance;
    }

    public static Context getContext() {
        return applicationContext;
    }

    /**
     * A null or empty id counts as unique, so it is never treated as a duplicate. Other ids are
     * checked by OnlyID while holding the instance lock.
     */
    public synchronized boolean isOnlyMessageId(String id) {
        if (TextUtils.isEmpty(id)) {
            return true;
        }
        return onlyID.isOnly(id);
    }

    /**
     * Codes for the worker handler. They must stay distinct, because handleMessage switches on
     * msg.what and casts msg.obj to the type that each poster stores.
     */
    public static final int MSG_INIT = 1;
    public static final int MSG_BEEN_WAKE_COUNT = 2;
    public static final int MSG_COMBINE_or_UPLOAD = 3;
    public static final int MSG_REQUEST_STRATEGY = 4;
    public static final int MSG_CLICKED_MSG = 5;
    public static final int MSG_RECEIVED_MSG = 6;
    public static final int MSG_APP_WAKE = 7;
    public static final int MSG_CHECK_BIND_ALIAS = 8;
    public static final int MSG_CHECK_unBIND_ALIAS = 9;
    public static final int MSG_SEND_LIGHT_PUSH = 10;
    public static final int MSG_SHOW_LIGHT_PUSH = 11;
    public static final int MSG_MONITOR_PKGS = 12;
    public static final int MSG_PACKAGE_ACTION = 13;
    public static final int MSG_REPORT_UNINSTALL = 14;
    public static final int MSG_APP_GROUND_CHANGED = 15;
    public static final int MSG_BRING_BACK_2_LIFE = 16;

    /**
     * Runs on the pushkit.work thread. Codes that match no case are ignored. Any Throwable,
     * including a ClassCastException from a mismatched msg.obj, is logged and swallowed so that
     * one bad task does not stop the thread. The method always returns true, which tells the
     * Handler the message is fully handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case MSG_BRING_BACK_2_LIFE:
                    getLightPusher().bringBack2Life();
                    break;
                case MSG_INIT:
                    Pair<InitOptions, PushChannel[]> pair = (Pair<InitOptions, PushChannel[]>) msg.obj;
                    // arg1 is 1 for debug, as set by notifyInit.
                    init(pair.first, msg.arg1 == 1, pair.second);
                    break;
                case MSG_BEEN_WAKE_COUNT:
                    PushHelper.doBeenWakeCount((List<String>) msg.obj);
                    break;
                case MSG_SHOW_LIGHT_PUSH:
                    String pkgName = msg.obj.toString();
                    int type = msg.arg1;
                    getLightPusher().showLightPush(pkgName, type);
                    break;
                case MSG_SEND_LIGHT_PUSH:
                    Pair<Long, String> timePair = (Pair<Long, String>) msg.obj;
                    getLightPusher().trySendLightPush(timePair);
                    break;
                case MSG_COMBINE_or_UPLOAD:
                    Pair<TokenInfo, TokenInfo> pairToken = (Pair<TokenInfo, TokenInfo>) msg.obj;
                    TokenInfo mainTokenInfo = pairToken.first;
                    TokenInfo manuTokenInfo = pairToken.second;
                    // If both tokens are present, a combine request is sent. If only the main
                    // token is present, a plain upload is sent. If the main token is null, nothing
                    // is sent, even when a manufacturer token exists.
                    if (mainTokenInfo != null && manuTokenInfo != null) {
                        PushHelper.requestCombineTokenImpl(mainTokenInfo, manuTokenInfo);
                    } else if (mainTokenInfo != null) {
                        PushHelper.requestUploadTokenImpl(mainTokenInfo);
                    }
                    break;
                case MSG_REQUEST_STRATEGY:
                    PushHelper.requestPushChannelImpl();
                    break;
                case MSG_CLICKED_MSG:
                    PushkitUtil.checkShowLog(applicationContext);
                    Pair<PushInfo, PushChannel> pairMsg = (Pair<PushInfo, PushChannel>) msg.obj;
                    PushInfo info = pairMsg.first;
                    PushChannel pushChannel = pairMsg.second;
                    PushHelper.requestMsgClicked(info, pushChannel);
                    break;
                case MSG_RECEIVED_MSG:
                    PushInfo pushInfo = (PushInfo) msg.obj;
                    PushHelper.requestMsgReceivedAck(pushInfo);
                    break;
                case MSG_APP_WAKE:
                    getAppWakener().doAppWakeTask();
                    break;
                case MSG_CHECK_BIND_ALIAS:
                    PushHelper.checkNeedBindAlias();
                    break;
                case MSG_CHECK_unBIND_ALIAS:
                    PushHelper.checkNeedUnbindAliases();
                    break;
                case MSG_MONITOR_PKGS:
                    Map<String, Long> monitorPkgs = (Map<String, Long>) msg.obj;
                    getApkMonitor().appMonitor(monitorPkgs);
                    break;
                case MSG_REPORT_UNINSTALL:
                    List<String> uninstalledPkgs = (List<String>) msg.obj;
                    getApkMonitor().uploadUninstallApps(uninstalledPkgs);
                    break;
                case MSG_PACKAGE_ACTION:
                    String pn = msg.obj.toString();
                    boolean add = msg.arg1 == 1;
                    getApkMonitor().packageAction(add, pn);
                    break;
                case MSG_APP_GROUND_CHANGED:
                    boolean foreground = (Boolean) msg.obj;
                    getLightPusher().appGroundChanged(foreground);
                    break;
            }
        } catch (Throwable throwable) {
            PushkitUtil.log().e("all handleMessage catch throwable", throwable);
        }
        return true;
    }

    /**
     * Handles a token that has just arrived from any channel. It stops early when there is no
     * network, or while combine mode is undecided (-1). The token is saved as pending first, so
     * later comparisons see it even if this call returns before uploading. Combined mode waits
     * until both the main and the manufacturer token are known. Single mode compares against the
     * stored single token.
     */
    public void notifyUploadToken(@Nullable TokenInfo mTokenInfo) {
        if (!PushkitUtil.checkNetConnection(applicationContext)) {
            return;
        }
        int nowCombine = MeituPush.isCombine();
        if (nowCombine == -1) {
            return;
        }
        //---------- set PendingTokenInfo ----------
        InnerConfig.config().setPendingTokenInfo(mTokenInfo);
        // Example: combine is 0, a manufacturer token arrives, and an MT_PUSH token is stored or
        // pending. The arriving channel becomes the combine channel, and the rest of this call
        // runs as combined (nowCombine = 1).
        if (nowCombine == 0 && PushChannel.isManufactor(mTokenInfo)) {
            TokenInfo mainTokenInfo = InnerConfig.config().getTokenInfo(PushChannel.MT_PUSH);
            if (mainTokenInfo == null) {
                mainTokenInfo = InnerConfig.config().getPendingTokenInfo(PushChannel.MT_PUSH.getPushChannelId());
            }
            if (PushChannel.isMeitu(mainTokenInfo)) {
                InnerConfig.config().setCombineChannelId(mTokenInfo.pushChannel.getPushChannelId());
                nowCombine = 1;
                PushkitUtil.log().d("switch single meitu to combine. notify is manu.");
            }
        }
        boolean reupload = InnerConfig.config().isReuploadFlag();
        if (nowCombine == 1) {
            TokenInfo mainTokenInfo = InnerConfig.config().getTokenInfo(PushChannel.MT_PUSH);
            TokenInfo manuTokenInfo = InnerConfig.config().getCombineTokenInfo();

            TokenInfo mainPendingTokenInfo = InnerConfig.config().getPendingTokenInfo(PushChannel.MT_PUSH.getPushChannelId());
            TokenInfo manuPendingTokenInfo = InnerConfig.config().getPendingTokenInfo(InnerConfig.config().getCombineChannelId());

            // For each side, a pending token replaces the stored one when TokenInfo.isDiff reports
            // a change. The newest value on each side is the one that gets uploaded and the one
            // whose change makes isDiff true.
            boolean diffMain = TokenInfo.isDiff(mainTokenInfo, mainPendingTokenInfo);
            boolean diffManu = TokenInfo.isDiff(manuTokenInfo, manuPendingTokenInfo);

            if (diffMain) {
                mainTokenInfo = mainPendingTokenInfo;
            }

            if (diffManu) {
                manuTokenInfo = manuPendingTokenInfo;
            }

            // The action carries the PUSH_KIT_APP_ID metadata, and the intent targets
            // InnerReceiver by class and package. Request code 0 with FLAG_UPDATE_CURRENT gives
            // back the same PendingIntent each time, which lets a later call cancel the alarm set
            // here.
            String action = "action.token.timeout." + PushkitUtil.getMetaDataString(applicationContext, "PUSH_KIT_APP_ID");
            Intent intent = new Intent(action);
            intent.setClassName(applicationContext, InnerReceiver.class.getName());
            intent.setPackage(applicationContext.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            /*
             * ---  只有在 both main and manu token != null 的 情况下才会能 cancel pi ---
             */
            if (manuTokenInfo == null || mainTokenInfo == null) {
                // One side is still missing. A 15000 ms alarm is armed and nothing is uploaded. A
                // later call that sees both tokens cancels the alarm.
                PushkitUtil.setAlarmSchedule(applicationContext, pendingIntent, 15000);
                PushkitUtil.log().e("setAlarmForTimeout, return");
                return;
            }
            // A non-manufacturer token in the manufacturer slot stops the upload and leaves any
            // armed alarm in place.
            if (!PushChannel.isManufactor(manuTokenInfo)) {
                PushkitUtil.log().e("notifyTokenInfo return. reqTokenInfoManu is NOT manu. " + manuTokenInfo);
                return;
            }
            PushkitUtil.cancelAlarmSchedule(applicationContext, pendingIntent);
            PushkitUtil.log().d("cancelAlarmForTimeout");

            boolean isDiff = diffMain || diffManu;
            PushkitUtil.log().d("notifyTokenInfo combine, isReupload=" + reupload + " isDiff=" + isDiff + " diffMain=" + diffMain + " diffManu=" + diffManu + " isLaunchBind=" + isLaunchBind);
            // The pair is forwarded when a token changed, a reupload is flagged, or the launch
            // bind has not finished. It is still posted only if the per-channel cache sees a
            // difference.
            if (isDiff || reupload || isLaunchBind) {
                notifyUploadToken(mainTokenInfo, manuTokenInfo);
            }

        } else if (nowCombine == 0) {
            // In single mode the incoming token is used only when it differs from the stored
            // single token. Otherwise the stored one is sent again, so the upload never goes back
            // to an older value.
            TokenInfo nowTokenInfo = InnerConfig.config().getSingleTokenInfo();
            boolean isDiff = TokenInfo.isDiff(nowTokenInfo, mTokenInfo);

            TokenInfo currTokenInfo = isDiff ? mTokenInfo : nowTokenInfo;

            PushkitUtil.log().d("notifyTokenInfo single, isReupload=" + reupload + " isDiff=" + isDiff + " isLaunchBind=" + isLaunchBind);
            if (isDiff || reupload || isLaunchBind) {
                notifyUploadToken(currTokenInfo, null);
            }
        }
    }

    /**
     * Returns true and records the token only when it differs from the last one queued for its
     * channel. A null token returns false. Example: queuing the same main token twice gives true
     * and then false, so the second call posts nothing.
     */
    private synchronized boolean isUploadDiffTokenInfo(TokenInfo tokenInfo) {
        if (tokenInfo == null) return false;
        int id = tokenInfo.pushChannel.getPushChannelId();
        TokenInfo tokenInfo2 = sparseArray.get(id);
        boolean diff = TokenInfo.isDiff(tokenInfo2, tokenInfo);
        if (!diff) return false;
        sparseArray.put(id, tokenInfo);
        return true;
    }

    private void notifyUploadToken(TokenInfo tokenInfo, TokenInfo tokenInfoManu) {
        // Both checks run before the OR, so the cache entries for main and manufacturer are each
        // updated, even when the first check already found a difference.
        boolean diffOne = isUploadDiffTokenInfo(tokenInfo);
        boolean diffTwo = isUploadDiffTokenInfo(tokenInfoManu);
        boolean isDiff = diffOne || diffTwo;
        PushkitUtil.log().d("checkPostToken task isDiff=" + isDiff + " main=" + diffOne + " manu=" + diffTwo);
        if (isDiff) {
            Message msg = android.os.Message.obtain();
            msg.what = MSG_COMBINE_or_UPLOAD;
            // The manufacturer token may be null. handleMessage uses that to choose a plain upload
            // instead of a combine request.
            msg.obj = new Pair<>(tokenInfo, tokenInfoManu);
            handler.sendMessage(msg);
        }
    }

    /**
     * Called when the combined-mode wait runs out. It returns unless combine is 1, at least one
     * token is missing, and a main token exists. If the main token belongs to MT_PUSH, the mode
     * switches to single on MT_PUSH and the main token goes through notifyUploadToken.
     */
    public void checkTokenTimeout() {
        int combine = MeituPush.isCombine();
        if (combine != 1) {
            PushkitUtil.log().e("checkTokenTimeout return. combine=" + combine);
            return;
        }

        TokenInfo tokenInfo = InnerConfig.config().getTokenInfo(PushChannel.MT_PUSH);
        if (tokenInfo == null) {
            tokenInfo = InnerConfig.config().getPendingTokenInfo(PushChannel.MT_PUSH.getPushChannelId());
        }

        TokenInfo tokenInfoManu = InnerConfig.config().getCombineTokenInfo();
        // Both tokens are present, so the timeout has nothing to do.
        if (tokenInfoManu != null && tokenInfo != null) {
            PushkitUtil.log().e("checkTokenTimeout return. token main and manu ok.");
            return;
        }

        if (tokenInfo != null && tokenInfo.pushChannel != null) {
            // A main token from any channel other than MT_PUSH is left alone, and no switch
            // happens.
            if (tokenInfo.pushChannel.getPushChannelId() != PushChannel.MT_PUSH.getPushChannelId()) {
                PushkitUtil.log().e("checkTokenTimeout return. not mtTokenInfo, " + tokenInfo.pushChannel.getPushChannelId());
                return;
            }
            //多推 & 有美推token. 之前获取厂商token无回调.

            PushkitUtil.log().d("checkTokenTimeout, setCombine false, switch to single");
            InnerConfig.config().setSingleChannelId(PushChannel.MT_PUSH.getPushChannelId());
            notifyUploadToken(tokenInfo);
            return;
        }

        PushkitUtil.log().e("checkTokenTimeout return. mtTokenInfo null.");
    }

    /**
     * Does nothing until the config reports the token as ready. It refreshes the stored language
     * and then runs the token check again with a null token, so the stored tokens are compared
     * once more.
     */
    public void notifyNeedUploadToken() {
        if (!InnerConfig.config().isTokenReady()) {
            PushkitUtil.log().e("notifyNeedUploadToken return. isTokenReady false");
            return;
        }
        InnerConfig.config().setLang(PushHelper.getLang(applicationContext));
        notifyUploadToken(null);
    }

    /**
     * Moves init onto the worker thread. The debug flag travels in arg1 as 1 or 0, and the options
     * and channels travel as a Pair.
     */
    public void notifyInit(InitOptions options, boolean isDebug, PushChannel[] arrPushChannel) {
        Message msg = android.os.Message.obtain();
        msg.what = MSG_INIT;
        msg.arg1 = (isDebug ? 1 : 0);
        msg.obj = new Pair<>(options, arrPushChannel);
        handler.sendMessage(msg);
    }

    /**
     * Runs on the worker thread. It has no effect when the pushkit app id is empty. Switching
     * between debug and release sets the reupload flag. Option values are written only when they
     * are non-empty or, for the uid, non-zero, so earlier settings stay otherwise. The channels
     * are stored as a JSON array of ids, for example ids 1 and 2 become "[1,2]". The method then
     * posts a strategy request. When isOpenTest is set, Throwables are rethrown instead of logged.
     */
    public void init(final InitOptions options, boolean isDebug, PushChannel[] arrPushChannel) {
        try {
            /* 如果没有pushkit_app_id 那么不能工作*/
            if (TextUtils.isEmpty(PushkitUtil.getPushkitAppID(applicationContext))) {
                PushkitUtil.log().e("PushkitAppId is null");
                return;
            }
            if (applicationContext != null) {
                //若切换debug和release,那么,也要重新获取token
                if (isDebug != InnerConfig.config().isDebuggable()) {
                    InnerConfig.config().setReuploadFlag(true);
                }

                InnerConfig.config().setDebuggable(isDebug);
                if (options != null) {
                    if (options.getShowLog()) {
                        Dog.addDoggy(PushkitUtil.log());
                    } else {
                        Dog.removeDoggy(PushkitUtil.log());
                    }
                    InnerConfig.config().setShowLog(options.getShowLog());

                    if (!TextUtils.isEmpty(options.getFlavor())) {
                        InnerConfig.config().setFlavor(options.getFlavor());
                    }
                    if (!TextUtils.isEmpty(options.getCountry())) {
                        InnerConfig.config().setCountry(options.getCountry());
                    }
                    if (options.getUid() != 0) {
                        InnerConfig.config().setUid(options.getUid());
                    }

                    String imei = options.getImei();
                    if (!TextUtils.isEmpty(imei)) {
                        InnerConfig.config().setIMEI(imei);
                    }

                    String gid = options.getGID();
                    if (!TextUtils.isEmpty(gid)) {
                        InnerConfig.config().setGID(gid);
                    }

                    if (!TextUtils.isEmpty(options.getAppLang())) {
                        InnerConfig.config().setAppLang(options.getAppLang());
                    }
                    InnerConfig.config().setUseHttpSig(options.isUseHttpSig());
                }

                JSONArray temp = new JSONArray();
                // A null array or a null element throws here, and the catch below handles it.
                for (PushChannel apc : arrPushChannel) {
                    temp.put(apc.getPushChannelId());
                }
                String arrayStr = temp.toString();
                InnerConfig.config().setChannelArray(arrayStr);
                PushkitUtil.log().d("Client Channel Array:" + arrayStr + " SDK=" + "2.2.4"
                        + (isDebug ? "(debug) " : " ") + applicationContext.getPackageName() + "=" + android.os.Process.myPid());
                InnerConfig.config().setVersion(PushkitUtil.getVersionName(applicationContext));
                InnerConfig.config().setOsVersion(PushkitUtil.getOSVersion());
                handler.sendEmptyMessage(MSG_REQUEST_STRATEGY);
            }
        } catch (Throwable e) {
            if (MeituPush.isOpenTest) {
                throw e;
            } else {
                PushkitUtil.log().e("MeituPush init failed", e);
            }
        }
    }

    /**
     * Accepts either one channel (single mode) or exactly two channels where one is MT_PUSH and
     * the other is not (combined mode). An empty array, a null array, more than two channels, or a
     * pair without that split is logged and ignored.
     */
    public void switchPushChannel(PushChannel[] arrPushChannel) {
        if (arrPushChannel == null || arrPushChannel.length == 0) {
            PushkitUtil.log().e("No PushChannel to switch");
            return;
        }

        PushChannel mainChannel = null;
        PushChannel manuChannel = null;
        if (arrPushChannel.length == 1) {
            mainChannel = arrPushChannel[0];
        } else if (arrPushChannel.length == 2) {
            // Null entries are skipped. If both entries are MT_PUSH, mainChannel is set twice and
            // manuChannel stays null, so the second guard below rejects the pair.
            for (int i = 0; i < arrPushChannel.length; i++) {
                PushChannel channel = arrPushChannel[i];
                if (channel == null) {
                    PushkitUtil.log().e("channel is null.continue.i=" + i);
                    continue;
                }
                if (channel.getPushChannelId() == PushChannel.MT_PUSH.getPushChannelId()) {
                    mainChannel = channel;
                } else {
                    manuChannel = channel;
                }
            }
            if (mainChannel == null) {
                PushkitUtil.log().e("arrChannel.length=2 but no MT_PUSH,return.");
                return;
            }
            if (manuChannel == null) {
                PushkitUtil.log().e("arrChannel.length=2 but both are MT_PUSH,return.");
                return;
            }
        } else if (arrPushChannel.length > 2) {
            //现在美推最多只有两个通道.
            PushkitUtil.log().e("PushChannel.length > 2, return.");
            return;
        }

        // In single mode this is the NONE id, so turnOffAllPush keeps only the main channel on.
        int currSelectManuChannelId = (manuChannel == null ? PushChannel.NONE : manuChannel).getPushChannelId();
        PushChannel[] result = null;
        if (manuChannel == null) {
            //单推
            PushChannel currSelectChannel = PushChannel.NONE;
            TokenInfo selfTokenInfo = MeituPush.getTokenInfo();
            if (selfTokenInfo != null) {
                currSelectChannel = selfTokenInfo.pushChannel;
            }
            result = new PushChannel[]{mainChannel};
            PushkitUtil.log().d("switch single, switch channel from " + currSelectChannel + " to channel " + mainChannel);
        } else {
            PushkitUtil.log().d("switch combine, channel[" + manuChannel.name() + "," + PushChannel.MT_PUSH.name() + "]");
            result = new PushChannel[]{mainChannel, manuChannel};
        }

        // Every unselected channel is turned off before the selection is initialised and turned
        // on.
        turnOffAllPush(mainChannel.getPushChannelId(), currSelectManuChannelId);
        turnOnPush(result);
    }

    /**
     * Goes through a fixed list of eight channel ids. It skips the NONE id and both selected ids.
     * Every other channel whose class the proxy can resolve is turned off by reflection, and
     * channels with no resolvable class are skipped.
     */
    public void turnOffAllPush(int currentSelectChannelId, int manuSelectChannelId) {
        int[] arrAllChannelId = new int[]{PushChannel.GE_TUI.getPushChannelId(), PushChannel.XIAO_MI.getPushChannelId(),
                PushChannel.FCM.getPushChannelId(), PushChannel.MT_PUSH.getPushChannelId(),
                PushChannel.HUA_WEI.getPushChannelId(), PushChannel.MEI_ZU.getPushChannelId(),
                PushChannel.OPPO.getPushChannelId(), PushChannel.VIVO.getPushChannelId()};

        Class pushChannelClass;
        for (int i = 0; i < arrAllChannelId.length; i++) {
            if (arrAllChannelId[i] != PushChannel.NONE.getPushChannelId()
                    && arrAllChannelId[i] != currentSelectChannelId && arrAllChannelId[i] != manuSelectChannelId) {
                pushChannelClass = null;
                if (mPushChannelProxy != null) {
                    pushChannelClass = mPushChannelProxy.getPushChannelClass(arrAllChannelId[i]);
                }
                if (pushChannelClass != null) {
                    PushChannelProxy.reflectTurnOffPush(pushChannelClass);
                }
            }
        }
    }

    /**
     * Proxy failures are logged and do not stop receiver registration. On API 24 and above,
     * InnerReceiver is registered once for connectivity changes. On API 26 and above, it is also
     * registered for package add and remove with the "package" scheme; below 26 that filter has no
     * actions. The field is set before the main-thread post runs, so a second call cannot create a
     * second receiver.
     */
    public void turnOnPush(PushChannel[] arrPushChannel) {
        try {
            if (mPushChannelProxy != null) {
                mPushChannelProxy.init(arrPushChannel);
                mPushChannelProxy.turnOnPush(arrPushChannel);
            }
        } catch (Exception e) {
            PushkitUtil.log().e(e);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && innerReceiver == null) {
            final IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            final IntentFilter packageFilter = new IntentFilter();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
                packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                packageFilter.addDataScheme("package");
            }

            this.innerReceiver = new InnerReceiver();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Registration is posted to the main looper instead of running on the calling
                    // thread.
                    applicationContext.registerReceiver(innerReceiver, filter);
                    applicationContext.registerReceiver(innerReceiver, packageFilter);
                    PushkitUtil.log().d("pushkit register CONNECTIVITY_ACTION " + Build.VERSION.SDK_INT);
                }
            });
        }
    }

    /**
     * Proxy failures are logged. The receiver is unregistered only if one is held, and the field
     * is then cleared so that turnOnPush can register again.
     */
    public void turnOffPush(PushChannel[] arrPushChannel) {
        try {
            if (mPushChannelProxy != null) {
                mPushChannelProxy.turnOffPush(arrPushChannel);
            }
        } catch (Exception e) {
            PushkitUtil.log().e(e);
        }

        if (innerReceiver != null) {
            applicationContext.unregisterReceiver(innerReceiver);
            PushkitUtil.log().d("pushkit unregister CONNECTIVITY_ACTION");
            innerReceiver = null;
        }
    }

    public void clearNotification() {
        try {
            if (mPushChannelProxy != null) {
                mPushChannelProxy.clearNotification();
            }
        } catch (Exception e) {
            PushkitUtil.log().e("clear notification failed" + e.getMessage());
        }
    }

    public static void showNewNotification(boolean isShowNewNotification) {
        boolean isShowNew = isShowNewNotification;
        // The token check runs again only when setShowNewNotification returns true for the stored
        // value (1 or 0).
        if (InnerConfig.config().setShowNewNotification(isShowNew ? 1 : 0)) {
            instance().notifyNeedUploadToken();
        }
    }

    /**
     * @return true is need request.
     */
    public boolean checkPushChannelSpecified() {
        // Posts a strategy request and returns true only when combine mode is undecided (-1), no
        // channel request is in flight, and this method has not posted one before.
        int isCombine = InnerConfig.config().isCombine();
        if (isCombine != -1) return false;
        boolean isCombineRequest = InnerConfig.config().isRequestingPushChannel();
        if (isCombineRequest) return false;
        if (hasRequestStrategy) return false;
        hasRequestStrategy = true;
        handler.sendEmptyMessage(MSG_REQUEST_STRATEGY);
        return true;
    }

    /**
     * The ack is dropped when this device has no token, when info is null, or when the message id
     * is "0".
     */
    public void notifyMsgReceived(PushInfo info) {
        TokenInfo infoToken = MeituPush.getTokenInfo();
        if (infoToken == null) {
            PushkitUtil.log().e("notifyMsgReceived deviceToken is null");
            return;
        }
        if (info == null || "0".equals(info.id)) return;
        Message msg = Message.obtain();
        msg.what = MSG_RECEIVED_MSG;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    /**
     * Dropped when this device has no token. Otherwise the message and the channel it came through
     * go to the worker as a Pair.
     */
    public void notifyMsgClicked(PushInfo info, PushChannel pushChannel) {
        TokenInfo infoToken = MeituPush.getTokenInfo();
        if (infoToken == null) {
            PushkitUtil.log().e("requestMsgClicked deviceToken is null");
            return;
        }
        Pair pair = new Pair(info, pushChannel);
        Message msg = Message.obtain();
        msg.what = MSG_CLICKED_MSG;
        msg.obj = pair;
        handler.sendMessage(msg);
    }

    /**
     * Empties the per-channel upload cache, so the next forwarded token is treated as new and
     * queued.
     */
    public synchronized void clearTokenCache() {
        sparseArray.clear();
    }

    public void checkNeedBindAlias() {
        handler.sendEmptyMessage(MSG_CHECK_BIND_ALIAS);
    }

    public void checkNeedUnbindAliases() {
        handler.sendEmptyMessage(MSG_CHECK_unBIND_ALIAS);
    }

    /**
     * After this, unchanged tokens are no longer forwarded unless a reupload is flagged.
     */
    public void doneLaunchBind() {
        isLaunchBind = false;
    }

    /**
     * init时候不加载,如果广播有“网络情况改变”时候,再加载.
     * 加载后，不卸载.
     */
    private ApkMonitor apkMonitor;
    private AppWakener appWakener;
    private LightPusher lightPusher;
    /**
     * Static, so it is shared by every reader in the process, not tied to the instance.
     */
    static boolean isAppForeground;

    /**
     * Runs when the network comes back. It either starts a strategy request or rechecks token
     * upload, never both in one call. It then queues the alias bind and unbind checks and the
     * uninstalled-app check.
     */
    public void notifyNetOK() {
        if (!checkPushChannelSpecified()) {
            notifyNeedUploadToken();
        }
        checkNeedBindAlias();
        checkNeedUnbindAliases();
        getApkMonitor().checkUninstallApps();
    }

    /**
     * Created on first use and kept. It shares the worker handler, so its work runs on the same
     * thread as the MSG_* cases.
     */
    public ApkMonitor getApkMonitor() {
        if (apkMonitor == null) {
            apkMonitor = new ApkMonitor(handler);
        }
        return apkMonitor;
    }

    /**
     * Created on first use with the worker handler and the shared wake-exception callback.
     */
    public AppWakener getAppWakener() {
        if (appWakener == null) {
            appWakener = new AppWakener(handler,wakeExceptionInterface);
        }
        return appWakener;
    }

    /**
     * Created on first use with the same handler and callback. The first MSG_BRING_BACK_2_LIFE, or
     * an error code 2 callback, can be what creates it.
     */
    public LightPusher getLightPusher() {
        if (lightPusher == null) {
            lightPusher = new LightPusher(handler,wakeExceptionInterface);
        }
        return lightPusher;
    }
}
