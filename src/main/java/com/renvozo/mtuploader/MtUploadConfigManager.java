/*
 * Builds the storage SDK Configuration for one token item, and derives a JSON key that identifies
 * the item. getConfiguration pins the item's url host to a single IP through a FixedZone. It
 * merges the item's chunk size and timeouts with the service-wide GlobalConfig and records chunk
 * size, domain and upload mode in the bean's statistics. It also sets retryMax(0), so the SDK
 * makes no retries of its own and MtUploadService's onFail decides on retries.
 * generateKeyFromTokenItem produces the key that MtUploadManager caches its instances under.
 */
package com.renvozo.mtuploader;

import com.renvozo.mtuploader.bean.MtTokenItem;
import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.util.Logger;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.storage.Configuration;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MtUploadConfigManager {

    private static final String TAG = "MtUploadConfigManager";

    private static final String KEY_URL = "url";
    private static final String KEY_CONNECT_TIMEOUT = "connectTimeout";
    private static final String KEY_SOCKET_TIMEOUT = "socketTimeout";


    /**
     * Expects mtUploadBean to already hold a statistic bean, which MtUploadService attaches when a
     * new-upload message arrives, because the setters below write into it. GlobalConfig comes from
     * the static held by MtUploadService.
     */
    public static Configuration getConfiguration(MtUploadBean mtUploadBean, MtTokenItem item, UploadIdKeyGenerator generator) {

        String host = item.getUrl();
        // The setting mtuploader.upload_ip points the pinned upload address at another machine.
        String ip = System.getProperty("mtuploader.upload_ip", "203.0.113.10");
        ServiceAddress serviceAddress = new ServiceAddress(host, new String[]{ip});
        FixedZone fixedZone = new FixedZone(serviceAddress, null);

        GlobalConfig globalConfig = MtUploadService.getGlobalConfig();

        int chunkSize;
        int chunkedPutThreshold = globalConfig.getChunkedPutThreshold();
        // A chunk size of zero or below means unset, so the global value is used; an item chunk
        // size of 0 gives the GlobalConfig chunk size.
        if (item.getChunkSize() <= 0) {
            chunkSize = globalConfig.getChunkSize();
        } else {
            chunkSize = item.getChunkSize();
        }

        int uploadCloudConnectTimeout;
        // Only a negative timeout falls back to the global value, so an item timeout of 0 is
        // passed to the SDK as 0, while a chunk size of 0 falls back.
        if (item.getConnectTimeout() < 0) {
            uploadCloudConnectTimeout = globalConfig.getUploadCloudConnectTimeout();
        } else {
            uploadCloudConnectTimeout = item.getConnectTimeout();
        }

        int uploadCloudResponseTimeout;
        if (item.getSocketTimeout() < 0) {
            uploadCloudResponseTimeout = globalConfig.getUploadCloudResponseTimeout();
        } else {
            uploadCloudResponseTimeout = item.getSocketTimeout();
        }

        Logger.d(TAG, "myPid:" + android.os.Process.myPid() + " chunkedPutThreshold:" + chunkedPutThreshold + " chunkSize:" + chunkSize);
        Logger.d(TAG, "uploadCloudConnectTimeout:" + uploadCloudConnectTimeout);
        Logger.d(TAG, "uploadCloudResponseTimeout:" + uploadCloudResponseTimeout);

        mtUploadBean.getStatisticUploadBean().setChunkSize(chunkSize);
        mtUploadBean.getStatisticUploadBean().setDomain(item.getUrl());

        // 0: single form upload, 1: chunked upload
        int mode = new File(mtUploadBean.getFile()).length() <= chunkedPutThreshold ? 0 : 1;
        // A file of exactly chunkedPutThreshold bytes is mode 0, and one byte more gives mode 1; a
        // missing file has length 0 and counts as mode 0.
        mtUploadBean.getStatisticUploadBean().setMode(mode);

        // The statistic mode above uses the same chunkedPutThreshold that goes to putThreshhold
        // here, so both follow the same size cut-off.
        return
                new Configuration.Builder()
                        .putThreshhold(chunkedPutThreshold)
                        .chunkSize(chunkSize)
                        .recorder(MtUploadUtils.getRecorder(), generator)
                        .zone(fixedZone)
                        .retryMax(0)
                        .connectTimeout(uploadCloudConnectTimeout)
                        .responseTimeout(uploadCloudResponseTimeout)
                        .build();

    }


    /**
     * Only url, connectTimeout and socketTimeout go into the JSON string, so items that differ
     * only in chunk size or token produce equal keys. On JSONException it logs and returns null.
     */
    public static String generateKeyFromTokenItem(MtTokenItem item) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_URL, item.getUrl());
            object.put(KEY_CONNECT_TIMEOUT, item.getConnectTimeout());
            object.put(KEY_SOCKET_TIMEOUT, item.getSocketTimeout());
            return object.toString();
        } catch (JSONException e) {
            Logger.d(TAG, "JsonException:" + e.getMessage());
            return null;
        }
    }


}
