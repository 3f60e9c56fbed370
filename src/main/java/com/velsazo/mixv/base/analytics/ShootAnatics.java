/*
 * Events for the shooting screen. They run from session start with device, locale, resolution and
 * save settings, through effect, filter, camera and flash choices, section records and their
 * durations, to quitting, importing and practice. Every method returns nothing, so an
 * implementation can only report, and shootSetting alone takes a Context.
 */
package com.velsazo.mixv.base.analytics;

import android.content.Context;

public interface ShootAnatics {
    /**
     * Takes the most attributes of any method here. supportVersion and dayCount are longs,
     * unlimitedRecord is a flag, and the rest are strings.
     */
    void shootStart(long supportVersion, String network, String deviceName, String deviceModel,String localeLanguage,
                    String supportResolution,
                    String autoSave, boolean unlimitedRecord,long dayCount);
    void shootStartFront(boolean hasEffect,boolean has3DEffect,String effectName);
    void shootStartBack(boolean hasEffect,boolean has3DEffect,String effectName);
    void shootDeleteLastVideo();
    void shootDeleteLastVideoConfirm();
    void shootFinish();
    void useEffect(String effectType,String effectName);
    void clickImportShoot();
    void shootCameraChange(String type);
    void shootFlashChange(String type);
    void shootShootFilter(String filterName);
    void shootSetting(Context context);
    void shootQuit();
    void importVideo();
    void magicalPractice();
    void outWithoutAction();
    void outWithoutActionFeedback(boolean skipGuideText);
    void allowUpdate(boolean isAlert);
    void practiceLevel(int second, int levelNum);
    void startPractice();
    void shootWithRainControl(String button, boolean isKeyIndicatorShow);
    void shootGotoShoot();
    void inCampaign(String campaignId,String campaignName);
    void importVideoDuration(long duration);
    void shootStartRecord();
    void shootCancelRecord();
    void shootFinishRecord();
    void shootVideoDurationPerSection(long duration);
    void clickEffectIn();
}
