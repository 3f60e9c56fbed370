/*
 * Holds one push message's fields as sent by the server, with a log-friendly string form and a
 * test for whether the message targets another app.
 */
package com.renvozo.pushkit.sdk.info;

import android.text.TextUtils;

import com.renvozo.pushkit.sdk.MeituPush;

import java.io.Serializable;

/**
 * 服务器规定的push信息
 */
public class PushInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = -4867779046804605439L;
    public String id;
    public String title;
    public String desc;
    public String payload;

    public String pkg;
    public String sound;
    public String scheme;
    public String url; // 通用跳转地址
    public String uri;
    public String extra;
    public String attachment;
    public String taskType;// 任务类型
    public String sdk_uri;//与uri区别开来，用于上报
    public PopInfo popInfo;

    public PushInfo() {
    }

    @Override
    public String toString() {
        // A non-empty payload is returned as it is. Otherwise id, uri and scheme are joined and
        // empty ones are skipped, so id "7" with scheme "s" gives "id=7 scheme=s".
        if (TextUtils.isEmpty(payload)) {  // 没有payload时才拼接其他字段
            StringBuilder sb = new StringBuilder();
            sb.append(TextUtils.isEmpty(id) ? "" : "id=" + id);
            sb.append(TextUtils.isEmpty(uri) ? "" : " uri=" + uri);
            sb.append(TextUtils.isEmpty(scheme) ? "" : " scheme=" + scheme);
            sb.append(TextUtils.isEmpty(payload) ? "" : " payload=" + payload);
            return sb.toString();
        }
        return payload;
    }

    @Override
    public PushInfo clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the clone shares the same popInfo instance and
        // strings.
        return (PushInfo) super.clone();
    }

    /**
     * True only when scheme and pkg are both non-empty and pkg differs from the running app's
     * package name, compared ignoring case. The push context must already be available, because
     * getPackageName is called on it.
     */
    public boolean isLightPush() {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }

        if (pkg.equalsIgnoreCase(MeituPush.getContext().getPackageName())) { // 与当前应用同包名时不是轻推送
            return false;
        }
        return true;
    }

}
