/*
 * Parses subtitle material descriptions from JSON files bundled under the configs assets and
 * copies the resources a material needs into the injected subtitle directory. Each getter fills a
 * LiveData held by this class on the disk I/O executor and posts the result, so observers get the
 * value later. The copy methods also run on that executor and report through a new LiveData per
 * call. The video title copy also renders the user's texts into a bitmap.
 */
package com.velsazo.mixv.subtitle.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.graphics.Bitmap
import com.velsazo.mixv.base.utils.BitmapUtils
import com.velsazo.mixv.base.utils.copyDirectory
import com.velsazo.mixv.common.executor.AppTaskExecutor
import com.velsazo.mixv.subtitle.convertToFestivalSubtitleMaterial
import com.velsazo.mixv.subtitle.convertToVideoTitleSubtitleMaterial
import com.velsazo.mixv.subtitle.entities.FestivalSubtitleMaterial
import com.velsazo.mixv.subtitle.entities.SubtitleMaterial
import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial
import com.velsazo.mixv.subtitle.entities.noneVideoTitleSubtitleMaterial
import com.velsazo.mixv.subtitle.videotitle.VideoTitleFactory
import timber.log.Timber
import java.io.File
import javax.inject.Inject
import javax.inject.Named

/**
 * The absolute path of subtitleSDCardDir is passed to every converter, so each parsed material
 * carries destination paths under that root.
 */
