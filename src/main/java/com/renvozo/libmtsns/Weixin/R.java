package com.renvozo.libmtsns.Weixin;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int libmtsns_file_provider_path = 2132017153;

        private xml() {
        }
    }

    public static final class style {
        public static final int sns_progressdialog = 2131886470;
        public static final int sns_theme = 2131886471;
        public static final int sns_translucent = 2131886472;
        public static final int sns_webview = 2131886473;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820587;
        public static final int login_again = 2131820794;
        public static final int login_cancel = 2131820795;
        public static final int login_fail = 2131820796;
        public static final int login_first = 2131820797;
        public static final int login_success = 2131820798;
        public static final int logout_success = 2131820799;
        public static final int share_cancel = 2131820834;
        public static final int share_error_appid_nofound = 2131820835;
        public static final int share_error_connect = 2131820836;
        public static final int share_error_connect_server_timeout = 2131820837;
        public static final int share_error_loadPic = 2131820838;
        public static final int share_error_params = 2131820839;
        public static final int share_error_properties = 2131820840;
        public static final int share_error_unknow = 2131820841;
        public static final int share_fail = 2131820842;
        public static final int share_processing = 2131820843;
        public static final int share_sending = 2131820844;
        public static final int share_success = 2131820845;
        public static final int share_uninstalled_weixin = 2131820846;
        public static final int sns_authorize_need = 2131820847;
        public static final int sns_loadWebPage = 2131820848;
        public static final int sns_loginFailed_checkNetwork = 2131820849;
        public static final int sns_loginFailed_tryAgain = 2131820850;
        public static final int sns_repeat_same_msg_tips = 2131820851;
        public static final int sns_waitamoment = 2131820852;
        public static final int weixin_errcode_deny = 2131820994;
        public static final int weixin_error_1 = 2131820995;
        public static final int weixin_error_10 = 2131820996;
        public static final int weixin_error_11 = 2131820997;
        public static final int weixin_error_12 = 2131820998;
        public static final int weixin_error_13 = 2131820999;
        public static final int weixin_error_14 = 2131821000;
        public static final int weixin_error_15 = 2131821001;
        public static final int weixin_error_16 = 2131821002;
        public static final int weixin_error_17 = 2131821003;
        public static final int weixin_error_18 = 2131821004;
        public static final int weixin_error_19 = 2131821005;
        public static final int weixin_error_2 = 2131821006;
        public static final int weixin_error_20 = 2131821007;
        public static final int weixin_error_21 = 2131821008;
        public static final int weixin_error_3 = 2131821009;
        public static final int weixin_error_4 = 2131821010;
        public static final int weixin_error_5 = 2131821011;
        public static final int weixin_error_6 = 2131821012;
        public static final int weixin_error_7 = 2131821013;
        public static final int weixin_error_8 = 2131821014;
        public static final int weixin_error_9 = 2131821015;

        private string() {
        }
    }

    public static final class layout {
        public static final int lib_sns_progress_dialog = 2131492984;
        public static final int webview_content = 2131493012;

        private layout() {
        }
    }

    public static final class id {
        public static final int progeress = 2131362101;
        public static final int sns_webview = 2131362174;
        public static final int txt_progress = 2131362295;

        private id() {
        }
    }

    public static final class drawable {
        public static final int lib_sns_bg_dialog_common = 2131231059;
        public static final int lib_sns_progress_rotate = 2131231060;
        public static final int lib_sns_progressbar4 = 2131231061;

        private drawable() {
        }
    }

}
