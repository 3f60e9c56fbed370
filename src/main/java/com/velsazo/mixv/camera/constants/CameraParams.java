/*
 * Flash mode codes offset from a shared base of 1000, so off, auto, on and torch are 1001 through
 * 1004.
 */
package com.velsazo.mixv.camera.constants;

public class CameraParams {
	/* 打开关闭闪光灯 */
	public static final int CAMERA_FLASH_BASE = 1000;
	public static final int CAMERA_FLASH_OFF = CAMERA_FLASH_BASE + 1;
	public static final int CAMERA_FLASH_AUTO = CAMERA_FLASH_BASE + 2;
	public static final int CAMERA_FLASH_ON = CAMERA_FLASH_BASE + 3;
	public static final int CAMERA_FLASH_TORCH = CAMERA_FLASH_BASE + 4;
}
