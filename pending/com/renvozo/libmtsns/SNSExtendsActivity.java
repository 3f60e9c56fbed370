/*
 * Abstract activity base that binds one social platform, picked by the subclass through
 * getPlatform, and turns that platform's callbacks into abstract hooks. onCreate resolves the
 * platform through ShareManager and attaches the shared listener, so reAuthorize, doAction,
 * doCancel and onActivityResult depend on onCreate having run, since platform is null before it.
 * Status callbacks are split by action: the authorizing action leads to login hooks or
 * actionNeedReAuth, and any other action leads to action hooks or actionNeedReAuth. Results from
 * other activities are passed on to the platform, and destruction cancels action 65536.
 */
package com.renvozo.libmtsns;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renvozo.libmtsns.framwork.ShareManager;
import com.renvozo.libmtsns.framwork.i.Platform;
import com.renvozo.libmtsns.framwork.i.PlatformActionListener;
import com.renvozo.libmtsns.framwork.model.ResultMsg;

public abstract class SNSExtendsActivity extends FragmentActivity {
    private Platform platform;
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onStatus(Platform platform, int action, ResultMsg resultMsg,
                             Object... objects) {
            // 65537: authorizing action
            if (action == 65537) {
                // For the authorizing action, code 0 means success and -1003 means
                // re-authorization is needed; any other code goes to loginError with the full
                // message.
                switch (resultMsg.getResultCode()) {
                    case 0:
                        loginComplete();
                        break;
                    case -1003:
                        actionNeedReAuth();
                        break;
                    default:
                        loginError(resultMsg);
                        break;
                }
            } else {
                switch (resultMsg.getResultCode()) {
                    case 0:
                        actionComplete(action, objects);
                        break;
                    // Result -1001 on a non-authorizing action is swallowed, and no hook runs.
                    case -1001:
                        break;
                    case -1002:
                        actionNeedReAuth();
                        break;
                    default:
                        actionError(action, resultMsg);
                        break;
                }
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Cancel reaches a hook only for the authorizing action; cancelling any other action
            // is dropped with no callback.
            if (action == 65537) {
                loginCancel();
            }
        }

        @Override
        public void onActionProgress(Platform platform, int action, int progress) {
            // Progress is forwarded for every action, the authorizing one included.
            actionProgress(action, progress);
        }
    };

    /**
     * Must return a non-null class; initPlatform throws a RuntimeException on null, which makes
     * onCreate fail.
     */
    protected abstract Class<?> getPlatform();

    protected abstract void loginCancel();

    protected abstract void loginComplete();

    protected abstract void loginError(ResultMsg resultMsg);

    protected abstract void actionComplete(int action, Object... objects);

    protected abstract void actionError(int action, ResultMsg resultMsg);

    protected abstract void actionNeedReAuth();

    protected abstract void actionProgress(int action, int progress);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPlatform();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having set platform; if it did not, this throws a
        // NullPointerException.
        platform.cancel(65536);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the platform can finish flows it started through another activity.
        platform.onActivityResult(requestCode, resultCode, data);
    }

    private void initPlatform() {
        Class<?> cls = getPlatform();
        if (cls == null) {
            throw new RuntimeException("Use SNSExtendsActivity must choose a SNS Platfrom");
        }
        platform = ShareManager.getPlatform(this, cls);
        platform.setPlatformActionListener(platformActionListener);
    }

    public void reAuthorize() {
        platform.authorize();
    }

    public void doAction(Platform.ShareParams shareParams) {
        platform.doAction(shareParams);
    }

    public void doCancel(int actionType) {
        platform.cancel(actionType);
    }

}
