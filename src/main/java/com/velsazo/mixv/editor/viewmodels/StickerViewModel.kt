/*
 * Serves the sticker editor: it turns the project timeline's single sticker, a numeric type and id
 * plus a string-keyed extras map, into a typed StickerEntity, and turns edited entities back into
 * a Sticker with the same keys. The two directions must agree on the type codes (-1 none, 0 and 1
 * normal, 3 subtitle, 4 video title, 5 festival), on the timing codes and on every extras key.
 * Materials the extras don't carry are looked up synchronously in StickerRepository by id.
 * Location search results become entities with a formatted latitude, and the remaining methods
 * pass straight through to the repositories.
 */
package com.velsazo.mixv.editor.viewmodels

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import com.velsazo.mixv.data.repository.VideoProjectRepository
import com.velsazo.mixv.data.vo.Sticker
import com.velsazo.mixv.data.vo.Subtitle
import com.velsazo.mixv.data.vo.noneSticker
import com.velsazo.mixv.editor.entities.EffectEntity
import com.velsazo.mixv.editor.entities.FestivalEffectEntity
import com.velsazo.mixv.editor.entities.FestivalSubtitleStickerEntity
import com.velsazo.mixv.editor.entities.LocationEntity
import com.velsazo.mixv.editor.entities.NormalStickerEffectEntity
import com.velsazo.mixv.editor.entities.NormalStickerEntity
import com.velsazo.mixv.editor.entities.StickerEffectEntity
import com.velsazo.mixv.editor.entities.StickerEntity
import com.velsazo.mixv.editor.entities.SubtitleEffectEntity
import com.velsazo.mixv.editor.entities.SubtitleEntity
import com.velsazo.mixv.editor.entities.SubtitleStickerEntity
import com.velsazo.mixv.editor.entities.VideoSubtitleStickerEntity
import com.velsazo.mixv.editor.entities.VideoTitleStickerEntity
import com.velsazo.mixv.editor.entities.VideoTitleSubtitleEffectEntity
import com.velsazo.mixv.editor.entities.noneStickerEntity
import com.velsazo.mixv.editor.repository.StickerRepository
import com.velsazo.mixv.editor.repository.location.LocationRepository
import com.velsazo.mixv.editor.repository.location.Poi
import com.velsazo.mixv.sticker.entities.MergeMode
import com.velsazo.mixv.sticker.entities.StickerMaterialEntity
import com.velsazo.mixv.sticker.entities.TextConfig
import com.velsazo.mixv.sticker.entities.noneStickerMaterialEntity
import com.velsazo.mixv.subtitle.entities.FestivalSubtitleMaterial
import com.velsazo.mixv.subtitle.entities.SubtitleMaterial
import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial
import com.velsazo.mixv.subtitle.entities.noneVideoTitleSubtitleMaterial

import javax.inject.Inject

/**
 * The timeline LiveData is read in the init block, so VideoProjectRepository must be usable as
 * soon as this is constructed.
 */
