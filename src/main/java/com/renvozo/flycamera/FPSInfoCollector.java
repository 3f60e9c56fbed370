/*
 * Builds a histogram of integer frame rates between start() and stop() and writes it to a text
 * file in the given directory. start() allocates maxFPS + 2 zeroed buckets and turns collection
 * on. addSample() counts each sample into its bucket, but only while collection is on. stop()
 * divides every bucket by the sample count, so the values become fractions of all samples. It then
 * writes them space-separated to a file named from the device model, the time, the duration and
 * the tag, and turns collection off.
 */
package com.renvozo.flycamera;

import android.os.Build;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FPSInfoCollector {
    private static final String TAG = "FPSInfoCollector";
    public static final int maxFPS = 30;
    int mNumSample = 0;
    float[] mData = null;
    long mStartTime = 0;
    boolean active = false;
    String mPath;
    String mTag;

    public FPSInfoCollector(String path) {
        mPath = path;
    }

    public void addSample(int fps) {
        Log.d(TAG, "add sample" + fps);
        if (!active)
            return;
        // Every rate above maxFPS goes into the last bucket, so 45 becomes 31.
        if (fps > maxFPS)
            fps = maxFPS + 1;
        mData[fps] += 1;
        mNumSample++;
    }

    public void start(String tag) {
        // Starting again while active first writes out and ends the current histogram.
        if (active)
            stop();
        Log.d(TAG, "start");

        mTag = tag;
        mData = new float[maxFPS + 2];
        for (int i = 0; i < maxFPS + 2; i++) {
            mData[i] = 0;
        }
        mNumSample = 0;
        mStartTime = System.currentTimeMillis();
        active = true;
    }

    public void stop() {
        Log.d(TAG, "stop");

        if (!active)
            return;
        for (int i = 0; i < maxFPS + 2; i++) {
            mData[i] /= mNumSample;
        }
        String model = Build.MODEL;
        final String nowDate = new SimpleDateFormat("MMddhhmmss")
                .format(new Date(System.currentTimeMillis()));
        // The duration is in whole seconds, truncated, so 12.9 s becomes 12.
        int duration = (int) ((System.currentTimeMillis() - mStartTime) / 1000.0f);
        String filename = mPath + "/" + model + "_" + nowDate + "_"
                + duration + "_effect" + mTag + ".txt";
        try {
            FileOutputStream stream = new FileOutputStream(filename, false);
            OutputStreamWriter writer = new OutputStreamWriter(stream);

            for (int i = 0; i < maxFPS + 2; i++) {
                writer.write(mData[i] + " ");
            }

            writer.flush();
            writer.close();
            stream.close();
        } catch (Exception e) {
            // Any I/O failure becomes an unchecked exception, and active stays true.
            throw new RuntimeException("file error");
        }

        active = false;
    }
}
