/*
 * Stores the push settings and state in a key-value store that SPHelper accesses under the name
 * InnerConfig. Callers reach it through the one instance that config() returns. When a reported
 * value changes (language, flavor, version, OS version, country, app language, notification style,
 * or the first switch to combine mode), the setter raises a reupload flag. Changes to gid, uid and
 * imei raise a rebind-alias flag, and cleared values are kept so they can be unbound later. The
 * combine mode (-1 undecided, 0 single, 1 combine) decides which channels getPushChannel returns
 * and what isTokenReady checks, while pending tokens and the requesting flag live only in memory.
 */
package com.renvozo.pushkit;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvozo.pushkit.sdk.MeituPush;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.pushkit.sdk.info.TokenInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Almost every getter and setter reads or writes the store on each call, so values survive a
 * restart; only the instance fields below are lost with the process.
 */
public class InnerConfig {
    public static final String SDK_VERSION = "2.2.4";

    /**
     * The random part is drawn once, when the class loads, so the interval stays between 25200 and
     * 28799 seconds for the whole process lifetime.
     */
    private static final int BIND_TOKEN_INTERVAL = 25200 + new Random().nextInt(60 * 60 * 1);// 7-8小时

    private final static String KEY_DEVICE_ID = "key_device_id";
    public static final String KEY_TOKEN_INFO = "key_token_info";
    private static final String KEY_TOKEN_INFO_ = "key_token_info_";
    private static final String KEY_LATEST_WAKE_TIME = "key_latest_wake_";
    private static final String KEY_SINGLE_CHANNEL = "key_single_channel";
    private static final String KEY_COMBINE_CHANNEL = "key_combine_channel";
    private static final String KEY_COMBINE = "key_combine";
    private static final String KEY_APP_LANG = "key_app_lang";
    private static final String KEY_BIND_TOKEN_LAST_TIME = "key_bind_token_last_time";
    private static final String KEY_REUPLOAD_FLAG = "key_reupload_flag";
    private static final String KEY_RE_BIND_ALIAS_FLAG = "key_re_bind_alias_flag";
    private static final String KEY_SHOW_NEW_NOTIFICATION = "key_show_new_notification";

    /**
     * These keys keep the last non-empty gid, uid and imei after they are cleared, until
     * clearUnbindAliases removes them.
     */
    private static final String KEY_GID_unbind = "key_gid_un";
    private static final String KEY_UID_unbind = "key_uid_long_un";
    private static final String KEY_IMEI_unbind = "key_imei_un";

    private static final String KEY_CHANNEL_ARRAY = "key_channel_array";

    private static final String KEY_TO_WAKE = "key_to_wake";
    private static final String KEY_BEEN_WAKE = "key_been_wake";

    private static final String SP_NAME = "InnerConfig";

    // 版本号
    private static final String KEY_VERSION = "key_version";
    // 渠道号
    private static final String KEY_FLAVOR = "key_flavor";
    // imei
    private static final String KEY_IMEI = "key_imei";
    // gid
    private static final String KEY_GID = "key_gid";
    // uid
    private static final String KEY_UID = "key_uid";
    // uid new
    private static final String KEY_UID_new = "key_uid_long";
    // os版本号
    private static final String KEY_OS_VERSION = "key_os_version";
    // 国家码
    private static final String KEY_COUNTRY = "key_country";
    // 语言
    private static final String KEY_LANG = "key_lang";
    // debug
    private static final String KEY_DEBUG = "key_debug";
    // 自定义host
    private static final String KEY_HOST = "key_host";

    /**
     * Created eagerly when the class loads, so config() never returns null.
     */
    private static InnerConfig mConfig = new InnerConfig();

    /**
     * Volatile so that a flag set on one thread is seen by reads on other threads; it is not
     * persisted.
     */
    private volatile boolean isRequestingPushChannel = false;

    private int combineChannelId;

    /**
     * Tokens received per channel id but held only in memory; keyed by the numeric channel id.
     */
    private SparseArray<TokenInfo> arrPendingTokenInfo = new SparseArray<>();

    public static InnerConfig config() {
        return mConfig;
    }

    /**
     * 是否正在请求共享渠道
     *
     * @return
     */
    public boolean isRequestingPushChannel() {
        return isRequestingPushChannel;
    }

    /**
     * 设置是否正在请求共享渠道
     *
     * @param requesting
     */
    public InnerConfig setRequestingPushChannel(boolean requesting) {
        isRequestingPushChannel = requesting;
        return this;
    }

