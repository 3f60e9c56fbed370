/*
 * Started service that records one wake source per start command and then stops itself. onCreate
 * calls PushkitUtil.checkShowLog with the application context. onStartCommand repeats the icon and
 * context checks, reads the source extra or, failing that, from, and passes it as a one-item list
 * to the app wakener.
 */
package com.renvozo.pushkit.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvozo.pushkit.MeituPushControl;
import com.renvozo.pushkit.PushkitUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Independent Service that counts the sources the app has been woken by.
 */
public class WakeDogService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        PushkitUtil.checkShowLog(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //smallIcon SHOULD be set by initContextAndSmallIcon() before init(), otherwise nothing is dispatched.
        if (MeituPush.smallIcon == 0) {
            PushkitUtil.log().e("WakeDogService return, smallIcon=0");
            stopSelf();
            // START_NOT_STICKY on every path means the system does not recreate the service after
            // it is killed, so a start that was dropped stays lost.
            return START_NOT_STICKY;
        }
        //Init PushControl when called before Application.onCreate();
        if (MeituPushControl.getContext() == null) {
            MeituPushControl.initContext(getApplicationContext());
        }

        if (MeituPushControl.getContext() == null) {
            PushkitUtil.log().e("WakeDogService return, initContext failed.");
            stopSelf();
            return START_NOT_STICKY;
        }

        // A null intent skips counting but still stops the service.
        if (intent != null) {
            String src = intent.getStringExtra("source");
            if (TextUtils.isEmpty(src)) {
                src = intent.getStringExtra("from");
            }
            if (!TextUtils.isEmpty(src)) {
                List<String> fromList = new LinkedList<>();
                fromList.add(src);
                MeituPushControl.instance().getAppWakener().notifyBeenWakeCount(fromList);
            }
            PushkitUtil.log().d("WakeDogService onStartCommand then stop. startId=" + startId + " src=" + src);
        }
        stopSelf();
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only reached by starting it.
        return null;
    }
}
