/*
 * Holds the push module's settings in one shared instance. Most values are read and written
 * through SPHelper under the store name SP_NAME, so they outlive the process. The address list is
 * also cached in memory, and the server URL exists only in memory. Getters return fixed defaults
 * when nothing is stored, and most setters return this so calls can be chained.
 */
package com.renvozo.pushkit.mtpush;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.pushkit.PushkitUtil;
import com.renvozo.pushkit.SPHelper;

import java.util.ArrayList;
import java.util.Random;

/**
 * 配置操作类
 */
public class MTPushConfig {
    
    private static final String SP_NAME = "mt_push.config";
    private static final String KEY_DEBUG = "key_debug";
    private static final String KEY_CUR_IP_ADDRESS_INDEX = "key_cur_ip_address_index_";
    /** 后台维护的一批ip服务器列表 */
    private static final String KEY_IP_ADDRESS_LIST = "key_ip_address_list";
    private static final String KEY_CLIENT_ID = "key_client_id_";
    /** 应用消息总开关 */
    private static final String KEY_CHANNEL_SWITCH = "key_channel_switch_";
    private static final String KEY_TOKEN = "key_token_";
    private static final String KEY_REQUEST_TOKEN_FLAG = "key_request_token_flag_";
    private static final String KEY_REQUEST_IP_ADDRESS_TIME = "key_request_ip_address_time_";
    private static final String KEY_REQUEST_IP_ADDRESS_FLAG = "key_request_ip_address_flag_";
    
    /**
     * The in-memory copy of the address list: getIPAddressList loads it from the store on first
     * use, and setIPAddressList replaces it.
     */
    private ArrayList<String> mIpAddressList = new ArrayList<>();
    private static MTPushConfig mMPushConfig = new MTPushConfig();
    
    /**
     * This value is not persisted, so it is lost when the process ends. Each tryConnect that
     * reaches the connect step sets it again.
     */
    private String mServerUrl;
    // ***** API *****
    
    public static MTPushConfig config() {
        return mMPushConfig;
    }
    
    public String getBaseUrl(Context context) {
        // The JVM system property mtpush.base.url overrides both built-in addresses. Callers
        // append paths such as push directly, so the value needs a trailing slash.
        if (System.getProperty("mtpush.base.url") != null) {
            return System.getProperty("mtpush.base.url");
        }
        if (isDebuggable(context)) {
            return "http://test.push.example/";
        }
        return "https://push.example/";
    }
    
    /**
     * 调试模式,默认是非调试模式
     */
    public MTPushConfig setDebuggable(@NonNull Context context, boolean debuggable) {
        SPHelper.putBoolean(context, SP_NAME, KEY_DEBUG, debuggable);
        return this;
    }
    
    /**
     * get 调试模式状态
     */
    public boolean isDebuggable(Context context) {
        return SPHelper.getBoolean(context, SP_NAME, KEY_DEBUG, false);
    }
    
    public ArrayList<String> getIPAddressList(Context context) {
        try {
            // Loads from the store only while the cache is empty, splitting the stored text on
            // commas, so "a,b" becomes [a, b]. The live cached list is returned, so a caller that
            // changes it changes the cache. Errors are logged and the list read so far is
            // returned.
            if (mIpAddressList == null) {
                mIpAddressList = new ArrayList<>();
            }
            if (mIpAddressList.size() == 0) {
                String ips = SPHelper.getString(context, SP_NAME, KEY_IP_ADDRESS_LIST, "");
                if (!TextUtils.isEmpty(ips)) {
                    String[] ipArray = ips.split(",");
                    for (int i = 0; i < ipArray.length; i++) {
                        mIpAddressList.add(ipArray[i]);
                    }
                }
            }
        } catch (Exception e) {
            PushkitUtil.log().e(e);
        }
        return mIpAddressList;
    }
    
