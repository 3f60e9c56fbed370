package com.renvozo.pushkit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.renvozo.pushkit.sdk.WakeDogService;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Wakes the apps the server listed (their WakeDogService, with this app as source) and collects
 * the sources that woke this app, to be counted on the server. Work runs on the worker handler.
 */
public class AppWakener {
    /** An app is woken at most once in this interval. */
    private static final long WAKE_INTERVAL = 60 * 60 * 1000L;
    /** Error code for a wake the system refused. */
    private static final int ERR_WAKE_REFUSED = 1;

    private final Handler handler;
    private final WakeAppExceptionInterface exceptionInterface;

    public AppWakener(Handler handler, WakeAppExceptionInterface exceptionInterface) {
        this.handler = handler;
        this.exceptionInterface = exceptionInterface;
    }

    public void doAppWakeTask() {
        List<String> pkgs = InnerConfig.config().getWakePackages();
        // Nothing is woken when no list is stored or waking was forbidden for this error code.
        if (pkgs == null || InnerConfig.config().isForbidWakeOtherApp(ERR_WAKE_REFUSED)) {
            return;
        }
        Context context = MeituPushControl.getContext();
        long now = System.currentTimeMillis();
        for (String pkg : pkgs) {
            // This app never wakes itself; with the one-hour interval (3,600,000 ms), an app woken
            // 59 minutes ago is skipped.
            if (pkg.equals(context.getPackageName()) || now - InnerConfig.config().getLatestWakeTime(pkg) < WAKE_INTERVAL) {
                continue;
            }
            Intent intent = new Intent();
            intent.setClassName(pkg, WakeDogService.class.getName());
            intent.putExtra("source", context.getPackageName());
            try {
                context.startService(intent);
                // The time is stored only after startService returns, so a refused wake is not
                // counted as one.
                InnerConfig.config().setLatestWakeTime(pkg, now);
            } catch (Exception e) {
                PushkitUtil.log().e("wake " + pkg, e);
                exceptionInterface.exception(ERR_WAKE_REFUSED);
                // The first refusal ends the whole pass; later packages wait for the next task.
                return;
            }
        }
    }

    /** Adds the sources to the stored ones and queues the count request. */
    public void notifyBeenWakeCount(List<String> from) {
        List<String> all = InnerConfig.config().getBeenWakePackages();
        all = all == null ? new ArrayList<String>() : all;
        // Sources are added to those already stored, so the count message carries every source
        // gathered so far.
        all.addAll(from);
        InnerConfig.config().setBeenWakePackages(new JSONArray(all).toString());
        handler.obtainMessage(MeituPushControl.MSG_BEEN_WAKE_COUNT, all).sendToTarget();
    }

    public void clearExceptionTask(int err) {
        handler.removeMessages(MeituPushControl.MSG_APP_WAKE);
    }
}
