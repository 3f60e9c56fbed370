package com.renvozo.humanactiondectorlibrary;

public final class R {
    private R() {
    }
}
