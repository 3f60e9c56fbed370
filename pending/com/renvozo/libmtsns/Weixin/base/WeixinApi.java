/*
 * Builds the two Weixin OAuth HTTP calls and hands them to the shared HttpTool, which delivers the
 * result to the caller's HttpHandlerCallBack. getAccesstoken exchanges an app id, app secret and
 * authorization code for a token and is always asynchronous. getUserInfo takes a token and open id
 * and runs synchronously or asynchronously, as its params ask.
 */
package com.renvozo.libmtsns.Weixin.base;

import com.renvozo.libmtsns.Weixin.PlatformWeixin;
import com.renvozo.libmtsns.net.i.HttpHandlerCallBack;
import com.renvozo.libmtsns.net.impl.HttpTool;
import com.renvozo.libmtsns.net.model.HttpRequestParams;

import java.util.HashMap;
import java.util.Map;

public class WeixinApi {
    private static final String URL_GET_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private static final String URL_GET_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";
    private static final String GRANT_TYPE = "authorization_code";

    /**
     * The three arguments go into a map under the names the token endpoint expects, with
     * grant_type fixed to authorization_code; nothing is returned here, and the response reaches
     * handlerCallback later.
     */
    public static void getAccesstoken(String weixinAppId, String weixinAppSecret,
                                      String weixinAuthCode, HttpHandlerCallBack handlerCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appid", weixinAppId);
        params.put("secret", weixinAppSecret);
        params.put("code", weixinAuthCode);
        params.put("grant_type", GRANT_TYPE);
        HttpRequestParams requestParams = new HttpRequestParams(URL_GET_TOKEN,
                params);
        HttpTool.getInstance().asyncRequest(handlerCallback, requestParams);
    }

    public static void getUserInfo(final String accessToken, final String openId, final PlatformWeixin.ParamsWXGetUserInfo paramsWXGetUserInfo, final HttpHandlerCallBack asyncHandlerCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        HttpRequestParams requestParams = new HttpRequestParams(URL_GET_USER_INFO,
                params);
        // paramsWXGetUserInfo must not be null, since its isSync flag picks syncRequest over
        // asyncRequest.
        if (paramsWXGetUserInfo.isSync) {
            HttpTool.getInstance().syncRequest(asyncHandlerCallback, requestParams);
        } else {
            HttpTool.getInstance().asyncRequest(asyncHandlerCallback, requestParams);
        }
    }

}
