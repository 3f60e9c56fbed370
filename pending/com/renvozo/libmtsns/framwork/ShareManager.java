/*
 * Keeps one cached Platform instance per platform class, keyed by its simple name. Instances are
 * created by reflection with an Activity, and are rebound or dropped as activities change.
 * Activity results and new intents are routed back to the cached platforms that claim them.
 * Platform configuration is parsed lazily from an XML file, whose path can be set beforehand, and
 * each platform is matched to a config entry through SnsUtil.getLastPackageName. getPlatform and
 * unRegist synchronize on the class; the other static methods read the map without locking.
 */
package com.renvozo.libmtsns.framwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.libmtsns.framwork.i.Platform;
import com.renvozo.libmtsns.framwork.i.PlatformConfig;
import com.renvozo.libmtsns.framwork.util.SNSLog;
import com.renvozo.libmtsns.framwork.util.SnsUtil;
import com.renvozo.libmtsns.framwork.util.SnsXmlParser;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 对 Platform 以及平台的管理
 *
 */
public class ShareManager {
    private static final String TAG = "ShareManager";

    /**
     * Cache of live platforms keyed by Class.getSimpleName(), so two platform classes with the
     * same simple name share one entry; it is null until the first getPlatform call.
     */
    private static HashMap<String, Platform> platforms;

    /**
     * Config entries parsed by SnsXmlParser on first use and kept for the process; the list is
     * reparsed only while it is null or empty.
     */
    private static List<PlatformConfig> mConfigList;

    /**
     * 通过平台的类name获取对应的平台对象，如果没有在内存中，则新建一个并返回
     *
     * @param context 用于新建平台对象
     * @param platformClass 平台的类name
     *
     * @return 平台对象
     */
    public synchronized static Platform getPlatform(Activity context, Class<?> platformClass) {
        // Passes isSame as true, so a cached platform is rebound to this activity.
        return getPlatform(context, platformClass, true);
    }

