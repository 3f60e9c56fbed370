// Stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: the listener of the
// x5 core download and install.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
