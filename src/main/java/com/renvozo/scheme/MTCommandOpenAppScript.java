/*
 * Carries out an openapp protocol. It reads the package, version, url, scheme and push texts from
 * the query into a Model. It then opens the installed app, or, when the app is absent or older
 * than the requested version, starts an APK download, opens the app market or loads a web page.
 * parsePushContent applies the same install check to choose which push message to report. The
 * executor sets the download flag, the listener and the loadUrl override before calling execute.
 */
package com.renvozo.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.scheme.download.DownloadApkListener;
import com.renvozo.scheme.download.DownloadHelper;
import com.renvozo.scheme.utils.Utils;

/**
 * 打开应用
 */
class MTCommandOpenAppScript extends BaseScript {

    public static final String NAME = "openapp";

    // 包名
    private static final String KEY_PACKAGE = "package";
    // 应用版本号
    private static final String KEY_VERSION = "version";
    // 应用下载地址
    private static final String KEY_URL = "url";
    // 应用scheme
    private static final String KEY_SCHEME = "scheme";
    // 打开push提示
    private static final String KEY_PUSH_TITLE = "push_title";
    // 应用已安装的push提示内容
    private static final String KEY_PUSH_INSTALLED = "push_installed";
    // 应用未安装的push提示内容
    private static final String KEY_PUSH_NOT_INSTALLED = "push_not_installed";

    private DownloadApkListener mDownloadApkListener;
    /**
     * Defaults to true; when false, an APK URL opens the app market for the package instead.
     */
    private boolean mCanDownloadApk = true;

    public MTCommandOpenAppScript(Context activity, String protocol) {
        super(activity, Uri.parse(protocol));
    }

    @Override
    public boolean execute() {
        Model model = parseModel();

        // The package name is the only mandatory parameter; without it nothing is launched.
        if (TextUtils.isEmpty(model.packageName)) {
            Utils.e(TAG, "execute failure, packageName is empty");
            return false;
        }

        final Context context = getContext();

        if (!isNeedDownloadApk(model)) {
            if (context != null && !TextUtils.isEmpty(model.scheme)) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // NEW_TASK lets the intent start from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(model.scheme));
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // A failed start falls through to return false.
                    e.printStackTrace();
                }
            } else {
                // With no scheme or no context, the result of Utils.launchApp is returned.
                return Utils.launchApp(context, model.packageName);
            }
        } else {
            if (!TextUtils.isEmpty(model.url)) {
                if (Utils.isApkFile(model.url)) {
                    if (mCanDownloadApk) {
                        DownloadHelper.downloadApk(context, model.url, mDownloadApkListener);
                    } else {
                        Utils.startAppMarket(context, model.packageName);
                    }
                } else {
                    loadUrl(model.url);
                }
            } else {
                Utils.startAppMarket(context, model.packageName);
            }
            // Every download branch returns true, whichever action was taken.
            return true;
        }

        return false;
    }

    private Model parseModel() {
        Model model = new Model();
        model.packageName = getParam(KEY_PACKAGE);
        model.url = getParam(KEY_URL);
        model.scheme = getParam(KEY_SCHEME);
        // A missing or non-numeric version reads as 0, which turns off the version check.
        model.version = getParamInt(KEY_VERSION);
        model.push_title = getParam(KEY_PUSH_TITLE);
        model.push_installed = getParam(KEY_PUSH_INSTALLED);
        model.push_not_installed = getParam(KEY_PUSH_NOT_INSTALLED);
        Utils.d(TAG, "parseModel " + model);
        return model;
    }

    private boolean isNeedDownloadApk(Model model) {
        boolean isNeedDownload;

        if (!Utils.isExistApkPackage(getContext(), model.packageName)) {
            isNeedDownload = true;
        } else {
            // For example, version=120 with installed code 110 needs a download, while version=0
            // never forces one for an installed app.
            isNeedDownload = model.version > 0 && Utils.getAppVersionCode(getContext(), model.packageName) < model.version;
        }

        return isNeedDownload;
    }

    void setCanDownloadApk(boolean canDownloadApk) {
        mCanDownloadApk = canDownloadApk;
    }

    public void setDownloadApkListener(DownloadApkListener listener) {
        mDownloadApkListener = listener;
    }

    public void parsePushContent(PushParseCallback callback) {
        Model model = parseModel();

        if (callback != null) {
            if (isNeedDownloadApk(model)) {
                // Outdated installs count as not installed here, so they get push_not_installed;
                // the scheme passed back is the whole protocol string.
                callback.onShowPush(model.push_title, model.push_not_installed, getProtocolString());
            } else {
                callback.onShowPush(model.push_title, model.push_installed, getProtocolString());
            }
        }
    }

    /** 加载网址 */
    protected void loadUrl(String url) {
        // do nothing
    }

    /**
     * Plain holder for one parse of the query; toString exists for the debug log in parseModel.
     */
    private static class Model {
        String packageName;
        String scheme;
        String url;
        int version;
        String push_title;
        String push_installed;
        String push_not_installed;

        @Override
        public String toString() {
            return "Model{" +
                    "packageName='" + packageName + '\'' +
                    ", scheme='" + scheme + '\'' +
                    ", url='" + url + '\'' +
                    ", version=" + version +
                    ", push_title='" + push_title + '\'' +
                    ", push_installed='" + push_installed + '\'' +
                    ", push_not_installed='" + push_not_installed + '\'' +
                    '}';
        }
    }

    /**
     * Called at most once, synchronously, by parsePushContent.
     */
    public interface PushParseCallback {

        void onShowPush(String title, String message, String scheme);
    }
}
