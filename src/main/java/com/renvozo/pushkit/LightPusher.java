/*
 * Caches pushes bound for other packages and, only while the app is in the background, hands each
 * one to its package's WakeDogActivity by an explicit intent. notifySendLightPush stores an entry
 * and posts a message with the send time and the target package. trySendLightPush delivers the
 * matching entries and drops only those delivered, and going to the background retries every
 * package through bringBack2Life. notifyShowLightPush is the receiving side: it passes the payload
 * on and posts the channel id and own package that showLightPush reports.
 */
package com.renvozo.pushkit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;

import com.renvozo.pushkit.sdk.WakeDogActivity;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Light pushes: messages for another app (PushInfo.pkg) that arrive here. They are cached and
 * handed to that app's WakeDogActivity while this app is in the background; an app handed one
 * shows it as its own push. Work runs on the worker handler.
 */
public class LightPusher {
    /** Error code for a hand-over the system refused. */
    private static final int ERR_LIGHT_PUSH = 2;

    private final Handler handler;
    private final WakeAppExceptionInterface exceptionInterface;

    public LightPusher(Handler handler, WakeAppExceptionInterface exceptionInterface) {
        this.handler = handler;
        this.exceptionInterface = exceptionInterface;
    }

    public void clear() {
        InnerConfig.config().clearLightPush();
    }

    /** Caches the light push and, when the app is not in front, queues its hand-over. */
    public void notifySendLightPush(PushInfo info, PushChannel channel) {
        List<Pair<PushInfo, PushChannel>> list = InnerConfig.config().getLightPushCacheList();
        // A missing cache starts as a new list; the whole list is written back below, so the new
        // entry is stored.
        list = list == null ? new ArrayList<Pair<PushInfo, PushChannel>>() : list;
        list.add(new Pair<>(info, channel));
        InnerConfig.config().setLightPush(list);
        if (!MeituPushControl.isAppForeground) {
            // The pair has the shape trySendLightPush takes, so a background send targets only
            // info.pkg; in the foreground the entry just waits in the cache.
            handler.obtainMessage(MeituPushControl.MSG_SEND_LIGHT_PUSH, new Pair<>(System.currentTimeMillis(), info.pkg)).sendToTarget();
        }
    }

    /** Hands the cached light pushes for the package (all when null) to their apps. */
    public void trySendLightPush(Pair<Long, String> timePkg) {
        List<Pair<PushInfo, PushChannel>> list = InnerConfig.config().getLightPushCacheList();
        // In the foreground nothing is sent and nothing is removed, so entries stay cached for a
        // later switch to the background.
        if (list == null || MeituPushControl.isAppForeground) {
            return;
        }
        Context context = MeituPushControl.getContext();
        for (Iterator<Pair<PushInfo, PushChannel>> it = list.iterator(); it.hasNext(); ) {
            Pair<PushInfo, PushChannel> item = it.next();
            // A null package means every cached entry; otherwise entries for other packages are
            // skipped and kept.
            if (timePkg.second != null && !timePkg.second.equals(item.first.pkg)) {
                continue;
            }
            Intent intent = new Intent("action.send.light.push");
            intent.setClassName(item.first.pkg, WakeDogActivity.class.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("payload", item.first.payload);
            intent.putExtra("channelId", item.second == null ? 0 : item.second.getPushChannelId());
            try {
                context.startActivity(intent);
                // Removal goes through the iterator, so delivered entries leave the list during
                // the loop without a ConcurrentModificationException.
                it.remove();
            } catch (Exception e) {
                PushkitUtil.log().e("light push to " + item.first.pkg, e);
                exceptionInterface.exception(ERR_LIGHT_PUSH);
                // The first refused hand-over stops the loop: that entry and every later one stay
                // cached for the next try.
                break;
            }
        }
        // Written back even when nothing was sent, leaving only the entries not yet delivered.
        InnerConfig.config().setLightPush(list);
    }

    /** A light push handed to this app: delivered as its own push, and its showing queued for report. */
    public void notifyShowLightPush(String payload, int channelId) {
        Context context = MeituPushControl.getContext();
        PushkitUtil.sendPayload2Puskit(context, payload, channelId, false, true);
        // arg1 carries the channel id and obj this app's package, the two values showLightPush
        // reports as channel and pkg.
        handler.obtainMessage(MeituPushControl.MSG_SHOW_LIGHT_PUSH, channelId, 0, context.getPackageName()).sendToTarget();
    }

    public void showLightPush(String pkgName, int type) {
        PushHelper.post("push/light/show.json", "pkg", pkgName, "channel", String.valueOf(type));
    }

    /** Pushes cached while the app was in front are handed over when it goes to the background. */
    public void bringBack2Life() {
        trySendLightPush(new Pair<Long, String>(System.currentTimeMillis(), null));
    }

    public void notifyAppGroundChanged(boolean foreground) {
        handler.obtainMessage(MeituPushControl.MSG_APP_GROUND_CHANGED, foreground).sendToTarget();
    }

    public void appGroundChanged(boolean foreground) {
        if (!foreground) {
            bringBack2Life();
        }
    }
}
