/*
 * Starts an apk download through the system DownloadManager and tells an optional listener how it
 * went. onDownloadStart is called once the request is queued, and onDownloadFailure if any step
 * throws.
 */
package com.renvozo.scheme.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.renvozo.scheme.utils.Utils;

public class DownloadHelper {
    private static final String TAG = "DownloadHelper";

    /**
     * Hands the apk to the system download manager, which shows its progress.
     */
    public static void downloadApk(Context context, String url, DownloadApkListener listener) {
        try {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Start means only that the request was queued; the listener hears nothing of
            // completion. A bad url or a null service lands in the catch.
            manager.enqueue(request);
            if (listener != null) {
                listener.onDownloadStart(url);
            }
        } catch (Exception e) {
            Utils.e(TAG, "download failure: " + e);
            if (listener != null) {
                listener.onDownloadFailure(url);
            }
        }
    }
}
