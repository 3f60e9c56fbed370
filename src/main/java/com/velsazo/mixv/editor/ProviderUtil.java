/*
 * Collects music tracks from the device media store into MusicEntity objects. It runs the same
 * query against internal storage and then external storage, and appends both result sets to one
 * list.
 */
package com.velsazo.mixv.editor;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velsazo.mixv.editor.entities.MusicEntity;

import java.util.ArrayList;
import java.util.List;

public class ProviderUtil {
    public static List<MusicEntity> getMusic(Context context) {
        List<MusicEntity> musicEntities = new ArrayList<>();
        // Keeps only rows flagged as music whose duration, in milliseconds, is at least 1000, so
        // clips shorter than one second are skipped.
        String selection = MediaStore.Audio.Media.IS_MUSIC + "=? AND " + MediaStore.Audio.Media.DURATION + ">=?";
        String[] selectionArgs = new String[]{"1", "1000"};
        Cursor iCursor = context.getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
        // A null cursor simply adds no items. Internal tracks always come before external ones in
        // the returned list.
        while (iCursor != null && iCursor.moveToNext()) {
            MusicEntity entity = convertToMusicEntity(iCursor);
            musicEntities.add(entity);
        }
        if(iCursor != null){
            iCursor.close();
        }
        Cursor eCursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
        while (eCursor != null && eCursor.moveToNext()) {
            MusicEntity entity = convertToMusicEntity(eCursor);
            musicEntities.add(entity);
        }
        if(eCursor != null){
            eCursor.close();
        }
        return musicEntities;
    }

    private static MusicEntity convertToMusicEntity(Cursor c) {
        // Only the title column is required and throws if it is missing. The other lookups use
        // getColumnIndex, which returns -1 when the column is absent.
        int titleIndex = c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
        int artistIndex = c.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        int durationIndex = c.getColumnIndex(MediaStore.Audio.Media.DURATION);
        int pathIndex = c.getColumnIndex(MediaStore.Audio.Media.DATA);
        String title = c.getString(titleIndex);
        String artist = c.getString(artistIndex);
        long duration = c.getLong(durationIndex);
        String local = c.getString(pathIndex);
        // Apart from title, artist, duration and path, every constructor argument is a fixed
        // constant, identical for all tracks.
        return new MusicEntity(title, artist, 1, duration, 0, 2000, 0.5f, 0.5f, local, 0, 0L);
    }
}
