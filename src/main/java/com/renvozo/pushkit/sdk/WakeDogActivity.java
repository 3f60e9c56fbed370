/*
 * Activity that handles one intent and calls finish in onCreate on every path. After the same icon
 * and context checks as the receiver, it either hands a light push payload and its channel id to
 * the light pusher, or records the source that started it with the app wakener.
 */
package com.renvozo.pushkit.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.pushkit.MeituPushControl;
import com.renvozo.pushkit.PushkitUtil;
import com.renvozo.pushkit.sdk.info.PushChannel;

import java.util.LinkedList;
import java.util.List;

public class WakeDogActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //smallIcon SHOULD be set by initContextAndSmallIcon() before init(), otherwise nothing is dispatched.
        if (MeituPush.smallIcon == 0) {
            PushkitUtil.log().e("WakeDogActivity return, smallIcon=0");
            // finish is called before every early return, so no path leaves the activity open.
            finish();
            return;
        }
        //Init PushControl when called before Application.onCreate();
        if (MeituPushControl.getContext() == null) {
            MeituPushControl.initContext(getApplicationContext());
        }

        if (MeituPushControl.getContext() == null) {
            PushkitUtil.log().e("WakeDogActivity return, initContext failed.");
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        //show a light push payload, otherwise count the wake source
        if ("action.send.light.push".equalsIgnoreCase(intent.getAction())) {
            String payload = intent.getStringExtra("payload");
            // A missing channelId reads as 0; the payload is passed on only when it is non-empty
            // and PushChannel.isValid accepts the id.
            int channelId = intent.getIntExtra("channelId", 0);
            PushkitUtil.log().d("WakeDogActivity finish. channelId=" +channelId + " payload=" + payload);
            if (!TextUtils.isEmpty(payload) && PushChannel.isValid(channelId)) {
                MeituPushControl.instance().getLightPusher().notifyShowLightPush(payload, channelId);
            }
        } else {
            String src = intent.getStringExtra("source");
            // The source extra wins; from is read only when source is missing or empty, and
            // nothing is counted when both are empty.
            if (TextUtils.isEmpty(src)) {
                src = intent.getStringExtra("from");
            }
            if (!TextUtils.isEmpty(src)) {
                List<String> fromList = new LinkedList<>();
                fromList.add(src);
                MeituPushControl.instance().getAppWakener().notifyBeenWakeCount(fromList);
            }
            PushkitUtil.log().d("WakeDogActivity finish. src=" + src);
        }
        finish();
    }
}
