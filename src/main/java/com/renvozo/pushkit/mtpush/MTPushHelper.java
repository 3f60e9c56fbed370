/*
 * Public entry point of the push module. Its tryConnect methods pass straight to IPConnector, and
 * requestRegisterToken gets the client id and token that the connection needs. The registration
 * request runs asynchronously. On success it stores both values in MTPushConfig, passes the token
 * to PushkitUtil and reconnects, dropping any existing connection. An unusable response is retried
 * through a wakeup alarm, up to a fixed count. checkConfigXml separately reads a test URL from an
 * XML file on external storage.
 */
package com.renvozo.pushkit.mtpush;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Xml;

import com.renvozo.pushkit.PushkitUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * MT PUSH的API入口, 同时也是对{@link IPConnector}的api级别的代理类，
 * 并负责向服务器申请token和clientId。
 */
public class MTPushHelper {
    
    /**
     * Counts consecutive responses that lacked a client id or token. It is shared by all calls and
     * reset to 0 by a successful registration; once it reaches ALL_TRY_COUNT, no more retry alarms
     * are set.
     */
    private static int tryCount = 0;
    private static final int TRY_DURATION = 10 * 1000 ;
    private static final int ALL_TRY_COUNT = 3;
    
    /**
     * 尝试连接到mt push通道，不先断开已有连接。
     */
    public static void tryConnect(Context context) {
        tryConnect(context, false);
    }
    
    /**
     * 尝试连接到mt push通道。
     *
     * @param isResetIpAddress true表示先断开已有连接再重新连接
     */
    public static void tryConnect(Context context, boolean isResetIpAddress) {
        IPConnector.i().tryConnect(context, isResetIpAddress);
    }
    
    /**
     * 与服务器建立通信时, 先向服务器申请token和clientId,用以此后的权限认证。
     * @param context
     */
    public static void requestRegisterToken(final Context context) {
        requestRegisterToken(context, false);
    }
    
    /**
     * 与服务器建立通信时, 先向服务器申请token和clientId,用以此后的权限认证。
     * 具有强刷token的能力。
     * @param context
     */
    public static void requestRegisterToken(final Context context, boolean isReToken) {
        if(!MTPushConfig.config().isPushOn(context)) {
            PushkitUtil.log().e("reqRegisterToken isPushOn=false. return.");
            return;
        }
        if (!PushkitUtil.checkNetConnection(context)) {
            PushkitUtil.log().e("reqRegisterToken network doesn't works");
            return;
        }
        // Returns here while another registration is in flight or when the persisted token flag is
        // false. A forced refresh also stops here unless the flag is set.
        if (!IPConnector.i().isNeedRequestToken(context)) {
            PushkitUtil.log().e("isNeedReqToken == false, return.");
            return;
        }
        
        String reqRegisterTokenUrl = MTPushConfig.config().getBaseUrl(context)
                + "push/1/registration/tokens";
        final String clientId = getClientId(context);
        final String token = getToken(context);
        PushkitUtil.log().d("mt clientId=" + clientId + " token=" + (TextUtils.isEmpty(token) ? "" : "***")
                + " reqRegisterTokenUrl ... ");
        // If a token and client id are already stored and no refresh is forced, they are reused
        // without a request. This point is only reached with the token flag set, so the tryConnect
        // below comes back into this method with isReToken true, and that call does send a
        // request.
        if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(clientId) && !isReToken) {
            PushkitUtil.log().d("Token registered  and send To receiver");
            tryConnect(context.getApplicationContext());
            PushkitUtil.sendToken2Pushkit(context, token, 5);
            return;
        }
        
        // Set before the request is queued so that concurrent callers stop at isNeedRequestToken;
        // both callbacks clear it.
        IPConnector.i().setTokenRequesting(true);
        
