package com.renvozo.mediarecord.softrecord;

public final class R {
    private R() {
    }
}
