package com.renvozo.mtmvcore.backend.android;

import com.renvozo.mtmvcore.backend.android.surfaceview.FillResolutionStrategy;

/**
 * Settings for an application's surface and window.
 */
public class AndroidApplicationConfiguration {

    /** bits per colour channel of the surface */
    public int r = 5, g = 6, b = 5, a = 0;

    /** null means {@link FillResolutionStrategy} */
    public FillResolutionStrategy resolutionStrategy;

    /**
     * The default channel sizes above ask EGL for a 16-bit RGB565 surface with no alpha.
     */
    public boolean useWakelock = false;

    public boolean hideStatusBar = false;

    public boolean useImmersiveMode = false;
}
