/*
 * Obtains an upload token for one upload, first from a database cache and otherwise through a
 * signed asynchronous HTTP request. getToken deletes a legacy preferences file, fills in the file
 * type, builds the business bean and queries the cache. On a miss it signs the parameters, picks
 * the server and sends the request with the global config's token timeouts. On success it stores
 * the whole returned token list and hands back the first entry. Cache reads and writes lock on the
 * class, and the listener gets every result on the main thread through mainThreadCallback.
 */
package com.renvozo.mtuploader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvozo.grace.http.HttpClient;
import com.renvozo.grace.http.HttpClientParameters;
import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.callback.TextResponseCallback;
import com.renvozo.mtuploader.bean.MtBusinessBean;
import com.renvozo.mtuploader.bean.MtTokenBean;
import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.bean.MtUploadRequestTokenBean;
import com.renvozo.mtuploader.database.MTUploadTokenDBCacher;
import com.renvozo.mtuploader.util.Logger;
import com.renvozo.secret.SigEntity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来获取上传的token,通过http请求服务器来换取上传需要的token信息
 */

public class MtTokenUtil {
    private static final String TAG = "MtTokenUtil";

    private static final String TABLE_NAME = "tokenSp";
    /**
     * Sent both among the signature params and as the "count" URL param, so the two always carry
     * the same value.
     */
    private static final String CACHE_COUNT = "5";

    static final String OFFICIAL_TOKEN_URL = "https://token.example/";
    static final String TEST_TOKEN_URL = "http://pretoken.example/";
    private static final String APP_ID = "YOUR_APP_ID";// 用于token请求签名的appid

    /**
     * Reported for every exception from the HTTP call, not only for timeouts.
     */
    private static final int CODE_TIMEOUT = 0;
    protected static final int CODE_SUCCESS = -1;

    private static Gson gson = new Gson();
    /**
     * TypeToken keeps the generic List<MtTokenBean> type, which Gson needs to build the list
     * elements.
     */
    private static Type listType = new TypeToken<List<MtTokenBean>>() {
    }.getType();
    /**
     * Volatile for the double-checked creation in getDBCacher.
     */
    private static volatile MTUploadTokenDBCacher mDBCacher = new MTUploadTokenDBCacher();
    /**
     * Affects only the default server, and only when neither a custom request server nor the
     * system property is set.
     */
    private static boolean isTest = false;

    public static void setIsTest(boolean isTestEnv) {
        isTest = isTestEnv;
    }

