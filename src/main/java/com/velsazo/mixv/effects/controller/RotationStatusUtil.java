/*
 * Classifies an integer angle into one of three rotation type constants.
 */
package com.velsazo.mixv.effects.controller;

/**
 * Effects rotation status util
 */
public class RotationStatusUtil {
    public static final int EFFECTS_ROTATION_TYPE_VERTICAL = 0x00000001;
    public static final int EFFECTS_ROTATION_TYPE_HORIZONTAL_RIGHT = 0x00000002;
    public static final int EFFECTS_ROTATION_TYPE_HORIZONTAL_LEFT = 0x00000003;

    /**
     * Both ranges are open. 90 yields HORIZONTAL_RIGHT and 270 yields HORIZONTAL_LEFT. The values
     * 45, 135, 180, 315 and 0, any negative value and anything from 360 up all stay VERTICAL.
     */
    public static int getEffectsRotationType(int value) {
        int ret = EFFECTS_ROTATION_TYPE_VERTICAL;
        if (value > 45 && value < 135) {
            ret = EFFECTS_ROTATION_TYPE_HORIZONTAL_RIGHT;
        } else if (value > 225 && value < 315) {
            ret = EFFECTS_ROTATION_TYPE_HORIZONTAL_LEFT;
        }
        return ret;
    }

}
