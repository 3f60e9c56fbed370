package com.renvozo.library.camera;

public final class R {
    private R() {

    }
    public static final class attr {
        public static final int brand = 2130968649;
        public static final int coverAnimDuration = 2130968732;
        public static final int coverBackgroundColor = 2130968733;
        public static final int coverColor = 2130968734;
        public static final int coverIcon = 2130968735;
        public static final int coverIconHeight = 2130968736;
        public static final int coverIconWidth = 2130968737;
        public static final int manufacturer = 2130968906;
        public static final int name = 2130968919;
        public static final int packageName = 2130968925;
        public static final int previewCoverAnimDuration = 2130968943;
        public static final int previewCoverAnimInterpolator = 2130968944;
        public static final int previewCoverColor = 2130968945;
        public static final int previewCoverIcon = 2130968946;
        public static final int previewCoverIconHeight = 2130968947;
        public static final int previewCoverIconWidth = 2130968948;
        public static final int surfaceCoverColor = 2130968995;
        public static final int type = 2130969098;
        public static final int value = 2130969100;

        private attr() {

        }
    }

    public static final class string {
        public static final int mtcamera_system_htc = 2131820813;
        public static final int mtcamera_system_huawei = 2131820814;
        public static final int mtcamera_system_meizu = 2131820815;
        public static final int mtcamera_system_samsung = 2131820816;
        public static final int mtcamera_system_xiaomi = 2131820817;

        private string() {

        }
    }

    public static final class styleable {
        public static final int MTCameraLayout_coverAnimDuration;
        public static final int MTCameraLayout_coverBackgroundColor;
        public static final int MTCameraLayout_coverColor;
        public static final int MTCameraLayout_coverIcon;
        public static final int MTCameraLayout_coverIconHeight;
        public static final int MTCameraLayout_coverIconWidth;
        public static final int MTCameraLayout_previewCoverAnimDuration;
        public static final int MTCameraLayout_previewCoverAnimInterpolator;
        public static final int MTCameraLayout_previewCoverColor;
        public static final int MTCameraLayout_previewCoverIcon;
        public static final int MTCameraLayout_previewCoverIconHeight;
        public static final int MTCameraLayout_previewCoverIconWidth;
        public static final int MTCameraLayout_surfaceCoverColor;
        public static final int MTCameraSecurityProgram_brand;
        public static final int MTCameraSecurityProgram_manufacturer;
        public static final int MTCameraSecurityProgram_name;
        public static final int MTCameraSecurityProgram_packageName;
        public static final int MTCameraSecurityProgram_type;
        public static final int MTCameraSecurityProgram_value;
        public static final int[] MTCameraLayout;
        public static final int[] MTCameraSecurityProgram;

        private styleable() {

        }

        static {
            MTCameraLayout_coverAnimDuration = 0;
            MTCameraLayout_coverBackgroundColor = 1;
            MTCameraLayout_coverColor = 2;
            MTCameraLayout_coverIcon = 3;
            MTCameraLayout_coverIconHeight = 4;
            MTCameraLayout_coverIconWidth = 5;
            MTCameraLayout_previewCoverAnimDuration = 6;
            MTCameraLayout_previewCoverAnimInterpolator = 7;
            MTCameraLayout_previewCoverColor = 8;
            MTCameraLayout_previewCoverIcon = 9;
            MTCameraLayout_previewCoverIconHeight = 10;
            MTCameraLayout_previewCoverIconWidth = 11;
            MTCameraLayout_surfaceCoverColor = 12;
            MTCameraSecurityProgram_brand = 0;
            MTCameraSecurityProgram_manufacturer = 1;
            MTCameraSecurityProgram_name = 2;
            MTCameraSecurityProgram_packageName = 3;
            MTCameraSecurityProgram_type = 4;
            MTCameraSecurityProgram_value = 5;
            MTCameraLayout = new int[]{R.attr.coverAnimDuration, R.attr.coverBackgroundColor, R.attr.coverColor,
                    R.attr.coverIcon, R.attr.coverIconHeight, R.attr.coverIconWidth, R.attr.previewCoverAnimDuration,
                    R.attr.previewCoverAnimInterpolator, R.attr.previewCoverColor, R.attr.previewCoverIcon,
                    R.attr.previewCoverIconHeight, R.attr.previewCoverIconWidth, R.attr.surfaceCoverColor};
            MTCameraSecurityProgram = new int[]{R.attr.brand, R.attr.manufacturer, R.attr.name, R.attr.packageName, R.attr.type, R.attr.value};
        }
    }

    public static final class xml {
        public static final int mtcamera_security_programs;

        private xml() {

        }

        static {
            mtcamera_security_programs = 2132017154;
        }
    }
}
