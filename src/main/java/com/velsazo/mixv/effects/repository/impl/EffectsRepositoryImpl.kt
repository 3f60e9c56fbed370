/*
 * Prepares effect resources in the background and exposes them to the camera UI. initEffects
 * queues three separate tasks on the disk-I/O executor. The tasks copy bundled asset files into
 * mEffectsDir when they are missing or incomplete, record the resulting absolute paths, and build
 * two effect lists from EffectsData, with relative paths rewritten under mEffectsDir/id/version
 * and entries sorted by sortNum. Results reach callers through LiveData or plain fields, so every
 * getter depends on initEffects having been called and on its tasks having finished.
 */
package com.velsazo.mixv.effects.repository.impl

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils

import com.velsazo.mixv.base.utils.FileUtils
import com.velsazo.mixv.common.executor.AppTaskExecutor
import com.velsazo.mixv.effects.R
import com.velsazo.mixv.effects.controller.CameraEffectsController
import com.velsazo.mixv.effects.data.EffectsData
import com.velsazo.mixv.effects.entities.EffectsEntity
import com.velsazo.mixv.effects.repository.EffectsRepository
import com.velsazo.mixv.effects.widget.effectselectview.EffectsSelectView
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams

import java.io.File

import javax.inject.Inject
import javax.inject.Named

