package com.renvozo.scheme.download;

/**
 * Hears how the download of an app's apk went.
 */
public interface DownloadApkListener {
    /**
     * Called once the download is queued, not when it finishes.
     */
    void onDownloadStart(String url);

    void onDownloadFailure(String url);
}