    /**
     * uploadBean and tokenListener must be non-null. The file path must also be non-null when the
     * file type is empty, because getFileTokenType lowercases it. A cache hit returns before any
     * network request is made.
     */
    public static void getToken(final Context context, MtUploadBean uploadBean, @Nullable MtUploadRequestTokenBean tokenBean, final TokenListener tokenListener) {
        clearSharedPreferenceToken(context);
        String uploadKey = uploadBean.getUploadKey();
        String accessToken = uploadBean.getAccessToken();
        String filePath = uploadBean.getFile();
        String fileType = uploadBean.getFileType();
        String key = uploadBean.getSuffix();

        // The detected type is written back to uploadBean before the business bean is built and
        // the cache is queried from that same bean.
        if (TextUtils.isEmpty(fileType)) {
            fileType = getFileTokenType(filePath);
            uploadBean.setFileType(fileType);
            Logger.d(TAG, "file type not set, sdk auto read. fileType:" + fileType);
        } else {
            Logger.d(TAG, "fileType:" + fileType);
        }
        //构造业务参数bean
        final MtBusinessBean businessBean = new MtBusinessBean();
        businessBean.getBusinessBeanFromUploadBean(uploadBean);

        //从数据库中查找相应token
        final MTUploadTokenDBCacher mtUploadTokenDBCacher = getDBCacher();
        MtTokenBean cacheTokenBean;
        // Uses the same class lock as the saveExtraToken call in the response handler, so a lookup
        // cannot run while a save is in progress.
        synchronized (MtTokenUtil.class) {
            cacheTokenBean = mtUploadTokenDBCacher.getTokenBeanFromDB(context, "token", uploadBean);
        }
        if (cacheTokenBean != null) {
            Logger.d(TAG, "get cache token successful");
            mainThreadCallback(tokenListener, CODE_SUCCESS, null, cacheTokenBean);
            return;
        }

        // Null accessToken and key become empty strings, so the signature, the header and the URL
        // params never hold null.
        if (accessToken == null) {
            accessToken = "";
        }

        if (key == null) {
            key = "";
        }

        // An empty uploadKey is only logged; the request is still signed and sent.
        if (TextUtils.isEmpty(uploadKey)) {
            Logger.e(TAG, "uploadKey is null");
        }

        // sig 相关参数
        String[] params = new String[]{
                uploadKey,
                fileType,
                CACHE_COUNT,
                accessToken,
                key,
        };
        // Index 3 is masked because accessToken is the fourth entry of params; if that array is
        // reordered, this index must change with it.
        for (int i = 0; i < params.length; i++) {
            // accessToken 不写入日志
            Logger.d(TAG, "params:" + (i == 3 ? "***" : params[i]));
        }

        // The signature covers the "upload/policy" path that is appended to the URL below,
        // together with the params in their fixed order.
        SigEntity sigEntity = SigEntity.generatorSig("upload/policy", params, APP_ID);
        HttpRequest request = new HttpRequest();

        // The server is chosen in this order: the caller's tokenBean request server, then the
        // mtuploader.token_url system property, then the test or official default picked by
        // isTest.
        String baseUrl = tokenBean != null ? tokenBean.getRequestServer() : null;
        Logger.d(TAG, "requestTokenBean custom made requestUrl:" + baseUrl);

        if (TextUtils.isEmpty(baseUrl)) {
            // The setting mtuploader.token_url points the token request at another server.
            baseUrl = System.getProperty("mtuploader.token_url", isTest ? TEST_TOKEN_URL : OFFICIAL_TOKEN_URL);
        }

        // Ensures a single separator: a base of "host" and one of "host/" both become
        // "host/upload/policy".
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        String requestUrl = baseUrl + "upload/policy";
        Logger.d(TAG, "get token requestUrl:" + requestUrl);

        request.url(requestUrl);
        // accessToken is sent only in this header and inside the signature, not as a URL param;
        // suffix carries key, which is empty when unset.
        request.addHeader("Access-Token", accessToken);
        request.addUrlParam("app", uploadKey);
        request.addUrlParam("type", fileType);
        request.addUrlParam("count", CACHE_COUNT + "");
        request.addUrlParam("suffix", key);
        request.addUrlParam("sig", sigEntity.sig);
        request.addUrlParam("sigTime", sigEntity.sigTime);
        request.addUrlParam("sigVersion", sigEntity.sigVersion);

        // 修改超时时间的设置。
        HttpClientParameters parameters = new HttpClientParameters();

        parameters.setSocket_connect_time_out(MtUploadService.getGlobalConfig().getTokenConnectTimeOut());
        parameters.setSocket_read_time_out(MtUploadService.getGlobalConfig().getTokenSocketReadTimeOut());
        parameters.setSocket_write_time_out(MtUploadService.getGlobalConfig().getTokenSocketWriteTimeOut());

        Logger.d(TAG, "getToken connect_time_out:" + parameters.getSocket_connect_time_out());
        Logger.d(TAG, "getToken read_time_out:" + parameters.getSocket_read_time_out());
        Logger.d(TAG, "getToken write_time_out:" + parameters.getSocket_write_time_out());

        HttpClient.getInstance().requestAsync(
                request, new TextResponseCallback() {

                    // Any request failure reaches the listener as code 0, with no message and no
                    // token.
                    @Override
                    public void onException(HttpRequest httpRequest, Exception e) {
                        Logger.d(TAG, "getToken onException");
                        Logger.e(TAG, e);
                        mainThreadCallback(tokenListener, CODE_TIMEOUT, null, null);
                    }

                    @Override
                    public void onResponse(int responseCode, Map<String, List<String>> headers, String responseText) {
                        List<MtTokenBean> tokenBeanList;
                        Logger.d(TAG, "onResponse:" + responseCode);
                        // A token array is not a JSON object, so isResultSuccess returns true for
                        // it and the body is parsed here as a list. An object containing err_code
                        // takes the error branch instead.
                        if (isResultSuccess(responseText)) {
                            Logger.d(TAG, "get new token isResultSuccess");

                            try {
                                // A body Gson cannot read as a list of MtTokenBean gives code
                                // -102.
                                tokenBeanList = gson.fromJson(responseText, listType);
                            } catch (Exception e) {
                                Logger.d(TAG, "token response format is not correct");
                                mainThreadCallback(tokenListener, -102, "token response format is not correct", null);
                                return;
                            }

                            // An empty array, or a body that Gson reads as null, is also reported
                            // as -102.
                            if (tokenBeanList == null || tokenBeanList.isEmpty()) {
                                Logger.d(TAG, "get new token tokenBeanList is empty");
                                mainThreadCallback(tokenListener, -102, "token response format is not correct", null);
                            } else {
                                Logger.d(TAG, "get new token successful");
                                // Only the first token goes to the listener, but the whole list is
                                // saved with the business bean so that later calls can find it
                                // through getTokenBeanFromDB.
                                MtTokenBean tokenBean = tokenBeanList.get(0);
                                MTUploadTokenDBCacher tokenDBCacher = getDBCacher();
                                synchronized (MtTokenUtil.class) {
                                    tokenDBCacher.saveExtraToken(context, tokenBeanList, businessBean);
                                }
                                mainThreadCallback(tokenListener, CODE_SUCCESS, null, tokenBean);
                            }
                        } else {
                            Logger.d(TAG, "get new token result failed");

                            try {
                                // The error object must carry a readable int err_code and string
                                // err_msg; if either is missing or unreadable, the listener gets
                                // code 2.
                                JSONObject errJsonObject = new JSONObject(responseText);
                                int errCode = errJsonObject.getInt("err_code");
                                String errMsg = errJsonObject.getString("err_msg");
                                mainThreadCallback(tokenListener, errCode, errMsg, null);
                            } catch (JSONException e) {
                                Logger.e(TAG, e);
                                mainThreadCallback(tokenListener, 2, "token response format is not correct", null);
                            }
                        }
                    }
                }, parameters
        );
    }

