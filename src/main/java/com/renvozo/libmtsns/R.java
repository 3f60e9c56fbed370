package com.renvozo.libmtsns;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int lib_sns_bg_dialog_common = 0x7f080153;
        public static final int lib_sns_progress_rotate = 0x7f080154;
        public static final int lib_sns_progressbar4 = 0x7f080155;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progeress = 0x7f0a0135;
        public static final int sns_webview = 0x7f0a017e;
        public static final int txt_progress = 0x7f0a01f7;

        private id() {
        }
    }

    public static final class layout {
        public static final int lib_sns_progress_dialog = 0x7f0c0078;
        public static final int webview_content = 0x7f0c0094;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f11002b;
        public static final int login_again = 0x7f1100fa;
        public static final int login_cancel = 0x7f1100fb;
        public static final int login_fail = 0x7f1100fc;
        public static final int login_first = 0x7f1100fd;
        public static final int login_success = 0x7f1100fe;
        public static final int logout_success = 0x7f1100ff;
        public static final int share_cancel = 0x7f110122;
        public static final int share_error_appid_nofound = 0x7f110123;
        public static final int share_error_connect = 0x7f110124;
        public static final int share_error_connect_server_timeout = 0x7f110125;
        public static final int share_error_loadPic = 0x7f110126;
        public static final int share_error_params = 0x7f110127;
        public static final int share_error_properties = 0x7f110128;
        public static final int share_error_unknow = 0x7f110129;
        public static final int share_fail = 0x7f11012a;
        public static final int share_processing = 0x7f11012b;
        public static final int share_sending = 0x7f11012c;
        public static final int share_success = 0x7f11012d;
        public static final int sns_authorize_need = 0x7f11012f;
        public static final int sns_loadWebPage = 0x7f110130;
        public static final int sns_loginFailed_checkNetwork = 0x7f110131;
        public static final int sns_loginFailed_tryAgain = 0x7f110132;
        public static final int sns_repeat_same_msg_tips = 0x7f110133;
        public static final int sns_waitamoment = 0x7f110134;

        private string() {
        }
    }

    public static final class style {
        public static final int sns_progressdialog = 0x7f120186;
        public static final int sns_theme = 0x7f120187;
        public static final int sns_translucent = 0x7f120188;
        public static final int sns_webview = 0x7f120189;

        private style() {
        }
    }

    public static final class xml {
        public static final int libmtsns_file_provider_path = 0x7f140001;

        private xml() {
        }
    }
}
