/*
 * Turns sticker and subtitle materials into effect lists, and builds the text lines for a sticker
 * or video title from their text configs. Those lines can hold a date, a location field, the POI
 * address, the current video title or a constant. A text request stores its configs and its target
 * LiveData in shared fields. processLocale then asks the location repository for the first locale
 * that has no location yet. The observer registered in init stores each location that arrives and
 * runs processLocale again, until the texts are posted and the pending LiveData is cleared. Each
 * effect-list getter caches its latest result in a field, and the matching Sync getter returns
 * that field.
 */
package com.velsazo.mixv.editor.repository.impl

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.entities.FestivalEffectEntity
import com.velsazo.mixv.editor.entities.NormalStickerEffectEntity
import com.velsazo.mixv.editor.entities.StickerEffectEntity
import com.velsazo.mixv.editor.entities.SubtitleEffectEntity
import com.velsazo.mixv.editor.entities.VideoTitleSubtitleEffectEntity
import com.velsazo.mixv.editor.repository.StickerRepository
import com.velsazo.mixv.editor.repository.entity.LocateType
import com.velsazo.mixv.editor.repository.entity.MergeMode
import com.velsazo.mixv.editor.repository.entity.TextConfig
import com.velsazo.mixv.editor.repository.entity.TextType
import com.velsazo.mixv.editor.repository.location.Location
import com.velsazo.mixv.editor.repository.location.LocationRepository
import com.velsazo.mixv.editor.repository.location.Poi
import com.velsazo.mixv.editor.repository.location.noneLocation
import com.velsazo.mixv.editor.repository.location.nonePoi
import com.velsazo.mixv.sticker.entities.StickerMaterialEntity
import com.velsazo.mixv.sticker.repository.StickerMaterialRepository
import com.velsazo.mixv.subtitle.entities.SubtitleMaterial
import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepository
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import javax.inject.Inject