        String appKey = PushkitUtil.getMetaDataString(context, "MTPUSH_APP_KEY");
        PushkitUtil.log().d("mt appKey=" + appKey);
        // 创建OKHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder().url(reqRegisterTokenUrl)
                .addHeader("Authorization", "appkey " + appKey);
        // 创建一个Request
        final Request request = requestBuilder.build();
        // new call
        Call call = mOkHttpClient.newCall(request);
        // 请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PushkitUtil.log().e("reqRegisterToken fail.", e);
                IPConnector.i().setTokenRequesting(false);
                // A network failure keeps the token flag set, so a later tryConnect asks again. It
                // does not add to tryCount and does not schedule an alarm.
                MTPushConfig.config().setRequestTokenFlag(context, true);
            }
            
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The client id comes from the X-Client-Id header and the token from the body's
                // JSON token field. A body that cannot be read or parsed leaves the token null,
                // which counts as a failed try.
                String cid = response.header("X-Client-Id");
                String tokenVal = null;
                boolean isReTry = false;
                try {
                    // 从服务器返回的内容中读取token
                    String responseInfo =  response.body().string();
                    PushkitUtil.log().d("reqRegisterTokenUrl responseInfo length=" + responseInfo.length());
                    JSONObject object = new JSONObject(responseInfo);
                    tokenVal = object.optString("token");
                } catch (JSONException | IOException e) {
                    PushkitUtil.log().e("reqRegisterToken failed.", e);
                }
                IPConnector.i().setTokenRequesting(false);
                // Both values must be non-empty. On success the counter is reset, both values are
                // stored and the flag is cleared. tryConnect is then called with true, so any
                // existing connection is dropped before reconnecting.
                if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(tokenVal)) {
                    tryCount = 0;
                    setClientId(context, cid);
                    PushkitUtil.log().d("mt resp clientId=" + cid);
                    MTPushConfig.config().setToken(context, tokenVal);
                    PushkitUtil.sendToken2Pushkit(context, tokenVal, 5);
                    MTPushConfig.config().setRequestTokenFlag(context, false);
                    isReTry = true;
                    tryConnect(context, isReTry);
                } else {
                    tryCount++;
                    String nullStr = TextUtils.isEmpty(cid) ? "cid" : "token";
                    PushkitUtil.log().e(nullStr + " from server is null. return"
                            + (tryCount < ALL_TRY_COUNT ? " and retry after 10s. " : ".") + tryCount);
                    // Since ALL_TRY_COUNT is 3, the first and second failures each set a 10 s
                    // alarm, and the third and later failures set none.
                    if(tryCount < ALL_TRY_COUNT) {
                        WakeupService.registerXmlAlarm(context, TRY_DURATION);
                    }
                }
            }
        });
    }
    
    /**
     * 从本地配置获取mtPush的clientId。
     * @param context
     * @return
     */
    public static String getClientId(Context context) {
        return MTPushConfig.config().getClientId(context);
    }
    
    public static void setClientId(Context context, String clientId) {
        MTPushConfig.config().setClientId(context, clientId);
    }
    
    /**
     * 从本地配置获取mtPush服务器下发的token, 读取失败时返回空字符串。
     * @param context
     * @return
     */
    public static String getToken(Context context) {
        // Any exception from the store is logged, and the empty string is returned instead.
        String token = "";
        try {
            token = MTPushConfig.config().getToken(context);
            return token;
        } catch (Exception e) {
            PushkitUtil.log().e(e);
        }
        return token;
    }
    
    /**
     * Returns the text of the first readable MTPushTestUrl element in ConfigForTest_PushKit.xml at
     * the root of external storage. It returns null when the file is missing, no such element can
     * be read, or parsing fails.
     */
    public static String checkConfigXml(Context context) {
        String result = null;
        FileInputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/ConfigForTest_PushKit.xml");
            if (!file.exists()) {
                return null;
            }
            inputStream = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(inputStream, 80960);
            
            final XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(bufferedInputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if("MTPushTestUrl".equals(xmlPullParser.getName())) {
                            // 返回第一个可读取的测试地址，读取失败则继续查找
                            try {
                                // nextText throws when the element contains child elements; that
                                // error is ignored and scanning moves on to the next event. The
                                // finally block, which closes the streams, still runs after this
                                // return.
                                result =  xmlPullParser.nextText();
                                return result;
                            } catch (Exception e) {
                            }
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so an error closing one does not stop the
            // other from closing.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e2) {
            }
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException e3) {
            }
        }
        return result;
    }
}
