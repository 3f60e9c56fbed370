/*
 * Connects the music editing screens to two repositories: the timeline's audio track is read back
 * as a MusicEntity through a mapped LiveData, and every track change is written through
 * VideoProjectRepository.updateAudio. Category lists from MusicRepository are mapped to per-item
 * copies, so changing a copy's fields leaves the repository's entities untouched. A locally picked
 * track is held as a one-element list that getLocalMusics serves for type 0. Methods that read the
 * current track depend on mCurrentMusic being observed, since a mapped LiveData only updates while
 * active.
 */
package com.velsazo.mixv.editor.viewmodels

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.paging.PagedList

import com.velsazo.mixv.data.repository.VideoProjectRepository
import com.velsazo.mixv.data.vo.Audio
import com.velsazo.mixv.editor.entities.MusicEntity
import com.velsazo.mixv.editor.repository.MusicRepository

import javax.inject.Inject

class MusicViewModel @Inject constructor(private val mMusicRepository: MusicRepository,
                                         private val mVideoProjectRepository: VideoProjectRepository) : ViewModel() {
    private val mEditMusic = MutableLiveData<Int>()
    private val mSelectedLocalMusic = MutableLiveData<List<MusicEntity>>()
    /**
     * Duration is stored as musicEnd minus musicStart, e.g. start 2000 and end 9000 give 7000,
     * which setMusic adds back to rebuild musicEnd.
     */
    private val mCurrentMusic = Transformations.map(mVideoProjectRepository.timeline) {
        it.let {
            val audio = it.audio
            MusicEntity(audio.musicTitle, audio.musicArtist, audio.musicType,
                audio.musicDuration, audio.musicStart,
                audio.musicEnd - audio.musicStart,
                audio.musicVolume, audio.videoVolume, audio.musicUri,
                2
            )
        }
    }

    private val mComfortableMusic = Transformations.map(mMusicRepository.getComfortableMusics()) {
        it.map { musicEntity: MusicEntity -> musicEntity.copy() }
    }
    private val mLivelyMusic = Transformations.map(mMusicRepository.getLivelyMMusics()) {
        it.map { musicEntity: MusicEntity -> musicEntity.copy() }
    }
    private val mMovieMusic = Transformations.map(mMusicRepository.getMovieMMusics()) {
        it.map { musicEntity: MusicEntity -> musicEntity.copy() }
    }
    private val mDynamicMusic = Transformations.map(mMusicRepository.getDynamicMMusics()) {
        it.map { musicEntity: MusicEntity -> musicEntity.copy() }
    }

    fun getCurrentMusic(): LiveData<MusicEntity> {
        return mCurrentMusic
    }

    /**
     *
     *
     * null 时调用的是删除音轨
     */
    fun setMusic(musicEntity: MusicEntity?) {
        // Only a track whose path differs from the current one is reset: start goes to 0 and
        // duration is clamped to the timeline length, e.g. a 180000 track on a 60000 timeline
        // keeps 60000; re-applying the same path keeps its trim.
        if (musicEntity?.mMusicPath != mCurrentMusic.value?.mMusicPath) {
            musicEntity?.mStartTime = 0L
            musicEntity?.mDuration = musicEntity?.mDuration!!.coerceAtMost(mVideoProjectRepository.timelineDuration())

        }
        // Null clears the track by writing the shared default Audio.
        if (musicEntity == null) {
            mVideoProjectRepository.updateAudio(noneAudio)
        } else {
            mVideoProjectRepository.updateAudio(
                0L,
                musicUri = musicEntity.mMusicPath,
                musicTitle = musicEntity.mMusicName,
                musicArtist = musicEntity.mMusicAuthor,
                musicDuration = musicEntity.mTotalTime,
                musicStart = musicEntity.mStartTime,
                musicEnd = musicEntity.mStartTime + musicEntity.mDuration,
                musicVolume = musicEntity.mMusicVolume,
                videoVolume = musicEntity.mVideoVolume,
                musicType = musicEntity.mMusicType
            )
        }
    }

    /**
     * Passes only musicVolume; the other updateAudio parameters take their defaults.
     */
    fun updateBGMVolume(volume: Float) {
        mVideoProjectRepository.updateAudio(
            musicVolume = volume
        )
    }

    fun updateVideoVolume(volume: Float) {
        mVideoProjectRepository.updateAudio(
            videoVolume = volume
        )
    }

    /**
     * Throws if mCurrentMusic has no value yet; marks the shown entity with status 0 before
     * clearing the track.
     */
    fun deleteMusic() {
        mCurrentMusic.value!!.setStatus(0)
        mVideoProjectRepository.updateAudio(noneAudio)
    }

    /**
     * Types 1 to 3 and the else branch follow NameUtils.getMusicTypeName codes.
     */
    fun getLocalMusics(type: Int): LiveData<List<MusicEntity>> {
        return when (type) {
            0 -> mSelectedLocalMusic
            1 -> mComfortableMusic
            2 -> mLivelyMusic
            3 -> mMovieMusic
            else -> mDynamicMusic
        }
    }

    fun getLocalMusic(): LiveData<PagedList<MusicEntity>> {
        return mMusicRepository.getLocalMusics(INITIAL_KEY, PAGE_SIZE)
    }

    fun copyMusicToSDCard(musicEntity: MusicEntity): LiveData<Int> {
        return mMusicRepository.copyMusicToSDCard(musicEntity)
    }

    fun getEditMusic(): MutableLiveData<Int> {
        return mEditMusic
    }

    fun getLocalSelectedMusic(): MutableLiveData<List<MusicEntity>> {
        return mSelectedLocalMusic
    }

    /**
     * Each pick replaces the previous list; postValue lets this run off the main thread.
     */
    fun selectedLocalMusic(musicEntity: MusicEntity) {
        val localMusics = ArrayList<MusicEntity>()
        localMusics.add(musicEntity)
        mSelectedLocalMusic.postValue(localMusics)
    }

    private val noneAudio = Audio()

    companion object {
        const val INITIAL_KEY = 0
        const val PAGE_SIZE = 15
    }
}
