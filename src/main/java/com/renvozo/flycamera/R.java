package com.renvozo.flycamera;

public final class R {
    private R() {
    }
}
