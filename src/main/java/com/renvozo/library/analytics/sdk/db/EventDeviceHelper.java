/*
 * Builds a JSON string that describes the device, the app and the current user for analytics
 * events. Values given to addGlobalParam go into one static wrapper shared by the whole process,
 * and getInfo reads them back through the small getter methods. For several identifiers,
 * getStoreValue keeps the first non-empty value ever seen in StorageManager and reports it next to
 * the value read now. Hardware details are grouped into nested objects for cpu, ram, rom, sd card
 * and battery.
 */
package com.renvozo.library.analytics.sdk.db;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.renvozo.library.analytics.sdk.collection.LocationCreator;
import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.renvozo.library.analytics.sdk.contract.Gid;
import com.renvozo.library.analytics.sdk.entry.LocationEntity;
import com.renvozo.library.analytics.sdk.storage.Persistence;
import com.renvozo.library.analytics.sdk.storage.StorageManager;
import com.renvozo.library.analytics.sdk.utils.AppUtil;
import com.renvozo.library.analytics.sdk.utils.DeviceUtil;
import com.renvozo.library.analytics.sdk.utils.JsonUtil;

import org.json.JSONObject;

public class EventDeviceHelper {

    /**
     * Static, so a parameter set once stays in place for every later getInfo call in the same
     * process.
     */
    private static final JsonUtil.JsonIgnoreErrorWrapper ATTR_WRAP = JsonUtil.with("");

    /**
     * Keys under which addGlobalParam stores values and under which the getters below read them.
     */
    public static final String GLOBAL_PARAM_KEY_ADS = "ads";
    public static final String GLOBAL_PARAM_KEY_CHANNEL = "channel";
    public static final String GLOBAL_PARAM_KEY_UID = "uid";
    public static final String GLOBAL_PARAM_KEY_LOCATION = "location";
    public static final String GLOBAL_PARAM_KEY_AB_INFO = "ab_info";
    public static final String GLOBAL_PARAM_KEY_AB_CODES = "ab";


    /**
     * A later call with the same key replaces the earlier value.
     */
    static void addGlobalParam(final String key, final String value) {
        ATTR_WRAP.put(key, value);
    }

    /**
     * Device state is read fresh on every call, and the first non-empty value of each stored
     * identifier is written to storage as a side effect.
     */
    static String getInfo(Context context) {
        final TeemoContext teemoContext = TeemoContext.instance();
        final StorageManager storage = teemoContext.getStorageManager();
        final JsonUtil.JsonIgnoreErrorWrapper json = JsonUtil.with(new JSONObject());
        String imei = DeviceUtil.IdentifyUtil.getIMEI(context, null);
        // "imei" holds the first value ever stored and "current_imei" the value read now; for
        // example, stored "A" and read "B" give imei "A" and current_imei "B".
        json.put("imei", getStoreValue(storage, Persistence.O_IMEI, imei));
        json.put("current_imei", imei);

        String iccid = DeviceUtil.IdentifyUtil.getICCID(context, null);
        json.put("iccid", getStoreValue(storage, Persistence.O_ICC_ID, iccid));
        json.put("current_iccid", iccid);
        // Unlike the other identifiers, the MAC address is sent only in its stored form, with no
        // current field.
        String macAddress = DeviceUtil.NetworkUtil.getMacAddress(context, null);
        json.put("mac_addr", getStoreValue(storage, Persistence.O_MAC, macAddress));
        String androidId = DeviceUtil.IdentifyUtil.getAndroidId(context, null);
        json.put("android_id", getStoreValue(storage, Persistence.O_ANDROID_ID, androidId));
        json.put("current_android_id", androidId);

        // The advertising id comes from the "ads" global parameter, so it is null until that
        // parameter has been set.
        String adsAttr = getAdsAttr();
        json.put("advertising_id", getStoreValue(storage, Persistence.O_ADS, adsAttr));
        json.put("current_advertising_id", adsAttr);

        // With a null default, channel is null unless the "channel" global parameter has been set.
        json.put("channel", getChannelAttr(null));
        json.put("app_version", AppUtil.getVersionName(context));
        json.put("sdk_version", "3.2.5");
        json.put("device_model", android.os.Build.MODEL);
        json.put("carrier", DeviceUtil.NetworkUtil.getCarrier(context, null));
        json.put("network", DeviceUtil.NetworkUtil.getNetworkType(context, null));
        json.put("os_version", android.os.Build.VERSION.RELEASE);

        String[] languageAndCountry = AppUtil.getLanguageAndCountry();
        // Joins the first two elements with an underscore, so "en" and "US" give "en_US".
        json.put("language", languageAndCountry[0] + "_" + languageAndCountry[1]);

        // 1 means the device is rooted and 2 means it is not.
        json.put("is_root", DeviceUtil.IdentifyUtil.isRoot(context) ? 1 : 2);

        json.put("uid", getUidAttr());

        json.put("timezone", AppUtil.getTimeZoneGMT());

        json.put("brand", android.os.Build.BRAND);

        // The location is parsed from the "location" global parameter; when LocationCreator
        // returns null, both coordinates are sent as 0.0.
        LocationEntity location = LocationCreator.create(ATTR_WRAP.getString(GLOBAL_PARAM_KEY_LOCATION, null));
        json.put("longitude", null == location ? 0.0 : location.getLongitude());
        json.put("latitude", null == location ? 0.0 : location.getLatitude());

        json.put("pseudo_unique_id", DeviceUtil.IdentifyUtil.getPseudoUniqueId());
        json.put("hardware_serial_number", DeviceUtil.IdentifyUtil.getHardwareSerialNumber(context));
        Gid.GidModel gidModel = teemoContext.getGidProvider().get(teemoContext, false);
        json.put("gid", gidModel.getId());
        // The status is converted to a string before it is put, so it is sent as text.
        json.put("gid_status", String.valueOf(gidModel.getStatus()));
        // Uses the context held by TeemoContext rather than the context passed in.
        json.put("imsi", DeviceUtil.IdentifyUtil.getIMSI(teemoContext.getContext(), null));
        json.put("ab_info", getAbInfoAttr());
        json.put("ab_codes", getAbCodesAttr());
        json.put("cpu_info", getCpuInfo(context));
        json.put("ram_info", getRamInfo(context));
        json.put("rom_info", getRomInfo(context));
        json.put("sd_card_info", getSdCardInfo(context));
        json.put("battery_info", getBatteryInfo(context));
        json.put("camera_info", getCameraInfo(context));
        return json.get().toString();
    }


