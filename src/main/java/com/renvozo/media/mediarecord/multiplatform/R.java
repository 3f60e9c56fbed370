package com.renvozo.media.mediarecord.multiplatform;

public final class R {
	private R() {
	}
}