    /**
     * 反初始化 Context 下的所有平台，解除相应的引用对象
     *
     * @param context 用于匹配平台
     */
    public synchronized static void unRegist(Activity context) {
        if (platforms == null || platforms.isEmpty()) {
            return;
        }
        try {
            // Keys are collected first and removed afterwards, since removing from a HashMap while
            // iterating its entrySet would throw ConcurrentModificationException.
            List<String> removeList = new ArrayList<>();
            for (Map.Entry<String, Platform> entry : platforms.entrySet()) {
                Platform platform = entry.getValue();
                if (platform == null) {
                    continue;
                }
                //除去该层级下的
                Context sourceContext = platform.getContext();
                // Identity comparison; a platform whose weak Activity reference has been cleared
                // also reports null here and is dropped along with those bound to this activity.
                if (sourceContext == null || sourceContext == context) {
                    removeList.add(entry.getKey());
                }
            }
            if (!removeList.isEmpty()) {
                for (String temp : removeList) {
                    platforms.remove(temp);
                }
            }
        } catch (Throwable e) {
            // Any failure is printed and swallowed, so the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * 通过平台的类name获取对应的平台对象，如果没有在内存中，则新建一个并返回；
     * 已存在且 isSame 为 true 时，更新其 context
     *
     * @param context 用于新建平台对象
     * @param platformClass 平台的类name
     * @param isSame 是否用 context 更新已存在的平台对象
     *
     * @return 平台对象
     */
    public synchronized static Platform getPlatform(Activity context, Class<?> platformClass, boolean isSame) {
        if (platformClass == null) {
            return null;
        }
        if (platforms == null) {
            platforms = new HashMap<String, Platform>();
        }
        Platform mPlatform = platforms.get(platformClass.getSimpleName());
        if (mPlatform == null) {
            // A missing platform cannot be built without an activity, so null is returned and
            // nothing is cached.
            if (context == null) {
                return null;
            }
            try {
                // The platform class must declare a constructor taking exactly one Activity;
                // setAccessible lets protected constructors be called. If reflection fails, the
                // exception is printed, mPlatform stays null, and null is returned without
                // caching.
                Constructor<?> constructor = platformClass.getDeclaredConstructor(Activity.class);
                constructor.setAccessible(true);
                mPlatform = (Platform) constructor.newInstance(new Object[] { context });
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mPlatform != null) {
                platforms.put(platformClass.getSimpleName(), mPlatform);
            }
        } else {
            // With isSame false or a null context, the cached platform keeps whatever activity it
            // already holds.
            if (context != null && isSame) {
                mPlatform.updateContext(context);
            }
        }
        return mPlatform;
    }

    /**
     * 通过平台的类name，获取对应的平台对象，如果没有在内存中，返回null
     *
     * @return 平台对象
     */
    public static Platform getPlatformInstance(Class<?> platformClass) {
        // Lookup only: never creates a platform, and returns null when the class is null, nothing
        // is cached yet, or no entry matches its simple name.
        return platformClass == null ? null : platforms != null ? platforms.get(platformClass.getSimpleName()) : null;
    }

    /**
     * 通过平台的类name,为其匹配对应平台的开发者信息
     *
     * @param context 用于加载配置 XML
     * @param platformClass 用于获取包名，匹配 Config
     *
     * @return 返回平台信息
     */
    public static PlatformConfig getPlatformConfig(Context context, Class<?> platformClass) {
        // Parses with the supplied context only while the list is null or empty, so an empty parse
        // result is retried on the next call.
        if (mConfigList == null || mConfigList.size() == 0) {
            mConfigList = SnsXmlParser.parseXml(context);
        }

        // Compares SnsUtil.getLastPackageName of the platform class with the same value for each
        // config object's runtime class; the first equal pair in list order wins.
        String platFormPack = SnsUtil.getLastPackageName(platformClass);
        String configPack = null;
        for (int i = 0; i < mConfigList.size(); i++) {
            PlatformConfig mConfig = mConfigList.get(i);
            Class<?> internalClass = mConfig.getClass();
            configPack = SnsUtil.getLastPackageName(internalClass);
            if (configPack != null && platFormPack != null && configPack.equals(platFormPack)) {
                return mConfig;
            }
        }

        // Reaching here means no config matched; the message carries the last compared configPack
        // (null for an empty list), the platform's value and the list size.
        throw new RuntimeException("The platform has not init the platformConfig: " + "configPack-" + configPack + " platFormPack-" + platFormPack
                + " equal:" + (configPack != null ? configPack.equals(platFormPack) : false) + " mConfigList--len:" + (mConfigList != null ? mConfigList.size() : null));
    }

    /**
     * sso验证结果回调
     */
    public static void ssoAuthorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (platforms != null) {
            // Every cached platform is checked, so one result can reach several platforms if they
            // list the same request code.
            Iterator<String> keys = platforms.keySet().iterator();
            while (keys.hasNext()) {
                Platform srcPlatform = platforms.get(keys.next());
                // Platforms that return null or an empty array, as the Platform default does,
                // never receive activity results.
                if (srcPlatform.getFilterRequestCodes() == null || srcPlatform.getFilterRequestCodes().length <= 0) {
                    continue;
                }
                int[] requestCodes = srcPlatform.getFilterRequestCodes();
                for (int filterRequestCode : requestCodes) {
                    if (requestCode == filterRequestCode) {
                        srcPlatform.onActivityResult(requestCode, resultCode, data);
                        // Stops scanning this platform's codes after one delivery, so a code
                        // repeated in its array is not delivered twice.
                        break;
                    }
                }
            }
        }
    }

    /**
     * @return 返回true表示被处理
     */
    public static boolean onNewIntentResult(Activity context, Class<? extends Platform> platformClass, Intent data) {
        if (platforms == null ||
                context == null || platformClass == null || data == null) {
            // Returns false without delivering when anything needed is missing, leaving the caller
            // to handle the intent.
            return false;
        }
        Platform srcPlatform = platforms.get(platformClass.getSimpleName());
        if (srcPlatform == null) {
            return false;
        }
        //判断context
        if (srcPlatform.getContext() != context) {
            // Delivered only to a platform bound to this exact activity instance; one whose weak
            // reference was cleared holds null and is skipped too.
            return false;
        } else {
            srcPlatform.onNewIntentResult(data);
            return true;
        }
    }

    /**
     * 日志开关
     *
     * @param turnOn true 开启
     */
    public static void writeDebug(boolean turnOn) {
        if (turnOn) {
            // VERBOSE when turned on, ERROR otherwise.
            SNSLog.setDebugLevel(SNSLog.DebugLevel.VERBOSE);
        } else {
            SNSLog.setDebugLevel(SNSLog.DebugLevel.ERROR);
        }
    }

    /**
     * 对所有 Platform，进行登出、移除 Listener 处理
     *
     * @param logout 是否需要登出
     * @param clear 是否需要移除 Listener
     */
    public static void releaseAllPlatform(boolean logout, boolean clear) {
        if (platforms == null) {
            return;
        }

        // Platforms stay cached after this; only their login state and listener change, and logout
        // runs before the listener is cleared.
        Iterator<String> stringIterator = platforms.keySet().iterator();
        while (stringIterator.hasNext()) {
            Platform srcPlatform = platforms.get(stringIterator.next());
            if (srcPlatform == null) {
                continue;
            }

            if (logout) {
                srcPlatform.logout();
            }
            if (clear) {
                srcPlatform.setPlatformActionListener(null);
            }
        }
    }

    /**
     * 设置初始化 shareSDK 所需要的 XML 路径
     *
     * @param path 路径
     * @param isUri 路径是否为 "scheme + host + path" 格式
     */
    public static void setShareSdkXmlConfigPath(String path, boolean isUri) {
        // An empty or null path is logged and ignored, leaving any earlier path in place.
        if (TextUtils.isEmpty(path)) {
            SNSLog.e("setShareSdkXmlConfigPath path is empty");
            return;
        }
        String loadPath;
        if (isUri) {
            loadPath = path;
        } else {
            File file = new File(path);
            loadPath = Uri.fromFile(file).toString();
        }
        // Takes effect only for parsing that has not happened yet, because getPlatformConfig keeps
        // a non-empty config list; call this before the first config lookup.
        SnsXmlParser.setShareSdkXmlConfigPath(loadPath);
    }
}
