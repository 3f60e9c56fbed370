package com.renvozo.core.mvtexttemplate;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = new int[]{2130968837, 2130968986};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = new int[]{16842931, 2130968840, 2130968841, 2130968842, 2130968879, 2130968888, 2130968889};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = new int[]{2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968800, 2130968808, 2130968809};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886329;
        public static final int TextAppearance_Compat_Notification_Info = 2131886330;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886331;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886332;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886333;
        public static final int TextAppearance_Compat_Notification_Media = 2131886334;
        public static final int TextAppearance_Compat_Notification_Time = 2131886335;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886336;
        public static final int TextAppearance_Compat_Notification_Title = 2131886337;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886338;
        public static final int Widget_Compat_NotificationActionContainer = 2131886455;
        public static final int Widget_Compat_NotificationActionText = 2131886456;
        public static final int Widget_Support_CoordinatorLayout = 2131886469;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820587;
        public static final int status_bar_notification_info_overflow = 2131820853;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492986;
        public static final int notification_action_tombstone = 2131492987;
        public static final int notification_media_action = 2131492988;
        public static final int notification_media_cancel_action = 2131492989;
        public static final int notification_template_big_media = 2131492990;
        public static final int notification_template_big_media_custom = 2131492991;
        public static final int notification_template_big_media_narrow = 2131492992;
        public static final int notification_template_big_media_narrow_custom = 2131492993;
        public static final int notification_template_custom_big = 2131492994;
        public static final int notification_template_icon_group = 2131492995;
        public static final int notification_template_lines_media = 2131492996;
        public static final int notification_template_media = 2131492997;
        public static final int notification_template_media_custom = 2131492998;
        public static final int notification_template_part_chronometer = 2131492999;
        public static final int notification_template_part_time = 2131493000;

        private layout() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427332;
        public static final int status_bar_notification_info_maxnum = 2131427337;

        private integer() {
        }
    }

    public static final class id {
        public static final int action0 = 2131361811;
        public static final int action_container = 2131361819;
        public static final int action_divider = 2131361821;
        public static final int action_image = 2131361822;
        public static final int action_text = 2131361829;
        public static final int actions = 2131361830;
        public static final int async = 2131361838;
        public static final int blocking = 2131361842;
        public static final int bottom = 2131361843;
        public static final int cancel_action = 2131361860;
        public static final int chronometer = 2131361867;
        public static final int end = 2131361916;
        public static final int end_padder = 2131361917;
        public static final int forever = 2131361961;
        public static final int icon = 2131361979;
        public static final int icon_group = 2131361980;
        public static final int info = 2131361983;
        public static final int italic = 2131361984;
        public static final int left = 2131362049;
        public static final int line1 = 2131362050;
        public static final int line3 = 2131362051;
        public static final int media_actions = 2131362079;
        public static final int none = 2131362087;
        public static final int normal = 2131362088;
        public static final int notification_background = 2131362089;
        public static final int notification_main_column = 2131362090;
        public static final int notification_main_column_container = 2131362091;
        public static final int right = 2131362109;
        public static final int right_icon = 2131362110;
        public static final int right_side = 2131362111;
        public static final int start = 2131362182;
        public static final int status_bar_latest_event_content = 2131362183;
        public static final int tag_transition_group = 2131362194;
        public static final int text = 2131362195;
        public static final int text2 = 2131362196;
        public static final int time = 2131362202;
        public static final int title = 2131362204;
        public static final int top = 2131362209;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231064;
        public static final int notification_bg = 2131231065;
        public static final int notification_bg_low = 2131231066;
        public static final int notification_bg_low_normal = 2131231067;
        public static final int notification_bg_low_pressed = 2131231068;
        public static final int notification_bg_normal = 2131231069;
        public static final int notification_bg_normal_pressed = 2131231070;
        public static final int notification_icon_background = 2131231071;
        public static final int notification_template_icon_bg = 2131231072;
        public static final int notification_template_icon_low_bg = 2131231073;
        public static final int notification_tile_bg = 2131231074;
        public static final int notify_panel_notification_icon_bg = 2131231075;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165291;
        public static final int compat_button_inset_vertical_material = 2131165292;
        public static final int compat_button_padding_horizontal_material = 2131165293;
        public static final int compat_button_padding_vertical_material = 2131165294;
        public static final int compat_control_corner_material = 2131165295;
        public static final int notification_action_icon_size = 2131165357;
        public static final int notification_action_text_size = 2131165358;
        public static final int notification_big_circle_margin = 2131165359;
        public static final int notification_content_margin_start = 2131165360;
        public static final int notification_large_icon_height = 2131165361;
        public static final int notification_large_icon_width = 2131165362;
        public static final int notification_main_column_padding_top = 2131165363;
        public static final int notification_media_narrow_margin = 2131165364;
        public static final int notification_right_icon_size = 2131165365;
        public static final int notification_right_side_padding_top = 2131165366;
        public static final int notification_small_icon_background_padding = 2131165367;
        public static final int notification_small_icon_size_as_large = 2131165368;
        public static final int notification_subtext_size = 2131165369;
        public static final int notification_top_pad = 2131165370;
        public static final int notification_top_pad_large_text = 2131165371;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099880;
        public static final int notification_icon_bg_color = 2131099881;
        public static final int notification_material_background_media_default_color = 2131099882;
        public static final int primary_text_default_material_dark = 2131099893;
        public static final int ripple_material_light = 2131099898;
        public static final int secondary_text_default_material_dark = 2131099899;
        public static final int secondary_text_default_material_light = 2131099900;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130968726;
        public static final int font = 2130968800;
        public static final int fontProviderAuthority = 2130968802;
        public static final int fontProviderCerts = 2130968803;
        public static final int fontProviderFetchStrategy = 2130968804;
        public static final int fontProviderFetchTimeout = 2130968805;
        public static final int fontProviderPackage = 2130968806;
        public static final int fontProviderQuery = 2130968807;
        public static final int fontStyle = 2130968808;
        public static final int fontWeight = 2130968809;
        public static final int keylines = 2130968837;
        public static final int layout_anchor = 2130968840;
        public static final int layout_anchorGravity = 2130968841;
        public static final int layout_behavior = 2130968842;
        public static final int layout_dodgeInsetEdges = 2130968879;
        public static final int layout_insetEdge = 2130968888;
        public static final int layout_keyline = 2130968889;
        public static final int statusBarBackground = 2130968986;

        private attr() {
        }
    }
}
