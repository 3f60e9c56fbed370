/*
 * Holds the camera screen's settings as LiveData and routes each change to the repository that
 * persists it. The constructor seeds the front-camera flag and filter index from
 * CameraSettingRepository, starts the flash as off, loads the filter list once, and takes the
 * beauty, watermark, anti-shake and face-lift streams from CameraPreferencesRepository. The
 * front-camera and filter-index setters update their local LiveData and then save, while the
 * preference-backed setters only save and leave the visible value to the repository's LiveData.
 * Effect, hand-gesture and usage-count calls pass straight to EffectsRepository and
 * CommonDataRepository.
 */
package com.velsazo.mixv.camera.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.camera.repository.CameraEffectFilterRepository;
import com.velsazo.mixv.camera.repository.CameraSettingRepository;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.CommonDataRepository;
import com.velsazo.mixv.effects.controller.CameraEffectsController;
import com.velsazo.mixv.effects.entities.EffectsEntity;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.effects.widget.effectselectview.EffectsSelectView;
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 相机参数
 */
@Singleton
public final class CameraParamsViewModel extends ViewModel {
    /**
     * setValue here and in the setters must run on the main thread, as LiveData.setValue requires,
     * so this view model has to be constructed on the main thread.
     */
    private final MutableLiveData<Boolean> isFrontCamera = new MutableLiveData<>();
    /**
     * The flash state is never read from or written to storage, so it starts as false in every new
     * instance.
     */
    private final MutableLiveData<Boolean> isFlashOn = new MutableLiveData<>();
    private final MutableLiveData<Integer> filterIndex = new MutableLiveData<>();

    /**
     * These four come from CameraPreferencesRepository rather than local MutableLiveData, so only
     * that repository changes their values.
     */
    private final LiveData<Boolean> isBeauty;
    private final LiveData<Boolean> hasWatemark;
    private final LiveData<Boolean> isAvoidShake;
    private final LiveData<Boolean> isFaceLift;

    private final List<CameraFilterEffectParams> cameraFilterEffectParams;
    private final CameraSettingRepository mCameraSettingRepository;
    private final CommonDataRepository mCommonDataRepository;

    private final CameraPreferencesRepository mCameraPreferencesRepository;

    private final EffectsRepository mEffectsRepository;

    @Inject
    public CameraParamsViewModel(CameraEffectFilterRepository repository,
                                 CameraPreferencesRepository cameraPreferencesRepository,
                                 CameraSettingRepository cameraSettingRepository,
                                 CommonDataRepository commonDataRepository,
                                 EffectsRepository effectsRepository) {
        mCameraPreferencesRepository = cameraPreferencesRepository;
        mCameraSettingRepository = cameraSettingRepository;
        mEffectsRepository = effectsRepository;
        mCommonDataRepository = commonDataRepository;
        // The filter list is fetched once here, and getFilterEffectParamsList returns this same
        // list object for the life of the view model.
        cameraFilterEffectParams = repository.getEffectFilters();
        isFrontCamera.setValue(mCameraSettingRepository.getIsFrontCamera());
        isFlashOn.setValue(false);
        filterIndex.setValue(mCameraSettingRepository.getEffectFilterIndex());
        // Identity map: values pass through unchanged, but the mapped LiveData only receives them
        // while it has an active observer, so its getValue() can be null before anyone observes
        // it.
        isBeauty = Transformations.map(
                mCameraPreferencesRepository.getBeauty(),
                input -> input);
        hasWatemark = Transformations.map(
                mCameraPreferencesRepository.getHasWaterMark(),
                input -> input);
        // The saved value itself, so the camera can read it when it opens with no observer.
        isAvoidShake = mCameraPreferencesRepository.getAvoidShake();
        isFaceLift = Transformations.map(mCameraPreferencesRepository.getFaceLift(),
                input -> input);
    }

    public List<CameraFilterEffectParams> getFilterEffectParamsList() {
        return cameraFilterEffectParams;
    }


    public LiveData<Boolean> getIsFrontCamera() {
        return isFrontCamera;
    }

    public EffectsEntity getFaceLiftEffects() {
        return mEffectsRepository.getFaceLiftEffects();
    }

    public CameraEffectsController getCameraEffectsAdapter(EffectsSelectView effectsSelectView,
                                                           ViewModelProvider.Factory factory,
                                                           Fragment fragment) {
        return mEffectsRepository.getCameraEffectsController(effectsSelectView, factory, fragment);
    }

    public LiveData<String> getHandGestureMaterialPath() {
        return mEffectsRepository.getHandGestureMaterialPath();
    }

    public String getHandGestureRpn() {
        return mEffectsRepository.getHandGestureRpn();
    }

    public String getHandGestureRcnn() {
        return mEffectsRepository.getHandGestureRcnn();
    }

    /**
     * Observers are updated first and then the value is saved, so the choice survives a restart
     * and seeds isFrontCamera in the next constructor.
     */
    public void setIsFrontCamera(boolean isFrontCamera) {
        this.isFrontCamera.setValue(isFrontCamera);
        mCameraSettingRepository.saveIsFrontCamera(isFrontCamera);
    }

    public void setIsFlashOn(boolean isFlashOn) {
        this.isFlashOn.setValue(isFlashOn);
    }

    public LiveData<Boolean> getIsFlashOn() {
        return isFlashOn;
    }

    /**
     * The index is stored as given, with no range check against the filter list, and a later
     * getEffectFilterIndex returns it instead of the default 6.
     */
    public void setFilterIndex(int position) {
        this.filterIndex.setValue(position);
        mCameraSettingRepository.saveEffectFilterIndex(position);
    }

    /**
     * Writes only to the preferences repository; getIsBeauty reflects the change only if that
     * repository's LiveData emits it.
     */
    public void setIsBeauty(boolean isBeauty) {
        mCameraPreferencesRepository.saveBeauty(isBeauty);
    }

    /**
     * Saves the face-lift flag that getIsFaceLift observes through its identity map.
     */
    public void setIsFaceList(boolean isFaceLift) {
        mCameraPreferencesRepository.saveFaceLift(isFaceLift);
    }

    public void setHasWatemark(boolean hasWatemark) {
        mCameraPreferencesRepository.saveHasWaterMark(hasWatemark);
    }

    public void setIsAvoidShake(boolean isAvoidShake) {
        mCameraPreferencesRepository.saveAvoidShake(isAvoidShake);
    }

    public LiveData<Integer> getFilterIndex() {
        return filterIndex;
    }

    public LiveData<Boolean> getIsBeauty() {
        return isBeauty;
    }

    public LiveData<Boolean> getIsFaceLift() {
        return isFaceLift;
    }

    public LiveData<Boolean> getHasWatermark() {
        return hasWatemark;
    }

    /**
     * Unlike the mapped getters, this returns the repository's own LiveData object.
     */
    public LiveData<Boolean> getIsAvoidShake() {
        return isAvoidShake;
    }

    /**
     * Delegates straight to CommonDataRepository; this view model keeps no count of its own.
     */
    public void increaseUseTimesThisWeek() {
        mCommonDataRepository.increaseUseTimesPerWeek();
    }
}
