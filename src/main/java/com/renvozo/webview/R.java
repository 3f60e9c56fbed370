package com.renvozo.webview;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int meitu_webview_choose_file = 2131820807;
        public static final int meitu_webview_download_failed = 2131820808;
        public static final int meitu_webview_pic_save_at = 2131820809;
        public static final int meitu_webview_pic_save_pop = 2131820810;
        public static final int meitu_webview_saving = 2131820811;
        public static final int meitu_webview_start_download = 2131820812;

        private string() {
        }
    }

    public static final class raw {
        public static final int lang_639_1 = 2131755010;

        private raw() {
        }
    }
}
