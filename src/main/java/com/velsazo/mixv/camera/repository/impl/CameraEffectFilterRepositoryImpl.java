/*
 * Supplies the camera's filter list by passing an injected Android Context to the FilterData
 * singleton, so callers get filters without holding a Context themselves.
 */
package com.velsazo.mixv.camera.repository.impl;

import android.content.Context;

import com.velsazo.mixv.camera.repository.CameraEffectFilterRepository;
import com.velsazo.mixv.filter.data.FilterData;
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams;

import java.util.List;

import javax.inject.Inject;

public class CameraEffectFilterRepositoryImpl implements CameraEffectFilterRepository {

    private Context context;

    @Inject
    public CameraEffectFilterRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<CameraFilterEffectParams> getEffectFilters() {
        // This class keeps no copy of the list; each call goes to FilterData again.
        return FilterData.INSTANCE.getFiltersData(context);
    }
}
