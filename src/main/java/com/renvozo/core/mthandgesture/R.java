package com.renvozo.core.mthandgesture;

public final class R {

    private R() {
    }

}
