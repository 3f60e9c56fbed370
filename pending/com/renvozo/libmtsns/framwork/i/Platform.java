/*
 * Base class for a sharing platform. It holds its Activity weakly, lazily fetches its
 * PlatformConfig from ShareManager, and routes requests through an authorize-then-act flow.
 * doAction and goActivity first check isAuthorized and, when needed, call the subclass's
 * realAuthorize with a listener that resumes the request on completion. Subclasses do the real
 * work in doActionOnAuthorized. Results reach callers through helpers that post to the UI thread,
 * preferring a per-request listener over the instance-wide one set by setPlatformActionListener.
 */
package com.renvozo.libmtsns.framwork.i;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renvozo.libmtsns.framwork.ShareManager;
import com.renvozo.libmtsns.framwork.model.ResultMsg;
import com.renvozo.libmtsns.framwork.util.SNSLog;

import java.lang.ref.WeakReference;

/**
 * 作为基本的平台抽象类，主要初始化了
 * <ul>
 * <li>平台是否已经登录 {@link #isAuthorized()}</li>
 * <li>平台的授权 {@link #authorize()}</li>
 * <li>平台的登出 {@link #logout()}</li>
 * <li>平台的请求以及取消 {@link #doActionOnAuthorized(ShareParams)}、{@link #cancel(int)}</li>
 * </ul>
 */
public abstract class Platform {

    /**
     * Action codes for whole, login and logout operations; other action codes come from
     * ShareParams.getAction.
     */
    public static final int ACTION_ALL = 0x10000;
    public static final int ACTION_LOGIN = 0x10001;
    public static final int ACTION_LOGOUT = 0x10002;
    /**
     * Sentinel meaning that realGoActivity starts the activity without waiting for a result.
     */
    private static final int INVALID_REQUEST_CODE = -101;
    private WeakReference<Activity> mContext;  //减少activity的gc
    /**
     * Cached after the first lookup and never cleared, so that lookup holds for the platform's
     * lifetime.
     */
    private PlatformConfig mConfig;
    /**
     * Fallback listener, used when a request carries no listener of its own.
     */
    private PlatformActionListener mPlatformActionListener;//单次的回调屏蔽多次的回调

    protected Platform(Activity context) {
        this.updateContext(context);
    }

    /**
     * May return an activity that is finishing; getActivity filters those out.
     */
    public Activity getContext() {
        return mContext != null ? mContext.get() : null;
    }

    /**
     * 获取一个有效的activity
     *
     * @return activity
     */
    @Nullable
    public Activity getActivity() {
        Activity act = null;
        if (mContext != null) {
            act = mContext.get();
            if (act != null && act.isFinishing()) {
                act = null;
            }
        }
        return act;
    }

    /**
     * get PlatformConfig
     *
     * @return PlatformConfig
     */
    protected PlatformConfig getPlatformConfig() {
        if (mConfig == null) {
            mConfig = ShareManager.getPlatformConfig(getContext(), getClass());
        }
        return mConfig;
    }

    /**
     * Shares the mConfig cache with the no-argument form, so clazz is consulted only when nothing
     * is cached yet.
     */
    protected PlatformConfig getPlatformConfig(Class clazz) {
        if (mConfig == null) {
            mConfig = ShareManager.getPlatformConfig(getContext(), clazz);
        }
        return mConfig;
    }

    /**
     * 获取当前是否拥有一个有效的 context
     *
     * @return true 表示拥有
     */
    protected boolean isContextEffect() {
        // Returns false, after logging, when the activity is gone or finishing.
        if (getActivity() != null) {
            return true;
        } else {
            SNSLog.e("Platform context error.Please check context availability");
            return false;
        }
    }

    /**
     * 获取授权状态
     *
     * @return 是否授权
     */
    public abstract boolean isAuthorized();

    /**
     * 用于检测是否授权，并进行登录
     */
    public void authorize() {
        // Passes no listener, so nothing runs after authorization completes.
        realAuthorize(null);
    }

    /**
     * 使用登录参数进行授权
     *
     * @param params 登录参数
     */
    public void authorize(LoginParams params) {
        // The two-argument realAuthorize is empty here; only subclasses that override it act on
        // LoginParams.
        realAuthorize(params, null);
    }

    protected void realAuthorize(LoginParams params, OnAuthorizeListener listener) {

    }

    /**
     * 跳转到指定页面，未授权时先进行授权
     *
     * @param intent
     */
    public void goActivity(Intent intent) {
        realGoActivity(intent, INVALID_REQUEST_CODE);
    }

    /**
     * 以 requestCode 跳转到指定页面，未授权时先进行授权
     *
     * @param intent
     * @param requestCode
     */
    public void goActivityForResult(Intent intent, int requestCode) {
        realGoActivity(intent, requestCode);
    }

