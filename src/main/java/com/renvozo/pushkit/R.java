package com.renvozo.pushkit;

public final class R {
    private R() {

    }

    public static final class string {
        public static final int app_name = 0x7f11002b;
        public static final int pushkit_channel = 0x7f11011e;

        private string() {

        }
    }
}
