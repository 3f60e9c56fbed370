/*
 * Provides a LiveData holding the file path of the newest usable video in the external MediaStore.
 * A ComputableLiveData built with the AppTaskExecutor computes the value. While it has active
 * observers, a ContentObserver on the video collection calls invalidate on every change, and it is
 * unregistered once it becomes inactive. Query failures give null.
 */
package com.velsazo.mixv.camera.repository.impl

import android.arch.lifecycle.LiveData
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.MediaStore

import com.velsazo.mixv.base.livedata.ComputableLiveData
import com.velsazo.mixv.camera.repository.MediaRepository
import com.velsazo.mixv.common.executor.AppTaskExecutor

import javax.inject.Inject

/**
 * In SQL a NULL column fails "> 0", so rows with missing or zero width, height, duration or size
 * are left out, such as a video whose size is still 0.
 */
private const val SELECTION_AVAILABLE_VIDEO = MediaStore.Video.Media.WIDTH + " > 0 AND " +
        MediaStore.Video.Media.HEIGHT + " > 0 AND " +
        MediaStore.Video.Media.DURATION + " > 0 AND " +
        MediaStore.Video.Media.SIZE + " > 0"

class MediaRepositoryImpl @Inject constructor(
    internal val context: Context,
    private val appTaskExecutor: AppTaskExecutor
) : MediaRepository {
    override fun getLatestVideo(): LiveData<String> {
        val computableLiveData = object :
            ComputableLiveData<String>(appTaskExecutor) {
            // A null Handler means onChange is not posted to any Looper.
            private val contentObserver = object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    super.onChange(selfChange, uri)
                    invalidate()
                }
            }

            // The sort clause adds LIMIT 1, so at most the newest row by DATE_MODIFIED is read.
            // Column 0 is DATA, the file path. A null cursor, no rows or an exception all give
            // null.
            override fun compute(): String? {
                try {
                    context.contentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Video.Media.DATA),
                        SELECTION_AVAILABLE_VIDEO,
                        null,
                        MediaStore.Video.Media.DATE_MODIFIED + " DESC LIMIT 1;"
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            return cursor.getString(0)
                        }
                    }
                } catch (e: Exception) {
                }
                return null
            }

            override fun onActive() {
                super.onActive()
                try {
                    // Passing true for notifyForDescendants makes changes to single video item
                    // URIs fire the observer too.
                    context.contentResolver.registerContentObserver(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, contentObserver
                    )
                } catch (e: Exception) {
                }
            }

            override fun onInactive() {
                super.onInactive()
                try {
                    context.contentResolver.unregisterContentObserver(contentObserver)
                } catch (e: Exception) {
                }
            }
        }
        return computableLiveData.liveData
    }
}
