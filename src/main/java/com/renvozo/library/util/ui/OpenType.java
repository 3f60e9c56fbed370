/*
 * Integer codes for how the app was opened; -1 marks a type not supplied or not recognised.
 */
package com.renvozo.library.util.ui;

public interface OpenType {
    /**
     * 未识别的 Type
     */
    int OPEN_TYPE_INVALID = -1;
    /**
     * 相机打开
     */
    int OPEN_TYPE_CAMERA = 1;
    /**
     * 其他应用打开
     */
    int OPEN_TYPE_THIRD_PART = 2;
    /**
     * 本应用直接打开
     */
    int OPEN_TYPE_INSIDE = 3;
}
