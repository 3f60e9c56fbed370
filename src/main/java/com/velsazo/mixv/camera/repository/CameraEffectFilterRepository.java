package com.velsazo.mixv.camera.repository;

import com.velsazo.mixv.filter.entities.CameraFilterEffectParams;

import java.util.List;

/**
 * 相机特效、滤镜
 */
public interface CameraEffectFilterRepository {

    /**
     * @return 滤镜
     */
    List<CameraFilterEffectParams> getEffectFilters();

}
