package com.renvozo.core.mvFilterEffect;

public final class R {

    private R() {
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int CoordinatorLayout_keylines = 0x00000000;
        public static final int CoordinatorLayout_statusBarBackground = 0x00000001;
        public static final int[] CoordinatorLayout = {0x7f040105, 0x7f04019a};

        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
        public static final int[] CoordinatorLayout_Layout = {0x010100b3, 0x7f040108, 0x7f040109, 0x7f04010a, 0x7f04012f, 0x7f040138, 0x7f040139};

        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int[] FontFamily = {0x7f0400e2, 0x7f0400e3, 0x7f0400e4, 0x7f0400e5, 0x7f0400e6, 0x7f0400e7};

        /**
         * Data for a specific font file in a font family.
         */
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_font = 0x00000003;
        public static final int FontFamilyFont_fontStyle = 0x00000004;
        public static final int FontFamilyFont_fontWeight = 0x00000005;
        public static final int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x7f0400e0, 0x7f0400e8, 0x7f0400e9};

    }

    public static final class style {

        private style() {
        }

        public static final int Widget_Compat_NotificationActionText = 0x7f120178;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f120177;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f120100;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f120102;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f1200fd;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f1200fb;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f1200fe;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f1200ff;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f120101;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1200fc;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f1200fa;
        public static final int TextAppearance_Compat_Notification = 0x7f1200f9;
        public static final int Widget_Support_CoordinatorLayout = 0x7f120184;

    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 0x7f11002b;
        public static final int status_bar_notification_info_overflow = 0x7f110135;

    }

    public static final class layout {

        private layout() {
        }

        public static final int notification_action = 0x7f0c007a;
        public static final int notification_action_tombstone = 0x7f0c007b;
        public static final int notification_media_action = 0x7f0c007c;
        public static final int notification_media_cancel_action = 0x7f0c007d;
        public static final int notification_template_big_media = 0x7f0c007e;
        public static final int notification_template_big_media_custom = 0x7f0c007f;
        public static final int notification_template_big_media_narrow = 0x7f0c0080;
        public static final int notification_template_big_media_narrow_custom = 0x7f0c0081;
        public static final int notification_template_custom_big = 0x7f0c0082;
        public static final int notification_template_icon_group = 0x7f0c0083;
        public static final int notification_template_lines_media = 0x7f0c0084;
        public static final int notification_template_media = 0x7f0c0085;
        public static final int notification_template_media_custom = 0x7f0c0086;
        public static final int notification_template_part_chronometer = 0x7f0c0087;
        public static final int notification_template_part_time = 0x7f0c0088;

    }

    public static final class integer {

        private integer() {
        }

        public static final int cancel_button_image_alpha = 0x7f0b0004;
        public static final int status_bar_notification_info_maxnum = 0x7f0b0009;

    }

    public static final class id {

        private id() {
        }

        public static final int italic = 0x7f0a00c0;
        public static final int info = 0x7f0a00bf;
        public static final int action_image = 0x7f0a001e;
        public static final int tag_transition_group = 0x7f0a0191;
        public static final int right_icon = 0x7f0a013e;
        public static final int status_bar_latest_event_content = 0x7f0a0187;
        public static final int line1 = 0x7f0a0102;
        public static final int cancel_action = 0x7f0a0044;
        public static final int blocking = 0x7f0a0032;
        public static final int action_text = 0x7f0a0025;
        public static final int async = 0x7f0a002e;
        public static final int bottom = 0x7f0a0033;
        public static final int icon_group = 0x7f0a00bc;
        public static final int forever = 0x7f0a00a9;
        public static final int chronometer = 0x7f0a004b;
        public static final int left = 0x7f0a0101;
        public static final int normal = 0x7f0a0128;
        public static final int notification_background = 0x7f0a0129;
        public static final int end_padder = 0x7f0a007d;
        public static final int none = 0x7f0a0127;
        public static final int action_divider = 0x7f0a001d;
        public static final int action_container = 0x7f0a001b;
        public static final int notification_main_column_container = 0x7f0a012b;
        public static final int time = 0x7f0a0197;
        public static final int notification_main_column = 0x7f0a012a;
        public static final int text = 0x7f0a0192;
        public static final int end = 0x7f0a007c;
        public static final int icon = 0x7f0a00bb;
        public static final int text2 = 0x7f0a0193;
        public static final int top = 0x7f0a019e;
        public static final int right_side = 0x7f0a013f;
        public static final int title = 0x7f0a0199;
        public static final int line3 = 0x7f0a0103;
        public static final int media_actions = 0x7f0a011f;
        public static final int right = 0x7f0a013d;
        public static final int start = 0x7f0a0186;
        public static final int actions = 0x7f0a0026;
        public static final int action0 = 0x7f0a0013;

    }

    public static final class drawable {

        private drawable() {
        }

        public static final int notify_panel_notification_icon_bg = 0x7f080163;
        public static final int notification_template_icon_low_bg = 0x7f080161;
        public static final int notification_bg_normal = 0x7f08015d;
        public static final int notification_bg_low_normal = 0x7f08015b;
        public static final int notification_tile_bg = 0x7f080162;
        public static final int notification_action_background = 0x7f080158;
        public static final int notification_template_icon_bg = 0x7f080160;
        public static final int notification_bg_low = 0x7f08015a;
        public static final int notification_bg_normal_pressed = 0x7f08015e;
        public static final int notification_bg_low_pressed = 0x7f08015c;
        public static final int notification_icon_background = 0x7f08015f;
        public static final int notification_bg = 0x7f080159;

    }

    public static final class dimen {

        private dimen() {
        }

        public static final int notification_small_icon_size_as_large = 0x7f0700b8;
        public static final int notification_right_icon_size = 0x7f0700b5;
        public static final int notification_small_icon_background_padding = 0x7f0700b7;
        public static final int compat_button_inset_horizontal_material = 0x7f07006b;
        public static final int notification_action_text_size = 0x7f0700ae;
        public static final int notification_big_circle_margin = 0x7f0700af;
        public static final int compat_button_padding_vertical_material = 0x7f07006e;
        public static final int notification_large_icon_width = 0x7f0700b2;
        public static final int notification_large_icon_height = 0x7f0700b1;
        public static final int notification_top_pad_large_text = 0x7f0700bb;
        public static final int compat_control_corner_material = 0x7f07006f;
        public static final int notification_main_column_padding_top = 0x7f0700b3;
        public static final int compat_button_padding_horizontal_material = 0x7f07006d;
        public static final int notification_top_pad = 0x7f0700ba;
        public static final int notification_media_narrow_margin = 0x7f0700b4;
        public static final int notification_subtext_size = 0x7f0700b9;
        public static final int notification_right_side_padding_top = 0x7f0700b6;
        public static final int compat_button_inset_vertical_material = 0x7f07006c;
        public static final int notification_action_icon_size = 0x7f0700ad;
        public static final int notification_content_margin_start = 0x7f0700b0;

    }

    public static final class color {

        private color() {
        }

        public static final int ripple_material_light = 0x7f0600fa;
        public static final int notification_material_background_media_default_color = 0x7f0600ea;
        public static final int primary_text_default_material_dark = 0x7f0600f5;
        public static final int secondary_text_default_material_light = 0x7f0600fc;
        public static final int notification_action_color_filter = 0x7f0600e8;
        public static final int notification_icon_bg_color = 0x7f0600e9;
        public static final int secondary_text_default_material_dark = 0x7f0600fb;

    }

    public static final class bool {

        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 0x7f050000;

    }

    public static final class attr {

        private attr() {
        }

        public static final int layout_anchorGravity = 0x7f040109;
        public static final int font = 0x7f0400e0;
        public static final int keylines = 0x7f040105;
        public static final int fontProviderCerts = 0x7f0400e3;
        public static final int fontProviderFetchTimeout = 0x7f0400e5;
        public static final int layout_anchor = 0x7f040108;
        public static final int fontProviderPackage = 0x7f0400e6;
        public static final int fontProviderFetchStrategy = 0x7f0400e4;
        public static final int fontProviderAuthority = 0x7f0400e2;
        public static final int fontStyle = 0x7f0400e8;
        public static final int statusBarBackground = 0x7f04019a;
        public static final int coordinatorLayoutStyle = 0x7f040096;
        public static final int layout_behavior = 0x7f04010a;
        public static final int fontProviderQuery = 0x7f0400e7;
        public static final int layout_insetEdge = 0x7f040138;
        public static final int layout_dodgeInsetEdges = 0x7f04012f;
        public static final int fontWeight = 0x7f0400e9;
        public static final int layout_keyline = 0x7f040139;

    }
}
