/*
 * Wraps a single MediaActionSound so callers can load, play and release sound cues without
 * checking the platform version.
 */
package com.renvozo.library.camera.component.previewmanager;

import android.media.MediaActionSound;
import android.os.Build;

/**
 * 系统拍照/录制提示音：交给 android.media.MediaActionSound（API 16 起），更早的系统不出声。
 */
public class MediaActionSoundCompat {

    /**
     * Null below Jelly Bean; load, play and release each test it, so on those systems every call
     * does nothing.
     */
    private final MediaActionSound mMediaActionSound;

    public MediaActionSoundCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mMediaActionSound = new MediaActionSound();
        } else {
            mMediaActionSound = null;
        }
    }

    /**
     * @param soundName {@link MediaActionSound#SHUTTER_CLICK} 等
     */
    public void load(int soundName) {
        // Loading a sound ahead of time lets a later play start without the delay of loading it on
        // demand.
        if (mMediaActionSound != null) {
            mMediaActionSound.load(soundName);
        }
    }

    public void play(int soundName) {
        if (mMediaActionSound != null) {
            mMediaActionSound.play(soundName);
        }
    }

    public void release() {
        if (mMediaActionSound != null) {
            mMediaActionSound.release();
        }
    }
}
