/*
 * Unchecked exception that only passes its message string to RuntimeException.
 */
package com.renvozo.library.camera;

/**
 * 相机使用方式错误时抛出。
 */
public class MTCameraException extends RuntimeException {
    public MTCameraException(String message) {
        super(message);
    }
}
