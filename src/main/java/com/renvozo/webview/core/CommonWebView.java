/*
 * The constructor registers the context with HelperFactory and creates the JavascriptExecutor. It
 * enables JavaScript and DOM storage, appends the static soft id to the user agent, and installs
 * the Common chrome and view clients. setWebChromeClient keeps any CommonWebChromeClient so that
 * onActivityResult can forward results to it. downloadApk either queues the url with
 * DownloadManager or opens it in a browser. When enabled, a long press saves the hit image on a
 * worker thread and reports back with a toast.
 */
package com.renvozo.webview.core;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.renvozo.webcore.MTWebSdk;
import com.renvozo.webcore.MTWebView;
import com.renvozo.webcore.policy.HelperFactory;
import com.renvozo.webview.R;
import com.renvozo.webview.utils.FileNameGenerator;
import com.renvozo.webview.utils.Utils;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The app's web view: page commands reach their MTCommand scripts, file choosers and full-screen
 * video go through CommonWebChromeClient, apk links and long-pressed images can be saved.
 */
public class CommonWebView extends MTWebView {
    private static final String TAG = "CommonWebView";

    /**
     * The soft id is read only while a view is being built, so setSoftId must run before
     * construction. Until it is called the id is 0.
     */
    private static int sSoftId;

    JavascriptExecutor mJavascriptExecutor;

    private CommonWebChromeClient mCommonWebChromeClient;

    private boolean mIsCanDownloadApk;

    private boolean mIsCanSaveImageOnLongPress;

    public CommonWebView(Context context) {
        this(context, null);
    }

    public CommonWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        HelperFactory.contextHolder(context);
        mJavascriptExecutor = new JavascriptExecutor(this);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The id is appended to the user agent the engine already reports, e.g. an id of 7 adds "
        // softId/7".
        settings.setUserAgentString(settings.getUserAgentString() + " softId/" + sSoftId);
        // This call goes through the overridden setWebChromeClient below, which is how
        // mCommonWebChromeClient gets set and linked back to this view.
        setWebChromeClient(new CommonWebChromeClient());
        setWebViewClient(new CommonWebViewClient());
        getView().setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // false leaves the press to default handling. true comes back only once a save has
                // started, and consumes the press.
                return mIsCanSaveImageOnLongPress && saveHitImage();
            }
        });
    }

    /**
     * The id of the app, sent with every page request in the user agent.
     */
    public static void setSoftId(int softId) {
        sSoftId = softId;
    }

    /**
     * Must be called once before the first web view is made.
     */
    public static void initEnvironment(Context context) {
        MTWebSdk.initEnvironment(context);
    }

    public void request(String url) {
        if (TextUtils.isEmpty(url)) {
            Utils.e(TAG, "request url is empty");
            return;
        }
        loadUrl(url);
    }

    public void setIsCanDownloadApk(boolean canDownloadApk) {
        mIsCanDownloadApk = canDownloadApk;
    }

    public void setIsCanSaveImageOnLongPress(boolean canSaveImage) {
        mIsCanSaveImageOnLongPress = canSaveImage;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // A client of any other type is still installed, but mCommonWebChromeClient keeps its
        // earlier value, so activity results go to the earlier client, if there is one.
        if (client instanceof CommonWebChromeClient) {
            mCommonWebChromeClient = (CommonWebChromeClient) client;
            mCommonWebChromeClient.setCommonWebView(this);
        }
        super.setWebChromeClient(client);
    }

    /**
     * Hands the host Activity's result on to the chooser or command that asked for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCommonWebChromeClient != null) {
            mCommonWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void destroy() {
        mJavascriptExecutor = null;
        super.destroy();
    }

    /**
     * Downloads the apk if allowed, else opens the link in the browser.
     */
    void downloadApk(String url) {
        Context context = getContext();
        // With downloads off, the url goes to ACTION_VIEW in a new task. If no app can open it,
        // only a log line results.
        if (!mIsCanDownloadApk) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Utils.e(TAG, "no browser for " + url);
            }
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // getSystemService may return null; the user then sees the failure toast and nothing is
        // queued.
        if (manager == null) {
            Toast.makeText(context, R.string.meitu_webview_download_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        manager.enqueue(request);
        Toast.makeText(context, R.string.meitu_webview_start_download, Toast.LENGTH_SHORT).show();
    }

    private boolean saveHitImage() {
        android.webkit.WebView.HitTestResult hit = ((android.webkit.WebView) getView()).getHitTestResult();
        // Only images and images inside links qualify. Any other hit falls through to the default
        // long-press handling.
        if (hit == null || (hit.getType() != android.webkit.WebView.HitTestResult.IMAGE_TYPE
                && hit.getType() != android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return false;
        }
        // The extra holds the image source: either a network url or a data: uri with the image
        // inline.
        final String src = hit.getExtra();
        if (TextUtils.isEmpty(src)) {
            return false;
        }
        final Context context = getContext();
        Toast.makeText(context, R.string.meitu_webview_saving, Toast.LENGTH_SHORT).show();
        final String path = FileNameGenerator.generateImageSavePath();
        // The network and disk work run off the UI thread. Only the toast goes back through post,
        // which runs it on the view's UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved;
                if (src.startsWith("data:")) {
                    saved = Utils.saveBase64Image(src, path);
                } else {
                    saved = download(src, path);
                }
                // The text is chosen on the worker thread: a success puts the saved path into the
                // saved-at string, and a failure uses the download-failed string.
                final String message = saved
                        ? context.getString(R.string.meitu_webview_pic_save_at, path)
                        : context.getString(R.string.meitu_webview_download_failed);
                if (saved) {
                    Utils.scanFile(path);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
        return true;
    }

    private static boolean download(String src, String path) {
        File dir = new File(path).getParentFile();
        // Missing parent folders are created first, and the download is skipped if mkdirs fails.
        // An existing folder, or a path with no parent, skips this step.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream in = new URL(src).openStream(); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            // InputStream.read on a non-empty buffer returns at least one byte or -1 at the end,
            // so the > 0 test ends the loop exactly at end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            Utils.e(TAG, "download image failure: " + e);
            return false;
        }
    }
}