class EffectsRepositoryImpl @Inject constructor(private val mContext: Context,
                                                private val mAppTaskExecutor: AppTaskExecutor,
                                                @Named("effects_file") private val mEffectsDir: File) :
    EffectsRepository {
    /**
     * Stays null until the face-lift task finishes; it is written on the I/O thread and read by
     * getFaceLiftEffects on the caller's thread.
     */
    private var mFaceLiftEffects: EffectsEntity? = null

    companion object {
        const val TAG = "EffectsRepositoryImpl"

        //资源包
        const val EFFECTS_ASSETS_NAME = "effects"
        //收腿
        const val FACE_LIFT_PATH = "facelift"
        /**
         * Serves both as the asset name and as the path relative to mEffectsDir, so the copied
         * file mirrors the asset layout.
         */
        const val FACE_LIFT_CONFIG_PATH = "$FACE_LIFT_PATH/facelift_config_ar.plist"
        //手势
        const val HAND_GESTURE_MODEL_RPN = "handgesture_material/hg0.2.0_detectionB_65e9.manis"
        const val HAND_GESTURE_MODEL_RCNN = "handgesture_material/hg0.2.0_detectionA_0d61.manis"
        const val HAND_GESTURE_MODEL_MATERIAL = "handgesture_material/hg0.2.0_gesture_603c.manis"
    }


    /**
     * Stays empty (value null) until generateList posts, and isEffectsSupport and getEffectByArId
     * treat that null state specially.
     */
    private val mEffectList = MutableLiveData<ArrayList<EffectsEntity>>()
    private val mArCoreEffectList = MutableLiveData<ArrayList<EffectsEntity>>()
    private val mHandGestureMaterialPath = MutableLiveData<String>()
    /**
     * These two are plain fields rather than LiveData, so callers get no notice when they are set.
     * Within the same task they are assigned before the material path is posted.
     */
    private var mHandGestureRcnnPath: String? = null
    private var mHandGestureRpnPath: String? = null


    /**
     * Returns at once; the three tasks are queued independently, so no caller should assume any
     * one of them has finished.
     */
    override fun initEffects() {
        //收腿
        initFaceLift()
        //手势
        initHandDetectorMode()
        //生成特效列表
        generateList()
    }


    private fun initFaceLift() {
        mAppTaskExecutor.executeOnDiskIo {
            // For example, if mEffectsDir is /data/fx, this gives
            // /data/fx/facelift/facelift_config_ar.plist.
            val faceLiftConfigFile = mEffectsDir.path + File.separator + FACE_LIFT_CONFIG_PATH
            val faceLiftMaterialDICDir = mEffectsDir.path + File.separator + FACE_LIFT_PATH

            // Only the config file is copied here; the material directory path is computed but
            // nothing is copied into it.
            if (!FileUtils.checkAsssetsFileCompletion(mContext, FACE_LIFT_CONFIG_PATH, faceLiftConfigFile)) {
                FileUtils.copyFilesFromAssets(mContext, FACE_LIFT_CONFIG_PATH, faceLiftConfigFile)
            }
            // The entity is assigned after the copy attempt, whether or not the copy succeeded.
            mFaceLiftEffects = EffectsEntity(nameRes = R.string.effects_select_none, effectsType = 2,
                    ar = EffectsEntity.ArEntity(id = "", configPath = faceLiftConfigFile, materialPath = faceLiftMaterialDICDir))
        }
    }


    private fun initHandDetectorMode() {
        mAppTaskExecutor.executeOnDiskIo {
            //RPN
            val rpnFile = mEffectsDir.path + File.separator + HAND_GESTURE_MODEL_RPN
            // Each model file is copied only when the completeness check fails, so a complete
            // earlier copy is reused.
            if (!FileUtils.checkAsssetsFileCompletion(mContext, HAND_GESTURE_MODEL_RPN, rpnFile)) {
                FileUtils.copyFilesFromAssets(mContext, HAND_GESTURE_MODEL_RPN, rpnFile)
            }
            mHandGestureRpnPath = rpnFile

            //RCNN
            val rcnnFile = mEffectsDir.path + File.separator + HAND_GESTURE_MODEL_RCNN
            if (!FileUtils.checkAsssetsFileCompletion(mContext, HAND_GESTURE_MODEL_RCNN, rcnnFile)) {
                FileUtils.copyFilesFromAssets(mContext, HAND_GESTURE_MODEL_RCNN, rcnnFile)
            }
            mHandGestureRcnnPath = rcnnFile

            //MATERIAL
            val materialFile = mEffectsDir.path + File.separator + HAND_GESTURE_MODEL_MATERIAL
            if (!FileUtils.checkAsssetsFileCompletion(mContext, HAND_GESTURE_MODEL_MATERIAL, materialFile)) {
                FileUtils.copyFilesFromAssets(mContext, HAND_GESTURE_MODEL_MATERIAL, materialFile)
            }
            // Posted last, so an observer of this LiveData runs only after the RPN and RCNN paths
            // have been assigned.
            mHandGestureMaterialPath.postValue(materialFile)
        }
    }

    private fun generateList() {
        mAppTaskExecutor.executeOnDiskIo {

            EffectsData.getEffectsSource().also { list ->
                list.forEach {
                    // The entity's paths are appended to this prefix with no separator added, so
                    // each stored relative path must carry its own leading separator. For example,
                    // "/d" + "/" + "a" + "/" + "1" + "/c.plist" gives "/d/a/1/c.plist". The
                    // entities are changed in place.
                    val subPath = mEffectsDir.path + File.separator + it.id + File.separator + it.version
                    it.ar?.apply {
                        configPath = subPath + configPath
                        materialPath = subPath + materialPath

                        // Empty or null horizontal paths are left alone, so they stay empty
                        // instead of becoming the bare prefix.
                        if (!TextUtils.isEmpty(horizontalConfigPath)) {
                            horizontalConfigPath = subPath + horizontalConfigPath
                        }

                        if (!TextUtils.isEmpty(horizontalMaterialPath)) {
                            horizontalMaterialPath = subPath + horizontalMaterialPath
                        }
                    }
                    it.filter?.apply {
                        configFile = subPath + configFile
                        materialDir = subPath + materialDir
                    }
                    it.effectsStatusEntity?.apply {
                        // Status filters are rewritten with the same prefix as the entity's main
                        // filter.
                        this.filters?.forEach {
                            it.configFile = subPath + it.configFile
                            it.materialDir = subPath + it.materialDir
                        }
                    }
                }
                //按 sortNum 排序
                if (list.size > 1) {
                    // sortBy is stable, so entries with equal sortNum keep their source order.
                    list.sortBy { it.sortNum }
                }
                // postValue is needed because this runs off the main thread; observers receive the
                // list on the main thread.
                mEffectList.postValue(list)
            }

            // The ARCore list gets the same path rewriting and sorting, in the same task after the
            // main list has been posted.
            EffectsData.getARCoreEffectsSource().also { list ->
                list.forEach {
                    val subPath = mEffectsDir.path + File.separator + it.id + File.separator + it.version
                    it.ar?.apply {
                        configPath = subPath + configPath
                        materialPath = subPath + materialPath

                        if (!TextUtils.isEmpty(horizontalConfigPath)) {
                            horizontalConfigPath = subPath + horizontalConfigPath
                        }

                        if (!TextUtils.isEmpty(horizontalMaterialPath)) {
                            horizontalMaterialPath = subPath + horizontalMaterialPath
                        }
                    }
                    it.filter?.apply {
                        configFile = subPath + configFile
                        materialDir = subPath + materialDir
                    }
                    it.effectsStatusEntity?.apply {
                        this.filters?.forEach {
                            it.configFile = subPath + it.configFile
                            it.materialDir = subPath + it.materialDir
                        }
                    }
                }
                if (list.size > 1) {
                    list.sortBy { it.sortNum }
                }
                mArCoreEffectList.postValue(list)
            }
        }
    }


    /**
     * Returns the mutable holder itself, so any caller can overwrite the list that other methods
     * here query.
     */
    override fun getEffectsList(): MutableLiveData<ArrayList<EffectsEntity>> {
        return mEffectList
    }

    override fun getArCoreEffectsList(): MutableLiveData<ArrayList<EffectsEntity>> {
        return mArCoreEffectList
    }

    override fun getCameraEffectsController(effectsSelectView: EffectsSelectView, mViewModelFactory: ViewModelProvider.Factory, fragment: Fragment): CameraEffectsController {
        // The controller is built first, then the view is initialised with the factory and the
        // fragment's scope.
        return CameraEffectsController(effectsSelectView).also {
            effectsSelectView.init(mViewModelFactory, fragment)
        }
    }

    override fun getCameraEffectsController(effectsSelectView: EffectsSelectView, mViewModelFactory: ViewModelProvider.Factory, fragmentActivity: FragmentActivity): CameraEffectsController {
        return CameraEffectsController(effectsSelectView).also {
            effectsSelectView.init(mViewModelFactory, fragmentActivity)
        }
    }

    override fun getHandGestureMaterialPath(): LiveData<String> {
        return mHandGestureMaterialPath
    }

    override fun getHandGestureRcnn(): String {
        // Throws a null-pointer exception if called before the hand-gesture task has assigned the
        // path.
        return mHandGestureRcnnPath!!
    }

    override fun getHandGestureRpn(): String {
        return mHandGestureRpnPath!!
    }

    override fun getFaceLiftEffects(): EffectsEntity? {
        return mFaceLiftEffects
    }

    override fun getFilterByEffectId(effectId: String): LiveData<CameraFilterEffectParams> {
        // Re-evaluated on every emission of the effect list; the result is null when no entity has
        // the id or the match has no filter.
        return Transformations.map(getEffectsList()) {
            it.firstOrNull {
                it.id == effectId
            }?.filter
        }
    }

    override fun isEffectsSupport(effectId: String): Boolean {
        // Before the list is loaded every id counts as supported; after that, an id is supported
        // only if some entity has it, e.g. "x" against an empty list gives false.
        return mEffectList.value.let {
            if (it != null) {
                it.indexOfFirst {
                    effectId == it.id
                } >= 0
            } else {
                true
            }
        }
    }

    override fun getEffectByArId(arId: String): EffectsEntity? {
        // Returns null while the list is unloaded or when no AR id matches; on duplicates the
        // first entry in sortNum order wins.
        return mEffectList.value?.firstOrNull {
            it.ar?.id == arId
        }
    }


}
