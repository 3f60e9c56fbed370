/*
 * Passes MediaRepository's latest-video LiveData straight through, calling the repository again on
 * every getLatestVideo call rather than keeping one instance.
 */
package com.velsazo.mixv.camera.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.velsazo.mixv.camera.repository.MediaRepository

import javax.inject.Inject

class CameraViewModel @Inject constructor(private val mediaRepository: MediaRepository) : ViewModel() {
    fun getLatestVideo(): LiveData<String> = mediaRepository.getLatestVideo()
}