    /**
     * Returns the stored value when it is non-empty and otherwise the source value, and writes the
     * source only when nothing is stored yet. For example, stored empty and source "X" writes "X"
     * and returns "X"; stored "Y" and source "X" returns "Y" and writes nothing; when both are
     * empty, the source is returned as is.
     */
    public static String getStoreValue(final StorageManager storage, final Persistence<String> key, final String sourceValue) {
        String before = storage.get(key);
        if (!TextUtils.isEmpty(sourceValue) && TextUtils.isEmpty(before)) {
            storage.put(key, sourceValue);
        }
        return !TextUtils.isEmpty(before) ? before : sourceValue;
    }

    private static String getAdsAttr() {
        return ATTR_WRAP.getString(GLOBAL_PARAM_KEY_ADS, null);
    }

    /**
     * The default is returned only when no channel has been set.
     */
    public static String getChannelAttr(String defaultChannel) {
        return ATTR_WRAP.getString(GLOBAL_PARAM_KEY_CHANNEL, defaultChannel);
    }

    public static String getUidAttr() {
        return ATTR_WRAP.getString(GLOBAL_PARAM_KEY_UID, null);
    }

    private static String getAbInfoAttr() {
        return ATTR_WRAP.getString(GLOBAL_PARAM_KEY_AB_INFO, null);
    }

    private static String getAbCodesAttr() {
        return ATTR_WRAP.getString(GLOBAL_PARAM_KEY_AB_CODES, null);
    }

    private static JSONObject getCpuInfo(Context context) {
        final JsonUtil.JsonIgnoreErrorWrapper json = JsonUtil.with(new JSONObject());
        json.put("cpu_max_freq", DeviceUtil.CpuUtil.getMaxFreq(context));
        json.put("cpu_min_freq", DeviceUtil.CpuUtil.getMinFreq(context));
        json.put("cpu_processor", DeviceUtil.CpuUtil.getProcessor(context));
        json.put("cpu_kernels", DeviceUtil.CpuUtil.getNumberOfKernels(context));
        json.put("cpu_abis", DeviceUtil.CpuUtil.getAbis());
        return json.get();
    }

    private static JSONObject getRamInfo(Context context) {
        final JsonUtil.JsonIgnoreErrorWrapper json = JsonUtil.with(new JSONObject());
        // Index 0 is the total and index 1 is the free amount; the rom and sd card helpers below
        // read their arrays the same way.
        String[] ramInfo = DeviceUtil.StorageUtil.getRamInfo(context);
        json.put("ram_total", ramInfo[0]);
        json.put("ram_free", ramInfo[1]);
        return json.get();
    }

    private static JSONObject getRomInfo(Context context) {
        final JsonUtil.JsonIgnoreErrorWrapper json = JsonUtil.with(new JSONObject());
        String[] romInfo = DeviceUtil.StorageUtil.getRomInfo(context);
        json.put("rom_total", romInfo[0]);
        json.put("rom_free", romInfo[1]);
        return json.get();
    }

    private static JSONObject getSdCardInfo(Context context) {
        final JsonUtil.JsonIgnoreErrorWrapper json = JsonUtil.with(new JSONObject());
        String[] sdCardInfo = DeviceUtil.StorageUtil.getSDCardInfo(context);
        json.put("sd_card_total", sdCardInfo[0]);
        json.put("sd_card_free", sdCardInfo[1]);
        return json.get();
    }

    private static JSONObject getBatteryInfo(Context context) {
        final JsonUtil.JsonIgnoreErrorWrapper json = JsonUtil.with(new JSONObject());
        json.put("battery_health", DeviceUtil.BatteryUtil.getHealth(context));
        json.put("battery_status", DeviceUtil.BatteryUtil.getStatus(context));
        json.put("battery_level", DeviceUtil.BatteryUtil.getLevel(context));
        json.put("battery_temperature", DeviceUtil.BatteryUtil.getTemperature(context));
        json.put("battery_voltage", DeviceUtil.BatteryUtil.getVoltage(context));
        return json.get();
    }

    private static JSONObject getCameraInfo(Context context) {
        return null;
    }

}
