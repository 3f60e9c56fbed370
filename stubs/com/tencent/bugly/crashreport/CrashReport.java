// Stand-in for Tencent Bugly's crash reporting, which no registry serves: a plain service; the
// strategy keeps what the app sets.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {

    private CrashReport() {
    }

    public static class UserStrategy {
        private String mAppChannel;
        private boolean mBuglyLogUpload;
        private boolean mUploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            mAppChannel = appChannel;
        }

        public String getAppChannel() {
            return mAppChannel;
        }

        public void setBuglyLogUpload(boolean upload) {
            mBuglyLogUpload = upload;
        }

        public void setUploadProcess(boolean uploadProcess) {
            mUploadProcess = uploadProcess;
        }
    }
}