    /**
     * 设置是否开启debug模式(pre环境)
     *
     * @param debug
     */
    public InnerConfig setDebuggable(boolean debug) {
        SPHelper.putBoolean(MeituPush.getContext(), SP_NAME, KEY_DEBUG, debug);
        return this;
    }

    /**
     * 是否是debug模式(pre环境)
     *
     * @return
     */
    public boolean isDebuggable() {
        return SPHelper.getBoolean(MeituPush.getContext(), SP_NAME, KEY_DEBUG, false);
    }

    /**
     * Returns null when no token is held for that channel id.
     */
    public TokenInfo getPendingTokenInfo(int channelId) {
        return arrPendingTokenInfo.get(channelId);
    }

    public synchronized void clearPendingTokenInfo() {
        PushkitUtil.log().d("clearPendingTokenInfo");
        arrPendingTokenInfo.clear();
    }

    /**
     * Rejects a null token, a missing channel, an empty device token or an invalid channel id and
     * returns false; a second token for the same channel replaces the first.
     */
    public synchronized boolean setPendingTokenInfo(TokenInfo tokenInfo) {
        if (tokenInfo == null
                || tokenInfo.pushChannel == null
                || TextUtils.isEmpty(tokenInfo.deviceToken)) {
            return false;
        }
        int channelId = tokenInfo.pushChannel.getPushChannelId();
        if (!PushChannel.isValid(channelId)) {
            return false;
        }
        PushkitUtil.log().d("setPendingTokenInfo " + tokenInfo.pushChannel.name());
        arrPendingTokenInfo.put(channelId, tokenInfo);
        return true;
    }

