/*
 * Serves sticker materials parsed from bundled JSON assets as LiveData, one per category. A getter
 * schedules a background load through executeOnDiskIo while its LiveData is empty. The loader
 * lists a config folder, converts each file with convertToStickerMaterial and posts the list.
 */
package com.velsazo.mixv.sticker.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.velsazo.mixv.common.executor.AppTaskExecutor
import com.velsazo.mixv.sticker.R
import com.velsazo.mixv.sticker.entities.StickerMaterialEntity
import com.velsazo.mixv.sticker.utils.convertToStickerMaterial
import javax.inject.Inject

class StickerMaterialRepositoryImpl @Inject constructor(private val context: Context,
                                                        private val appTaskExecutor: AppTaskExecutor) : StickerMaterialRepository {

    //sticker资源文件的相对路径
    private val stickerConfigDir = context.getString(R.string.sticker_config_dir)
    //sticker plist的相对路径
    private val stickerPlistDir = context.getString(R.string.sticker_plist_dir)

    /**
     * The resource string is a format pattern whose placeholder receives the config directory, so
     * both category paths sit under that directory.
     */
    private val stickerLocationConfigPath = context.getString(R.string.sticker_location_config_path).format(stickerConfigDir)
    private val stickerTimeConfigPath = context.getString(R.string.sticker_time_config_path).format(stickerConfigDir)

    private val locationStickerMaterialLiveData = MutableLiveData<List<StickerMaterialEntity>>()
    private val timeStickerMaterialLiveData = MutableLiveData<List<StickerMaterialEntity>>()
    private val festivalStickerMutableLiveData = MutableLiveData<List<StickerMaterialEntity>>()

    override fun getLocationStickerMaterial(): LiveData<List<StickerMaterialEntity>> {
        // Loading happens only while nothing has been posted; after the list arrives, later calls
        // just return the same LiveData.
        if (locationStickerMaterialLiveData.value == null) {
            appTaskExecutor.executeOnDiskIo(Runnable {
                val stickerJsonConfig = loadStickerMaterial(stickerLocationConfigPath)
                // postValue rather than setValue lets this run from the executor's thread;
                // observers receive the list on the main thread.
                locationStickerMaterialLiveData.postValue(stickerJsonConfig)
            })
        }
        return locationStickerMaterialLiveData
    }

    override fun getTimeStickerMaterial(): LiveData<List<StickerMaterialEntity>> {
        if (timeStickerMaterialLiveData.value == null) {
            appTaskExecutor.executeOnDiskIo(Runnable {
                val stickerJsonConfig = loadStickerMaterial(stickerTimeConfigPath)
                timeStickerMaterialLiveData.postValue(stickerJsonConfig)
            })
        }
        return timeStickerMaterialLiveData
    }

    /**
     * 把json文件内容读取出，并转化成对应的实体类
     */
    private fun loadStickerMaterial(configFileDir: String): List<StickerMaterialEntity> {
        return with(context.assets) {
            // A missing folder makes list return null, which is replaced by an empty array so the
            // result is an empty list.
            val jsonConfigFiles = list(configFileDir) ?: emptyArray()
            // The placeholder list only supplies indices; entries keep the order that list
            // returned, one entity per file.
            MutableList(jsonConfigFiles.size, { "" }).mapIndexed { index, s ->
                val jsonConfigPath = "$configFileDir/${jsonConfigFiles[index]}"
                open(jsonConfigPath).use {
                    val buffer = ByteArray(it.available())
                    it.read(buffer)
                    convertToStickerMaterial(String(buffer), stickerPlistDir)
                }
            }
        }
    }


}
