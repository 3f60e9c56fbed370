/*
 * Shares by launching an Intent at one fixed package. checkTargetAppState also requires that
 * package to be installed, and dispatchShareIntent starts the intent and reports the outcome. The
 * static helpers build ACTION_SEND intents that send an image or video file to a given package.
 */
package com.renvozo.libmtsns.framwork.i;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.renvozo.libmtsns.framwork.model.ResultMsg;
import com.renvozo.libmtsns.framwork.util.SnsUtil;

import java.io.File;

/**
 * 基于 Intent 进行分享的平台，主要初始化了有关 Intent 的一些操作
 */
public abstract class IntentPlatform extends AbsPlatform {

    /**
     * Target package for the installed check and for the share intents.
     */
    protected final String mPackageName;

    protected IntentPlatform(Activity context, @NonNull String packageName, @StringRes int unInstallMessageRes) {
        super(context, unInstallMessageRes);

        this.mPackageName = packageName;
    }

    @Override
    protected boolean checkTargetAppState(Context context) {
        return super.checkTargetAppState(context) && SnsUtil.isInstalled(context, mPackageName);
    }

    protected void dispatchShareIntent(Intent intent, @NonNull AbsShareParams params) {
        final Context context = getContext();
        try {
            // Status -1001 is sent as soon as startActivity returns, which confirms only that the
            // target was launched; if launching throws, the failure is reported as for an
            // uninstalled app.
            context.startActivity(intent);
            callbackStatusOnUI(params.getAction()
                    , new ResultMsg(-1001, "")
                    , params.lPlatformActionListener);
        } catch (Exception e) {
            e.printStackTrace();
            dispatchCheckInstallFailed(context, params);
        }
    }

    public static Intent buildVideoIntent(Context context, @NonNull String packageName, String path) {
        // The image and video builders differ only in MIME type; neither adds text, and both leave
        // attaching the file to SnsUtil.handleIntentForSdk24.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.setPackage(packageName);
        //sdk大与或等于24， provider处理
        final File newFileP = new File(path);
        SnsUtil.handleIntentForSdk24(context, intent, newFileP);
        return intent;
    }

    public static Intent buildImageIntent(Context context, @NonNull String packageName, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage(packageName);
        //sdk大与或等于24， provider处理
        final File newFileP = new File(path);
        SnsUtil.handleIntentForSdk24(context, intent, newFileP);
        return intent;
    }
}