class StickerViewModel @Inject constructor(private val mVideoProjectRepository: VideoProjectRepository,
                                           private val mLocationRepository: LocationRepository,
                                           private val mStickerRepository: StickerRepository) : ViewModel() {

    /**
     * Assigned once in init; Transformations.map runs its function only while the result has an
     * active observer, so value stays null until something observes getSticker().
     */
    private var mCurrentSticker: LiveData<StickerEntity>

    var mCurSelectedStickerEffectEntity: StickerEffectEntity? = null

    /**
     * Written only by searchPoi, so it holds the last keyword searched, or "" when the default
     * argument was used.
     */
    var curSearchKeyword: String? = null
        private set

    /**
     * Holds the same repository LiveData that setPoi writes to, so observers see each Poi that
     * setPoi stores.
     */
    val curPoiLiveData: LiveData<Poi> = mStickerRepository.getPoi()

    init {
        // Runs again on every timeline emission, so each sticker change yields a new entity rather
        // than changing the old one.
        mCurrentSticker = Transformations.map(mVideoProjectRepository.timeline) { it ->
            val sticker = it.sticker
            val type = sticker.type
            when (type) {
                // -1 marks an empty sticker
                -1 -> noneStickerEntity
                else -> {
                    // For any type other than -1, the plist path, name, code and duration keys
                    // must be present with these exact types, or the cast throws inside the
                    // mapping.
                    val plistPath: String = sticker.extras["extra_key_plist_path"] as String
                    val name: String = sticker.extras["extra_key_sticker_name"] as String
                    val code: String = sticker.extras["extra_key_sticker_code"] as String
                    // Unlike the four keys around it, the line count is optional and becomes 0
                    // when absent.
                    val textsLines: Int = sticker.extras["extra_key_sticker_texts_lines"] as Int? ?: 0
                    val duration: Long = sticker.extras["extra_key_sticker_duration"] as Long
                    // Inverse of the timing mapping in convertToSticker: END gives 1, SPREAD gives
                    // 2, and anything else gives 0.
                    val showTime: Int =
                            when (sticker.timing) {
                                Sticker.Timing.END -> 1
                                Sticker.Timing.SPREAD -> 2
                                else -> 0
                            }
                    when (type) {
                        // types 0 and 1 are normal stickers
                        0, 1 -> {
                            // Normal stickers also need the texts key, which convertToSticker
                            // writes only for normal and video title entities.
                            val texts: List<String> = sticker.extras["extra_key_sticker_texts"] as List<String>
                            // textConfig and mergeMode are not stored in extras, so they come from
                            // the repository's material with the same id; the other fields are
                            // rebuilt from extras.
                            val stickerMaterialEntity: StickerMaterialEntity = getStickerMaterialByStickerTypeAndId(sticker.type, sticker.id)
                            val textConfig: List<TextConfig> = stickerMaterialEntity.textConfig
                            val mergeMode: List<MergeMode> = stickerMaterialEntity.mergeMode
                            val savedMaterialEntity =
                                    StickerMaterialEntity(sticker.id, name, code, plistPath, duration, textsLines, textConfig, mergeMode)
                            NormalStickerEntity(type, showTime, texts, savedMaterialEntity)
                        }
                        // getSubtitleMaterial picks its video title branch only for type 4, so
                        // here it always builds a plain SubtitleMaterial.
                        3 -> {
                            val subtitle = getSubtitleMaterial(sticker)
                            SubtitleStickerEntity(subtitle, type)
                        }
                        4 -> {
                            // The material comes from the repository by id, not from extras; the
                            // saved texts key is not read back, so the entity gets its default
                            // texts.
                            val videoTitleMaterial = getVideoTitleStickerByStickerId(sticker.id)
                            VideoTitleStickerEntity(titleMaterial = videoTitleMaterial, showTime = showTime)
                        }
                        5 -> {
                            // When no festival entry matches, the lookup's fallback is kept only
                            // if it is a FestivalSubtitleMaterial; otherwise the as? check fails
                            // and the none entity is emitted.
                            val festivalMaterial = getFestivalStickerByStickerId(sticker.id)
                            (festivalMaterial as? FestivalSubtitleMaterial)?.let {
                                FestivalSubtitleStickerEntity(it, showTime)
                            } ?: noneStickerEntity
                        }
                        else -> {
                            // Type 2, and any code not handled above, shows as no sticker.
                            noneStickerEntity
                        }
                    }
                }
            }
        }
    }

    /**
     * Optional geometry and text-file keys default to "", 0 or 0f, but the plist path, name, code
     * and duration keys are required and throw when missing.
     */
    private fun getSubtitleMaterial(sticker: Sticker): SubtitleMaterial {
        val textFile = sticker.extras["extra_key_text_file"] as String? ?: ""
        val textWidth = sticker.extras["extra_key_text_width"] as Int? ?: 0
        val textHeight = sticker.extras["extra_key_text_height"] as Int? ?: 0
        val centerX = sticker.extras["extra_key_center_x"] as Float? ?: 0f
        val centerY = sticker.extras["extra_key_center_y"] as Float? ?: 0f
        val plistPath: String = sticker.extras["extra_key_plist_path"] as String
        val name: String = sticker.extras["extra_key_sticker_name"] as String
        val code: String = sticker.extras["extra_key_sticker_code"] as String
        val duration: Long = sticker.extras["extra_key_sticker_duration"] as Long
        val subtitle: SubtitleMaterial
        // A sticker of type 4 yields a VideoTitleSubtitleMaterial with enter and exit animation
        // types, each defaulting to 0.
        if (sticker.type == 4) {
            val enterAnimationType = sticker.extras["extra_key_enter_animation"] as Int? ?: 0
            val exitAnimationType = sticker.extras["extra_key_exit_animation"] as Int? ?: 0
            subtitle = VideoTitleSubtitleMaterial(sticker.id, name, code, duration, textFile,
                    plistPath, "", "", textWidth, textHeight, centerX, centerY, enterAnimationType, exitAnimationType)
        } else {
            // The plain material is built with a leading 0 and two empty strings.
            subtitle = SubtitleMaterial(0, sticker.id, name, code, duration, textFile, plistPath, "", "",
                    textWidth, textHeight, centerX, centerY)
        }
        return subtitle
    }

    fun getSticker(): LiveData<StickerEntity> {
        return mCurrentSticker
    }

    /**
     * Type 1 searches the time sticker list, keeping only NormalStickerEffectEntity items; every
     * other type, such as 0, searches the location list.
     */
    private fun getStickerMaterialByStickerTypeAndId(type: Int, id: Int): StickerMaterialEntity {
        val list = when (type) {
            1 -> mStickerRepository.getTimeStickerEffectEntitiesSync().filterIsInstance<NormalStickerEffectEntity>()
            else -> mStickerRepository.getLocationStickerEffectEntitiesSync()
        }
        // Each location item is cast to NormalStickerEffectEntity inside the predicate, so a
        // foreign item ahead of the match would throw; with no match, noneStickerMaterialEntity is
        // returned.
        var sticker = list.firstOrNull { (it as NormalStickerEffectEntity).id == id } as NormalStickerEffectEntity?
        return sticker?.stickerMaterialEntity ?: noneStickerMaterialEntity
    }

    private fun getVideoTitleStickerByStickerId(id: Int): VideoTitleSubtitleMaterial {
        val videoTitleStickerEffectEntitiesSync = mStickerRepository.getVideoTitleStickerEffectEntitiesSync()
        // Matches on subtitleId and returns the first hit; a miss, or a material of another class,
        // gives noneVideoTitleSubtitleMaterial.
        val subtitle = videoTitleStickerEffectEntitiesSync.firstOrNull {
            it.subtitleMaterial.subtitleId == id
        }
        return subtitle?.subtitleMaterial as VideoTitleSubtitleMaterial? ?: noneVideoTitleSubtitleMaterial
    }

    private fun getFestivalStickerByStickerId(id: Int): SubtitleMaterial {
        // Uses the same subtitleId match; with no match the result is
        // noneVideoTitleSubtitleMaterial, which the type-5 branch then screens.
        val festivalMaterial = mStickerRepository.getFestivalSubtitleEntitiesSync().firstOrNull {
            it.subtitleMaterial.subtitleId == id
        }?.subtitleMaterial as FestivalSubtitleMaterial?
        return festivalMaterial ?: noneVideoTitleSubtitleMaterial
    }

    fun updateSticker(stickerEntity: StickerEntity) {
        // Writes to the timeline; the change comes back to observers through mCurrentSticker, not
        // directly from here.
        mVideoProjectRepository.updateSticker(convertToSticker(stickerEntity))
    }

    /**
     * Texts are used only for normal stickers; any other kind of effect entity is ignored and
     * nothing is written.
     */
    fun updateSticker(stickerEffectEntity: StickerEffectEntity, texts: List<String>) {
        if (stickerEffectEntity is NormalStickerEffectEntity) {
            updateSticker(convertToNormalStickerEntity(stickerEffectEntity, texts))
        } else if (stickerEffectEntity is VideoTitleSubtitleEffectEntity) {
            updateSticker(convertToVideoTitleStickerEntity(stickerEffectEntity))
        } else if (stickerEffectEntity is FestivalEffectEntity) {
            updateSticker(convertToFestivalStickerEntity(stickerEffectEntity))
        }
    }

    /**
     * position is handed unchanged to the repository to choose which subtitle to replace.
     */
    fun updateSubtitle(position: Int, videoSubtitleStickerEntity: VideoSubtitleStickerEntity) {
        mVideoProjectRepository.updateSubtitle(position, convertToSubtitle(videoSubtitleStickerEntity))
    }

    fun updateSubtitle(pos: Int, subtitle: Subtitle) {
        mVideoProjectRepository.updateSubtitle(pos, subtitle)
    }

    /**
     * Changes the current entity in place before writing it back, and does nothing while
     * mCurrentSticker has no value; for example, 2 is saved as Sticker.Timing.SPREAD.
     */
    fun updateStickerTiming(showTime: Int) {
        val stickerEntity = mCurrentSticker.value
        stickerEntity?.run {
            mShowTime = showTime
            updateSticker(this)
        }
    }

    /**
     * Writes the shared noneSticker to the timeline instead of an entity, so the map decides how
     * it is shown.
     */
    fun clearSticker() {
        mVideoProjectRepository.updateSticker(noneSticker)
    }

    fun getTexts(stickerMaterialEntity: StickerMaterialEntity): LiveData<List<String>> {
        return mStickerRepository.getStickerTexts(stickerMaterialEntity)
    }

    fun getTexts(subtitle: VideoTitleSubtitleMaterial): LiveData<List<String>> {
        return mStickerRepository.getVideoTitleTexts(subtitle)
    }

    /**
     * Each call returns a new mapped LiveData; a null result list stays null, and each Poi keeps
     * its coordinates and gains a formatted latitude string.
     */
    fun searchPoi(keyWord: String = ""): LiveData<List<LocationEntity>> {
        curSearchKeyword = keyWord
        return Transformations.map(mLocationRepository.searchPoi(keyWord)) {
            it?.map {
                LocationEntity(poi = it.address, latitudeStr = getLatitudeStr(it.latitude), latitude = it.latitude, longitude = it.longitude)
            }
        }
    }

    fun setPoi(poi: LocationEntity) {
        // The formatted latitude string is dropped; only the address and coordinates are stored.
        mStickerRepository.setPoi(Poi(poi.poi, poi.latitude, poi.longitude))
    }

    /**
     * Formats whole degrees and whole minutes, truncating toward zero. For example, 31.75 becomes
     * "31°45′N" (0.75 × 60 = 45). A value of -31.75 gives "31°45′S", and 0.0 gives "0°0′" with
     * no hemisphere letter.
     */
    private fun getLatitudeStr(latitude: Double): String {
        val latAbs = Math.abs(latitude)
        return "${latAbs.toInt()}"  +
                "°${((latAbs - latAbs.toInt()) * 60).toInt()}′" +
                (if (latitude > 0) "N" else (if (latitude < 0) "S" else ""))
    }

    private fun convertToSubtitle(subtitleStickerEntity: VideoSubtitleStickerEntity): Subtitle {
        // The when is exhaustive over the three locations, so adding a SubtitleLocation value will
        // not compile until it is mapped here.
        return Subtitle(text = subtitleStickerEntity.text, fontId = subtitleStickerEntity.fontId,
                font = subtitleStickerEntity.font, position = when (subtitleStickerEntity.location) {
            SubtitleEntity.SubtitleLocation.START_BOTTOM -> Subtitle.Position.START_BOTTOM
            SubtitleEntity.SubtitleLocation.CENTER_HORIZONTAL_BOTTOM -> Subtitle.Position.CENTER_HORIZONTAL_BOTTOM
            SubtitleEntity.SubtitleLocation.CENTER -> Subtitle.Position.CENTER
        })
    }

    /**
     * Inverse of the init mapping. The keys written here are the ones that mapping reads back, so
     * renaming a key on one side breaks the other.
     */
    private fun convertToSticker(stickerEntity: StickerEntity): Sticker {
        val type = stickerEntity.type
        val showTime = stickerEntity.mShowTime
        // For example, showTime 1 becomes END and 2 becomes SPREAD; 0 or any other value becomes
        // BEGIN.
        val timing = when (showTime) {
            1 -> Sticker.Timing.END
            2 -> Sticker.Timing.SPREAD
            else -> Sticker.Timing.BEGIN
        }


        // Duration and plist path are written for every entity, including the none entity.
        val extras: MutableMap<String, Any> = HashMap()
        extras["extra_key_sticker_duration"] = stickerEntity.duration
        extras["extra_key_plist_path"] = stickerEntity.plist
        // The first matching branch wins; if one of these types extends another, only the earlier
        // branch fills the extras.
        if (stickerEntity is NormalStickerEntity) {
            val normalStickerEntity = stickerEntity
            // Name, code, texts and line count are saved; textConfig and mergeMode are restored by
            // repository lookup instead.
            extras["extra_key_sticker_name"] = normalStickerEntity.stickerMaterialEntity.name
            extras["extra_key_sticker_code"] = normalStickerEntity.stickerMaterialEntity.code
            extras["extra_key_sticker_texts"] = normalStickerEntity.texts
            extras["extra_key_sticker_texts_lines"] = normalStickerEntity.stickerMaterialEntity.textsLines
        } else if (stickerEntity is VideoTitleStickerEntity) {
            // Also saves the enter and exit animation types and the texts; the centre point is not
            // saved, so reading it back gives 0f.
            val videoTitleSubtitleMaterial = stickerEntity.subtitleMaterial as VideoTitleSubtitleMaterial
            extras["extra_key_sticker_code"] = videoTitleSubtitleMaterial.code
            extras["extra_key_text_file"] = videoTitleSubtitleMaterial.textFile
            extras["extra_key_text_width"] = videoTitleSubtitleMaterial.textWidth
            extras["extra_key_text_height"] = videoTitleSubtitleMaterial.textHeight
            extras["extra_key_sticker_name"] = videoTitleSubtitleMaterial.name
            extras["extra_key_enter_animation"] = videoTitleSubtitleMaterial.enterAnimationType
            extras["extra_key_exit_animation"] = videoTitleSubtitleMaterial.exitAnimationType
            extras["extra_key_sticker_texts"] = stickerEntity.texts
        } else if (stickerEntity is FestivalSubtitleStickerEntity) {
            // Festival entities save no centre point and no texts.
            val festivalSubtitleMaterial = stickerEntity.subtitleMaterial as FestivalSubtitleMaterial
            extras["extra_key_text_file"] = festivalSubtitleMaterial.textFile
            extras["extra_key_text_width"] = festivalSubtitleMaterial.textWidth
            extras["extra_key_text_height"] = festivalSubtitleMaterial.textHeight
            extras["extra_key_sticker_name"] = festivalSubtitleMaterial.name
            extras["extra_key_sticker_code"] = festivalSubtitleMaterial.code
        } else if (stickerEntity is SubtitleStickerEntity) {
            // Only this branch saves the centre point, which getSubtitleMaterial reads back for
            // type 3.
            val subtitleMaterial = stickerEntity.subtitleMaterial
            extras["extra_key_text_file"] = subtitleMaterial.textFile
            extras["extra_key_text_width"] = subtitleMaterial.textWidth
            extras["extra_key_text_height"] = subtitleMaterial.textHeight
            extras["extra_key_center_x"] = subtitleMaterial.centerX
            extras["extra_key_center_y"] = subtitleMaterial.centerY
            extras["extra_key_sticker_name"] = subtitleMaterial.name
            extras["extra_key_sticker_code"] = subtitleMaterial.code
        }
        // Type and id pass through unchanged, so lookups by id in the init mapping find the same
        // material again.
        return Sticker(type, stickerEntity.id, timing, extras)
    }

    fun convertToNormalStickerEntity(normalStickerEffectEntity: NormalStickerEffectEntity, texts: List<String> = emptyList()): NormalStickerEntity {
        // A newly chosen normal sticker starts with showTime 0, which is saved as BEGIN.
        return NormalStickerEntity(normalStickerEffectEntity.type, 0, texts, normalStickerEffectEntity.stickerMaterialEntity)
    }

    fun convertToVideoTitleStickerEntity(videoTitleSubtitleEffectEntity: VideoTitleSubtitleEffectEntity): VideoTitleStickerEntity {
        return VideoTitleStickerEntity(videoTitleSubtitleEffectEntity.subtitleMaterial as VideoTitleSubtitleMaterial,
                texts = videoTitleSubtitleEffectEntity.texts)
    }

    fun convertToVideoTitleStickerEffectEntity(entity: VideoTitleStickerEntity): VideoTitleSubtitleEffectEntity {
        // The icon comes from getVideoTitleEffectById and falls back to EffectEntity.INVALID_RES
        // when no effect has that subtitle id.
        return VideoTitleSubtitleEffectEntity(entity.subtitleMaterial as VideoTitleSubtitleMaterial,
                getVideoTitleEffectById(entity.subtitleMaterial.subtitleId)?.effectIcon ?: EffectEntity.INVALID_RES,
                texts = entity.texts)
    }

    fun convertToFestivalStickerEntity(festivalEffectEntity: FestivalEffectEntity): FestivalSubtitleStickerEntity {
        // A newly chosen festival sticker starts with showTime 0, which is saved as BEGIN.
        return FestivalSubtitleStickerEntity(festivalEffectEntity.subtitleMaterial as FestivalSubtitleMaterial, 0)
    }

    fun convertToSubtitleStickerEntity(subtitleEffectEntity: SubtitleEffectEntity): VideoSubtitleStickerEntity {
        // Copies the material, text, font and location; the result can be written with
        // updateSubtitle.
        return VideoSubtitleStickerEntity(subtitleEffectEntity.material, text = subtitleEffectEntity.text,
                fontId = subtitleEffectEntity.fontId, font = subtitleEffectEntity.font, location = subtitleEffectEntity.location)
    }

    fun getLocationStickerEffectEntities(): LiveData<List<NormalStickerEffectEntity>> = mStickerRepository.getLocationStickerEffectEntities()

    fun getTimeStickerEffectEntities(): LiveData<List<StickerEffectEntity>> = mStickerRepository.getTimeStickerEffectEntities()

    fun getVideoTitleStickerEffectEntities(): LiveData<List<VideoTitleSubtitleEffectEntity>> = mStickerRepository.getVideoTitleEffectEntities()

    fun getSubtitleEffectEntities(): LiveData<SubtitleEffectEntity> = mStickerRepository.getSubtitleEffectEntities()

    /**
     * Checks the file synchronously on the caller's thread; copyVideoTitleToSDCard reports its
     * result through LiveData instead.
     */
    fun isVideoTitleSubtitleFileExist(videoTitleSubtitleMaterial: VideoTitleSubtitleMaterial): Boolean {
        return mStickerRepository.videoTitleSubtitleFileExists(videoTitleSubtitleMaterial)
    }

    /**
     * The Boolean emitted by the repository reports the copy result for these texts.
     */
    fun copyVideoTitleToSDCard(subtitleMaterial: VideoTitleSubtitleMaterial,
                               texts: List<String>): LiveData<Boolean> {
        return mStickerRepository.copyVideoTitleToSDCard(subtitleMaterial, texts)
    }

    /**
     * Synchronous existence check, the counterpart of copySubtitleToSDCard for plain subtitle
     * materials.
     */
    fun subtitleMaterialExist(subtitleMaterial: SubtitleMaterial): Boolean {
        return mStickerRepository.subtitleMaterialFileExist(subtitleMaterial)
    }

    fun copySubtitleToSDCard(subtitleMaterial: SubtitleMaterial): LiveData<Boolean> {
        return mStickerRepository.copySubtitleToSDCard(subtitleMaterial)
    }

    fun getVideoTitleText(): LiveData<String> {
        return mStickerRepository.getVideoTitleText()
    }

    fun setVideoTitleText(text: String) {
        mStickerRepository.setVideoTitleText(text)
    }

    fun getVideoTitleEffectById(id: Int): VideoTitleSubtitleEffectEntity? {
        // Scans the synchronous list in order and returns the first effect whose subtitle id
        // matches, or null when none does.
        return mStickerRepository.getVideoTitleStickerEffectEntitiesSync().firstOrNull { it.subtitleMaterial.subtitleId == id }
    }
}
