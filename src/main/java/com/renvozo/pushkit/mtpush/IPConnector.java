/*
 * Connects the app to the push server through one shared instance, keeping all lasting state in
 * MTPushConfig. tryConnect first checks that a token and client id exist and, if not, hands off to
 * MTPushHelper.requestRegisterToken. Next it checks that the address list is fresh and, if not,
 * hands off to requestIpAddress. Either hand-off returns without connecting, and the asynchronous
 * callback calls tryConnect again once it succeeds. When both checks pass, it builds the server
 * URL from the current list index and connects through PahoClient.
 */
package com.renvozo.pushkit.mtpush;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.pushkit.PushkitUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link MTPushHelper}的代理类，负责获取mt push消息服务器的连接地址，
 * 并建立消息通道连接。
 *
 * 连接流程:
 * 第一步，若需要则向服务器申请token和clientId;
 * 第二步，若地址列表为空、被标记需要刷新或已超过下次刷新时间，则重新获取连接地址列表;
 * 完成后使用当前索引对应的地址连接mt push服务器。
 */
public class IPConnector {
    private static IPConnector INSTANCE = new IPConnector();
    
    /**
     * 单实例
     */
    public static IPConnector i() {
        return INSTANCE;
    }
    
    /**
     * These guards are held in memory only, not persisted. While a request is in flight they make
     * isNeedRequestNewIp and isNeedRequestToken answer false, so repeated tryConnect calls do not
     * start a second request; the HTTP callbacks clear them.
     */
    private boolean ipRequesting = false;
    private boolean tokenRequesting = false;
    
    public void setIPRequesting(boolean ipRequesting) {
        this.ipRequesting = ipRequesting;
    }
    
    public void setTokenRequesting(boolean tokenRequesting) {
        this.tokenRequesting = tokenRequesting;
    }
    
    private IPConnector() {
    }
    
    /**
     * 切换到下一个连接地址，超出列表时回到第一个并标记需要刷新地址列表。
     */
    public int nextIpIndex(Context context) {
        // Moves to the next index and wraps to 0 when it would pass the end. With three addresses,
        // index 1 becomes 2. Index 2 gives 3, and 3 + 1 > 3, so it becomes 0 and sets the refresh
        // flag, which makes isNeedRequestNewIp ask for a new list.
        int curIndex = MTPushConfig.config().getCurIpAddressIndex(context) + 1;
        if ((curIndex + 1) > MTPushConfig.config().getIPAddressList(context).size()) {
            curIndex = 0;
            MTPushConfig.config().setRequestIpAddressFlag(context, true);
        }
        MTPushConfig.config().setCurIpAddressIndex(context, curIndex);
        return curIndex;
    }
    
    /**
     * 是否需要重新申请token(正在申请时返回false)。
     */
    public boolean isNeedRequestToken(Context context) {
        if (tokenRequesting) {
            return false;
        }
        // With nothing stored the flag reads true, so the first connect always requests a token.
        return MTPushConfig.config().isRequestTokenFlag(context);
    }
    
    /**
     * 是否需要刷新连接地址列表。
     */
    public boolean isNeedRequestNewIp(Context context) {
        if (ipRequesting) {
            return false;
        }
        if (MTPushConfig.config().isRequestIpAddressFlag(context)) {
            return true;
        }
        if (MTPushConfig.config().getIPAddressList(context).size() == 0) {
            return true;
        }
        long nextTime = MTPushConfig.config().getRequestIpAddressTime(context);
        if (System.currentTimeMillis() >= nextTime) {
            // The next scheduled refresh is moved 24 to 47 hours ahead before the request is even
            // sent, so a failed request does not make every later call refetch on timing alone.
            MTPushConfig.config().setRequestIpAddressTime(context);
            return true;
        }
        return false;
    }
    