    /**
     * 获取文件的类型
     *
     * @param file 文件的绝对路径
     * @return MT_UPLOAD_API所需的类型类型
     */
    public static String getFileTokenType(String file) {
        // Matches lowercase endings without looking for a dot: "CLIP.MOV" gives video, "a.mp3"
        // gives audio, and "a.gif" or any other ending gives photo.
        String path = file.toLowerCase();
        if (path.endsWith("mp4") || path.endsWith("mov") || path.endsWith("3gp")) {
            return "video";
        } else if (path.endsWith("mp3")) {
            return "audio";
        } else {
            //包含gif
            return "photo";
        }
    }

    /**
     * 如果存在旧版本的SP文件 /data/data/包名/shared_prefs/tokenSp.xml，则将其删除
     */
    private static void clearSharedPreferenceToken(Context context) {
        // Builds the legacy file location from the package name. A failed delete is only logged,
        // and the token flow continues.
        String path = "/data/data/" + context.getPackageName().toString() +
                "/shared_prefs";
        File file = new File(path, TABLE_NAME+".xml");
        if (file.exists()) {
            long start = System.currentTimeMillis();
            if(!file.delete()){
                Logger.d(TAG,"sharedPreference delete failed");
            }
            Logger.d(TAG, "old version sharedpreference clearTime:" + (System.currentTimeMillis() - start));
        }
    }

    /**
     * Treats a body as failed only when it parses as a JSON object that contains err_code. Any
     * other body, including a JSON array or non-JSON text, counts as success.
     */
    private static boolean isResultSuccess(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            return !jsonObject.has("err_code");
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Posts through a new main-looper Handler, so the listener runs on the main thread from a
     * posted message rather than inside getToken, even on a cache hit.
     */
    private static void mainThreadCallback(final TokenListener tokenListener, final int code, final String errorMsg, final MtTokenBean response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                tokenListener.onResult(code, errorMsg, response);
            }
        });
    }

    /**
     * Creates a cacher only when the field is null; because the field is set at declaration, this
     * normally returns that first instance.
     */
    private static MTUploadTokenDBCacher getDBCacher() {
        if (mDBCacher == null) {
            synchronized (MtTokenUtil.class) {
                if (mDBCacher == null) {
                    mDBCacher = new MTUploadTokenDBCacher();
                }
            }
        }
        return mDBCacher;
    }

    public interface TokenListener {

        /**
         * Code -1 comes with a token and a null message; any other code comes with a null token
         * and a message that may be null.
         */
        void onResult(int code, String errorMsg, MtTokenBean response);
    }
}
