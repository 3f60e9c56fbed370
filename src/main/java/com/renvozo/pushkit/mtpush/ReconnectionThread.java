/*
 * Retries the connection in the background with growing pauses until the client reports itself
 * connected or the thread is interrupted. Each pass sleeps, then calls connectSync on this thread,
 * so its attempts never overlap. However the loop ends, it clears the client's isReconnecting flag
 * so a later loss can start a new thread.
 */
package com.renvozo.pushkit.mtpush;

import android.content.Context;

import com.renvozo.pushkit.PushkitUtil;

public class ReconnectionThread extends Thread {
    private Context context;
    private int count; // 已经尝试的次数
    private PushClient mPushClient = null;

    /**
     * 默认的策略为：间隔时间分别为10秒钟、60秒、300秒和600秒。
     */
    ReconnectionThread(Context context, PushClient pushClient) {
        mPushClient = pushClient;
        this.context = context;
        this.count = 0;
    }

    @Override
    public void run() {
        PushkitUtil.log().d("reconnection executed...");
        try {
            while (true) {
                if (this.isInterrupted() || mPushClient.isConnected()) {
                    break;
                }

                int duration = waiting();
                PushkitUtil.log().d("Trying to reconnect in " + duration + " seconds");
                // An interrupt during sleep throws InterruptedException, which ends the loop
                // through the catch.
                Thread.sleep(duration * 1000L);
                mPushClient.connectSync(context);
                this.count++;
            }
        } catch (Exception e) {
            PushkitUtil.log().e("Reconnection", e);
        } finally {
            mPushClient.isReconnecting = false;
            this.context = null;
            PushkitUtil.log().d("reconnection end up...");
        }
    }

    /**
     * 重试策略.
     *
     * @return 间隔时间（秒）
     */
    private int waiting() {
        int result = 0;

        // count is the number of attempts made so far: attempts 1 to 8 (count 0 to 7) wait 10 s,
        // the next 6 wait 60 s, the next 7 wait 300 s, and all later ones 600 s.
        if (this.count <= 7) {
            result = 10;
        } else if (this.count <= 13) {
            result = 60;
        } else if (this.count <= 20) {
            result = 300;
        } else {
            result = 600;
        }

        return result;
    }
}
