// Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry serves: publishing to
// QZone hands the parameters to the QQ app in an intent and reads its answer back from the result.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_PUBLISH_TO_QZONE = "com.tencent.tauth.action.PUBLISH_TO_QZONE";
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final String EXTRA_APP_ID = "app_id";

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    /**
     * The context argument is ignored in this stub, whereas the real SDK uses it to build the
     * instance it returns.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(ACTION_PUBLISH_TO_QZONE);
        intent.setPackage(QQ_PACKAGE);
        intent.putExtras(params);
        intent.putExtra(EXTRA_APP_ID, mAppId);
        try {
            activity.startActivityForResult(intent, REQUEST_QZONE_SHARE);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(-6, "QQ is not installed", e.getMessage()));
            }
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            handleResultData(data, listener);
        } else if (listener != null) {
            listener.onCancel();
        }
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (data == null) {
            listener.onCancel();
            return;
        }
        int code = data.getIntExtra("ret", 0);
        if (code == 0) {
            listener.onComplete(data.getExtras());
        } else {
            listener.onError(new UiError(code, data.getStringExtra("msg"), null));
        }
    }
}
