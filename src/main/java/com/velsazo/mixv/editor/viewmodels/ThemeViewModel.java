/*
 * Derives theme choices from the project's clips. Clip AR effect ids feed the theme repository's
 * top effect id, which is switched into a live theme list, while the current theme is read from
 * the timeline. LiveData transformations compute only while observed, so none of this runs until
 * something subscribes.
 */
package com.velsazo.mixv.editor.viewmodels;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.data.vo.Clip;
import com.velsazo.mixv.data.vo.Theme;
import com.velsazo.mixv.theme.entities.ThemeEntity;
import com.velsazo.mixv.theme.repository.ThemeRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ThemeViewModel extends ViewModel {

    private final ThemeRepository mThemeRepository;
    private final LiveData<String> mTopEffectId;
    private final LiveData<List<ThemeEntity>> mThemeEntites;
    private final VideoProjectRepository mVideoProjectRepository;
    private final LiveData<Theme> mCurrentTheme;
    private final LiveData<List<String>> mVideoEffects;

    @Inject
    public ThemeViewModel(ThemeRepository themeRepository, VideoProjectRepository videoProjectRepository) {
        mThemeRepository = themeRepository;
        mVideoProjectRepository = videoProjectRepository;
        // Clips with an empty AR id are skipped, so a project with no AR effects yields an empty
        // list.
        mVideoEffects = Transformations.map(mVideoProjectRepository.getClips(), clips -> {
            List<String> videoEffects = new ArrayList<>();
            for (Clip clip : clips) {
                if (!TextUtils.isEmpty(clip.getAr().getId())) {
                    videoEffects.add(clip.getAr().getId());
                }
            }
            return videoEffects;
        });
        mTopEffectId = Transformations.map(mVideoEffects, videoEffects -> mThemeRepository.getTopEffectID(videoEffects));
        // switchMap drops the previous list source whenever the top id changes; an empty id maps
        // to a MutableLiveData holding no value, so observers receive nothing.
        mThemeEntites = Transformations.switchMap(mTopEffectId, effectId -> {
            if (!TextUtils.isEmpty(effectId)) {
                return mThemeRepository.getThemeList(effectId);
            }
            return new MutableLiveData();
        });
        mCurrentTheme = Transformations.map(mVideoProjectRepository.getTimeline(), timeLine -> timeLine.getTheme());
    }

    public LiveData<String> getTopEffectId() {
        return mTopEffectId;
    }

    public LiveData<List<ThemeEntity>> getThemeEnties() {
        return mThemeEntites;
    }

    public void updateTheme(ThemeEntity entity) {
        // Only entities with status 2 change the project; all others are ignored without notice.
        if (entity.getStatus() == 2) {
            mVideoProjectRepository.updateTheme(entity.toTheme(), entity.toSticker(), entity.toFilter());
        }
    }

    public void clearTheme() {
        mVideoProjectRepository.clearTheme();
    }

    public LiveData<Theme> getTheme() {
        return mCurrentTheme;
    }

    public void initTheme() {
    }
}
