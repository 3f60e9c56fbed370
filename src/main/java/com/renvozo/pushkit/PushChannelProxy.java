/*
 * Drives optional push-channel implementations by reflection. A channel id maps to
 * PUSH_CHANNEL_CLASSPATH_PREFIX followed by the id, and the loaded class is cached in clsArray.
 * The class's static init, turnOnPush, turnOffPush or clearNotification is then invoked. A missing
 * class or a failing call is logged and skipped, so one absent channel never stops the others.
 */
package com.renvozo.pushkit;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.renvozo.pushkit.sdk.MeituPush;
import com.renvozo.pushkit.sdk.info.PushChannel;

import java.lang.reflect.Method;

public class PushChannelProxy {
    /**
     * Holds only classes that loaded, so an id whose class failed to load is retried on every
     * lookup.
     */
    private SparseArray<Class> clsArray = new SparseArray<>();

    /**
     * Every channel gets the same Bundle, which carries only the "debug" flag from InnerConfig.
     * Null entries are skipped.
     */
    public void init(PushChannel[] channels) {
        Bundle bundle = new Bundle();
        boolean debug = InnerConfig.config().isDebuggable();
        bundle.putBoolean("debug", debug);
        for (PushChannel channel : channels) {
            if (null == channel) {
                continue;
            }
            int id = channel.getPushChannelId();
            Class cls = getPushChannelClass(id);
            if (cls != null) {
                PushkitUtil.log().d("start to init " + id);
                init(cls, bundle);
            } else {
                PushkitUtil.log().d("init failed " + id);
            }
        }
    }

    /**
     * Returns null, after logging, when the class cannot be loaded. OSUtil.oppoOK also uses this
     * method.
     */
    public static Class loadPushChannelClass(String className) {
        Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (Exception e) {
            PushkitUtil.log().e("loadPushChannelClass failed!" + e.getMessage());
        }

        return cls;
    }

    public void turnOnPush(PushChannel[] channels) {
        for (PushChannel channel : channels) {
            if (null == channel) {
                continue;
            }
            Class cls = getPushChannelClass(channel.getPushChannelId());
            if (null != cls) {
                reflectTurnOnPush(cls);
            }
        }
    }

    public void turnOffPush(PushChannel[] channels) {
        if (channels == null) {
            return;
        }
        for (PushChannel channel : channels) {
            if (null == channel) {
                continue;
            }
            Class cls = getPushChannelClass(channel.getPushChannelId());
            if (null != cls) {
                reflectTurnOffPush(cls);
            }
        }
    }

    /**
     * Only two manufacturer substrings select a channel; any other device returns without using
     * reflection.
     */
    public void clearNotification() {
        int channel = PushChannel.NONE.getPushChannelId();
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            channel = PushChannel.XIAO_MI.getPushChannelId();
        } else if (manufacturer.contains("meizu")) {
            channel = PushChannel.MEI_ZU.getPushChannelId();
        }
        if (channel == PushChannel.NONE.getPushChannelId()) {
            return;
        }
        try {
            Method method = getPushChannelClass(channel).getMethod("clearNotification", Context.class);
            method.invoke(null, MeituPush.getContext());
        } catch (Exception e) {
            PushkitUtil.log().e("reflectClearNotification failed!", e);
        }
    }

    /**
     * The class must expose a static init(Bundle). A null class ends up in the catch, and the log
     * then names it "null".
     */
    public void init(Class cls, Bundle bundle) {
        try {
            Method method = cls.getMethod("init", Bundle.class);
            method.invoke(null, bundle);
        } catch (Exception e) {
            String pushClassName = cls == null ? "null" : cls.getSimpleName();
            PushkitUtil.log().e("reflectInit failed! " + pushClassName, e);
        }
    }

    public static void reflectTurnOnPush(@NonNull Class pushChannel) {
        if (pushChannel == null) {
            return;
        }
        try {
            Method turnOnPush = pushChannel.getMethod("turnOnPush", Context.class);
            turnOnPush.invoke(null, MeituPush.getContext());
        } catch (Exception e) {
            PushkitUtil.log().d("PushChannelProxy reflectTurnOnPush failed! " + pushChannel.getSimpleName(), e);
        }
    }

    public static void reflectTurnOffPush(@NonNull Class pushChannel) {
        if (pushChannel == null) {
            return;
        }
        try {
            Method turnOffPush = pushChannel.getMethod("turnOffPush", Context.class);
            turnOffPush.invoke(pushChannel, MeituPush.getContext());
        } catch (Exception e) {
            PushkitUtil.log().d("PushChannelProxy reflectTurnOffPush failed! " + pushChannel.getSimpleName(), e);
        }
    }

    /**
     * Only ids above NONE and up to VIVO are accepted, and APNS is excluded. For id n the class
     * name is the prefix followed by n's decimal digits.
     */
    public Class getPushChannelClass(int channelId) {
        if (channelId <= PushChannel.NONE.getPushChannelId() || channelId > PushChannel.VIVO.getPushChannelId() || channelId == PushChannel.APNS.getPushChannelId()) {
            return null;
        }
        Class cls = clsArray.get(channelId);
        if (cls == null) {
            cls = loadPushChannelClass(PushkitConst.PUSH_CHANNEL_CLASSPATH_PREFIX + channelId);
            if (null != cls) {
                clsArray.put(channelId, cls);
            }
        }
        return cls;
    }

}