    /**
     * 跳转页面，requestCode 为 {@link #INVALID_REQUEST_CODE} 时不等待结果
     *
     * @param intent
     * @param requestCode
     */
    private void realGoActivity(final Intent intent, final int requestCode) {
        // Captured once; the deferred start below uses this same activity object.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!isAuthorized()) {
            // Authorization is attempted here whenever the platform is not authorized, with no
            // autoLogin check.
            realAuthorize(new OnAuthorizeListener() {
                @Override
                public void onComplete() {
                    // Checks again because the activity may have finished while authorization ran.
                    if (!isContextEffect()) {
                        return;
                    }
                    if (requestCode != INVALID_REQUEST_CODE) {
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivity(intent);
                    }
                }
            });
        } else {
            if (requestCode != INVALID_REQUEST_CODE) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 执行请求
     *
     * @param params 请求的参数
     */
    public void doAction(final ShareParams params) {
        // Also stops when the activity is gone or finishing, logging both cases with the same
        // message.
        if (params == null || !isContextEffect()) {
            SNSLog.e("Input params is null,Please check params availability!");
            return;
        }
        // Runs at once when login is not needed or already held; otherwise autoLogin chooses
        // between authorizing first and reporting failure.
        if (!params.isNeedLogin || isAuthorized()) {
            doActionOnAuthorized(params);
        } else {
            //当前不是所需的授权，先自动授权
            if (params.autoLogin) {
                realAuthorize(new OnAuthorizeListener() {
                    @Override
                    public void onComplete() {
                        if (!isContextEffect()) {
                            return;
                        }
                        doActionOnAuthorized(params);
                    }
                });
            } else {
                // Sends -1003 under ACTION_LOGIN to the request's listener, or else the instance
                // listener, directly on the calling thread rather than through the UI-thread
                // helpers.
                final PlatformActionListener l = params.lPlatformActionListener != null ? params.lPlatformActionListener : mPlatformActionListener;
                final Activity context = getActivity();
                if (l != null && context != null) {
                    l.onStatus(this, ACTION_LOGIN, ResultMsg.getMsg(context, -1003));
                }
            }
        }
    }

    /**
     * 取消操作
     */
    public abstract void cancel(int action);

    /**
     * 根据参数进行相关的动作
     *
     * @param params 分享需要的参数
     */
    protected abstract void doActionOnAuthorized(@NonNull ShareParams params);

    /**
     * 用于平台在不同终端回调后，根据对应的 code，返回相应的体系下的 Code
     *
     * @param code GlobalCode 下的错误码
     *
     * @return 相应的平台返回码
     */
    protected abstract ResultMsg getErrorInfoByCode(int code);

    /**
     * 向第三方应用跳转命令返回执行结果,在 {@link android.app.Activity#onActivityResult(int, int, Intent)} 中调用
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 需要在 onActivityResult 中处理的请求码
     */
    public int[] getFilterRequestCodes() {
        // The default null means ShareManager.ssoAuthorizeCallBack never forwards results to this
        // platform.
        return null;
    }

    /**
     * Ignores the intent by default; ShareManager.onNewIntentResult calls this only for the
     * platform bound to the matching activity.
     */
    public void onNewIntentResult(Intent data) {
    }

    public abstract void logout();

    /**
     * 更新 Platform 的 context，以弱引用持有 Activity，
     * 不会真正的复活被回收的 Activity
     *
     * @param context {@link Activity}
     */
    public void updateContext(Activity context) {
        // Always replaces the reference; passing null makes getContext return null, which
        // ShareManager.unRegist treats as removable.
        mContext = new WeakReference<Activity>(context);
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        mPlatformActionListener = platformActionListener;
    }

    /*===========延伸的相关的回调,在主线上回调===============*/
    protected void callbackStatusOnUI(final int action, final ResultMsg resultMsg, final Object... object) {
        // Dropped silently when no live, unfinished activity exists; the listener is read when the
        // runnable runs, so one cleared in between receives nothing.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPlatformActionListener != null) {
                    mPlatformActionListener.onStatus(Platform.this, action, resultMsg, object);
                }
            }
        });
    }

    protected void callbackCancelOnUI(final int action) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPlatformActionListener != null) {
                    mPlatformActionListener.onCancel(Platform.this, action);
                }
            }
        });
    }

    protected void callbackProgressOnUI(final int action, final int rate) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPlatformActionListener != null) {
                    mPlatformActionListener.onActionProgress(Platform.this, action, rate);
                }
            }
        });
    }

    /*===========延伸的相关的回调,在主线上回调===============*/
    protected void callbackStatusOnUI(final int action, final ResultMsg resultMsg, final PlatformActionListener lPlatformListener, final Object... object) {
        // A per-call listener replaces the instance listener for this callback rather than adding
        // to it.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lPlatformListener != null) {
                    lPlatformListener.onStatus(Platform.this, action, resultMsg, object);
                } else if (mPlatformActionListener != null) {
                    mPlatformActionListener.onStatus(Platform.this, action, resultMsg, object);
                }
            }
        });
    }

    protected void callbackCancelOnUI(final int action, final PlatformActionListener lPlatformListener) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lPlatformListener != null) {
                    lPlatformListener.onCancel(Platform.this, action);
                } else if (mPlatformActionListener != null) {
                    mPlatformActionListener.onCancel(Platform.this, action);
                }
            }
        });
    }

    protected void callbackProgressOnUI(final int action, final int progress, final PlatformActionListener lPlatformListener) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lPlatformListener != null) {
                    lPlatformListener.onActionProgress(Platform.this, action, progress);
                } else if (mPlatformActionListener != null) {
                    mPlatformActionListener.onActionProgress(Platform.this, action, progress);
                }
            }
        });
    }

    /**
     * 分享需要的基础参数
     */
    public static abstract class ShareParams {
        protected boolean isNeedLogin = true; //如果用户不登录则不会自动登录，默认则是所有的Action都需要登录
        public boolean autoLogin = false; //默认不自动登录
        public PlatformActionListener lPlatformActionListener = null;
        public String imagePath;
        public String text;

        protected ShareParams() {
        }

        /**
         * Action code passed to listeners for this request.
         */
        protected abstract int getAction();
    }

    public static abstract class LoginParams {

        /**
         * Login parameters report ACTION_LOGIN unless a subclass overrides this.
         */
        public int getAction(){
            return ACTION_LOGIN;
        }
    }


    public interface OnAuthorizeListener {
        void onComplete();
    }

    /**
     * A pending goActivity or doAction request continues only when the listener's onComplete is
     * called; authorize() passes a null listener.
     */
    protected abstract void realAuthorize(OnAuthorizeListener listener);
}
