/*
 * Configures and runs analytics: setup returns a Config that collects privacy controls and log
 * levels, and its start builds the TeemoContext, installs it as the instance, may start the A/B
 * SDK and posts a background job that stores device identifiers, refreshes the gid and requests an
 * upload. Event tracking, setChannel and getGid read that instance, so start must come first or
 * events are dropped. Page timing pairs trackPageStart and trackPageStop by page name in a shared
 * map of start times, and a stop becomes an event of type page.
 */
package com.renvozo.library.analytics;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.library.analytics.extend.TeemoExtend;
import com.renvozo.library.analytics.gid.GidHelper;
import com.renvozo.library.analytics.sdk.content.PrivacyControl;
import com.renvozo.library.analytics.sdk.content.TeemoContext;
import com.renvozo.library.analytics.sdk.contract.Gid;
import com.renvozo.library.analytics.sdk.db.EventDeviceHelper;
import com.renvozo.library.analytics.sdk.db.EventStoreManager;
import com.renvozo.library.analytics.sdk.entry.EventInfo;
import com.renvozo.library.analytics.sdk.job.JobEngine;
import com.renvozo.library.analytics.sdk.logging.TeemoLog;
import com.renvozo.library.analytics.sdk.observer.param.EventParam;
import com.renvozo.library.analytics.sdk.storage.Persistence;
import com.renvozo.library.analytics.sdk.storage.StorageManager;
import com.renvozo.library.analytics.sdk.utils.DeviceUtil;

