/*
 * Records audio from an AudioRecord on one shared background thread and hands each chunk it reads
 * to a listener, while lifecycle callbacks are posted to the main thread. startRecord moves an
 * idle instance to pending, queues it on the shared executor and schedules a main-thread timeout
 * message. run then opens and probes the recorder, reports the start, and loops over the abstract
 * createBuffer/readBuffer pair until stopRecord changes the state. The atomic state is shared by
 * the caller, the main handler and the worker thread, and each path ends in the dead state, so an
 * instance records at most once. The static factories supply byte[] and direct ByteBuffer
 * variants.
 */
package com.renvozo.library.audiorecorder;

import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Buffer is the chunk type handed to the listener; subclasses decide how it is allocated and
 * filled.
 */
public abstract class MTAudioRecorder<Buffer> implements Runnable, Handler.Callback {

    /*****************************************************************************************
     * 常量
     *****************************************************************************************/
    private static final String TAG = "MTAudioRecorder"; // log 标签

    /* Thread Pool 配置 */
    private static final int CORE_POOL_SIZE = 0;
    /**
     * With zero core threads and a maximum of one, at most one recording runs at a time across all
     * instances, and the idle thread ends after five seconds.
     */
    private static final int MAX_POOL_SIZE = 1;
    private static final int KEEP_ALIVE_TIME = 5;

