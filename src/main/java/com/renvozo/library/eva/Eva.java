/*
 * Reads key-value data embedded in the installed package file once per process and exposes it as
 * channel configuration and build information. It also parses standalone binary resource files
 * into configurations that can fall back to a parent. getData fills one shared map through
 * ChannelParser under a lock, and the channel and build wrappers are each created lazily from that
 * same map on their first request. Whether the embedded data is verified is decided by the
 * constant flag together with the eva_is_verify boolean resource.
 */
package com.renvozo.library.eva;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于获取资源信息和渠道信息
 */
public final class Eva {
    //是否校验渠道信息
    private static final boolean IS_VERIFY_CHANNEL_INFO = true;

    private static BuildInfo sBuildInfo;
    private static AppConfig sChannelInfo;
    /**
     * Volatile so that the unlocked first check in getData sees a map that another thread has
     * fully filled before publishing it.
     */
    private static volatile Map<String, Object> sData;
    private static final Object LOCK = new Object();

    static final String CHANNEL_NAME_KEY = "channel";
    static final String DEFAULT_CHARSET = "UTF-8";
    static final int EVA_DATA_BLOCK_ID = 1905336632;
    static final int EVA_SIGN_BLOCK_ID = 1905336633;

    private Eva() {
        throw new AssertionError();
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        return getChannelConfig(context).getChannel();
    }

    @NonNull
    public static AppConfig getChannelConfig(@NonNull Context context) {
        return getChannelConfig(context, IS_VERIFY_CHANNEL_INFO);
    }

    @NonNull
    public static BuildInfo getBuildInfo(@NonNull Context context) {
        return getBuildInfo(context, IS_VERIFY_CHANNEL_INFO);
    }

    @NonNull
    private static AppConfig getChannelConfig(@NonNull Context context, boolean isVerifyChannelInfo) {
        // Shares the map cached by getData with getBuildInfo, so asking for both parses the
        // package only once.
        if (sChannelInfo == null) {
            Map<String, Object> data = getData(context, isVerifyChannelInfo);
            sChannelInfo = new ChannelAppConfig(data);
        }
        return sChannelInfo;
    }

    private static BuildInfo getBuildInfo(@NonNull Context context, boolean isVerifyChannelInfo) {
        if (sBuildInfo == null) {
            Map<String, Object> data = getData(context, isVerifyChannelInfo);
            sBuildInfo = new BuildAppInfo(data);
        }
        return sBuildInfo;
    }

    private static Map<String, Object> getData(@NonNull Context context, boolean isVerifyChannelInfo) {
        // Only the verify choice of the first caller counts, because every later call returns the
        // cached map whatever flag it passes.
        if (sData == null) {
            synchronized (LOCK) {
                // The second check inside the lock stops two threads that both saw null from
                // parsing the package twice.
                if (sData == null) {
                    Map<String, Object> data = new HashMap<>();
                    try {
                        ChannelParser.getData(
                                context,
                                new File(context.getPackageResourcePath()),
                                data,
                                isVerify(context, isVerifyChannelInfo));
                    } catch (Exception e) {
                        // A failure is only logged: whatever entries were added before the
                        // exception, possibly none, are cached and the parse is never retried.
                        Log.e("Eva", "getChannelConfig failed.", e);
                    }
                    sData = data;
                }
            }
        }
        return sData;
    }

    @NonNull
    public static AppConfig appConfigWithChannel(@NonNull Context context, @NonNull File binaryRes) {
        return appConfig(binaryRes, getChannelConfig(context));
    }

    @NonNull
    public static AppConfig appConfig(@NonNull File binaryRes, @Nullable AppConfig parent) {
        Map<String, Object> data = new HashMap<>();
        InputStream stream = null;
        try {
            stream = new FileInputStream(binaryRes);
            ResourcesParser.parse(stream, data);
        } catch (Exception e) {
            Log.e("Eva", "getAppConfig failed:" + binaryRes.getAbsoluteFile(), e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Even when the file is missing or unreadable, a configuration is still returned, backed
        // by an empty or partly filled map and the given parent.
        return new ConfigureInfo(data, parent);
    }

    private static boolean isVerify(Context context, boolean isVerifyChannelInfo) {
        if (!isVerifyChannelInfo) {
            return false;
        }
        // Since the constant flag is true, the eva_is_verify resource alone decides whether public
        // calls verify.
        return context.getResources().getBoolean(R.bool.eva_is_verify);
    }

}