    public InnerConfig setChannelArray(String channels) {
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_CHANNEL_ARRAY, channels);
        return this;
    }
    public String getChannelArray() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_CHANNEL_ARRAY, "");
    }

    /**
     * 是否开启了token融合
     *
     * @return 1 开启token融合,
     *         0 未开启token融合
     *         -1 未定
     */
    public int isCombine() {
        // Stays -1 until setSingleChannelId writes 0 or setCombineChannelId writes 1, so callers
        // must treat -1 as "not decided yet".
        return SPHelper.getInt(MeituPush.getContext(), SP_NAME, KEY_COMBINE, -1);
    }
    public int isShowNewNotification() {
        // Defaults to 1 when nothing has been stored.
        return SPHelper.getInt(MeituPush.getContext(), SP_NAME, KEY_SHOW_NEW_NOTIFICATION, 1);
    }
    public boolean setShowNewNotification(int is) {
        // Only a real change is written and triggers a reupload; for example, with 1 stored,
        // passing 0 stores 0 and returns true, and passing 0 again returns false with nothing
        // written.
        if(isShowNewNotification() != is){
            SPHelper.putInt(MeituPush.getContext(), SP_NAME, KEY_SHOW_NEW_NOTIFICATION,is);
            config().setReuploadFlag(true);
            PushkitUtil.log().d("set show new notification : "+is+" and reupload true.");
            return true;
        }
        return false;
    }


    private InnerConfig setCombine(int type) {
        PushkitUtil.log().d("setCombine type=" + type);
        SPHelper.putInt(MeituPush.getContext(), SP_NAME, KEY_COMBINE, type);
        return this;
    }

    /**
     * 设置app的语言
     *
     * @param lang
     * @return
     */
    public InnerConfig setAppLang(String lang) {
        // Unlike setLang, an empty value is not ignored: with "en" stored, passing "" counts as a
        // change, raises the reupload flag and stores "".
        if (!config().getAppLang().equals(lang)) {
            setReuploadFlag(true);
            SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_APP_LANG, lang);
        }
        return this;
    }

    /**
     * 获取App语言
     *
     * @return
     */
    public String getAppLang() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_APP_LANG, "");
    }

    /**
     * 获取sdk对应的基地址
     *
     * @return
     */
    public String getBaseUrl() {
        // A JVM system property with this name overrides both built-in addresses; without it, the
        // debug flag picks the pre environment or the production address.
        return System.getProperty("pushkit.base.url", isDebuggable() ? "http://prepush.pushkit.example/" : "https://push.pushkit.example/");
    }

    public String getHostUrl() {
        String host = SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_HOST, "");

        // A stored host is used only if URLUtil sees an http or https address, and a trailing
        // slash is appended if missing; anything else, including the empty default, falls back to
        // getBaseUrl.
        if(URLUtil.isNetworkUrl(host)){
            host = host.endsWith("/") ? host : host.concat("/");
        }else{
            host = getBaseUrl();
        }

        return host;
    }

    public InnerConfig setHostUrl(String host) {
        // Null or empty input is stored as it is, which makes getHostUrl fall back to the base
        // URL; any other value gets a trailing slash.
        host = TextUtils.isEmpty(host) ? host : (host.endsWith("/") ? host : host + "/");
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_HOST, host);
        return this;
    }

    public InnerConfig setDeviceId(String deviceId) {
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_DEVICE_ID, deviceId);
        return this;
    }

    public String getDeviceId() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_DEVICE_ID, "");
    }


    /**
     * 获取当前设置的推送渠道
     *
     * @return
     */
    public static PushChannel[] getPushChannel() {
        // In combine mode the MT_PUSH channel always comes first, followed by the combine target
        // when that id is valid; single mode returns one channel. An undecided mode, or single
        // mode with an invalid id, returns null, so callers must check for null.
        int isCombine = config().isCombine();
        if (isCombine == 1) {// 融合
            int channelId = config().getCombineChannelId();
            if (PushChannel.isValid(channelId)) {
                PushChannel pushChannel = PushChannel.getPushChannel(channelId);
                return new PushChannel[]{PushChannel.MT_PUSH, pushChannel};
            }
            // 不合法就只请求基础token在融合
            return new PushChannel[]{PushChannel.MT_PUSH};
        } else if (isCombine == 0) {// 单渠道
            int channelId = config().getSingleChannelId();
            if (PushChannel.isValid(channelId)) {
                return new PushChannel[]{PushChannel.getPushChannel(channelId)};
            }
        }

        // 是否融合未定
        return null;
    }

    /**
     * 获取保存的token, 如果token无效, 返回<code>null</code>
     *
     * @param pushChannel
     */
    public TokenInfo getTokenInfo(@NonNull PushChannel pushChannel) {
        // Guards against null despite the annotation, returning null instead of throwing.
        if (pushChannel == null) {
            return null;
        }
        return getTokenInfo(pushChannel.getPushChannelId());
    }

    /**
     * 获取保存的token, 如果token无效, 返回<code>null</code>
     *
     * @param channelId
     */
    public TokenInfo getTokenInfo(int channelId) {
        if (!PushChannel.isValid(channelId)) {
            return null;
        }
        // Token entries are stored under the prefix plus the channel id; for example, channel 3
        // uses the key "key_token_info_3".
        String key = KEY_TOKEN_INFO_ + Integer.toString(channelId);
        return getTokenInfo(key);
    }

    public TokenInfo getTokenInfo(String key) {
        String channelToken = SPHelper.getString(MeituPush.getContext(), SP_NAME, key, "");
        if (TextUtils.isEmpty(channelToken)) {
            return null;
        }
        // The stored value is "id_token" split at the first underscore, so underscores inside the
        // token survive; for example, "3_ab_c" gives channel 3 and token "ab_c".
        int keyIndex = channelToken.indexOf('_');
        String channelStr = channelToken.substring(0, keyIndex);
        String token = channelToken.substring(keyIndex + 1);
        // A channel part that is not a number is logged, and null is returned.
        try {
            int channelId = Integer.parseInt(channelStr);
            TokenInfo tokenInfo = new TokenInfo(PushChannel.getPushChannel(channelId), token);
            return tokenInfo;
        } catch (Exception e) {
            PushkitUtil.log().e("getTokenInfo parse failed ", e);
            return null;
        }
    }

    /**
     * 保存token信息
     *
     * @param tokenInfo
     */
    public void setTokenInfo(TokenInfo tokenInfo) {
        if (tokenInfo == null) {
            return;
        }
        // Only null is rejected here, so an empty device token is still stored, whereas
        // setPendingTokenInfo refuses it.
        if (tokenInfo.pushChannel == null || tokenInfo.deviceToken == null) {// id和token不为空
            return;
        }

        int channelId = tokenInfo.pushChannel.getPushChannelId();
        if (!PushChannel.isValid(channelId)) {
            return;
        }

        String channel = Integer.toString(channelId);// id
        String key = KEY_TOKEN_INFO_ + channel;
        // The value repeats the channel id in front of the token so that getTokenInfo(String) can
        // rebuild the channel from the value alone.
        String value = channel + "_" + tokenInfo.deviceToken;// id_token
        SPHelper.putString(MeituPush.getContext(), SP_NAME, key, value);
    }

    /**
     * 设置单个渠道id
     *
     * @param channelId
     */
    public InnerConfig setSingleChannelId(int channelId) {
        PushkitUtil.log().d("set single channel id=" + channelId);
        // Writing the id also switches the mode to single (0), but unlike setCombineChannelId it
        // does not raise the reupload flag.
        SPHelper.putInt(MeituPush.getContext(), SP_NAME, KEY_SINGLE_CHANNEL, channelId);
        config().setCombine(0);
        return this;
    }

    private int getSingleChannelId() {
        // Defaults to the NONE channel's id, which the callers below check with
        // PushChannel.isValid before use.
        return SPHelper.getInt(MeituPush.getContext(), SP_NAME, KEY_SINGLE_CHANNEL, PushChannel.NONE.getPushChannelId());
    }

    /**
     * 获取单渠道的token
     *
     * @return
     */
    public TokenInfo getSingleTokenInfo() {
        int channelId = getSingleChannelId();
        if (PushChannel.isValid(channelId)) {
            return getTokenInfo(channelId);
        }
        return null;
    }

    /**
     * 设置融合渠道id
     *
     * @param channelId
     */
    public InnerConfig setCombineChannelId(int channelId) {
        PushkitUtil.log().d("set combine channel id=" + channelId);
        SPHelper.putInt(MeituPush.getContext(), SP_NAME, KEY_COMBINE_CHANNEL, channelId);
        // Only the first switch into combine mode raises the reupload flag; later calls with a
        // different target id just overwrite the id.
        if (config().isCombine() != 1) {
            config().setCombine(1);
            // 第一次设置融合需要上传一次
            config().setReuploadFlag(true);
        }
        return this;
    }

    public int getCombineChannelId() {
        return SPHelper.getInt(MeituPush.getContext(), SP_NAME, KEY_COMBINE_CHANNEL, PushChannel.NONE.getPushChannelId());
    }

    /**
     * 获取融合渠道的token
     *
     * @return
     */
    public TokenInfo getCombineTokenInfo() {
        int channelId = getCombineChannelId();
        if (PushChannel.isValid(channelId)) {
            return getTokenInfo(channelId);
        }
        return null;
    }

    /**
     * 设置是否需要重新上报(部分参数变化了需要重新上报)
     *
     * @param reupload
     */
    public InnerConfig setReuploadFlag(boolean reupload) {
        // Set by the value setters in this class whenever a reported field changes; nothing here
        // clears it, so the code that performs the upload must reset it to false.
        SPHelper.putBoolean(MeituPush.getContext(), SP_NAME, KEY_REUPLOAD_FLAG, reupload);
        return this;
    }

    public boolean isReuploadFlag() {
        return SPHelper.getBoolean(MeituPush.getContext(), SP_NAME, KEY_REUPLOAD_FLAG, false);
    }

    /**
     * gid/uid/imei 有变化后需要重新绑定alias
     *
     * @param rebind
     */
    public InnerConfig setRebindAliasFlag(boolean rebind) {
        SPHelper.putBoolean(MeituPush.getContext(), SP_NAME, KEY_RE_BIND_ALIAS_FLAG, rebind);
        return this;
    }

    public boolean isRebindAliasFlag() {
        return SPHelper.getBoolean(MeituPush.getContext(), SP_NAME, KEY_RE_BIND_ALIAS_FLAG, false);
    }

    public InnerConfig setGID(String gid) {
        String tempGID = SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_GID, "");
        // An empty gid clears the stored value, but a previously non-empty value is first copied
        // to the unbind key so it can still be unbound.
        if (TextUtils.isEmpty(gid)) {
            //gid为空时保存未绑定
            if (!TextUtils.isEmpty(tempGID)) {
                SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_GID_unbind, tempGID);
            }
        } else {
            //gid变化需要重新绑定alias
            if (!tempGID.equals(gid)) {
                config().setRebindAliasFlag(true);
            }
        }
        // The new value is stored in every case, including empty or null.
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_GID, gid);
        return this;
    }

    public String getGID() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_GID, "");
    }

    public String getUnbindGID() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_GID_unbind, "");
    }

    public InnerConfig setIMEI(String imei) {
        String tempIMEI = SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_IMEI, "");
        // Same pattern as setGID: an empty imei saves the old one for unbinding, and a different
        // non-empty imei raises the rebind flag.
        if (TextUtils.isEmpty(imei)) {
            if (!TextUtils.isEmpty(tempIMEI)) {
                SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_IMEI_unbind, tempIMEI);
            }
        } else {
            if (!tempIMEI.equals(imei)) {
                config().setRebindAliasFlag(true);
            }
        }
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_IMEI, imei);
        return this;
    }

    public String getIMEI() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_IMEI, "");
    }

    public String getUnbindIMEI() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_IMEI_unbind, "");
    }

    public long getUid() {
        // Migrates an older string uid to a long under a new key. For example, with no long value
        // and a legacy "42", it stores 42, clears the legacy key and returns 42; "abc" or "0"
        // clears the legacy key and returns 0.
        long uid = SPHelper.getLong(MeituPush.getContext(), SP_NAME, KEY_UID_new, 0);
        if (uid == 0l) {
            String uidRaw = SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_UID, "");
            if(!TextUtils.isEmpty(uidRaw)) {
                try {
                    long tempuid = Long.parseLong(uidRaw);
                    if (tempuid != 0l) {
                        uid = tempuid;
                        SPHelper.putLong(MeituPush.getContext(), SP_NAME, KEY_UID_new, uid);
                    }
                } catch (Exception e) {
                } finally {
                    // Runs in the finally block so the legacy entry is removed even when parsing
                    // fails, and the migration is not retried.
                    SPHelper.clear(MeituPush.getContext(), SP_NAME, KEY_UID);
                }
            }
        }else{
            SPHelper.clear(MeituPush.getContext(), SP_NAME, KEY_UID);
        }
        return uid;
    }

    public InnerConfig setUid(long uid) {
        // Reading through getUid first runs the legacy migration, so the comparison below sees the
        // migrated value.
        long tempUid = config().getUid();
        // Setting 0 keeps the previous non-zero uid under the unbind key; a different non-zero uid
        // raises the rebind flag.
        if (uid == 0) {
            if (tempUid != 0) {
                SPHelper.putLong(MeituPush.getContext(), SP_NAME, KEY_UID_unbind, tempUid);
            }
        } else if(tempUid != uid){
            //uid变化需要重新绑定alias
            config().setRebindAliasFlag(true);
        }

        SPHelper.putLong(MeituPush.getContext(), SP_NAME, KEY_UID_new, uid);
        SPHelper.clear(MeituPush.getContext(), SP_NAME, KEY_UID);
        return this;
    }

    public long getUnbindUid() {
        return SPHelper.getLong(MeituPush.getContext(), SP_NAME, KEY_UID_unbind, 0);
    }

    /**
     * 获取当前语言
     *
     * @return
     */
    public String getLang() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_LANG, "");
    }

    /**
     * 设置当前语言
     *
     * @param lang
     * @return
     */
    public InnerConfig setLang(String lang) {
        String language = getLang();
        // Empty input is ignored, so this setter cannot clear the stored language; only a real
        // change raises the reupload flag. The same rule applies to flavor, version, OS version
        // and country below.
        if (TextUtils.isEmpty(lang) || language.equals(lang)) {
            return this;
        }

        setReuploadFlag(true);
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_LANG, lang);
        return this;
    }

    /**
     * 获取当前渠道
     *
     * @return
     */
    public String getFlavor() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_FLAVOR, "");
    }

    /**
     * 设置当前渠道
     *
     * @param flavor
     * @return
     */
    public InnerConfig setFlavor(String flavor) {
        String tempFlavor = getFlavor();
        if (TextUtils.isEmpty(flavor) || tempFlavor.equals(flavor)) {
            return this;
        }

        setReuploadFlag(true);
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_FLAVOR, flavor);
        return this;
    }

    /**
     * 设置app的版本号
     *
     * @param version 2.3.5
     * @return
     */
    public InnerConfig setVersion(String version) {
        String tempVer = getVersion();
        if (TextUtils.isEmpty(version) || tempVer.equals(version)) {
            return this;
        }

        setReuploadFlag(true);
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_VERSION, version);
        return this;
    }

    /**
     * 获取app的版本号
     *
     * @return
     */
    private String getVersion() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_VERSION, "");
    }

    /**
     * 设置app的对应操作系统版本号
     *
     * @param version
     * @return
     */
    public InnerConfig setOsVersion(String version) {
        String tempVer = getOsVersion();
        if (TextUtils.isEmpty(version) || tempVer.equals(version)) {
            return this;
        }

        setReuploadFlag(true);
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_OS_VERSION, version);
        return this;
    }

    /**
     * 获取当操作系统的版本号
     *
     * @return
     */
    private String getOsVersion() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_OS_VERSION, "");
    }


    /**
     * 设置当前国家码
     *
     * @param country
     * @return
     */
    public InnerConfig setCountry(String country) {
        String countryTemp = getCountry();
        if (TextUtils.isEmpty(country) || countryTemp.equals(country)) {
            return this;
        }

        setReuploadFlag(true);
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_COUNTRY, country);
        return this;
    }

    /**
     * 获取当前国家码
     *
     * @return
     */
    public String getCountry() {
        return SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_COUNTRY, "");
    }

    /**
     * 记录绑定token最后一次更新时间
     *
     * @return
     */
    public InnerConfig setBindTokenLastTime(long lastTime) {
        SPHelper.putLong(MeituPush.getContext(), SP_NAME, KEY_BIND_TOKEN_LAST_TIME, lastTime);
        return this;
    }

    /**
     * 获取绑定token最后一次更新时间
     *
     * @return
     */
    public long getBindTokenLastTime() {
        return SPHelper.getLong(MeituPush.getContext(), SP_NAME, KEY_BIND_TOKEN_LAST_TIME, 0);
    }

    /**
     * 清除丢弃解绑的参数值
     */
    public void clearUnbindAliases() {
        // Removes the three unbind values saved by setGID, setUid and setIMEI.
        SPHelper.clear(MeituPush.getContext(), SP_NAME, KEY_GID_unbind);
        SPHelper.clear(MeituPush.getContext(), SP_NAME, KEY_UID_unbind);
        SPHelper.clear(MeituPush.getContext(), SP_NAME, KEY_IMEI_unbind);
    }

    /**
     * token是否已经准备好,融合的token确认是否拿到了目标渠道的token,非融合的token确认是否拿到了单渠道的token
     *
     * @return
     */
    public boolean isTokenReady() {
        boolean isReady = false;
        int isCombine = isCombine();
        // Combine mode is ready only when both the MT_PUSH token and the combine target's token
        // are stored and non-empty; an undecided mode always gives false.
        if (isCombine == 1) {// 融合
            TokenInfo baseToken = InnerConfig.config().getTokenInfo(PushChannel.MT_PUSH);
            TokenInfo targetToken = InnerConfig.config().getCombineTokenInfo();
            if (baseToken != null && !TextUtils.isEmpty(baseToken.deviceToken)
                    && targetToken != null && !TextUtils.isEmpty(targetToken.deviceToken)) {
                isReady = true;
            }
        } else if (isCombine == 0) {// 单渠道
            TokenInfo token = InnerConfig.config().getSingleTokenInfo();
            if (token != null && !TextUtils.isEmpty(token.deviceToken)) {
                isReady = true;
            }
        }
        return isReady;
    }

    public void setWakePackages(@NonNull String apps) {
        // The string is stored as given, but getWakePackages parses it as a JSON array of strings,
        // so callers must pass that form.
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_TO_WAKE, apps);
    }

    public List<String> getWakePackages() {
        String json = SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_TO_WAKE, "");
        if (!TextUtils.isEmpty(json)) {
            // Returns null when nothing is stored; otherwise Gson builds the list from the stored
            // JSON.
            return new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        return null;
    }

    public List<String> getBeenWakePackages() {
        String json = SPHelper.getString(MeituPush.getContext(), SP_NAME, KEY_BEEN_WAKE, "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        return null;
    }

    public void setBeenWakePackages(@NonNull String apps) {
        SPHelper.putString(MeituPush.getContext(), SP_NAME, KEY_BEEN_WAKE, apps);
    }

    public long getLatestWakeTime(String key) {
        // Each package gets its own key, made by appending the package name to the prefix; the
        // default is 0 when no time has been stored.
        return SPHelper.getLong(MeituPush.getContext(), SP_NAME, KEY_LATEST_WAKE_TIME + key, 0);
    }

    public void setLatestWakeTime(String pkg, long time) {
        SPHelper.putLong(MeituPush.getContext(), SP_NAME, KEY_LATEST_WAKE_TIME + pkg, time);
    }

    public void setShowLog(boolean show) {
        SPHelper.putBoolean(MeituPush.getContext(), SP_NAME, "key_show_log", show);
    }

    public void setMonitorPkgs(Map<String , String> pkgs) {
        // A null or empty map is stored as an empty string.
        String json = pkgs == null || pkgs.isEmpty() ? "" : new Gson().toJson(pkgs);
        SPHelper.putString(MeituPush.getContext(), SP_NAME, "key_monitor", json);
    }

    public Map<String , String> getMonitorPkgs() {
        String json = SPHelper.getString(MeituPush.getContext(), SP_NAME, "key_monitor", "");
        // With an empty stored value Gson returns null, so callers get null rather than an empty
        // map.
        return new Gson().fromJson(json, new TypeToken<Map<String , String>>(){}.getType());
    }

    public void setInstallApps(List<String> pkgs) {
        // A null or empty list is stored as an empty string, so getInstallApps then returns null
        // from Gson.
        String json = pkgs == null || pkgs.size() == 0 ? "" : new Gson().toJson(pkgs);
        SPHelper.putString(MeituPush.getContext(), SP_NAME, "key_install", json);
    }

    public void forbidWakeOtherApp(int channelId) {
        // Each channel id gets its own flag, stored as 1; nothing in this class sets it back to 0.
        SPHelper.putInt(MeituPush.getContext(), SP_NAME, "key_NO_wake" + Integer.toString(channelId), 1);
    }

    public boolean isForbidWakeOtherApp(int channelId) {
        // The default is 0, so a channel is not forbidden until forbidWakeOtherApp has been called
        // for it.
        return SPHelper.getInt(MeituPush.getContext(), SP_NAME, "key_NO_wake" + Integer.toString(channelId), 0) == 1;
    }

    public List<String> getInstallApps() {
        String json = SPHelper.getString(MeituPush.getContext(), SP_NAME, "key_install", "");
        return new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
    }

    public void clearLightPush() {
        SPHelper.clear(MeituPush.getContext(), SP_NAME, "key_light_push");
    }

    public void setLightPush(List<Pair<PushInfo, PushChannel>> list) {
        // A null or empty list removes the cache entry instead of storing an empty array.
        if (list == null || list.size() == 0) {
            clearLightPush();
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (Pair<PushInfo, PushChannel> pair : list) {
                JSONObject obj = new JSONObject();
                // Each entry keeps only the raw payload and the channel id; getLightPushCacheList
                // rebuilds the PushInfo from the payload.
                obj.put("payload", pair.first.payload);
                obj.put("channelId", pair.second.getPushChannelId());
                array.put(obj);
            }

            String json = array.toString();
            SPHelper.putString(MeituPush.getContext(), SP_NAME, "key_light_push", json);
        } catch (JSONException e) {
            PushkitUtil.log().e("set light push cache", e);
        }
    }

    public List<Pair<PushInfo, PushChannel>> getLightPushCacheList() {
        String json = SPHelper.getString(MeituPush.getContext(), SP_NAME, "key_light_push", "");
        // Returns null when nothing is cached, and an empty list only if parsing yields no
        // entries.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        List<Pair<PushInfo, PushChannel>> list = new LinkedList<>();
        try {
            JSONArray array = new JSONArray(json);
            int len = array.length();
            for (int i = 0; i < len; i ++) {
                JSONObject obj = array.getJSONObject(i);
                String payload = obj.optString("payload");
                // optInt gives 0 when the id is missing, and the pair is built with whatever
                // getPushChannel returns for it.
                int channelId = obj.optInt("channelId");
                PushInfo info = PushHelper.parsePushInfo(payload);
                // Entries whose payload PushHelper cannot parse are skipped; for example, with
                // three stored entries and an unparsable second payload, the list has two pairs.
                if (info != null) {
                    PushChannel channel = PushChannel.getPushChannel(channelId);
                    list.add(new Pair<>(info, channel));
                }
            }
        } catch (Exception e) {
            PushkitUtil.log().e("get light push cache", e);
        }
        return list;
    }

    public boolean isUseHttpSig() {
        // Defaults to false until setUseHttpSig stores true.
        return SPHelper.getBoolean(MeituPush.getContext(), SP_NAME, "key_use_httpSig", false);
    }

    public void setUseHttpSig(boolean use) {
        SPHelper.putBoolean(MeituPush.getContext(), SP_NAME, "key_use_httpSig", use);
    }
}
