/*
 * Fluent holder for init settings that is handed to MeituPush.initAsync; every setter returns this
 * so calls can be chained. Most setters only store a value in the instance, but setOpenTest writes
 * straight into the static MeituPush.isOpenTest, so it applies to the whole process as soon as it
 * is called.
 */
package com.renvozo.pushkit.sdk;

import android.util.Log;

public class InitOptions {
    private String country, appLang, gid, imei, flavor;
    private boolean showLog;
    private long uid;
    private boolean useHttpSig = false;

    public String getFlavor() {
        return flavor;
    }

    public InitOptions setFlavor(String flavor) {
        this.flavor = flavor;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public InitOptions setCountry(String country) {
        this.country = country;
        return this;
    }

    public boolean getShowLog() {
        // Logging counts as on when the flag was set, or when the tag pushkit.mlog is enabled at
        // VERBOSE level on the device, even if the flag is false.
        return showLog || Log.isLoggable("pushkit.mlog", Log.VERBOSE);
    }

    public InitOptions setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public long getUid() {
        return uid;
    }

    public InitOptions setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public InitOptions setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getGID() {
        return gid;
    }

    public InitOptions setGID(String gid) {
        this.gid = gid;
        return this;
    }

    public String getAppLang() {
        return appLang;
    }

    public InitOptions setAppLang(String appLang) {
        this.appLang = appLang;
        return this;
    }

    public InitOptions setOpenTest(boolean isOpenTest) {
        MeituPush.isOpenTest = isOpenTest;
        return this;
    }

    public InitOptions setUseHttpSig(boolean useHttpSig) {
        this.useHttpSig = useHttpSig;
        return this;
    }

    public boolean isUseHttpSig() {
        return useHttpSig;
    }
}
