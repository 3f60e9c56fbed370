/*
 * Builds the theme list once, off the calling thread, and serves it to callers. It loads the
 * entries from ThemeData and points each sticker's file paths at the theme folder. It copies any
 * missing sticker assets there, sorts by sortNum, and posts the list through LiveData. Callers
 * observe a per-effect filtered view, look up themes or filters by id from the in-memory list, or
 * pick an effect id by a fixed priority. Until loading finishes the list is empty, so the
 * synchronous lookups return null.
 */
package com.velsazo.mixv.theme.repository.impl

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.content.Context

import com.velsazo.mixv.base.utils.FileUtils
import com.velsazo.mixv.common.executor.AppTaskExecutor
import com.velsazo.mixv.theme.data.ThemeData
import com.velsazo.mixv.theme.entities.ThemeEntity
import com.velsazo.mixv.theme.entities.copy
import com.velsazo.mixv.theme.repository.ThemeRepository
import com.renvozo.library.editor.filter.unified.UnifiedFilterInfo

import java.io.File

import javax.inject.Inject
import javax.inject.Named

import kotlin.concurrent.thread

import timber.log.Timber

class ThemeRepositoryImpl @Inject constructor(
    private val mContext: Context,
    private val mAppTaskExecutor: AppTaskExecutor,
    @Named("theme_file") private val mThemeFile: File
) : ThemeRepository {

    companion object {

        const val TAG = "ThemeRepositoryImpl"
        const val ASSET_NAME_THEME = "theme"
        const val ASSETS_FILE_PATH = "assets"
        const val ASSETS_STICKERS_PATH = "sticker"
    }

    /**
     * Holds the very same list object as mThemeList, so every post re-delivers that object with
     * its current status values.
     */
    private val mThemeListLive = MutableLiveData<ArrayList<ThemeEntity>>()

    private val mThemeList = ArrayList<ThemeEntity>()

    private val mEffectsPriorityList by lazy {
        // Priority order for getTopEffectID, where an earlier entry wins over a later one.
        arrayOf("70004")
    }

    override fun initTheme() {
        generateList()
    }

    private fun generateList() {
        mAppTaskExecutor.executeOnDiskIo(thread {
            synchronized(this) {

                // Fills the list only once, so repeated initTheme calls leave it unchanged.
                if (mThemeList.size == 0) {

                    //读取文件到list
                    mThemeList.addAll(ThemeData.getThemeSource())
                    mThemeList.forEach {
                        val themeID = it.id
                        Timber.tag(TAG).d("handle id:" + themeID)

                        //修改路径
                        val assetsPath =
                            ASSETS_FILE_PATH + File.separator + ASSET_NAME_THEME + File.separator + themeID
                        // For example, theme file path /d/theme, id t1 and version 2 give
                        // /d/theme/t1/2. The asset-relative sticker values are appended with no
                        // separator added.
                        val path = mThemeFile.path + File.separator + themeID + File.separator + it.version

                        if (null != it.filter) {
                        }
                        if (null != it.sticker) {
                            //修改贴图路径
                            it.sticker.textFile = path + it.sticker.textFileAssets
                            it.sticker.plistPath = path + it.sticker.plistPathAssets
                        }
                    }


                    // Runs after the paths are rewritten, because the existence check reads the
                    // rewritten textFile and plistPath.
                    copyStickersToSdCard()

                    if (mThemeList.size > 1)
                        mThemeList.sortBy { it.sortNum }
                    Timber.tag(TAG).d("finish copy mThemeList:" + mThemeList.toString())
                    mThemeListLive.postValue(mThemeList)
                }
            }
        })

    }

    private fun copyStickersToSdCard() {

        Timber.tag(TAG).d("star copy mThemeList:" + mThemeList)

        //状态 2：完成，1：复制中
        mThemeList.forEach {
            //如果文件都存在
            if (checkThemeFileExists(it)) {
                it.status = 2
            } else {

                //检查有没有贴纸
                if (it.sticker == null) {
                    it.status = 2
                } else {
                    it.status = 1
                    // Posts before the copy so observers can see this theme in state 1.
                    mThemeListLive.postValue(mThemeList)

                    //把这一个贴纸包的文件copy
                    val stickerPackAssets =
                        ASSET_NAME_THEME + File.separator + it.id + File.separator + ASSETS_STICKERS_PATH
                    // With the example above this is /d/theme/t1/2/sticker.
                    val savePath =
                        mThemeFile.path + File.separator + it.id + File.separator + it.version + File.separator + ASSETS_STICKERS_PATH

                    FileUtils.copyFilesFromAssets(
                        mContext,
                        stickerPackAssets,
                        savePath
                    )
                    it.status = 2
                }

            }
        }

        mThemeListLive.postValue(mThemeList)
    }

    //判断文件有没有存在
    private fun checkThemeFileExists(themeEntity: ThemeEntity): Boolean {

        // A theme without a sticker needs no files, so it counts as present.
        var isExit = true
        if (themeEntity.sticker != null) {

            isExit = FileUtils.checkFilesExits(
                themeEntity.sticker.textFile,
                themeEntity.sticker.plistPath
            )
        }


        return isExit
    }

    override fun getThemeByID(themeId: String): ThemeEntity? {

        // A linear scan that returns the first theme whose id matches.
        for (theme in mThemeList) {

            if (theme.id == themeId) {

                return theme
            }
        }

        return null
    }

    override fun getThemeList(effectId: String): LiveData<List<ThemeEntity>> {
        // The filter runs again on every post, including the progress posts made during copying.
        return Transformations.map(mThemeListLive) { l ->
            Timber.tag(TAG).d("getThemeList")
            l.filter { it.effectsId == effectId }
        }
    }

    override fun getTopEffectID(effectIdList: Iterable<String>): String? {


        mEffectsPriorityList.forEach {

            // For each priority id in order, looks for an equal id in the caller's list.
            val effectId = effectIdList.firstOrNull { eff -> it == eff }

            if (effectId != null) {
                return effectId
            }

        }

        return null
    }

    override fun getFilterInfoByFilterId(filterId: String): UnifiedFilterInfo? {
        // Takes the first theme whose filter id, as a string, equals filterId, and null when none
        // matches.
        val themeFilter =
            mThemeList.firstOrNull { it.filter?.filterId?.toString() == filterId }?.filter

        return themeFilter.copy()
    }
}
