package com.renvozo.pushkit.mtpush;

public final class R {

    private R() {
    }

}