class SubtitleMaterialRepositoryImpl @Inject constructor(
    private val context: Context,
    private val appTaskExecutor: AppTaskExecutor,
    @Named("subtitle_file") private val subtitleSDCardDir: File
) : SubtitleMaterialRepository {

  private val videoTitlePath: String = String.format(CONFIG_VIDEO_TITLE_DIR, CONFIG_DIR)
  private val festivalPath: String = String.format(CONFIG_FESTIVAL_DIR, CONFIG_DIR)
  private val subtitlePath: String = String.format(CONFIG_SUBTITLE_DIR, CONFIG_DIR)
  /**
   * A non-null value here can only come from a posted load result, so later getter calls return
   * the cached value without reading assets again.
   */
  private val videoSubtitleMaterialsLiveData = MutableLiveData<List<VideoTitleSubtitleMaterial>>()
  private val festivalSubtitleMaterialLiveData = MutableLiveData<List<FestivalSubtitleMaterial>>()
  private val subtitleMaterialLiveData = MutableLiveData<VideoTitleSubtitleMaterial>()

  override fun getSubtitleMaterials(): LiveData<VideoTitleSubtitleMaterial> {
    // The load is scheduled only while the value is null; postValue delivers on the main thread,
    // so the returned LiveData is empty until then.
    if (subtitleMaterialLiveData.value == null) {
      appTaskExecutor.executeOnDiskIo {
        subtitleMaterialLiveData.postValue(loadSubtitleMaterials())
      }
    }
    return subtitleMaterialLiveData
  }

  override fun getVideoTitleSubtitleMaterials(): LiveData<List<VideoTitleSubtitleMaterial>> {
    if (videoSubtitleMaterialsLiveData.value == null) {
      appTaskExecutor.executeOnDiskIo {
        videoSubtitleMaterialsLiveData.postValue(loadVideoTitleSubtitleMaterials())
      }
    }
    return videoSubtitleMaterialsLiveData
  }

  override fun getFestivalSubtitleMaterials(): LiveData<List<FestivalSubtitleMaterial>> {
    if (festivalSubtitleMaterialLiveData.value == null) {
      appTaskExecutor.executeOnDiskIo {
        festivalSubtitleMaterialLiveData.postValue(loadFestivalSubtitleMaterials())
      }
    }
    return festivalSubtitleMaterialLiveData
  }

  /**
   * Lists configs/video_title and parses each file with the subtitle root; for example, asset
   * a.json is opened as configs/video_title/a.json. A null listing yields an empty list.
   */
  private fun loadVideoTitleSubtitleMaterials(): List<VideoTitleSubtitleMaterial> {
    val fileNames = context.assets.list(videoTitlePath) ?: emptyArray()
    val materials = ArrayList<VideoTitleSubtitleMaterial>(fileNames.size)
    fileNames.forEach {
      val textFile = "$videoTitlePath/$it"
      context.assets.open(textFile)?.use { inputStream ->
        val byteArray = ByteArray(inputStream.available())
        inputStream.read(byteArray)
        val json = String(byteArray)
        materials.add(convertToVideoTitleSubtitleMaterial(json, subtitleSDCardDir.absolutePath))
      }
    }
    return materials
  }

  /**
   * Runs the same read-and-parse loop over configs/festival, producing festival materials.
   */
  private fun loadFestivalSubtitleMaterials(): List<FestivalSubtitleMaterial> {
    val fileNames = context.assets.list(festivalPath) ?: emptyArray()
    val materials = ArrayList<FestivalSubtitleMaterial>(fileNames.size)
    fileNames.forEach {
      val textFile = "$festivalPath/$it"
      context.assets.open(textFile)?.use { inputStream ->
        val byteArray = ByteArray(inputStream.available())
        inputStream.read(byteArray)
        val json = String(byteArray)
        materials.add(convertToFestivalSubtitleMaterial(json, subtitleSDCardDir.absolutePath))
      }
    }
    return materials
  }

  /**
   * Parses every file under configs/subtitle but returns only the first result, in the order
   * assets.list gives. With no files it returns noneVideoTitleSubtitleMaterial, so the getter
   * posts a non-null material.
   */
  private fun loadSubtitleMaterials(): VideoTitleSubtitleMaterial {
    val fileNames = context.assets.list(subtitlePath) ?: emptyArray()
    val materials = ArrayList<VideoTitleSubtitleMaterial>(fileNames.size)
    fileNames.forEach {
      val textFile = "$subtitlePath/$it"
      context.assets.open(textFile)?.use { inputStream ->
        val byteArray = ByteArray(inputStream.available())
        inputStream.read(byteArray)
        val json = String(byteArray)
        materials.add(convertToVideoTitleSubtitleMaterial(json, subtitleSDCardDir.absolutePath))
      }
    }
    if (!materials.isEmpty()) {
      return materials[0]
    }
    return noneVideoTitleSubtitleMaterial
  }

  /**
   * Performs the same two existence checks as subtitleFilesExist, with the operands in the other
   * order.
   */
  override fun materialFileExist(subtitleMaterial: SubtitleMaterial): Boolean {
    val textFile = subtitleMaterial.textFile
    val plistPath = subtitleMaterial.plistPath
    return File(textFile).exists() && File(plistPath).exists()
  }

  /**
   * Copies the whole asset folder containing textFileAssets into the folder of textFile, so
   * sibling files travel with it. The LiveData receives true once copyDirectory returns.
   */
  override fun copyToSDCard(subtitleMaterial: SubtitleMaterial): LiveData<Boolean> {
    val result = MutableLiveData<Boolean>()
    val textFile = File(subtitleMaterial.textFileAssets)
    val textFileSDCard = File(subtitleMaterial.textFile)
    appTaskExecutor.executeOnDiskIo {
      context.assets.copyDirectory(textFile.parent, textFileSDCard.parentFile)
      result.postValue(true)
    }
    return result
  }

  /**
   * Runs copy on the disk I/O executor and posts its Boolean to a LiveData created for this call.
   */
  override fun copyToSDCard(videoTitleSubtitleMaterial: VideoTitleSubtitleMaterial, texts: List<String>): LiveData<Boolean> {
    val liveData = MutableLiveData<Boolean>()
    appTaskExecutor.executeOnDiskIo {
      liveData.postValue(copy(videoTitleSubtitleMaterial, texts))
    }
    return liveData
  }

  /**
   * When VideoTitleFactory returns null for the id, no bitmap is drawn.
   */
  private fun drawVideoTitle(id: Int, texts: List<String>): Bitmap? {
    val videoTitle = VideoTitleFactory.createVideoTitle(id)
    return videoTitle?.drawVideoTitle(context, texts)
  }

  /**
   * Copies the plist's asset folder first, then writes the rendered bitmap to textFile. Any
   * exception is logged and yields false. Otherwise the result is whether both files now exist, so
   * a null bitmap still succeeds if the copied folder already held textFile.
   */
  private fun copy(videoTitleSubtitleMaterial: VideoTitleSubtitleMaterial, texts: List<String>): Boolean {
    try {
      val plistPathAssets = File(videoTitleSubtitleMaterial.plistPathAssets).parent
      val plistPathSDCard = File(videoTitleSubtitleMaterial.plistPath).parentFile
      context.assets.copyDirectory(plistPathAssets, plistPathSDCard)
      val bitmap = drawVideoTitle(videoTitleSubtitleMaterial.subtitleId, texts)
      if (bitmap != null) {
        val destFile = File(videoTitleSubtitleMaterial.textFile)
        BitmapUtils.bitmapToFile(bitmap, destFile)
      }
    } catch (ex: Exception) {
      Timber.e(ex)
      return false
    }

    return subtitleFilesExist(videoTitleSubtitleMaterial)
  }

  override fun subtitleFilesExist(subtitleMaterial: SubtitleMaterial): Boolean {
    return File(subtitleMaterial.plistPath).exists() && File(subtitleMaterial.textFile).exists()
  }

  private fun dip2px(dipValue: Int): Int {
    val scale = context.applicationContext.resources.displayMetrics.density
    return (dipValue * scale + 0.5f).toInt()
  }

  /**
   * Each %s takes CONFIG_DIR, giving configs/video_title, configs/festival and configs/subtitle.
   */
  companion object {
    const val CONFIG_DIR = "configs"
    const val CONFIG_VIDEO_TITLE_DIR = "%s/video_title"
    const val CONFIG_FESTIVAL_DIR = "%s/festival"
    const val CONFIG_SUBTITLE_DIR = "%s/subtitle"
  }

}
