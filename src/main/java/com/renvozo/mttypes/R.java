package com.renvozo.mttypes;

/**
 * 占位
 */
public final class R {
	private R() {
	}
}