    public MTPushConfig setIPAddressList(Context context, ArrayList<String> ipAddressList) {
        // A null or empty list is ignored, so the saved list is never replaced with nothing.
        if (ipAddressList == null || ipAddressList.size() == 0) {
            return this;
        }
        // The caller's list object itself becomes the cache, so later changes to that object
        // change the cache.
        this.mIpAddressList = ipAddressList;
        
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < ipAddressList.size(); i++) {
            // Each entry is trimmed and followed by a comma, and the last comma is removed, so ["
            // a", "b "] is stored as "a,b". The cached entries keep their spaces.
            sBuffer.append(ipAddressList.get(i).trim() + ",");
        }
        sBuffer.deleteCharAt(sBuffer.length() - 1);
        SPHelper.putString(context, SP_NAME, KEY_IP_ADDRESS_LIST, sBuffer.toString());
        return this;
    }
    
    public MTPushConfig setCurIpAddressIndex(Context context, int curIpAddressIndex) {
        SPHelper.putInt(context, SP_NAME, KEY_CUR_IP_ADDRESS_INDEX,
                curIpAddressIndex);
        return this;
    }
    
    public int getCurIpAddressIndex(Context context) {
        return SPHelper.getInt(context, SP_NAME, KEY_CUR_IP_ADDRESS_INDEX, 0);
    }
    
    public String getClientId(Context context) {
        return SPHelper.getString(context, SP_NAME, KEY_CLIENT_ID, "");
    }
    
    public void setClientId(Context context, String clientId) {
        SPHelper.putString(context, SP_NAME, KEY_CLIENT_ID, clientId);
    }
    
    public String getToken(Context context) {
        return SPHelper.getString(context, SP_NAME, KEY_TOKEN, "");
    }
    
    public void setToken(Context context, String token) {
        SPHelper.putString(context, SP_NAME, KEY_TOKEN, token);
    }
    
    public MTPushConfig setPushOn(Context context, boolean pushOn) {
        SPHelper.putBoolean(context, SP_NAME, KEY_CHANNEL_SWITCH, pushOn);
        return this;
    }
    
    public boolean isPushOn(Context context) {
        // Defaults to false, so push stays off and IPConnector.tryConnect does nothing until
        // setPushOn(true) is stored.
        return SPHelper.getBoolean(context, SP_NAME, KEY_CHANNEL_SWITCH, false);
    }
    
    public String getServerUrl() {
        return mServerUrl;
    }
    
    public MTPushConfig setServerUrl(String serverUrl) {
        this.mServerUrl = serverUrl;
        return this;
    }
    
    public long getRequestIpAddressTime(Context context) {
        return SPHelper.getLong(context, SP_NAME, KEY_REQUEST_IP_ADDRESS_TIME, 0);
    }
    
    public MTPushConfig setRequestIpAddressTime(Context context) {
        Random random = new Random();
        long current = System.currentTimeMillis();
        // Picks a delay of 24 to 47 whole hours, because nextInt(24) returns 0 to 23. A draw of 5
        // gives 29 h, which is 104,400,000 ms; the largest, 169,200,000 ms, still fits in an int.
        // The stored value is an absolute time in milliseconds.
        int perTime = (random.nextInt(24) + 24) * 60 * 60 * 1000;
        long nextTime = current + perTime;
        PushkitUtil.log().d("requestIpAddress next time --" + nextTime);
        SPHelper.putLong(context, SP_NAME, KEY_REQUEST_IP_ADDRESS_TIME,
                nextTime);
        return this;
    }
    
    public MTPushConfig setRequestTokenFlag(Context context, boolean flag) {
        SPHelper.putBoolean(context, SP_NAME, KEY_REQUEST_TOKEN_FLAG, flag);
        return this;
    }
    
    public boolean isRequestTokenFlag(Context context) {
        // Defaults to true, so with nothing stored a token is requested before any connection.
        return SPHelper.getBoolean(context, SP_NAME, KEY_REQUEST_TOKEN_FLAG, true);
    }
    
    public MTPushConfig setRequestIpAddressFlag(Context context, boolean flag) {
        SPHelper.putBoolean(context, SP_NAME, KEY_REQUEST_IP_ADDRESS_FLAG, flag);
        return this;
    }
    
    public boolean isRequestIpAddressFlag(Context context) {
        // Defaults to false; an empty list or a passed refresh time triggers a refresh without
        // this flag.
        return SPHelper.getBoolean(context, SP_NAME, KEY_REQUEST_IP_ADDRESS_FLAG, false);
    }
    
}