    /**
     * 依次检查token和连接地址，都就绪后连接mt push通道。
     * isResetIpAddress为true时先断开已有连接再重新连接。
     */
    public void tryConnect(Context context, boolean isResetIpAddress) {
        if (context == null) {
            return;
        }
        // Nothing is attempted while the persisted push switch is off, and off is its default.
        boolean channelSwitch = MTPushConfig.config().isPushOn(context);
        if (!channelSwitch) {
            PushkitUtil.log().e("IPConnector tryConnect channelSwitch = " + channelSwitch
                    + " connection stopped");
            return;
        }
        if (!PushkitUtil.checkNetConnection(context)) {
            PushkitUtil.log().e("network doesn't works");
            return;
        }
        
        // Exceptions from the steps below are logged here and do not reach the caller; this
        // includes an index outside the address list in getRequestIPAddress.
        try {
            if (isNeedRequestToken(context)) {
                // Forces a fresh token request. Connecting is left to that request's callback,
                // which calls tryConnect again on success.
                MTPushHelper.requestRegisterToken(context, true);
                PushkitUtil.log().e("isReqToken=true, return.");
                return;
            }
            if (isNeedRequestNewIp(context)) {
                requestIpAddress(context);
                return;
            }
            
            String serverUrl = getRequestIPAddress(context);
            MTPushConfig.config().setServerUrl(serverUrl);
            String clientId = MTPushHelper.getClientId(context);
            // An empty client id means the connection cannot be made, so the token flag is set
            // instead and the next tryConnect requests a new registration.
            if (!TextUtils.isEmpty(clientId) && context != null) {
                // When isResetIpAddress is true, any existing connection is dropped before connect
                // is called.
                if (isResetIpAddress) {
                    PahoClient.getInstance().disconnect();
                }
                PahoClient.getInstance().connect(context);
            } else {
                PushkitUtil.log().d("cid = " + clientId + " serverUrl=" + serverUrl
                        + " tryConnect params erros");
                MTPushConfig.config().setRequestTokenFlag(context, true);
            }
        } catch (Exception e) {
            PushkitUtil.log().e("ip.tryConnect", e);
        }
    }
    
    /**
     * 获取请求地址
     */
    public String getRequestIPAddress(Context context) {
        boolean isDebuggable = MTPushConfig.config().isDebuggable(context);
        return (isDebuggable ? "tcp://" : "ssl://")
                + MTPushConfig.config().getIPAddressList(context).get(
                        MTPushConfig.config().getCurIpAddressIndex(context));
    }
    
    /**
     * 向mt push 服务器请求连接地址列表，成功后重置地址索引并重新尝试连接。
     */
    public void requestIpAddress(final Context context) {
        String baseUrl = MTPushConfig.config().getBaseUrl(context) + "push";
        PushkitUtil.log().d("requestIpAddress ... ");
        // 创建OKHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder().url(baseUrl);
        // 创建一个Request
        final Request request = requestBuilder.build();
        // new call
        Call call = mOkHttpClient.newCall(request);
        // 请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                PushkitUtil.log().e("requestIpAddress errors ", ex);
                // A network failure only clears the in-flight guard. The list and flags stay as
                // they were, so a later tryConnect asks again once one of its refresh conditions
                // holds.
                IPConnector.i().setIPRequesting(false);
            }
            
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean isSuccess = false;
                // The refresh flag is cleared as soon as any response arrives, before parsing, so
                // a response with a bad body does not keep the flag set.
                MTPushConfig.config().setRequestIpAddressFlag(context, false);
                try {
                    String parseContent = response.body().string();
                    PushkitUtil.log().d(" requestIpAddress ok parseContent " + parseContent);
                    isSuccess = parseIpAddress(context, parseContent);
                } catch (Exception e) {
                    PushkitUtil.log().e("reqIPAdd", e);
                }
                IPConnector.i().setIPRequesting(false);
                if (isSuccess) {
                    // A new list always starts at its first address, and the whole connect
                    // sequence then runs again without dropping an existing connection.
                    MTPushConfig.config().setCurIpAddressIndex(context, 0);
                    tryConnect(context, false);
                }
            }
        });
    }
    
    /**
     * Expects {"data": {"push": [...]}} and keeps the non-empty strings in order. It saves them
     * only if at least one is left; if data or push is missing or empty it returns false and the
     * old list stays. Malformed JSON throws JSONException to the caller.
     */
    private boolean parseIpAddress(Context context, String parseContent) throws JSONException {
        JSONObject json = new JSONObject(parseContent);
        JSONObject jsonData = json.optJSONObject("data");
        boolean isSuccess = false;
        if (jsonData != null) {
            JSONArray jsonArray = jsonData.optJSONArray("push");
            if (jsonArray != null && jsonArray.length() > 0) {
                ArrayList<String> ipAddressList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String ipAddr = jsonArray.optString(i);
                    if ((!TextUtils.isEmpty(ipAddr))) {
                        ipAddressList.add(ipAddr);
                    }
                }
                if (ipAddressList.size() > 0) {
                    MTPushConfig.config().setIPAddressList(context, ipAddressList);
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }
    
}
