/*
 * Contract for loading subtitle material descriptions and staging their files on storage. The
 * getters and copy methods answer through LiveData, while the two existence checks return a
 * Boolean directly and take the destination paths from the material itself.
 */
package com.velsazo.mixv.subtitle.repository

import android.arch.lifecycle.LiveData
import com.velsazo.mixv.subtitle.entities.FestivalSubtitleMaterial
import com.velsazo.mixv.subtitle.entities.SubtitleMaterial
import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial

interface SubtitleMaterialRepository {

  fun getSubtitleMaterials(): LiveData<VideoTitleSubtitleMaterial>

  fun getVideoTitleSubtitleMaterials(): LiveData<List<VideoTitleSubtitleMaterial>>

  fun getFestivalSubtitleMaterials(): LiveData<List<FestivalSubtitleMaterial>>

  fun materialFileExist(subtitleMaterial: SubtitleMaterial): Boolean

  fun subtitleFilesExist(subtitleMaterial: SubtitleMaterial): Boolean

  fun copyToSDCard(subtitleMaterial: SubtitleMaterial): LiveData<Boolean>

  fun copyToSDCard(videoTitleSubtitleMaterial: VideoTitleSubtitleMaterial, texts: List<String>): LiveData<Boolean>
}