class StickerRepositoryImpl @Inject constructor(
    private val subtitleMaterialRepository: SubtitleMaterialRepository,
    private val stickerMaterialRepository: StickerMaterialRepository,
    private val locationRepository: LocationRepository
) : StickerRepository {
    /**
     * The title is kept twice: as LiveData for observers and as a plain string that
     * processTextDependency reads for VIDEO_TITLE configs, so building texts does not depend on
     * when postValue is delivered.
     */
    private val curVideoTitle = MutableLiveData<String>()
    private var curVideoTitleStr: String = ""

    /**
     * State of the single pending text request; each call to getStickerTexts or getVideoTitleTexts
     * overwrites all three fields, so only the latest request is tracked.
     */
    private var curTextConfigs: List<TextConfig> = emptyList()
    private var curMergeMode: List<MergeMode> = emptyList()
    private var curTextsLiveData: MutableLiveData<List<String>>? = null

    /**
     * observeForever keeps this observer for the repository's whole lifetime; every location it
     * receives is stored under its language, replacing any earlier entry for that locale.
     */
    init {
        locationRepository.getLocation().observeForever(object : Observer<Location> {
            override fun onChanged(location: Location?) {
                location?.let {
                    languageLocMap[location.language] = it

                    // Location updates only matter while a text request is waiting; after posting,
                    // curTextsLiveData is null and updates only refresh the map.
                    if (curTextConfigs.isNotEmpty()) {
                        curTextsLiveData?.let { textsLiveData ->
                            if (it != noneLocation) {
                                val dependencyLocationLocale =
                                    getDependencyLocationLocale(curTextConfigs)
                                processLocale(
                                    dependencyLocationLocale,
                                    curTextConfigs,
                                    curMergeMode,
                                    textsLiveData,
                                    false
                                )
                            } else {
                                // A noneLocation result ends the wait at once: the texts are built
                                // from whatever the map holds now.
                                textsLiveData.postValue(
                                    processTextDependency(
                                        curTextConfigs,
                                        curMergeMode
                                    )
                                )
                                curTextsLiveData = null
                            }
                        }
                    }
                }
            }
        })
    }

    private var subtitleEffectEntities: SubtitleEffectEntity? = null
    private var videoTitleSubtitleEffectEntities: List<VideoTitleSubtitleEffectEntity> = Collections.emptyList()
    private var timeStickerEffectEntities: MutableList<StickerEffectEntity> = mutableListOf()
    private var festivalSubtitleEffectEntities: MutableList<FestivalEffectEntity> = mutableListOf()
    private var locationStickerEffectEntities: List<NormalStickerEffectEntity> = Collections.emptyList()

    /**
     * Keyed by Locale so one text can mix location fields from different language lookups; a
     * noneLocation value counts as unresolved only while containNoneLocation is true.
     */
    private val languageLocMap: HashMap<Locale, Location> by lazy { HashMap<Locale, Location>(2) }

    /**
     * Read synchronously by getLocationText for POI configs; setPoi updates it together with
     * curPoiLiveData.
     */
    private var curPoi: Poi = nonePoi

    private val curPoiLiveData: MutableLiveData<Poi> by lazy { MutableLiveData<Poi>() }

    /**
     * Created with an empty pattern; getDate applies the real pattern before each format call.
     */
    private val dateFormatEN: SimpleDateFormat by lazy { SimpleDateFormat("", Locale.ENGLISH) }
    private val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("", Locale.getDefault()) }

    /**
     * The returned LiveData is posted either inside this call, when no location is missing, or
     * later by the init observer after the needed locations arrive.
     */
    override fun getStickerTexts(stickerMaterialEntity: StickerMaterialEntity): LiveData<List<String>> {
        val textsLiveData = MutableLiveData<List<String>>()
        curTextConfigs = stickerMaterialEntity.textConfig.map { TextConfig(it) }
        curMergeMode = stickerMaterialEntity.mergeMode.map { MergeMode(it.mode) }
        curTextsLiveData = textsLiveData

        val locations = getDependencyLocationLocale(curTextConfigs)
        processLocale(locations, curTextConfigs, curMergeMode, textsLiveData)
        return textsLiveData
    }

    override fun getVideoTitleTexts(subtitleMaterial: VideoTitleSubtitleMaterial): LiveData<List<String>> {
        val textsLiveData = MutableLiveData<List<String>>()

        curTextConfigs = subtitleMaterial.textConfigs.map { TextConfig(it) }
        curMergeMode = subtitleMaterial.mergeModes.map { MergeMode(it.mode) }
        curTextsLiveData = textsLiveData

        val locations = getDependencyLocationLocale(curTextConfigs)
        processLocale(locations, curTextConfigs, curMergeMode, textsLiveData)
        return textsLiveData
    }

    // Requests the location for the first locale that is still unresolved;
    // once all are known, the texts are built and posted.
    private fun processLocale(
        locations: List<Locale>,
        textConfig: List<TextConfig>,
        mergeMode: List<MergeMode>,
        textsLiveData: MutableLiveData<List<String>>,
        containNoneLocation: Boolean = true
    ) {
        // With no LOCATION configs the texts are posted right away. Example: configs [DATE,
        // LOCATION(zh)] with an empty map request zh and return; when zh arrives the observer
        // reruns this and the texts are posted.
        if (locations.isNotEmpty()) {
            val locationNeeded = locations.firstOrNull {
                languageLocMap[it] == null
                        || (containNoneLocation && languageLocMap[it] == noneLocation)
            }
            // Only one locale is requested per pass; the early return leaves posting to the
            // observer's next run.
            locationNeeded?.let {
                locationRepository.getLocation(it)
                return
            }
        }

        textsLiveData.postValue(processTextDependency(textConfig, mergeMode))
        // Clearing the pending LiveData stops later location updates from posting to this request
        // again.
        curTextsLiveData = null
    }

    /**
     * Sorted by descending id and wrapped with type 0; the cache field is only refreshed while the
     * returned LiveData is observed.
     */
    override fun getLocationStickerEffectEntities(): LiveData<List<NormalStickerEffectEntity>> {
        return Transformations.map(stickerMaterialRepository.getLocationStickerMaterial()) {

            locationStickerEffectEntities = it?.sortedByDescending { it.id }?.map { entity ->
                NormalStickerEffectEntity(
                    0,
                    entity,
                    getLocationDrawable(entity.id)
                )
            } ?: Collections.emptyList()
            locationStickerEffectEntities
        }
    }

    /**
     * Two sources feed one shared mutable list; clearing it here drops entries from any earlier
     * call, and the same list instance is posted on every emission.
     */
    override fun getTimeStickerEffectEntities(): LiveData<List<StickerEffectEntity>> {
        val reslutLiveData: MediatorLiveData<List<StickerEffectEntity>> = MediatorLiveData()
        timeStickerEffectEntities.clear()
        reslutLiveData.addSource(stickerMaterialRepository.getTimeStickerMaterial()) {
            val stickerEffectEntities = it?.sortedByDescending { it.id }?.map { entity ->
                NormalStickerEffectEntity(
                    1,
                    entity,
                    getDateDrawable(entity.id)
                )
            } ?: Collections.emptyList()
            // Time stickers are appended after the festival entries. Example: festivals [F2, F1]
            // and time stickers [T3, T1] give [F2, F1, T3, T1] whichever source emits first.
            timeStickerEffectEntities.removeAll { it !is FestivalEffectEntity }
            timeStickerEffectEntities.addAll(stickerEffectEntities)
            reslutLiveData.postValue(timeStickerEffectEntities)
        }
        reslutLiveData.addSource(
            subtitleMaterialRepository.getFestivalSubtitleMaterials()
        ) { subtitleMaterials ->
            val subtitleEffectEntities = subtitleMaterials?.sortedByDescending { it.id }?.map {
                FestivalEffectEntity(
                    it,
                    getFestivalDrawable(it.subtitleId)
                )
            } ?: emptyList()
            // Festival entries are inserted at the front of the shared list, ahead of the time
            // stickers. Each emission of either source replaces the entries that source added
            // before.
            timeStickerEffectEntities.removeAll { it is FestivalEffectEntity }
            timeStickerEffectEntities.addAll(0, subtitleEffectEntities)
            // Holds only the festival part, for getFestivalSubtitleEntitiesSync.
            festivalSubtitleEffectEntities.clear()
            festivalSubtitleEffectEntities.addAll(subtitleEffectEntities)
            reslutLiveData.postValue(timeStickerEffectEntities)
        }
        return reslutLiveData
    }

    /**
     * Sorted by descending id; the cached list is replaced on each emission that reaches an
     * observer.
     */
    override fun getVideoTitleEffectEntities(): LiveData<List<VideoTitleSubtitleEffectEntity>> {
        return Transformations.map(subtitleMaterialRepository.getVideoTitleSubtitleMaterials()) {
            videoTitleSubtitleEffectEntities =
                    it?.sortedByDescending { it.id }?.map { entity ->
                        VideoTitleSubtitleEffectEntity(
                            entity,
                            getVideoTitleDrawable(entity.subtitleId)
                        )
                    } ?: emptyList()
            videoTitleSubtitleEffectEntities
        }
    }

    /**
     * The entity is used without a null check, and its icon comes from the video-title drawable
     * mapping.
     */
    override fun getSubtitleEffectEntities(): LiveData<SubtitleEffectEntity> {
        return Transformations.map(subtitleMaterialRepository.getSubtitleMaterials()) { entity ->
            SubtitleEffectEntity(entity, getVideoTitleDrawable(entity.subtitleId)).also { subtitleEffectEntities = it }
        }
    }

    override fun getVideoTitleText(): LiveData<String> {
        return curVideoTitle
    }

    /**
     * The string field is updated right away, so texts built right after this call already use the
     * new title even before the LiveData delivers it.
     */
    override fun setVideoTitleText(title: String) {
        curVideoTitle.postValue(title)
        curVideoTitleStr = title
    }

    override fun videoTitleSubtitleFileExists(videoTitleSubtitleMaterial: VideoTitleSubtitleMaterial): Boolean =
        subtitleMaterialRepository.subtitleFilesExist(videoTitleSubtitleMaterial)

    override fun copyVideoTitleToSDCard(
        subtitleMaterial: VideoTitleSubtitleMaterial,
        texts: List<String>
    ) = subtitleMaterialRepository.copyToSDCard(subtitleMaterial, texts)

    override fun copySubtitleToSDCard(subtitleMaterial: SubtitleMaterial) =
        subtitleMaterialRepository.copyToSDCard(subtitleMaterial)

    override fun subtitleMaterialFileExist(subtitleMaterial: SubtitleMaterial): Boolean =
        subtitleMaterialRepository.materialFileExist(subtitleMaterial)

    override fun setPoi(poi: Poi) {
        curPoi = poi
        curPoiLiveData.postValue(poi)
    }

    override fun getPoi(): LiveData<Poi> = curPoiLiveData

    /**
     * POI configs return the current POI address whatever location is stored. Other types fall
     * back to "GPS" when the locale has no location or the type is not one of the five handled.
     */
    private fun getLocationText(textConfig: TextConfig): String {
        val location: Location? = languageLocMap[textConfig.locale]

        if (textConfig.locateType == LocateType.POI) {
            return curPoi.address
        }

        var locationStr = "GPS"
        location?.let {
            when (textConfig.locateType) {
                LocateType.PROVINCE -> locationStr = location.province
                LocateType.CITY -> locationStr = location.city
                LocateType.DISTRICT -> locationStr = location.district
                LocateType.LATITUDE -> locationStr = getLatitudeStr(location.latitude)
                LocateType.LONGITUDE -> locationStr = getLongitudeStr(location.longitude)
                else -> {
                }
            }
        }

        return locationStr
    }

    private fun getLatitudeStr(latitude: Double): String {
        // toInt truncates toward zero, so the minutes are taken from the fractional part. For
        // example, 30.5 gives "30°30′N" and -30.5 gives "30°30′S", because the sign is shown
        // only by the hemisphere letter. An input of exactly 0 gets no hemisphere letter.
        val latInt = Math.abs(latitude).toInt()
        return "${latInt}°${((Math.abs(latitude) - latInt) * 60).toInt()}′${
        if (latitude > 0) "N" else if (latitude < 0) "S" else ""
        }"
    }

    /**
     * Same conversion as getLatitudeStr with E and W; for example -120.25 gives "120°15′W", since
     * 0.25 × 60 = 15.
     */
    private fun getLongitudeStr(latitude: Double): String {
        val latInt = Math.abs(latitude).toInt()
        return "${latInt}°${((Math.abs(latitude) - latInt) * 60).toInt()}′${
        if (latitude > 0) "E" else if (latitude < 0) "W" else ""
        }"
    }

    /**
     * Only a locale equal to Locale.ENGLISH uses the English formatter; Locale.US, for example, is
     * not equal to it and uses the default-locale formatter.
     */
    private fun getDate(textConfig: TextConfig): String {
        val dateFormat =
            if (textConfig.locale == Locale.ENGLISH) dateFormatEN else dateFormat
        dateFormat.applyPattern(textConfig.timeFormat)
        return dateFormat.format(System.currentTimeMillis())
    }

    /**
     * Ids 1 to 10 map to time0 to time9 (offset by one); any other id gets the generic sticker
     * icon.
     */
    private fun getDateDrawable(id: Int): Int {
        return when (id) {
            1 -> R.drawable.ic_sticker_time0
            2 -> R.drawable.ic_sticker_time1
            3 -> R.drawable.ic_sticker_time2
            4 -> R.drawable.ic_sticker_time3
            5 -> R.drawable.ic_sticker_time4
            6 -> R.drawable.ic_sticker_time5
            7 -> R.drawable.ic_sticker_time6
            8 -> R.drawable.ic_sticker_time7
            9 -> R.drawable.ic_sticker_time8
            10 -> R.drawable.ic_sticker_time9
            else -> R.drawable.ic_sticker_white_24dp
        }
    }

    /**
     * Ids 1 to 3 have their own icons; every other id, subtitles included, gets the generic icon.
     */
    private fun getVideoTitleDrawable(id: Int): Int {
        return when (id) {
            1 -> R.drawable.ic_sticker_video_title1
            2 -> R.drawable.ic_sticker_video_title2
            3 -> R.drawable.ic_sticker_video_title3
            else -> R.drawable.ic_sticker_white_24dp
        }
    }

    /**
     * Ids 1 and 2 map to location2 and location1, ids 7 and 8 to location8 and location7; ids
     * outside 1 to 9 get the generic icon.
     */
    private fun getLocationDrawable(id: Int): Int {
        return when (id) {
            1 -> R.drawable.ic_sticker_location2
            2 -> R.drawable.ic_sticker_location1
            3 -> R.drawable.ic_sticker_location3
            4 -> R.drawable.ic_sticker_location4
            5 -> R.drawable.ic_sticker_location5
            6 -> R.drawable.ic_sticker_location6
            7 -> R.drawable.ic_sticker_location8
            8 -> R.drawable.ic_sticker_location7
            9 -> R.drawable.ic_sticker_location9
            else -> R.drawable.ic_sticker_white_24dp
        }
    }

    /**
     * These return the cached fields, which are filled only while the matching LiveData getters
     * are observed; the time list is the same mutable instance those sources modify.
     */
    override fun getTimeStickerEffectEntitiesSync() = timeStickerEffectEntities

    override fun getLocationStickerEffectEntitiesSync() = locationStickerEffectEntities

    override fun getVideoTitleStickerEffectEntitiesSync() = videoTitleSubtitleEffectEntities

    override fun getFestivalSubtitleEntitiesSync() = festivalSubtitleEffectEntities

    override fun getSubtitleEffectEntitySync() = subtitleEffectEntities

    /**
     * The id is ignored; every festival entry gets the same icon.
     */
    private fun getFestivalDrawable(id: Int): Int {
        return R.drawable.ic_sticker_festival_guyu
    }

    /**
     * Each config becomes one string, in config order. Each merge mode then joins the strings at
     * the indexes given by its entries. Example: strings ["Mon", "Paris"] and a mode whose entries
     * convert to 1 then 0 give "ParisMon". An index outside the list throws
     * IndexOutOfBoundsException.
     */
    fun processTextDependency(textConfig: List<TextConfig>, mergeMode: List<MergeMode>): List<String> {
        val results = mutableListOf<String>()
        val allStrs = textConfig.map {
            when (it.textType) {
                TextType.DATE -> return@map getDate(it)
                TextType.LOCATION -> return@map getLocationText(it)
                TextType.VIDEO_TITLE -> return@map curVideoTitleStr
                else -> return@map it.constant
            }
        }

        if (mergeMode.isNotEmpty()) {
            mergeMode.forEach {
                val sb = StringBuilder()
                it.mode.forEach { loc ->
                    sb.append(allStrs[loc.toInt()])
                }
                results.add(sb.toString())
            }
        } else {
            // With no merge modes, the result is one string per config, in config order.
            results.addAll(allStrs)
        }

        return results
    }

    /**
     * The locale of every LOCATION config, in order and with duplicates kept; processLocale skips
     * the ones already in the map.
     */
    private fun getDependencyLocationLocale(textConfigs: List<TextConfig>): List<Locale> =
        textConfigs.filter { it.textType == TextType.LOCATION }.map { it.locale }
}
