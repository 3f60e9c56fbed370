package com.renvozo.scheme;

public final class R {

    private R() {}

    public static final class string {

        private string() {}

        public static final int meitu_scheme_choose_file = 2131820801;

        public static final int meitu_scheme_download_failed = 2131820802;

        public static final int meitu_scheme_pic_save_at = 2131820803;

        public static final int meitu_scheme_pic_save_pop = 2131820804;

        public static final int meitu_scheme_saving = 2131820805;

        public static final int meitu_scheme_start_download = 2131820806;
    }
}
