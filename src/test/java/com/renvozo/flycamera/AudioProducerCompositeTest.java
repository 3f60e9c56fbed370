/*
 * Robolectric tests of two recording pieces. The first sets the composite audio producer to empty
 * mode and checks that start reports no error and that at least two buffers arrive with every byte
 * zero. The second checks that stopping an Encoder that was never started reports
 * ERROR_NOT_STARTED through its callback.
 */
package com.renvozo.flycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioProducerCompositeTest {

    /** Without a microphone the silent producer starts at once and keeps delivering zeroed buffers. */
    @Test
    public void emptyModeDeliversSilentBuffers() throws Exception {
        // -1 stays there if onAudioStart is never called, so the equality check below fails
        // instead of passing by accident.
        final AtomicInteger startCode = new AtomicInteger(-1);
        // Two buffers are awaited, not one, to show that delivery goes on after the first.
        final CountDownLatch buffers = new CountDownLatch(2);
        // A one-element array so the anonymous callback can change it; &= keeps it false once any
        // non-zero byte has been seen.
        final boolean[] silent = {true};
        AudioProducerComposite producer = new AudioProducerComposite();
        producer.setMode(AudioProducerComposite.AUDIO_MODE_EMPTY);
        producer.setCallback(new AudioProducerBase.Callback() {
            @Override
            public void onAudioData(byte[] data, int size) {
                for (int i = 0; i < size; i++) {
                    silent[0] &= data[i] == 0;
                }
                buffers.countDown();
            }

            @Override
            public void onAudioStart(int code) {
                startCode.set(code);
            }
        });
        producer.start();
        // Checked straight after start, so onAudioStart has to have run by the time start returns.
        assertEquals(AudioProducerBase.ERROR_NONE, startCode.get());
        // The producer paces itself on the clock, which Robolectric moves only when told.
        for (int i = 0; i < 100 && buffers.getCount() > 0; i++) {
            // Each round moves the simulated clock 50 ms and then waits up to 20 ms of real time,
            // so 100 rounds cover at most 5 simulated seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            buffers.await(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, buffers.getCount());
        producer.stop();
        // The silence check is made after stop, once no more buffers can change the flag.
        assertTrue(silent[0]);
    }

    /** Stopping an encoder that never started reports code 3 (record not started). */
    @Test
    public void encoderStopBeforeStartReportsNotStarted() throws Exception {
        // -1 is not ERROR_NOT_STARTED, so a missing callback cannot pass the final check.
        final AtomicInteger stopCode = new AtomicInteger(-1);
        final CountDownLatch stopped = new CountDownLatch(1);
        Encoder encoder = new Encoder();
        encoder.init();
        encoder.addCallback(new Encoder.Callback() {
            @Override public void onRecordPrepare(int errorCode) { }
            @Override public void onVideoFileAvailable() { }
            @Override public void onRecordStart(int errorCode) { }
            @Override public void onRecordProgress(long progress, long total) { }

            @Override
            public void onRecordStop(int errorCode) {
                stopCode.set(errorCode);
                stopped.countDown();
            }
        });
        encoder.stop();
        // The callback may come from another thread, so the latch waits up to 5 seconds before the
        // code is compared.
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
        assertEquals(Encoder.ERROR_NOT_STARTED, stopCode.get());
        encoder.release();
    }
}
