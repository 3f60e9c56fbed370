/*
 * Pages music tracks from the external audio media store for the Paging library. loadInitial
 * counts the matching rows, clamps the first window to that count and loads it. loadRange loads
 * the later windows. Both use the same selection, sort newest-modified first and map each row to a
 * MusicEntity. When a page comes back short or empty, the source invalidates itself so the pager
 * can build a fresh one.
 */
package com.velsazo.mixv.editor.repository.datasource

import android.arch.paging.PositionalDataSource
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

import com.velsazo.mixv.editor.entities.MusicEntity

import timber.log.Timber

class LocalMusicDataSource(private val mContext: Context) : PositionalDataSource<MusicEntity>() {

    override fun loadInitial(
            params: LoadInitialParams,
            callback: LoadInitialCallback<MusicEntity>
    ) {
        val totalCount = countItems()
        // With no matching tracks, the first page is empty with position and total both zero, and
        // the range query is skipped.
        if (totalCount == 0) {
            callback.onResult(emptyList(), 0, 0)
            return
        }

        // bound the size requested, based on known count
        val firstLoadPosition = computeInitialLoadPosition(params, totalCount)
        // The library helpers keep the window inside 0 until totalCount, so the query never asks
        // for rows past the counted end.
        val firstLoadSize = computeInitialLoadSize(params, firstLoadPosition, totalCount)

        val list = loadRange(firstLoadPosition, firstLoadSize)
        if (list?.size == firstLoadSize) {
            callback.onResult(list, firstLoadPosition, totalCount)
        } else {
            // null list, or size doesn't match request
            // The data must have been invalidated
            invalidate()
        }
    }

    override fun loadRange(
            params: LoadRangeParams,
            callback: LoadRangeCallback<MusicEntity>
    ) {
        val list = loadRange(params.startPosition, params.loadSize)
        // An empty page means the store changed after counting, so the source invalidates itself.
        if (list != null) {
            if (list.isNotEmpty()) {
                callback.onResult(list)
            } else {
                invalidate()
            }
        } else {
            invalidate()
        }
    }

    /**
     * Counts matching tracks with a COUNT(_ID) projection. A null cursor, an empty result or a
     * query error all give 0.
     */
    private fun countItems(): Int {
        var count = 0
        val cursor = mContext.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf("COUNT(" + MediaStore.Audio.Media._ID + ")"),
                MUSIC_SELECTION, MUSIC_SELECTION_ARGS, null
        )
        cursor?.let {
            try {
                if (cursor.moveToFirst()) {
                    // The column is looked up by the same expression string used in the
                    // projection, so the two must stay identical.
                    count = cursor.getInt(cursor.getColumnIndex("COUNT(" + MediaStore.Audio.Media._ID + ")"))
                }
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                closeCursor(cursor)
            }
        }
        return count
    }

    /**
     * Returns an empty list, not null, when the cursor is null, has no rows or reading fails. Rows
     * read before a failure are kept.
     */
    private fun loadRange(start: Int, count: Int): MutableList<MusicEntity> {
        var musics = mutableListOf<MusicEntity>()
        // For example, start 40 and count 20 give the order "date_modified desc limit 40,20",
        // which skips 40 rows and returns at most 20.
        val cursor = mContext.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media._ID
                ),
                MUSIC_SELECTION, MUSIC_SELECTION_ARGS,
                // paging is done through a LIMIT clause appended to the sort order
                MediaStore.Audio.Media.DATE_MODIFIED + "  desc" + " limit " + start + "," + count
        )
        cursor?.let {
            try {
                if (cursor.moveToFirst()) {
                    musics = ArrayList(cursor.count)
                    do {
                        musics.add(convertToMusicEntity(cursor))
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                closeCursor(cursor)
            }
        }
        return musics
    }

    private fun convertToMusicEntity(cursor: Cursor): MusicEntity {
        // The title uses the throwing index lookup, so a missing column raises an error that
        // loadRange catches and logs. A null title or artist becomes UNKNOWN, and a null path
        // becomes empty.
        val title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)) ?: UNKNOWN
        val artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)) ?: UNKNOWN
        val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
        val path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)) ?: ""
        val songId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
        return MusicEntity(title, artist, 1, duration, 0L, duration, 0.5f, 0.5f, path, 0, songId)
    }

    /**
     * Close errors are logged rather than thrown, so countItems and loadRange still return what
     * they read.
     */
    private fun closeCursor(cursor: Cursor) {
        try {
            cursor.close()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {

        /**
         * Both queries keep rows flagged as music with at least a minimum duration, both bound
         * through the ? placeholders.
         */
        val MUSIC_SELECTION = MediaStore.Audio.Media.IS_MUSIC + "=? AND " + MediaStore.Audio.Media.DURATION + ">=?"

        /**
         * Binds IS_MUSIC to 1 and the minimum duration to 1000. Media store durations are in
         * milliseconds, so clips shorter than one second are left out.
         */
        val MUSIC_SELECTION_ARGS = arrayOf("1", "1000")

        val UNKNOWN = "<unknown>"
    }
}
