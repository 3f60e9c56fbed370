/*
 * Declares music sources for the editor: a paged list of local tracks that starts at a given key
 * with a given page size, four fixed category lists as live data, and a copy of a track to the SD
 * card that reports an integer through live data.
 */
package com.velsazo.mixv.editor.repository

import android.arch.lifecycle.LiveData
import android.arch.paging.PagedList

import com.velsazo.mixv.editor.entities.MusicEntity

interface MusicRepository {

    fun getLocalMusics(initialKey: Int, pageSize: Int): LiveData<PagedList<MusicEntity>>

    fun getMovieMMusics(): LiveData<List<MusicEntity>>

    fun getLivelyMMusics(): LiveData<List<MusicEntity>>

    fun getComfortableMusics(): LiveData<List<MusicEntity>>

    fun getDynamicMMusics(): LiveData<List<MusicEntity>>

    fun copyMusicToSDCard(musicEntity: MusicEntity): LiveData<Int>
}
