/*
 * Fills a shared map with configuration read from a payload block in an APK file. When that block
 * is empty or unreadable, it reads the channel/appconfig.json asset instead. A payload can first
 * be checked with EvaSigner against a separate signature block. Both sources go through the same
 * JSON walk, which stores each type/name key as a Java value of that type, plus the bare channel
 * key; malformed or unknown entries are dropped without any error reaching the caller.
 */
package com.renvozo.library.eva;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.walle.PayloadReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.PublicKey;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析 channel.apk 文件和 appconfig.json 文件，获取其中的配置信息
 */
final class ChannelParser {

    private static final String APP_CONFIG_JSON_PATH = "channel/appconfig.json";
    static final String CHANNEL_NAME_KEY = "channel";

    /**
     * The constructor throws, so the class is used only through its static methods.
     */
    private ChannelParser() {
        throw new AssertionError();
    }

    @NonNull
    static void getData(Context context, File file, @NonNull Map<String, Object> map, boolean needVerify) {
        String original = null;
        // A missing or unreadable file leaves original null, which leads to the asset fallback
        // just as an empty payload does.
        if (file.exists() && file.canRead()) {
            original = getRawData(file);
        }
        if (!TextUtils.isEmpty(original)) {
            boolean verifyResult = true;
            // With needVerify, the raw text, the signature block and a public key loaded by
            // EvaSigner decide whether parsing happens. A failed check leaves the map untouched
            // and does not fall back to the asset.
            if (needVerify) {
                byte[] signatureData = getSignData(file);
                PublicKey publicKey = EvaSigner.loadPublicKey(context);
                verifyResult = EvaSigner.verify(original, signatureData, publicKey);
            }
            if (verifyResult) {
                //解析渠道包数据
                parse(map, original);
            }
        } else {
            //走本地解析
            parseAppConfigJSON(context, map);
        }

    }

    @Deprecated
    @NonNull
    static void getData(File file, @NonNull Map<String, Object> map) {
        // This form does no verification and has no asset fallback, so an empty payload leaves the
        // map unchanged.
        String original = getRawData(file);
        if (!TextUtils.isEmpty(original)) {
            parse(map, original);
        }
    }

    private static String getRawData(File file) {
        try {
            // 渠道数据块 ID
            byte[] bytes = PayloadReader.get(file, 1905336632);
            // A missing block gives an empty string and a read failure gives null; getData treats
            // both the same way through TextUtils.isEmpty.
            if (bytes == null) {
                return "";
            }
            String s = new String(bytes, "UTF-8");
            return s;
        } catch (Exception e) {
            Log.e("Eva", "PayloadReader failed.", e);
            return null;
        }
    }

    private static byte[] getSignData(File file) {
        try {
            // 渠道签名块 ID
            byte[] bytes = PayloadReader.get(file, 1905336633);
            return bytes;
        } catch (Exception e) {
            Log.e("Eva", "PayloadReader Sign failed.", e);
            return null;
        }
    }

    public static void parse(@NonNull Map<String, Object> map, @Nullable String text) {
        if (text == null) {
            return;
        }
        try {
            // Invalid JSON is ignored, and the map keeps whatever it held before.
            JSONObject object = new JSONObject(text);
            parse(map, object);
        } catch (JSONException e) {

        }
    }

    private static void parseAppConfigJSON(@NonNull Context context, @NonNull Map<String, Object> map) {
        InputStream inputStream = null;
        InputStreamReader reader = null;
        try {
            inputStream = context.getAssets().open(APP_CONFIG_JSON_PATH);
            reader = new InputStreamReader(inputStream, "UTF-8");
            JSONParser parser = new JSONParser(reader);
            JSONObject root = new JSONObject(parser);
            parse(map, root);
        } catch (Exception e) {

        } finally {
            // Closing the reader also closes the asset stream it wraps.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    private static void parse(@NonNull Map<String, Object> map, @NonNull JSONObject root) {
        try {
            // Each key is parsed inside its own try in parseItem, so one bad entry does not stop
            // the rest.
            Iterator<?> iterator = root.keys();
            while (iterator.hasNext()) {
                parseItem(map, iterator.next().toString(), root);
            }
        } catch (Exception e) {

        }
    }

    private static void parseItem(Map<String, Object> map, String key, JSONObject root) {
        try {
            if (CHANNEL_NAME_KEY.equals(key)) {
                map.put(key, root.getString(key));
                return;
            }
            // Keys without a slash are skipped. The text before the first slash chooses how the
            // value is read; for example, dimen/margin is read with getInt and bool/enabled with
            // getBoolean.
            int slash = key.indexOf('/');
            if (slash == -1) {
                return;
            }
            String type = key.substring(0, slash);
            switch (type) {
                case AppConfig.Item.TYPE_BOOL:
                    map.put(key, root.getBoolean(key));
                    break;
                case AppConfig.Item.TYPE_STRING:
                    map.put(key, root.getString(key));
                    break;
                case AppConfig.Item.TYPE_FRACTION:
                case AppConfig.Item.TYPE_DIMENSION:
                case AppConfig.Item.TYPE_COLOR:
                case AppConfig.Item.TYPE_INTEGER:
                    map.put(key, root.getInt(key));
                    break;
                case AppConfig.Item.TYPE_STRING_ARRAY:
                // Both the array and string-array prefixes are stored under the array type, so
                // string-array/tabs becomes array/tabs, which is the key getStringArray looks up.
                case "string-array":
                    JSONArray stringArray = root.getJSONArray(key);
                    // Empty arrays are not stored, so the getters later report them as missing.
                    if (stringArray != null && stringArray.length() > 0) {
                        String[] strings = new String[stringArray.length()];
                        for (int i = 0; i < stringArray.length(); i++) {
                            strings[i] = stringArray.getString(i);
                        }
                        map.put(AppConfig.Item.TYPE_STRING_ARRAY + key.substring(slash), strings);
                    }
                    break;
                case AppConfig.Item.TYPE_INTEGER_ARRAY:
                    JSONArray intArray = root.getJSONArray(key);
                    if (intArray != null && intArray.length() > 0) {
                        int[] nums = new int[intArray.length()];
                        for (int i = 0; i < intArray.length(); i++) {
                            nums[i] = intArray.getInt(i);
                        }
                        map.put(key, nums);
                    }
                    break;
                // Unknown prefixes are dropped.
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

}
