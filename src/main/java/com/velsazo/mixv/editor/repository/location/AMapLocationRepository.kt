/*
 * Gets a one-shot device position through the AMap location client and, on request, searches for
 * points of interest near it. Both public calls write the shared option object and the mode
 * fields, then start the client. The client's callback posts a Location, and in search mode it
 * also runs a PoiSearch whose listener posts the list. Results arrive asynchronously in two
 * long-lived LiveData holders that every call returns, so observers also see later results. Mode,
 * keyword and language live in fields, so a call made before the previous callback arrives changes
 * how that callback is handled.
 */
package com.velsazo.mixv.editor.repository.location

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.text.TextUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.GeoLanguage
import com.amap.api.location.AMapLocationListener
import com.renvozo.library.maps.search.poi.PoiQuery
import com.renvozo.library.maps.search.poi.PoiResult
import com.renvozo.library.maps.search.poi.PoiSearch
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * @desc: 地址定位和解析 -> 高德地图
 **/
class AMapLocationRepository @Inject constructor(private val context: Context) :
    LocationRepository {

    private var needPois = false
    private var curSearchKeyWord = ""
    private var curLanguage = Locale.getDefault()

    /**
     * Created on the first search. The server base URL is set before construction, and the
     * connect, read and write timeouts are 5000 ms each.
     */
    private val poiSearch: PoiSearch by lazy {
        PoiSearch.setServerBaseUrl(MTLOCATION_SERVER)
        PoiSearch(context).apply {
            setTimeout(
                SOCKET_CONNECT_TIME_OUT,
                SOCKET_READ_TIME_OUT,
                SOCKET_WRITE_TIME_OUT,
                TimeUnit.MILLISECONDS
            )
            setDebug(false)
            setOnPoiSearchListener(PoiSearchListener())
        }
    }

    /**
     * A null value means that either the location fix or the POI search failed.
     */
    private val poiList: MutableLiveData<List<Poi>?> by lazy {
        MutableLiveData<List<Poi>?>()
    }

    private val location: MutableLiveData<Location> by lazy {
        MutableLiveData<Location>()
    }

    /**
     * Each startLocation call yields a single fix, so each public call leads to one callback.
     */
    private val aMapLocationOp by lazy {
        AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
            isOnceLocationLatest = true
            isOnceLocation = true
            isNeedAddress = true

            httpTimeOut = SOCKET_CONNECT_TIME_OUT
        }
    }

    private val aMapLocationClient by lazy {
        AMapLocationClient(context).apply {
            setLocationListener(LocationListener())
            setLocationOption(aMapLocationOp)
        }
    }

    override fun searchPoi(keyWord: String): LiveData<List<Poi>?> {
        needPois = true
        curLanguage = Locale.getDefault()
        // Search mode always asks for the default geocoding language, while curLanguage still
        // records the device locale.
        aMapLocationOp.geoLanguage = GeoLanguage.DEFAULT
        aMapLocationClient.setLocationOption(aMapLocationOp)

        curSearchKeyWord = keyWord
        aMapLocationClient.startLocation()
        return poiList
    }

    override fun getLocation(lag: Locale): LiveData<Location> {
        needPois = false
        curLanguage = lag
        // Matching uses Locale.equals, so only an exact zh_CN or en maps to a language.
        // Locale("en", "US") or a plain Locale.CHINESE falls to DEFAULT.
        aMapLocationOp.geoLanguage = when (lag) {
            Locale.SIMPLIFIED_CHINESE -> GeoLanguage.ZH
            Locale.ENGLISH -> GeoLanguage.EN
            else -> GeoLanguage.DEFAULT
        }
        // The changed option must be handed to the client again before starting.
        aMapLocationClient.setLocationOption(aMapLocationOp)
        aMapLocationClient.startLocation()

        return location
    }

    inner class LocationListener : AMapLocationListener {

        override fun onLocationChanged(aMapLocation: AMapLocation?) {
            // On failure, location still gets noneLocation in search mode too, and poiList gets
            // null only in search mode.
            if (aMapLocation == null || aMapLocation.errorCode != 0) {
                Timber.e(
                    "location Error, ErrCode: ${aMapLocation?.errorCode}" +
                            ", errInfo: ${aMapLocation?.errorInfo}"
                )
                if (needPois) {
                    poiList.postValue(null)
                }
                location.postValue(noneLocation)
                return
            }

            val latitude = aMapLocation.latitude
            val longitude = aMapLocation.longitude

            //获取地址
            if (aMapLocation.address.isNullOrEmpty() || aMapLocation.locationType == 4 || aMapLocation.locationType == 9) {
                location.postValue(noneLocation)
            } else {
                location.postValue(
                    Location(
                        address = aMapLocation.address,
                        province = aMapLocation.province,
                        city = aMapLocation.city,
                        district = aMapLocation.district,
                        longitude = aMapLocation.longitude,
                        latitude = aMapLocation.latitude,
                        language = curLanguage
                    )
                )
            }

            // Searches within radius 2000 of the fix and adds the keyword only when it is
            // non-empty; PoiSearchListener receives the outcome.
            if (needPois) {
                //搜索
                PoiQuery.Builder(latitude, longitude)
                    .setRadius(2000)
                    .apply {
                        if (curSearchKeyWord.isNotEmpty()) {
                            setKeyword(curSearchKeyWord)
                        }
                    }
                    .build()
                    .also {
                        poiSearch.search(it, null)
                    }
            }
        }
    }

    inner class PoiSearchListener : PoiSearch.OnPoiSearchListener {

        /**
         * Builds the list with the keyword first as a zero-coordinate entry, then each result. The
         * keyword "cafe" with two hits gives three items.
         */
        override fun onPoiSearched(result: PoiResult) {
            val list =
                mutableListOf<Poi>()
            if (!TextUtils.isEmpty(curSearchKeyWord)) {
                list.add(Poi(curSearchKeyWord, 0.0, 0.0))
            }
            result.pois?.map {
                list.add(Poi(it.name, it.latitude, it.longitude))
            }

            poiList.postValue(list)
            Timber.e(result.toString())
        }

        /**
         * A search failure posts null, the same as the location-error case.
         */
        override fun onPoiSearchFailed(query: PoiQuery, pageNo: Int, tag: Any?, e: Exception?) {
            poiList.postValue(null)
            Timber.e(e)
        }
    }
}
