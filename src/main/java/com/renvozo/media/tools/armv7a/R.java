package com.renvozo.media.tools.armv7a;

public final class R {
    private R() {
    }
}
