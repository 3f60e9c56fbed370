package com.renvozo.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.scheme.download.DownloadApkListener;
import com.renvozo.scheme.utils.Utils;

/**
 * 打开应用
 */
public class MTCommandOpenAppExecutor {

    private static final String TAG = "MTCommandOpenAppExecutor";

    private Context mContext;
    private String mScheme;
    /**
     * Receives URLs that are not APK files during execute; when this listener is null, such URLs
     * are dropped.
     */
    private OpenWebViewActivityListener mOpenWebViewActivityListener;
    private DownloadApkListener mDownloadApkListener;
    private boolean mIsGoogleChannel;

    private MTCommandOpenAppExecutor(Builder builder) {
        mScheme = builder.mScheme;
        mContext = builder.mContext;
        mOpenWebViewActivityListener = builder.mOpenWebViewActivityListener;
        mDownloadApkListener = builder.mDownloadApkListener;
        mIsGoogleChannel = builder.mIsGoogleChannel;
    }

    /**
     * 解析push内容
     */
    public PushContent parsePushContent() {
        Utils.d(TAG, "parsePushContent");
        if (!verifyScheme()) {
            return null;
        }

        // Declared final so the callback can fill it. The shown script calls the callback before
        // parsePushContent returns, so the object is already filled when it is returned.
        final PushContent pushContent = new PushContent();

        MTCommandOpenAppScript script = new MTCommandOpenAppScript(mContext, mScheme);

        script.parsePushContent(new MTCommandOpenAppScript.PushParseCallback() {
            @Override
            public void onShowPush(String contentTitle, String contentText, String scheme) {
                pushContent.setContentTitle(contentTitle);
                pushContent.setContentText(contentText);
                pushContent.setScheme(scheme);
            }
        });

        return pushContent;
    }

    /**
     * 执行
     */
    public boolean execute() {
        Utils.d(TAG, "execute");
        if (!verifyScheme()) {
            return false;
        }

        // The anonymous subclass routes the script's loadUrl, which is used for URLs that are not
        // APK files, to the web-view listener.
        MTCommandOpenAppScript script = new MTCommandOpenAppScript(mContext, mScheme) {

            @Override
            protected void loadUrl(String url) {
                if (mOpenWebViewActivityListener != null) {
                    mOpenWebViewActivityListener.onOpenWebViewActivity(mContext, url);
                }
            }
        };

        // 谷歌渠道不下载Apk文件
        script.setCanDownloadApk(!mIsGoogleChannel);
        script.setDownloadApkListener(mDownloadApkListener);

        // Returns false if the check above fails; otherwise returns the script result, which is
        // true for every download path.
        return script.execute();
    }

    private boolean verifyScheme() {
        if (mContext == null) {
            Utils.e(TAG, "verify failure, context is null");
            return false;
        } else if (TextUtils.isEmpty(mScheme)) {
            Utils.e(TAG, "verify failure, scheme is empty");
            return false;
        } else if (!mScheme.startsWith("mtcommand://openapp")) {
            Utils.e(TAG, "verify failure, scheme is not mtcommand://openapp");
            return false;
        }

        return true;
    }

    public interface OpenWebViewActivityListener {

        void onOpenWebViewActivity(Context context, String url);
    }

    public static final class Builder {

        private Context mContext;
        private String mScheme;
        private OpenWebViewActivityListener mOpenWebViewActivityListener;
        private boolean mIsGoogleChannel;
        private DownloadApkListener mDownloadApkListener;

        /**
         * Context and scheme are required here but are not checked until execute or
         * parsePushContent runs verifyScheme.
         */
        public Builder(Context context, String scheme) {
            mContext = context;
            mScheme = scheme;
        }

        /**
         * The setters return void, so each one is called as a separate statement before build.
         */
        public void setOpenWebViewActivityListener(OpenWebViewActivityListener listener) {
            mOpenWebViewActivityListener = listener;
        }

        public void setGoogleChannel(boolean googleChannel) {
            mIsGoogleChannel = googleChannel;
        }

        public void setDownloadApkListener(DownloadApkListener listener) {
            mDownloadApkListener = listener;
        }

        public MTCommandOpenAppExecutor build() {
            return new MTCommandOpenAppExecutor(this);
        }
    }

    /**
     * Holds the title, the installed or not-installed message, and the full original scheme, for
     * showing a push.
     */
    public static class PushContent {

        private String mContentTitle;

        private String mContentText;

        private String mScheme;

        public String getContentTitle() {
            return mContentTitle;
        }

        public void setContentTitle(String contentTitle) {
            mContentTitle = contentTitle;
        }

        public String getContentText() {
            return mContentText;
        }

        public void setContentText(String contentText) {
            mContentText = contentText;
        }

        public String getScheme() {
            return mScheme;
        }

        public void setScheme(String scheme) {
            mScheme = scheme;
        }
    }
}
