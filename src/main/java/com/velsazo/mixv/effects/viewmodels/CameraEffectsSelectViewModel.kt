/*
 * Exposes the repository's effect lists as LiveData and makes sure an effect's files are on disk
 * before it is used, copying them from the app assets on a disk-IO thread when they are missing.
 * checkEffects is meant for the main thread and uses the entity's status as a small state: 1 while
 * a copy runs, 2 once the files are ready. Readiness is always reported through the listener on
 * the main thread, either at once or after the copy.
 */
package com.velsazo.mixv.effects.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.support.annotation.UiThread
import android.text.TextUtils

import com.velsazo.mixv.base.utils.FileUtils
import com.velsazo.mixv.common.executor.AppTaskExecutor
import com.velsazo.mixv.effects.controller.CameraEffectsController
import com.velsazo.mixv.effects.entities.EffectsEntity
import com.velsazo.mixv.effects.repository.EffectsRepository

import java.io.File

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

/**
 * 特效选择界面的ViewModel
 */
class CameraEffectsSelectViewModel @Inject constructor(mEffectsRepository: EffectsRepository,
                                                       private val mContext: Context,
                                                       private val mAppTaskExecutor: AppTaskExecutor,
                                                       @Named("effects_file") private val mEffectsDir: File) :
    ViewModel() {
    val effectsList: MutableLiveData<ArrayList<EffectsEntity>> = mEffectsRepository.getEffectsList()
    val arCoreEffectsList: MutableLiveData<ArrayList<EffectsEntity>> = mEffectsRepository.getArCoreEffectsList()

    /**
     * 检查特效文件是否存在，如果不存在就从assets中复制
     */
    @UiThread
    internal fun checkEffects(effectsEntity: EffectsEntity, onEffectsDownloadListener: CameraEffectsController.OnEffectsDownloadListener?) {
        // A copy is already running for this entity, so the call returns without notifying; only
        // the listener passed to the first call hears about completion.
        if (effectsEntity.status == 1) {
            Timber.i("check file is downloading")
            return
        }
        if (checkEffectFilesExists(effectsEntity)) {
            Timber.i("check file exists")
            // Files are already present, so the entity is marked ready and the listener is called
            // synchronously.
            effectsEntity.status = 2
            onEffectsDownloadListener?.onEffectsDownloadComplete(effectsEntity)
            return
        }

        Timber.i("check file not exists")
        // Example: id "abc" and version "3" copy the assets folder "effects/abc" to
        // "<effectsDir>/abc/3".
        val assetsPath = "effects" + File.separator + effectsEntity.id
        val sdCardPath = mEffectsDir.path + File.separator + effectsEntity.id + File.separator + effectsEntity.version
        // Set before the background task is posted, so repeated calls during the copy hit the
        // early return above.
        effectsEntity.status = 1
        mAppTaskExecutor.executeOnDiskIo {
            Timber.i("check file star copying")
            // Deletes the whole id folder, including folders for other versions, before the
            // current version is copied in.
            File(mEffectsDir.path + File.separator + effectsEntity.id).deleteRecursively()
            FileUtils.copyFilesFromAssets(mContext, assetsPath, sdCardPath)
            // The status change and the callback go back to the main thread, matching the thread
            // that reads the status.
            mAppTaskExecutor.executeOnMainThread {
                effectsEntity.status = 2
                Timber.i("check file end copying")
                onEffectsDownloadListener?.onEffectsDownloadComplete(effectsEntity)
            }
        }
    }

    private fun checkEffectFilesExists(effectsEntity: EffectsEntity): Boolean {
        // An entity with an empty id counts as present, so no copy is attempted for it.
        if (TextUtils.isEmpty(effectsEntity.id)) {
            return true
        }
        // Up to four paths are checked, and any of them may be null when the entity has no ar or
        // filter part.
        return FileUtils.checkFilesExits(
                effectsEntity.ar?.configPath,
                effectsEntity.ar?.materialPath,
                effectsEntity.filter?.configFile,
                effectsEntity.filter?.materialDir
        )
    }
}