import java.io.File;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Entry point of the analytics SDK: set up once with {@link #setup(Application)}, then track
 * events and pages; events are kept and posted to the analytics endpoint.
 */
public final class Teemo {
    private static final String TAG = "Teemo";

    public static final int EVENT_TYPE_ACTION = 1;
    public static final int EVENT_TYPE_PAGE = 2;
    public static final int EVENT_SOURCE_APP = 1;

    /**
     * Page name to start time in milliseconds; guarded by locking on the map itself, and a second
     * start for the same name overwrites the first.
     */
    private static final Map<String, Long> PAGE_STARTS = new HashMap<>();

    private Teemo() {
    }

    public static Config setup(@NonNull Application application) {
        return new Config(application);
    }

    public static final class Config {
        private final Application mApplication;
        /**
         * Begins from PrivacyControl.defaults(); enable only adds controls and never removes any.
         */
        private final EnumSet<PrivacyControl> mPrivacyOn = PrivacyControl.defaults();
        private LogLevel mConsoleLevel = LogLevel.WARN;
        private LogLevel mFileLevel = LogLevel.OFF;

        private Config(Application application) {
            mApplication = application;
        }

        public Config enable(PrivacyControl... controls) {
            for (PrivacyControl control : controls) {
                mPrivacyOn.add(control);
            }
            return this;
        }

        public Config setLogConsoleLevel(LogLevel level) {
            mConsoleLevel = level;
            return this;
        }

        public Config setLogFileLevel(LogLevel level) {
            mFileLevel = level;
            return this;
        }

        public void start() {
            // Copying the set keeps later enable calls on this Config from changing the running
            // context.
            final TeemoContext context = new TeemoContext(mApplication, EnumSet.copyOf(mPrivacyOn));
            TeemoLog.setConsoleLevel(mConsoleLevel);
            TeemoLog.setFileLevel(mFileLevel, new File(mApplication.getFilesDir(), "teemo/teemo.log"));
            // From here on trackEvent and getGid find a context; anything tracked before this line
            // was dropped.
            TeemoContext.setInstance(context);
            // The A/B SDK starts with the analytics when its server is set.
            if (!TextUtils.isEmpty(context.getAbSdkUrl())) {
                TeemoExtend.startABSDK(false);
            }
            // Runs on the job scheduler rather than the calling thread; identifiers are stored
            // before the gid check that compares against them, and the upload request comes last.
            JobEngine.scheduler().post(new Runnable() {
                @Override
                public void run() {
                    storeDeviceIdentifiers(context);
                    if (!TextUtils.isEmpty(context.getGidRefreshUrl())) {
                        GidHelper.checkRefresh(context);
                    }
                    EventStoreManager.requestUpload();
                }
            });
            TeemoLog.i(TAG, "Started.");
        }
    }

    /**
     * Keeps the identifiers the gid is checked against.
     */
    private static void storeDeviceIdentifiers(TeemoContext context) {
        StorageManager storage = context.getStorageManager();
        android.content.Context ctx = context.getContext();
        storage.put(Persistence.D_IMEI, DeviceUtil.IdentifyUtil.getIMEI(ctx, null));
        storage.put(Persistence.D_ICC_ID, DeviceUtil.IdentifyUtil.getICCID(ctx, null));
        storage.put(Persistence.D_MAC, DeviceUtil.NetworkUtil.getMacAddress(ctx, null));
        storage.put(Persistence.D_ANDROID_ID, DeviceUtil.IdentifyUtil.getAndroidId(ctx, null));
        // With UUID creation allowed, one UUID is created once and kept across starts; with it
        // off, any stored UUID is cleared by putting null.
        if (context.isPrivacyControllOn(PrivacyControl.C_UUID_CRE)) {
            if (TextUtils.isEmpty(storage.get(Persistence.D_G_UUID))) {
                storage.put(Persistence.D_G_UUID, UUID.randomUUID().toString());
            }
        } else {
            storage.put(Persistence.D_G_UUID, null);
        }
    }

    public static void trackEvent(String eventId, EventParam.Param... params) {
        trackEvent(EVENT_TYPE_ACTION, EVENT_SOURCE_APP, eventId, 0, params);
    }

    public static void trackEvent(int eventType, int eventSource, String eventId, long duration,
                                  EventParam.Param... params) {
        // Events before start are dropped with a warning, while an empty event id is dropped
        // silently.
        if (TeemoContext.instance() == null) {
            TeemoLog.w(TAG, "Not started, event dropped: " + eventId);
            return;
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // The event's time is when it was tracked; plain action events carry a duration of 0.
        EventInfo eventInfo = new EventInfo.Builder()
                .setEventId(eventId)
                .setEventType(eventType)
                .setEventSource(eventSource)
                .setTime(System.currentTimeMillis())
                .setDuration(duration)
                .addParams(params)
                .build();
        EventStoreManager.store(eventInfo);
    }

    public static void trackPageStart(String pageName) {
        synchronized (PAGE_STARTS) {
            PAGE_STARTS.put(pageName, System.currentTimeMillis());
        }
    }

    /**
     * Tracks the page as an event of type page, with the time since its start as duration.
     */
    public static void trackPageStop(String pageName) {
        Long start;
        synchronized (PAGE_STARTS) {
            start = PAGE_STARTS.remove(pageName);
        }
        // A stop with no matching start, or a second stop, tracks nothing.
        if (start == null) {
            return;
        }
        // E.g. a start at 1000 ms and a stop at 4500 ms track the page name as a page event
        // lasting 3500 ms.
        trackEvent(EVENT_TYPE_PAGE, EVENT_SOURCE_APP, pageName, System.currentTimeMillis() - start);
    }

    public static void setChannel(String channel) {
        TeemoContext context = TeemoContext.instance();
        // Works before start as well, passing a null context to the global parameters.
        EventStoreManager.addGlobalParams(context == null ? null : context.getContext(),
                EventDeviceHelper.GLOBAL_PARAM_KEY_CHANNEL, channel);
    }

    public static String getGid() {
        TeemoContext context = TeemoContext.instance();
        if (context == null) {
            return null;
        }
        Gid.GidModel model = context.getGidProvider().get(context, false);
        // Null when analytics has not started or the provider has no gid model.
        return model == null ? null : model.getId();
    }
}
