/*
 * Groups device readings into nested static classes by topic: identifiers, network, CPU, storage
 * and battery. Identifier and MAC lookups first call allowed(), which checks the privacy switches
 * of the TeemoContext singleton. They then catch platform exceptions and return the caller's
 * fallback, which is also used for an empty result. Most other readings report failure with null,
 * a pair of nulls or -1 instead of a fallback. No value is cached, so every call queries the
 * system again.
 */
package com.renvozo.library.analytics.sdk.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renvozo.library.analytics.sdk.content.PrivacyControl;
import com.renvozo.library.analytics.sdk.content.TeemoContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device readings for the analytics SDK. Each lookup gives the fallback when the device, a
 * permission or a privacy switch does not allow the reading.
 */
public class DeviceUtil {

    /**
     * When no TeemoContext instance exists yet, every switch counts as on, so readings are allowed
     * before the SDK context is created.
     */
    private static boolean allowed(PrivacyControl control) {
        TeemoContext teemoContext = TeemoContext.instance();
        return teemoContext == null || teemoContext.isPrivacyControllOn(control);
    }

    public static class IdentifyUtil {

        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getIMEI(Context context, String defaultValue) {
            if (!allowed(PrivacyControl.C_IMEI)) {
                return defaultValue;
            }
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A missing telephony service and an empty id both end in the fallback. The catch
                // also covers the SecurityException thrown when the phone-state permission is
                // missing.
                String imei = tm == null ? null : tm.getDeviceId();
                return TextUtils.isEmpty(imei) ? defaultValue : imei;
            } catch (Exception e) {
                return defaultValue;
            }
        }

        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getICCID(Context context, String defaultValue) {
            // The ICC id is gated by the same C_IMEI switch as getIMEI.
            if (!allowed(PrivacyControl.C_IMEI)) {
                return defaultValue;
            }
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String iccid = tm == null ? null : tm.getSimSerialNumber();
                return TextUtils.isEmpty(iccid) ? defaultValue : iccid;
            } catch (Exception e) {
                return defaultValue;
            }
        }

        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getIMSI(Context context, String defaultValue) {
            // The subscriber id is also gated by C_IMEI.
            if (!allowed(PrivacyControl.C_IMEI)) {
                return defaultValue;
            }
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imsi = tm == null ? null : tm.getSubscriberId();
                return TextUtils.isEmpty(imsi) ? defaultValue : imsi;
            } catch (Exception e) {
                return defaultValue;
            }
        }

        @SuppressLint("HardwareIds")
        public static String getAndroidId(Context context, String defaultValue) {
            if (!allowed(PrivacyControl.C_ANDROID_ID)) {
                return defaultValue;
            }
            // This read has no try block. A null or empty ANDROID_ID gives the fallback.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return TextUtils.isEmpty(id) ? defaultValue : id;
        }

        public static boolean isRoot(Context context) {
            // If any one of these paths exists, the device counts as rooted; the context argument
            // is not used.
            String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * An id made from build properties only, the same for every device of one build.
         */
        public static String getPseudoUniqueId() {
            // "35" is followed by the last digit of each of six build string lengths, so the seed
            // is always 8 characters. For example, lengths 7, 6, 5, 7, 8 and 9 give "35765789".
            String seed = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                    + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                    + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
            // The seed's hash fills the high 64 bits and the fingerprint's hash fills the low 64
            // bits. Both are 32-bit ints sign-extended to long.
            return new java.util.UUID(seed.hashCode(), Build.FINGERPRINT.hashCode()).toString();
        }

        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getHardwareSerialNumber(Context context) {
            if (!allowed(PrivacyControl.C_IMEI)) {
                return null;
            }
            try {
                // From API 26, Build.getSerial() needs the phone-state permission. A refusal is
                // caught and returns null, the same result as a switched-off C_IMEI.
                return Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static class NetworkUtil {

        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getMacAddress(Context context, String defaultValue) {
            if (!allowed(PrivacyControl.C_MAC_ADDRESS)) {
                return defaultValue;
            }
            try {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // A null manager, null connection info or empty address gives the fallback;
                // getConnectionInfo is called once for the null check and once for the read.
                String mac = wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getMacAddress();
                return TextUtils.isEmpty(mac) ? defaultValue : mac;
            } catch (Exception e) {
                return defaultValue;
            }
        }

        public static String getCarrier(Context context, String defaultValue) {
            // This read has no privacy switch and no catch. A missing service or an empty operator
            // name gives the fallback.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return TextUtils.isEmpty(name) ? defaultValue : name;
        }

        /**
         * @return "wifi", "mobile", "other", or the fallback when not connected
         */
        @SuppressLint("MissingPermission")
        public static String getNetworkType(Context context, String defaultValue) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                // A network that exists but is not connected gives the fallback, the same as
                // having no network.
                if (info == null || !info.isConnected()) {
                    return defaultValue;
                }
                // Only the wifi and mobile types have their own names; ethernet, bluetooth, VPN
                // and every other type map to "other".
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        return "wifi";
                    case ConnectivityManager.TYPE_MOBILE:
                        return "mobile";
                    default:
                        return "other";
                }
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    public static class CpuUtil {

        public static String getMaxFreq(Context context) {
            // Reads the first line of the cpu0 sysfs file, which the kernel writes in kHz as text.
            // Null is returned when the file cannot be read, and the context argument is not used.
            return readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        }

        public static String getMinFreq(Context context) {
            return readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
        }

        public static String getProcessor(Context context) {
            return Build.HARDWARE;
        }

        public static int getNumberOfKernels(Context context) {
            // Counts the cores available to the JVM right now, which can be fewer than the
            // physical cores when some are offline.
            return Runtime.getRuntime().availableProcessors();
        }

        public static String getAbis() {
            // Joins the ABIs with commas in the platform's preference order, for example
            // "arm64-v8a,armeabi-v7a,armeabi".
            return TextUtils.join(",", Build.SUPPORTED_ABIS);
        }

        private static String readLine(String path) {
            // try-with-resources closes the reader in every case, and only the first line is
            // returned.
            try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                return reader.readLine();
            } catch (IOException e) {
                return null;
            }
        }
    }

    public static class StorageUtil {

        /**
         * @return total and free memory in bytes
         */
        public static String[] getRamInfo(Context context) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            if (am != null) {
                // Without the service, MemoryInfo keeps its zero defaults, so both entries come
                // back as "0".
                am.getMemoryInfo(info);
            }
            return new String[]{String.valueOf(info.totalMem), String.valueOf(info.availMem)};
        }

        public static String[] getRomInfo(Context context) {
            return statFs(Environment.getDataDirectory());
        }

        public static String[] getSDCardInfo(Context context) {
            // Storage that is not mounted read-write, such as unmounted, read-only or removed
            // storage, gives two nulls without calling StatFs.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return new String[]{null, null};
            }
            return statFs(Environment.getExternalStorageDirectory());
        }

        private static String[] statFs(File dir) {
            try {
                StatFs statFs = new StatFs(dir.getPath());
                // Index 0 is total bytes and index 1 is bytes available to the app, both as
                // decimal strings; any failure gives two nulls.
                return new String[]{String.valueOf(statFs.getTotalBytes()), String.valueOf(statFs.getAvailableBytes())};
            } catch (Exception e) {
                return new String[]{null, null};
            }
        }
    }

    public static class BatteryUtil {

        private static Intent batteryIntent(Context context) {
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns
            // its last intent without keeping a receiver. The result is null if that broadcast has
            // not been sent yet.
            return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

        private static int extra(Context context, String key) {
            Intent intent = batteryIntent(context);
            // -1 stands for both a missing intent and a missing extra. Each getter fetches a fresh
            // intent, so values from separate calls can come from different broadcasts.
            return intent == null ? -1 : intent.getIntExtra(key, -1);
        }

        public static int getHealth(Context context) {
            return extra(context, BatteryManager.EXTRA_HEALTH);
        }

        public static int getStatus(Context context) {
            return extra(context, BatteryManager.EXTRA_STATUS);
        }

        public static int getLevel(Context context) {
            return extra(context, BatteryManager.EXTRA_LEVEL);
        }

        public static int getTemperature(Context context) {
            // The value is in tenths of a degree Celsius, so 315 means 31.5 °C; voltage is in
            // millivolts.
            return extra(context, BatteryManager.EXTRA_TEMPERATURE);
        }

        public static int getVoltage(Context context) {
            return extra(context, BatteryManager.EXTRA_VOLTAGE);
        }
    }
}
