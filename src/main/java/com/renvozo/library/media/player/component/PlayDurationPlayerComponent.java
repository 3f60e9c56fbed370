/*
 * Confines playback of the editor's player to a start–end window and can loop that window.
 * attachEditor fetches the player and registers a play listener, and until then start does
 * nothing. start seeks into the window when the position lies outside it and then plays. Once the
 * position reaches the end, a progress update pauses the player, or seeks back to the start when
 * looping, and onPlayEnd restarts playback when looping is on.
 */
package com.renvozo.library.media.player.component;

import com.renvozo.library.media.core.MVEditor;
import com.renvozo.library.media.player.MVPlayer;
import com.renvozo.library.media.player.listener.OnPlayListener;
import com.renvozo.library.media.util.MVELogUtils;

public class PlayDurationPlayerComponent extends AbsBasePlayerComponent {

    private static final String TAG = "PlayDurationPlayerComponent";
    /**
     * Marks an unset bound; the window only applies when both bounds differ from -1, so
     * setPlayDuration(0, -1) turns it off.
     */
    private final int POS_INVALID = -1;

    private MVPlayer mMVPlayer;
    private long mCutStartTime = POS_INVALID; // 播放区间的开始位置
    private long mCutEndTime = POS_INVALID; // 播放区间的结束位置
    private boolean mIsLoopPlay; // 是否循环播放

    @Override
    protected void onAttachEditor(MVEditor editor) {
        super.onAttachEditor(editor);
        initMVPlayer();
    }

    private void initMVPlayer() {
        MVELogUtils.d(TAG, "initMVPlayer");
        mMVPlayer = getEditor().getMVPlayer();
        // The player's own looping is expected to be off because this component does the looping;
        // a looping player only produces an error log.
        if (mMVPlayer.isLooping()) {
            MVELogUtils.e(TAG, "onAttachEditor error!, mvPlayer#isLoop() is true, the value must be set to false");
        }
        mMVPlayer.addOnPlayerPlayListener(mOnPlayListener);
    }

    /**
     * Only the start is clamped, so -500 becomes 0; endTime is stored as given and is not checked
     * against startTime.
     */
    public void setPlayDuration(long startTime, long endTime) {
        MVELogUtils.e(TAG, "setPlayDuration startTime:" + startTime + " endTime:" + endTime);
        if (startTime < 0) {
            MVELogUtils.e(TAG, "setPlayDuration startTime less than zero, set value zero!");
            startTime = 0;
        }
        mCutStartTime = startTime;
        mCutEndTime = endTime;
    }

    public void setLooping(boolean loop) {
        MVELogUtils.d(TAG, "setLooping:" + loop);
        mIsLoopPlay = loop;
    }

    public boolean isLooping() {
        return mIsLoopPlay;
    }

    private boolean isDurationValid() {
        return (mCutEndTime != POS_INVALID) && (mCutStartTime != POS_INVALID);
    }

    public void start() {
        MVELogUtils.d(TAG, "start");
        if (mMVPlayer != null) {
            checkPreStartPlayStatus();
            mMVPlayer.start();
        }
    }

    private void checkPreStartPlayStatus() {
        MVELogUtils.d(TAG, "checkPreStartPlayStatus");
        boolean isDurationValid = isDurationValid();
        long currentPos = mMVPlayer.getCurrentPosition();
        MVELogUtils.d(TAG, "isDurationValid:" + isDurationValid + " currentPos:" + currentPos);
        if (isDurationValid) {
            // With a 2000–5000 window, a position of 6000 or exactly 5000 seeks to 2000, 1000 also
            // seeks to 2000, and 3000 plays on from where it is.
            if (currentPos >= mCutEndTime) {
                MVELogUtils.d(TAG, "checkPreStartPlayStatus ,current pos is end, restart from " + mCutStartTime);
                mMVPlayer.seekToForce(mCutStartTime);
            } else if (currentPos < mCutStartTime) {
                MVELogUtils.d(TAG, "checkPreStartPlayStatus ,current pos is less than cut start pos, restart to "
                        + mCutStartTime);
                mMVPlayer.seekToForce(mCutStartTime);
            } else {
                MVELogUtils.d(TAG, "restart");
            }
        }
    }

    private MyOnPlayListener mOnPlayListener = new MyOnPlayListener();

    private class MyOnPlayListener implements OnPlayListener {

        @Override
        public void onPlayEnd() {
            // With looping on, start() runs the window check again, so a position at or past the
            // window end is moved back to the window start before playing.
            boolean looping = isLooping();
            MVELogUtils.d(TAG, "onPlayEnd mIsLoopPlay: " + looping);
            if (looping) {
                start();
            }
        }

        @Override
        public void onPlayStart() {

        }

        @Override
        public void onPlayPause() {

        }

        @Override
        public void onPlayerPrepared() {

        }

        @Override
        public void onPlayerProgressUpdate(long currPos, long durationMs) {

            if (!isDurationValid()) {
                return;
            }

            // Reaching the media's full duration is left to onPlayEnd, and this branch only logs.
            if (currPos >= durationMs) {
                MVELogUtils.d(TAG, "currPos is end pos : " + currPos);
            } else if (mCutEndTime <= currPos) {
                boolean isLooping = mIsLoopPlay;
                MVELogUtils.d(TAG, "play to the end of clipping. isLooping:" + isLooping);
                if (isLooping) {
                    mMVPlayer.seekToForce(mCutStartTime);
                } else {
                    if (mMVPlayer.isPlaying()) {
                        mMVPlayer.pause();
                    }
                }
            } else if (mCutStartTime > currPos) {
                MVELogUtils.d(TAG, "play to the start of clipping.");
                mMVPlayer.seekToForce(mCutStartTime);
            }
        }
    }

}
