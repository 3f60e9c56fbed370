/*
 * Stand-in for SenseTime's STMobile SDK (human action detection), which no registry serves:
 * the detector. Without the vendor's engine it loads the model file and detects nothing.
 */
package com.sensetime.stmobile;

import java.io.File;

public class STMobileHumanActionNative {
    private static final int ST_OK = 0;
    private static final int ST_E_FILE_NOT_FOUND = -7;
    private static final int ST_E_HANDLE = -2;

    private boolean created;

    /**
     * Loads the detection model; fails when the model file is missing.
     */
    public int createInstance(String modelPath, int config) {
        if (modelPath == null || !new File(modelPath).isFile()) {
            return ST_E_FILE_NOT_FOUND;
        }
        created = true;
        return ST_OK;
    }

    /**
     * Detects the requested actions in the frame; this stand-in finds none.
     */
    public STHumanAction humanActionDetect(byte[] imageData, int imageFormat, long detectConfig,
                                           int imageHeight, int imageWidth, int orientation) {
        if (!created || imageData == null) {
            return null;
        }
        return new STHumanAction();
    }

    public int destroyInstance() {
        if (!created) {
            return ST_E_HANDLE;
        }
        created = false;
        return ST_OK;
    }
}
