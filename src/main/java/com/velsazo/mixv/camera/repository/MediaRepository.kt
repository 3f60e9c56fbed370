/*
 * Contract for observing the path of the most recent video.
 */
package com.velsazo.mixv.camera.repository

import android.arch.lifecycle.LiveData

interface MediaRepository {
    fun getLatestVideo(): LiveData<String>
}
