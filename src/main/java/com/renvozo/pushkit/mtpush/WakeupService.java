/*
 * Started service that keeps the push connection going: on each start, if channel 5 is on, it
 * schedules the wake-up alarm and asks MTPushHelper to connect; otherwise it stops itself. The
 * alarm targets WakeupReceiver, which starts this service again, so the cycle repeats while push
 * stays on.
 */
package com.renvozo.pushkit.mtpush;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.renvozo.pushkit.PushkitUtil;

/**
 * WakeupService for 唤醒的管理
 * <p>
 * 唤醒后动作
 * <br>执行connect
 */
public class WakeupService extends Service {
    private static PendingIntent intentXml;// 系统唤醒转入的Receiver
    /**
     * Two minutes in milliseconds, used as the alarm duration.
     */
    private static final int DURATION = 2 * 60 * 1000; // 2分钟

    private PendingIntent intentRepeating; // 自定义唤醒转入的Receiver

    @Override
    public void onCreate() {
        super.onCreate();
        PushkitUtil.checkShowLog(getApplicationContext());
    }

    /**
     * The PendingIntent is built once per process and reused, so every call hands the same one to
     * setAlarmSchedule. The explicit class name and package make the broadcast reach only
     * WakeupReceiver in this app.
     */
    public static void registerXmlAlarm(Context handle, long duration) {
        if (null == intentXml) {
            Intent intent = new Intent(handle.getPackageName() + ".mkeepalive.action.WAKE_UP");
            intent.setClassName(handle, WakeupReceiver.class.getName());
            intent.setPackage(handle.getPackageName());

            intentXml = PendingIntent.getBroadcast(handle, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        PushkitUtil.setAlarmSchedule(handle, intentXml, duration);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean isTurnOn = PushkitUtil.isChannelOn(this, 5);
        PushkitUtil.log().d("mtpush.service startId=" + startId + " isTurnOn=" + isTurnOn);

        if (isTurnOn) {
            registerXmlAlarm(this.getApplicationContext(), DURATION);
            // 尝试请求建联push server
            MTPushHelper.tryConnect(this.getApplicationContext());
        } else { // 要手动停掉service
            stopSelf();
        }

        // START_STICKY asks the system to recreate the service if it is killed while push is on;
        // when off it is not restarted.
        return isTurnOn ? START_STICKY : START_NOT_STICKY;
    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {
        PushkitUtil.log().d("onDestroy");
        super.onDestroy();
    }

    public static void startService(Context context) {
        Intent service = new Intent(context, WakeupService.class);
        try {
            // startService can throw, for example when the system refuses a background start; the
            // failure is only logged and no connect happens.
            context.startService(service);
        } catch (Throwable e) {
            // crash, nothing to do , if not start service.
            PushkitUtil.log().e("start WakeupService crash.", e);
        }
    }


}
