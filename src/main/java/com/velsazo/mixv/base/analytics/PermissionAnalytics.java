/*
 * Events for permission prompts. The state methods take a state string (PermissionAnalyticsImpl
 * declares agree and disagree), and separate methods cover system-settings outcomes.
 */
package com.velsazo.mixv.base.analytics;

public interface PermissionAnalytics {
    void authorizeCamera(String state);

    void authorizeMicrophone(String state);

    void authorizePhotolibrary(String state);

    void authorizeLocation(String state);

    void authorizeEnterBackground();

    void authorizeEnterCamera();

    void authorizeCameraFromSystemSetting(String state);

    void authorizeMicrophoneFromSystemSetting(String state);

    void authorizePhotolibraryFromSystemSetting(String state);
}
