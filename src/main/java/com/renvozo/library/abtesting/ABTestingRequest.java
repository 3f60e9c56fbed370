/*
 * Builds the binary A/B testing request packet. The packet is a one-byte protocol version, a
 * four-byte total length, the app key decoded from hex, a one-byte AES key version, and finally
 * the AES-encrypted JSON body. getRequestContent reads the identifiers and key material from the
 * shared analytics context. It returns null after logging if any step throws.
 */
package com.renvozo.library.abtesting;

import android.text.TextUtils;

import com.renvozo.library.abtesting.util.AESUtil;
import com.renvozo.library.abtesting.util.ByteUtil;
import com.renvozo.library.analytics.Teemo;
import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.renvozo.library.analytics.sdk.db.EventDeviceHelper;
import com.renvozo.library.analytics.sdk.storage.Persistence;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ABTestingRequest {
    private static final String BODY_IMEI = "imei";
    private static final String BODY_GID = "gid";
    private static final String BODY_MEITU_ACCOUNT = "meitu_account";
    private static final String TAG = "ABTestingRequest";

    public static byte[] getRequestContent() {
        byte[] protocolVersion;
        byte[] packageLength;
        byte[] appKey;
        byte[] aesVersion;
        byte[] body;
        try {
            final TeemoContext teemoContext = TeemoContext.instance();
            // 协议版本
            protocolVersion = new byte[]{2};
            // body
            {
                Map<String, Object> map = new HashMap<>();
                final String gid = Teemo.getGid();
                // Each identifier is added only when non-empty, so the JSON body can be just "{}"
                // when none is known.
                if (!TextUtils.isEmpty(gid)) {
                    map.put(BODY_GID, gid);
                }
                final String uidAttr = EventDeviceHelper.getUidAttr();
                if (!TextUtils.isEmpty(uidAttr)) {
                    map.put(BODY_MEITU_ACCOUNT, uidAttr);
                }
                final String imei = EventDeviceHelper.getStoreValue(teemoContext.getStorageManager(), Persistence.O_IMEI, null);
                if (!TextUtils.isEmpty(imei)) {
                    map.put(BODY_IMEI, imei);
                }
                final String jsonStr = new JSONObject(map).toString();
                ABTestingLog.d(TAG, jsonStr);
                // ABTestingResponse decrypts the reply with this same hex key from the context.
                final byte[] encryptKey = ByteUtil.hexToBytes(teemoContext.getAbSdkAesKey());
                body = AESUtil.encrypt(jsonStr.getBytes("utf-8"), encryptKey);
            }
            appKey = ByteUtil.hexToBytes(teemoContext.getAppKey());
            aesVersion = new byte[]{teemoContext.getAbSdkAesVersion()};

            // 整个数据转发包的长度：固定头部 14 字节 + body，最后组装
            int pkgLen = 1 + 4 + 8 + 1 + body.length;
            // The length counts the whole packet, header included, and assumes an eight-byte app
            // key. For example, a 32-byte encrypted body gives 1 + 4 + 8 + 1 + 32 = 46.
            packageLength = ByteUtil.intToBytes(pkgLen, true);

            // The join order is the packet layout that the length above was computed for.
            return ByteUtil.join(protocolVersion, packageLength, appKey, aesVersion, body);
        } catch (Exception e) {
            ABTestingLog.e(TAG, e.toString());
        }
        return null;
    }
}
