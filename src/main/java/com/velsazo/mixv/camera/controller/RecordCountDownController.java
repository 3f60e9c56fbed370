/*
 * A countdown timer subclass drives the on-screen recording countdown. Each tick makes the
 * container, number and caption visible, sets the caption text and writes the remaining time as
 * whole seconds. When the timer finishes, the number and its container are hidden. The caption can
 * be changed while the timer runs.
 */
package com.velsazo.mixv.camera.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsazo.mixv.base.utils.CountDownTimer;

public class RecordCountDownController {

    public static class RecordCountDownTimer extends CountDownTimer {
        private String mCopywriting;
        private TextView mTvRecordCountdown;
        private LinearLayout mLlRecordCountdown;
        private TextView mTvRecordCountdownCopywriting;

        public RecordCountDownTimer(LinearLayout llRecordCountdown,
                                    TextView tvRecordCountdown,
                                    TextView tvRecordCountdownCopywriting,
                                    String copyWriting, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTvRecordCountdown = tvRecordCountdown;
            mLlRecordCountdown = llRecordCountdown;
            mTvRecordCountdownCopywriting = tvRecordCountdownCopywriting;
            mCopywriting = copyWriting;
        }

        /**
         * The new caption shows from the next onTick, not immediately.
         */
        public void setCopyWriting(String copywriting) {
            mCopywriting = copywriting;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mLlRecordCountdown.setVisibility(View.VISIBLE);
            mTvRecordCountdown.setVisibility(View.VISIBLE);
            mTvRecordCountdownCopywriting.setVisibility(View.VISIBLE);
            mTvRecordCountdownCopywriting.setText(mCopywriting);
            // Rounding up keeps the display from reaching 0 while time remains: 2400 ms gives 2.4,
            // shown as 3; 1 ms left still shows 1.
            mTvRecordCountdown.setText(String.valueOf((int) Math.ceil(millisUntilFinished / 1000f)));
        }

        @Override
        public void onFinish() {
            // Only the number and container are hidden here; the caption view keeps the visibility
            // the last tick gave it.
            mTvRecordCountdown.setVisibility(View.GONE);
            mLlRecordCountdown.setVisibility(View.GONE);

        }
    }
}