    /**
     * The one-slot queue means at most one instance waits behind the running one.
     */
    private static final ThreadPoolExecutor AUDIO_RECORDER_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
            KEEP_ALIVE_TIME, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(1),
            new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "MTAudioRecorderThread");
                }
            },
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    // When a task is submitted while one runs and one waits, the waiting one is
                    // evicted and cancelled, and the new one takes its slot. For example, with A
                    // running and B queued, submitting C cancels B and queues C. The cast holds
                    // because this private executor is only given MTAudioRecorder instances.
                    if (!executor.isShutdown()) {
                        MTAudioRecorder removedRunnable = (MTAudioRecorder) executor.getQueue().poll();
                        executor.execute(r);
                        if (removedRunnable != null) {
                            removedRunnable.onAudioRecordCancel();
                        }
                    }
                }
            }
    );

    /* 状态 */
    private static final int STATE_IDLE = 0; //- [startRecord] -> PENDING
    private static final int STATE_PENDING = 1; //- [run] -> STARTING
    private static final int STATE_STARTING = 2; //- [onAudioRecordStart] -> RECORDING
    private static final int STATE_RECORDING = 3; //- [stopRecord] -> STOPPING
    private static final int STATE_STOPPING = 4; //- [onAudioRecordStop] -> DEAD
    private static final int STATE_DEAD = 5; //- 终止状态

    /* 消息 */
    private static final int MSG_TIMEOUT = 135790;

    /*****************************************************************************************
     * 变量
     *****************************************************************************************/
    @NonNull
    private final AtomicInteger mState = new AtomicInteger(STATE_IDLE); // 状态原子
    @NonNull
    private final String mId = generateId(); // 只为了打 Log，id = Instance[88100]
    /**
     * Bound to the main looper with this as callback, so handleMessage and every posted listener
     * callback run on the main thread, whichever thread calls startRecord.
     */
    @NonNull
    private final Handler mMainHandler = new Handler(Looper.getMainLooper(), this); // 主线程 Handler
    @NonNull
    private final OnAudioRecordListener<Buffer> mOnAudioRecordListener; // 音频录制监听器引用

    /**
     * Wall-clock times of the start and stop calls, used only to log how long each took.
     */
    private long mCallStartRecordTime;
    private long mCallStopRecordTime;

    /**
     * Created inside run on the worker thread and released in its finally block.
     */
    private AudioRecord mAudioRecord; // 真正录制音频类
    private int mAudioSource; // 声音录入来源 eg: MediaRecorder.AudioSource.MIC
    private int mSampleRateInHz; // 采样频率
    private int mChannelConfig; // 音频通道（单声道 MONO 和双声道 STEREO） eg: AudioFormat.CHANNEL_IN_MONO
    private int mAudioFormat; // 音频格式  eg: AudioFormat.ENCODING_PCM_16BIT
    /**
     * Also used as the size of the reusable buffer and of every read.
     */
    private int mBufferSize; // 音频读取缓冲区大小

    /*****************************************************************************************
     * 构造器
     *****************************************************************************************/
    public MTAudioRecorder(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat,
                           int bufferSize, @NonNull OnAudioRecordListener<Buffer> onAudioRecordListener) {
        // The constructor only stores the parameters; nothing is opened until run executes.
        mBufferSize = bufferSize;
        mSampleRateInHz = sampleRateInHz;
        mChannelConfig = channelConfig;
        mAudioSource = audioSource;
        mAudioFormat = audioFormat;
        mOnAudioRecordListener = onAudioRecordListener;
    }

    /*****************************************************************************************
     * Handler 回调
     *****************************************************************************************/
    @Override
    public boolean handleMessage(Message msg) {
        /* 超时但还没真正开始录制的情况 */
        if (msg.what == MSG_TIMEOUT && mState.get() == STATE_PENDING) {
            // The timeout only acts while the task is still queued: it is removed so it never
            // runs, then reported as a timeout. Once run has begun, the state is no longer pending
            // and the message is ignored.
            AUDIO_RECORDER_EXECUTOR.remove(MTAudioRecorder.this);
            onAudioRecordTimeout();
        }
        return false;
    }

    /*****************************************************************************************
     * 开始/停止录制
     *****************************************************************************************/

    /**
     * Start recording audio.
     */
    public void startRecord() {
        // Long.MAX_VALUE means no timeout, because the deadline is clamped to Long.MAX_VALUE
        // below.
        startRecord(Long.MAX_VALUE);
    }

    /**
     * Start recording audio.
     * <p>
     * **timeout parameter works only while the record task is still waiting to run.**
     *
     * @param timeout Task timeout.
     */
    public void startRecord(long timeout) {
        Log.d(TAG, mId + " startRecord() called with: timeout = [" + timeout + "]");
        // Only an idle instance starts, so repeated calls and calls after the recording has ended
        // are ignored.
        if (mState.get() == STATE_IDLE) {
            /* 记录调用开始录制时间 */
            mCallStartRecordTime = System.currentTimeMillis();

            // Pending must be set before execute, because run only advances pending to starting.
            // From any other state, the read loop would never be entered.
            mState.set(STATE_PENDING);
            AUDIO_RECORDER_EXECUTOR.execute(MTAudioRecorder.this);

            Message message = Message.obtain();
            message.what = MSG_TIMEOUT;
            long now = SystemClock.uptimeMillis();
            // A negative timeout counts as zero, and a sum that would overflow becomes
            // Long.MAX_VALUE. For example, with now = 1000 and timeout = 500 the deadline is 1500,
            // while timeout = Long.MAX_VALUE exceeds Long.MAX_VALUE - 1000 and is clamped.
            long when = timeout > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + Math.max(timeout, 0);
            mMainHandler.sendMessageAtTime(message, when);
        }
    }

    /**
     * 停止录制声音
     */
    public void stopRecord() {
        Log.d(TAG, mId + " stopRecord() called");

        /* 记录调用停止录制时间 */
        mCallStopRecordTime = System.currentTimeMillis();

        /* 判断当前录制状态 */
        if (mState.get() == STATE_STARTING) {
            // While starting or recording, stopping is only flagged; the worker loop sees it,
            // stops the recorder and reports the stop.
            mState.set(STATE_STOPPING);
        } else if (mState.get() == STATE_RECORDING) {
            mState.set(STATE_STOPPING);
        } else if (mState.get() != STATE_STOPPING) {
            // Idle, pending or dead: the state becomes dead at once, the queued task and its
            // timeout are dropped, and a cancel is reported.
            mState.set(STATE_DEAD);
            AUDIO_RECORDER_EXECUTOR.remove(MTAudioRecorder.this);
            mMainHandler.removeMessages(MSG_TIMEOUT);
            onAudioRecordCancel();
        }
    }

    /**
     * 录制声音开始
     */
    private void onAudioRecordStart() {
        Log.d(TAG, mId + " onAudioRecordStart() called: It takes "
                + (System.currentTimeMillis() - mCallStartRecordTime) + "ms to start record audio.");
        // Only starting is promoted, so a stop that arrived during startup stays stopping. The
        // read loop is then skipped, but the listener still gets start followed by stop.
        if (mState.get() == STATE_STARTING) {
            mState.set(STATE_RECORDING);
        }

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mOnAudioRecordListener.onAudioRecordStart();
            }
        });
    }

    /**
     * 录制声音超时
     */
    private void onAudioRecordTimeout() {
        Log.d(TAG, mId + " onAudioRecordTimeout() called");
        // Each terminal callback sets dead before posting, so later stopRecord or timeout checks
        // see a finished instance.
        mState.set(STATE_DEAD);

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mOnAudioRecordListener.onAudioRecordTimeout();
            }
        });
    }

    /**
     * 录制声音出错
     */
    private void onAudioRecordError() {
        Log.d(TAG, mId + " onAudioRecordError() called");
        mState.set(STATE_DEAD);

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mOnAudioRecordListener.onAudioRecordError();
            }
        });
    }

    /**
     * 音频输出数据
     *
     * @param bytes  音频数据（采样数据）
     * @param length 采样数据长度
     */
    private void onAudioRecordUpdate(Buffer bytes, int length) {
        // Called directly on the worker thread rather than posted. The same buffer object is
        // passed on every read and is overwritten by the next one, so the listener must use it
        // before returning.
        mOnAudioRecordListener.onAudioRecordUpdate(bytes, length);
    }

    /**
     * 录制声音结束
     */
    private void onAudioRecordStop() {
        Log.d(TAG, mId + " onAudioRecordStop() called: It takes "
                + (System.currentTimeMillis() - mCallStopRecordTime) + "ms to stop record audio.");
        mState.set(STATE_DEAD);

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mOnAudioRecordListener.onAudioRecordStop();
            }
        });
    }

    /**
     * 录制声音取消
     */
    private void onAudioRecordCancel() {
        Log.d(TAG, mId + " onAudioRecordCancel() called");
        mState.set(STATE_DEAD);

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mOnAudioRecordListener.onAudioRecordCancel();
            }
        });
    }


    /**
     * A zero or negative length, such as an error code from read, skips the loop and counts as
     * empty.
     */
    private boolean isBufferEmpty(byte[] buffer, int bufferLength) {
        for (int i = 0; i < bufferLength; i++) {
            if (buffer[i] != 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void run() {
        // Clearing the timeout as soon as the task reaches the worker keeps a late timeout from
        // ending a recording that has already begun.
        mMainHandler.removeMessages(MSG_TIMEOUT);
        try {
            // A task stopped while queued, but run anyway, exits here; finally finds no recorder
            // to release.
            if (mState.get() == STATE_DEAD) {
                return;
            }
            if (mState.get() == STATE_PENDING) {
                mState.set(STATE_STARTING);
            }

            mAudioRecord = new AudioRecord(mAudioSource, mSampleRateInHz, mChannelConfig, mAudioFormat, mBufferSize);
            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                onAudioRecordError();
                return;
            }

            mAudioRecord.startRecording();
            if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                onAudioRecordError();
                return;
            }

            // The first chunk is read and discarded before any device-specific probing.
            byte[] buffer = new byte[mBufferSize];
            mAudioRecord.read(buffer, 0, mBufferSize);

            boolean result;

            /* 部分机型需要额外读取以确认录音真正可用 */
            switch (Build.MODEL) {
                // For these models, up to ten further chunks are read until one holds a nonzero
                // byte; ten silent chunks are treated as an error.
                case "Meitu M4":
                case "Meitu M4s":
                    int maxTry = 10; // 最多探测 10 次
                    int c = 0;
                    boolean valid = false;
                    while (c < maxTry) {
                        int len = mAudioRecord.read(buffer, 0, mBufferSize);
                        if (!isBufferEmpty(buffer, len)) {
                            valid = true;
                            break;
                        }

                        c++;
                    }
                    result = valid;
                    break;
                // These models need one more read that returns a positive count.
                case "HUAWEI TAG-TL00":
                case "A0001":
                    result = mAudioRecord.read(buffer, 0, mBufferSize) > 0;
                    break;
                // This model does one extra discarded read and then falls through to the default,
                // which accepts the recorder.
                case "A31":
                    mAudioRecord.read(buffer, 0, mBufferSize);
                default:
                    result = true;
                    break;
            }

            if (!result) {
                onAudioRecordError();
                return;
            }

            onAudioRecordStart();

            // Allocated once and reused for every read in the loop.
            Buffer bufferObj = createBuffer(mBufferSize);

            // The loop runs until stopRecord sets stopping. The length is passed on unfiltered, so
            // it may be a negative error code from AudioRecord.
            while (mState.get() == STATE_RECORDING) {
                int length = readBuffer(mAudioRecord, bufferObj, mBufferSize);
                onAudioRecordUpdate(bufferObj, length);
            }

            // The recorder is stopped before the stop callback, so the listener hears about it
            // only after capture has ended.
            mAudioRecord.stop();
            onAudioRecordStop();
        } catch (Exception e) {
            e.printStackTrace();
            onAudioRecordError();
        } finally {
            // Runs on every exit path once the recorder object exists, even if it failed to
            // initialize.
            if (mAudioRecord != null) {
                mAudioRecord.release();
            }
        }
    }

    /**
     * Called once per run with mBufferSize, after startup succeeds.
     */
    protected abstract Buffer createBuffer(int size);

    /**
     * Must fill buffer from record and return the count read; it is called repeatedly on the
     * worker thread.
     */
    protected abstract int readBuffer(AudioRecord record, Buffer buffer, int size);

    /*****************************************************************************************
     * Getter
     *****************************************************************************************/
    public int getAudioFormat() {
        return mAudioFormat;
    }

    public int getChannelConfig() {
        return mChannelConfig;
    }

    public int getAudioSource() {
        return mAudioSource;
    }

    public int getSampleRateInHz() {
        return mSampleRateInHz;
    }

    public int getBufferSize() {
        return mBufferSize;
    }

    /*****************************************************************************************
     * Helper Methods
     *****************************************************************************************/
    public static MTAudioRecorder<byte[]> ofBytes(int audioSource, int sampleRateInHz, int channelConfig,
                                                  int audioFormat, int bufferSize,
                                                  @NonNull OnAudioRecordListener<byte[]> onAudioRecordListener) {
        return new MTAudioRecorder<byte[]>(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSize, onAudioRecordListener) {
            @Override
            protected byte[] createBuffer(int size) {
                // Each read fills the array from index 0, and the returned count tells the
                // listener how many bytes are valid.
                return new byte[size];
            }

            @Override
            protected int readBuffer(AudioRecord record, byte[] buffer, int size) {
                return record.read(buffer, 0, size);
            }
        };
    }

    public static MTAudioRecorder<byte[]> ofBytes(int audioSource, int sampleRateInHz, int channelConfig,
                                                  int audioFormat,
                                                  @NonNull OnAudioRecordListener<byte[]> onAudioRecordListener) {
        // Uses the smallest buffer AudioRecord reports for these parameters.
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        return ofBytes(audioSource, sampleRateInHz, channelConfig, audioFormat, minBufferSize, onAudioRecordListener);
    }

    public static MTAudioRecorder<ByteBuffer> ofByteBuffer(int audioSource, int sampleRateInHz, int channelConfig,
                                                           int audioFormat, int bufferSize,
                                                           @NonNull OnAudioRecordListener<ByteBuffer> onAudioRecordListener) {
        return new MTAudioRecorder<ByteBuffer>(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSize, onAudioRecordListener) {
            @Override
            protected ByteBuffer createBuffer(int size) {
                // Direct buffer in native byte order, allocated once per recording.
                return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
            }

            @Override
            protected int readBuffer(AudioRecord record, ByteBuffer buffer, int size) {
                // The position is reset before each read; the returned count, not the buffer's
                // limit, tells the listener how many bytes are valid.
                buffer.position(0);

                return record.read(buffer, size);
            }
        };
    }

    public static MTAudioRecorder<ByteBuffer> ofByteBuffer(int audioSource, int sampleRateInHz,
                                                           int channelConfig, int audioFormat,
                                                           @NonNull OnAudioRecordListener<ByteBuffer> onAudioRecordListener) {
        // Same minimum-size default as the byte[] variant.
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        return ofByteBuffer(audioSource, sampleRateInHz, channelConfig, audioFormat, minBufferSize, onAudioRecordListener);
    }

    /*****************************************************************************************
     * 接口
     *****************************************************************************************/
    public interface OnAudioRecordListener<Buffer> {
        /**
         * The five lifecycle callbacks arrive through mMainHandler, while updates arrive on the
         * recording thread.
         */
        @MainThread
        void onAudioRecordStart();

        @MainThread
        void onAudioRecordStop();

        @MainThread
        void onAudioRecordTimeout();

        @MainThread
        void onAudioRecordError();

        @MainThread
        void onAudioRecordCancel();

        @WorkerThread
        void onAudioRecordUpdate(Buffer bytes, int length);
    }

    /**
     * Runs during field initialization and keeps the text after '@' from toString, so "X@1a2b"
     * gives "Instance[1a2b]". Without '@', indexOf returns -1 and the whole name is used.
     */
    private String generateId() {
        try {
            String name = toString();
            int index = name.indexOf("@");
            return "Instance[" + name.substring(index + 1) + "]";
        } catch (Exception e) {
            e.printStackTrace();
            return "UNKNOWN";
        }
    }
}
