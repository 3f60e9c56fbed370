/*
 * Sends requests to the app whose package is ConstantVar.MP_PACKAGE_NAME and handles the Intents
 * that app sends back. After their argument checks, sendRequest and handleIntent both call
 * checkValid. checkValid relies on isMeipaiAppInstalled to find that package and check its
 * signatures with SignatureUtil. On failure the message is logged and passed to the optional
 * errorCallback. Outgoing requests go into a Bundle, are tagged with the caller's package, label,
 * appId, SDK version and signature, and are started as an Activity. Incoming extras are accepted
 * only when they carry a transaction plus the expected package name and signature.
 */
package com.renvozo.meipaimv.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.meipaimv.sdk.constants.CSConstant;
import com.renvozo.meipaimv.sdk.constants.ConstantVar;
import com.renvozo.meipaimv.sdk.modelbase.BaseRequest;
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiSendMessageResponse;
import com.renvozo.meipaimv.sdk.utils.MPLog;
import com.renvozo.meipaimv.sdk.utils.SignatureUtil;

public class MeipaiApiImpl implements IMeipaiAPI {
    /**
     * 应用上下文
     */
    private Context context;
    /**
     * 第三方应用的 appId
     */
    private String appId;
    /**
     * 是否校验美拍签名
     */
    private boolean checkSignature = true;

    public MeipaiApiImpl(Context context, String appId, boolean isCheck) {
        super();
        // Only the application context is kept, so later package lookups do not hold on to a
        // caller's Activity. A null context throws here.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.checkSignature = isCheck;
    }

    @Override
    public boolean handleIntent(Intent intent, IMeipaiAPIEventHandler handler) {
        if (!(intent != null)) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        /**
         * 第三方应用使用时候仅仅处理COMMAND_TYPE_MP_RSP_3RD
         */
        int commandType = bundle.getInt(CSConstant.CONSTATNT_COMMAND_TYPE);
        // Missing keys give null strings here. A missing command type reads as 0, which equals
        // COMMAND_TYPE_3RD_REQ_MP and so ends in false.
        String transaction = bundle.getString(CSConstant.CONSTATNT_TRANSATION);
        String packageName = bundle.getString(CSConstant.CONSTATNT_PACKNAME);
        String signature = bundle.getString(CSConstant.CONSTATNT_SIGNATURE);

        if (TextUtils.isEmpty(transaction)) {
            return false;
        }

        // The sender's package name and signature are taken from the extras and must equal both
        // constants exactly; null for either value fails.
        if (!ConstantVar.MP_PACKAGE_NAME.equals(packageName)
                || !ConstantVar.MP_SIGNATURE.equals(signature)) {
            return false;
        }

        try {
            // Throws when the target package is missing or its signatures fail the check. The
            // catch below logs the message, reports it to the error callback and returns false.
            checkValid();
            switch (commandType) {
                case CSConstant.COMMAND_TYPE_3RD_REQ_MP:
                    // A request-type command is not handled here; breaking out reaches the final
                    // return false.
                    break;
                case CSConstant.COMMAND_TYPE_MP_RSP_3RD:
                    MeipaiSendMessageResponse request = new MeipaiSendMessageResponse();
                    // The response is filled from the same extras already checked. true is
                    // returned even when no handler is given.
                    request.fromBundle(intent.getExtras());
                    if (handler != null) {
                        handler.onResponse(request);
                    }
                    return true;
                default:
                    return false;
            }
        } catch (MeipaiSdkException e) {
            MPLog.e(e.getMessage());
            callErrorBack(e.getMessage());
            return false;
        }

        return false;
    }

    @Override
    public boolean isMeipaiAppInstalled() {
        // Passed as the getPackageInfo flags; the flags must make the result carry signatures,
        // because packageInfo.signatures is read below.
        int MP_VERSION_SIGNATURE = 64;

        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager
                    .getPackageInfo(ConstantVar.MP_PACKAGE_NAME,
                            MP_VERSION_SIGNATURE);
            if (packageInfo == null) {
                MPLog.e("isMeipaiAppInstalled install false");
                return false;
            } else {
                // checkSignature is passed along, so the constructor's isCheck flag controls how
                // SignatureUtil judges the signatures.
                boolean isValid = SignatureUtil.validateAppSignature(context,
                        packageInfo.signatures, checkSignature);
                if (!isValid) {
                    MPLog.e("isMeipaiAppInstalled -- checkSignature is invalid");
                }

                return isValid;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 第三方应用发送请求给美拍
     */
    @Override
    public boolean sendRequest(Activity acitvity, BaseRequest request) {
        if (acitvity == null || request == null) {
            return false;
        }
        // Requests whose own argument check fails are dropped before any package lookup.
        if (!request.checkArgs()) {
            return false;
        }

        try {
            checkValid();
        } catch (MeipaiSdkException e) {
            MPLog.e(e.getMessage());
            callErrorBack(e.getMessage());
            return false;
        }

        Bundle bundle = new Bundle();
        // The request writes its fields first. The SDK keys below are added afterwards, so they
        // replace any request value stored under the same key.
        request.toBundle(bundle);
        Intent intent = new Intent();
        /**
         * 填入包名、应用名、appId、SDK 版本及签名
         */
        bundle.putString(CSConstant.CS_3RD_PACKAGE_NAME,
                acitvity.getApplicationContext().getPackageName());
        bundle.putString(CSConstant.CS_3RD_APP_NAME, getAppName(acitvity));
        bundle.putString(CSConstant.CS_3RD_APP_KEY, appId);
        bundle.putString(CSConstant.CS_SDK_VERSION_NAME,
                CSConstant.CS_SDK_VALUE_NAME);
        bundle.putInt(CSConstant.CS_SDK_VERSION_CODE, CSConstant.CS_SDK_VALUE_CODE);
        bundle.putString(CSConstant.CS_3RD_SIGNATURE,
                SignatureUtil.getCurAppSignature(acitvity));
        intent.setAction(CSConstant.CS_SDK_ACTION);
        // Limits resolution to the target package. If no Activity there handles the action,
        // startActivity throws and the method returns false.
        intent.setPackage(ConstantVar.MP_PACKAGE_NAME);
        intent.putExtras(bundle);
        try {
            acitvity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MPLog.e(e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public void setIErrorCallbackInterface(IErrrorCallback callBack) {
        // Replaces any earlier callback; passing null turns error reporting off.
        this.errorCallback = callBack;

    }

    @Override
    public String getMeipaiAppInstallUrl() {
        return null;
    }

    private IErrrorCallback errorCallback;

    /**
     * Returns the label of the calling context's own package, which sendRequest stores under
     * CS_3RD_APP_NAME.
     */
    private static final String getAppName(Context pContext) {
        PackageManager pm = pContext.getApplicationContext().getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(pContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        String sAppName = (String) pm.getApplicationLabel(info);
        return sAppName;
    }

    /**
     * 检查美拍是否安装且签名正确
     *
     * @return
     * @throws MeipaiSdkException
     */
    private boolean checkValid() throws MeipaiSdkException {
        // The message covers both a missing package and a failed signature check, because
        // isMeipaiAppInstalled returns false in either case.
        if (!isMeipaiAppInstalled()) {
            throw new MeipaiSdkException(
                    "meipai is not installed or signature is incorrect");
        }
        return true;
    }

    private void callErrorBack(String error) {
        // Errors are only logged when no callback has been set.
        if (errorCallback != null) {
            errorCallback.errorCall(error);
        }
    }

}
