/*
 * Saves visual-effect tracks to numbered files and rebuilds them later, keeping restored tracks in
 * one process-wide list. syncStoreFile writes each track into a freshly prepared directory and
 * returns a ParticleEffectStoreInfo per saved track. syncRestoreToCache turns those records back
 * into tracks and appends them to the singleton's list. From there, removeEffectTracks hands the
 * tracks to a caller, or release frees them; either way the list is emptied.
 */
package com.renvozo.library.media.core.editor.particle;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.renvozo.library.editor.util.FilePathUtil;
import com.renvozo.library.editor.util.FileUtils;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.mtmvcore.application.media.MTVFXTrack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ParticleEffectCache {

    private static final String TAG = "ParticleEffectCache";

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile ParticleEffectCache sInstance;

    /**
     * Shared track list: cacheEffectTracks appends to it, removeEffectTracks moves its contents
     * out, and release frees and clears it.
     */
    private final List<MTVFXTrack> mCache = new LinkedList<MTVFXTrack>();

    private ParticleEffectCache() {
    }

    /**
     * Lazy singleton using double-checked locking. The second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static ParticleEffectCache getInstance() {
        if (sInstance == null) {
            synchronized (ParticleEffectCache.class) {
                if (sInstance == null) {
                    sInstance = new ParticleEffectCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller change the cache
     * itself.
     */
    List<MTVFXTrack> getEffectCacheTrack() {
        return mCache;
    }


    /**
     * Saves each track to cacheDir/<index> and records its position, speed-scaled duration,
     * material dir, size and center. A track that throws is logged and skipped, but the index
     * still advances. For example, with three tracks where the second fails, files "0" and "2" are
     * written and two infos are returned. Returns null for an empty directory argument, and throws
     * IOException if the directory cannot be prepared.
     */
    @WorkerThread
    public static List<ParticleEffectStoreInfo> syncStoreFile(List<MTVFXTrack> tracks, String cacheDir) throws IOException {
        MVELogUtils.d(TAG, "syncStoreFile cacheDir：" + cacheDir);
        long startStore = System.currentTimeMillis();
        // TextUtils.isEmpty also treats null as empty. Null is returned here, unlike the empty
        // list returned for empty tracks, so callers can tell the two cases apart.
        if (cacheDir == null || TextUtils.isEmpty(cacheDir)) {
            MVELogUtils.e(TAG, "syncStoreFile cacheDir is empty!!");
            return null;
        }
        try {
            boolean fileExist = FileUtils.isFileExist(cacheDir);
            // An existing directory goes through deleteDirectory and a missing one is created.
            // This runs before the track check, so even an empty track list resets the directory.
            // Any failure is rethrown as IOException before anything is written.
            if (fileExist) {
                FileUtils.deleteDirectory(new File(cacheDir), false);
            } else {
                FilePathUtil.ensureStorageDir(cacheDir);
            }
        } catch (Exception e) {
            MVELogUtils.e(TAG, e);
            throw new IOException("syncStoreFile check cacheDir error!", e);
        }

        if (tracks == null || tracks.isEmpty()) {
            MVELogUtils.d(TAG, "tracks is null");
            return new ArrayList<>();
        }
        List<ParticleEffectStoreInfo> storeInfos = new LinkedList<>();

        int count = 0;
        // The separator is added once so that, for example, "/cache" becomes "/cache/" and the
        // first track is written to "/cache/0".
        if (!cacheDir.endsWith(File.separator)) {
            cacheDir = cacheDir + File.separator;
        }
        for (MTVFXTrack track : tracks) {
            try {
                long startStoreTrack = System.currentTimeMillis();
                String path = cacheDir + count;
                track.saveToFile(path);
                long startPos = track.getStartPos();
                float speed = track.getSpeed();
                long durationTemp = track.getDuration();
                String materialDir = track.getConfigDirPath();
                int width = track.getWidth();
                int height = track.getHeight();
                float centerX = track.getCenterX();
                float centerY = track.getCenterY();

                ParticleEffectStoreInfo storeInfo = new ParticleEffectStoreInfo();
                storeInfo.setEffectStoreFile(path);
                storeInfo.setStartPos(startPos);
                // The stored duration is the track duration multiplied by speed, for example 1500
                // at speed 2.0 becomes 3000. The cast truncates any fraction.
                storeInfo.setDuration((long) (speed * durationTemp));
                storeInfo.setSpeed(speed);
                storeInfo.setEffectMaterialDir(materialDir);
                storeInfo.setWidth(width);
                storeInfo.setHeight(height);
                storeInfo.setCenterX(centerX);
                storeInfo.setCenterY(centerY);
                storeInfos.add(storeInfo);

                count++;
                MVELogUtils.d(TAG, "syncStore count:" + count + " speed:" + speed + " startPos: " + startPos + " realDuration:" + durationTemp + " store cost time:" + (System.currentTimeMillis() - startStoreTrack) + " materialDir:" + materialDir);
                MVELogUtils.d(TAG, "width:" + width + " height:" + height + " centerX:" + centerX + " centerY:" + centerY);
            } catch (Exception e) {
                MVELogUtils.e(TAG, e);
                // Advancing the index on failure keeps each file name equal to the track's
                // position in the input list.
                count++;
            }
        }
        MVELogUtils.d(TAG, "store total cost time:" + (System.currentTimeMillis() - startStore));
        return storeInfos;
    }


    /**
     * Calls release on every cached track, then empties the list so the same tracks are not
     * released again by a later call.
     */
    public void release() {
        MVELogUtils.d(TAG, "release");
        if (mCache.isEmpty()) {
            return;
        }
        for (MTVFXTrack mtvfxTrack : mCache) {
            mtvfxTrack.release();
        }
        mCache.clear();
    }

    /**
     * Appends without checking for duplicates; a null list is only logged.
     */
    public void cacheEffectTracks(List<MTVFXTrack> tracks) {
        MVELogUtils.d(TAG, "cacheEffectTracks : " + (tracks == null ? 0 : tracks.size()));
        if (tracks == null) {
            return;
        }
        mCache.addAll(tracks);
    }


    /**
     * Copies the tracks out and clears the cache, so the caller now owns them and a later release
     * will not touch them.
     */
    public List<MTVFXTrack> removeEffectTracks() {
        MVELogUtils.d(TAG, "removeEffectTracks");
        LinkedList<MTVFXTrack> list = new LinkedList<>();
        list.addAll(mCache);
        mCache.clear();
        return list;
    }

    /**
     * Returns 0 for null or empty input, -1 if any record fails, or the number of tracks restored.
     * Tracks are built into a local list and handed to the singleton only after every record
     * succeeds, so the cache never receives a partial set. The singleton is used even when this is
     * called on an instance.
     */
    @WorkerThread
    public int syncRestoreToCache(List<ParticleEffectStoreInfo> storeInfos) {
        MVELogUtils.d(TAG, "syncRestoreToCache");
        long startRestoreToCache = System.currentTimeMillis();
        if (storeInfos == null || storeInfos.isEmpty()) {
            MVELogUtils.d(TAG, "storeInfos  is empty!!");
            return 0;
        }

        List<MTVFXTrack> tracks = new LinkedList<>();
        int count = 0;
        try {
            for (ParticleEffectStoreInfo storeInfo : storeInfos) {
                long restoreTrackTime = System.currentTimeMillis();
                String effectStoreFile = storeInfo.getEffectStoreFile();
                long startPos = storeInfo.getStartPos();
                long duration = storeInfo.getDuration();
                String materialDir = storeInfo.getEffectMaterialDir();
                float speed = storeInfo.getSpeed();
                int width = storeInfo.getWidth();
                int height = storeInfo.getHeight();
                float centerX = storeInfo.getCenterX();
                float centerY = storeInfo.getCenterY();

                MVELogUtils.d(TAG, "syncRestore  speed:" + speed + " startPos: " + startPos + " duration:" + duration + " cost time:" + (System.currentTimeMillis() - restoreTrackTime) + " effectStoreFile: " + effectStoreFile + " materialDir:" + materialDir);
                // The stored duration, already multiplied by speed in syncStoreFile, is passed to
                // create, and the speed is then set separately.
                MTVFXTrack mtvfxTrack = MTVFXTrack.create(effectStoreFile, startPos, duration);
                mtvfxTrack.setConfigDirPath(materialDir);
                mtvfxTrack.setSpeed(speed);
                mtvfxTrack.setWidthAndHeight(width, height);
                mtvfxTrack.setCenter(centerX, centerY);

                tracks.add(mtvfxTrack);
                count++;
                MVELogUtils.d(TAG, "syncRestore count:" + count + " cost time:" + (System.currentTimeMillis() - restoreTrackTime));
                MVELogUtils.d(TAG, "width:" + width + " height:" + height + " centerX:" + centerX + " centerY:" + centerY);
            }
        } catch (Exception e) {
            MVELogUtils.e(TAG, "restore error!");
            MVELogUtils.e(TAG, e);
            // drop the tracks already restored before the failure
            for (MTVFXTrack track : tracks) {
                // Tracks built before the failure are disposed, since they never reach the cache
                // and nothing else holds them.
                track.dispose();
            }
            return -1;
        }

        getInstance().cacheEffectTracks(tracks);
        MVELogUtils.d(TAG, "restore total cost time:" + (System.currentTimeMillis() - startRestoreToCache));
        return count;
    }


    /**
     * Plain data record that pairs a saved track file path with the values needed to recreate the
     * track. Its duration field holds the speed-scaled value written by syncStoreFile.
     */
    public static class ParticleEffectStoreInfo {
        private long startPos;
        private long duration;
        private float speed;
        private String effectMaterialDir;
        private String effectStoreFile;
        private int width;
        private int height;
        private float centerX;
        private float centerY;

        public long getStartPos() {
            return startPos;
        }

        public void setStartPos(long startPos) {
            this.startPos = startPos;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public float getSpeed() {
            return speed;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public String getEffectMaterialDir() {
            return effectMaterialDir;
        }

        public void setEffectMaterialDir(String effectMaterialDir) {
            this.effectMaterialDir = effectMaterialDir;
        }

        public String getEffectStoreFile() {
            return effectStoreFile;
        }

        public void setEffectStoreFile(String effectStoreFile) {
            this.effectStoreFile = effectStoreFile;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public float getCenterX() {
            return centerX;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }
    }
}
