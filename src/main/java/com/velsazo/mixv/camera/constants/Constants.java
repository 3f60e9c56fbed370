/*
 * Holds a single shared long constant, MILLISECOND, equal to 1000.
 */
package com.velsazo.mixv.camera.constants;

public class Constants {
	public static final long MILLISECOND = 1000;
}
