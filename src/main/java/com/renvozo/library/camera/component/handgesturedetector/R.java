package com.renvozo.library.camera.component.handgesturedetector;

@SuppressWarnings("all")
public final class R {
    private R() {
    }

    public static final class attr {
        public static final int coverAnimDuration = 2130968732;
        public static final int coverBackgroundColor = 2130968733;
        public static final int coverColor = 2130968734;
        public static final int coverIcon = 2130968735;
        public static final int coverIconHeight = 2130968736;
        public static final int coverIconWidth = 2130968737;
        public static final int brand = 2130968649;
        public static final int manufacturer = 2130968906;
        public static final int name = 2130968919;
        public static final int packageName = 2130968925;
        public static final int type = 2130969098;
        public static final int value = 2130969100;
        public static final int previewCoverAnimDuration = 2130968943;
        public static final int previewCoverAnimInterpolator = 2130968944;
        public static final int previewCoverColor = 2130968945;
        public static final int previewCoverIcon = 2130968946;
        public static final int previewCoverIconHeight = 2130968947;
        public static final int previewCoverIconWidth = 2130968948;
        public static final int surfaceCoverColor = 2130968995;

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
        public static final int[] MTCameraLayout = {2130968732, 2130968733, 2130968734, 2130968735, 2130968736,
                2130968737, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968995};
        public static final int MTCameraLayout_surfaceCoverColor = 12;
        public static final int MTCameraLayout_previewCoverAnimInterpolator = 7;
        public static final int MTCameraLayout_previewCoverColor = 8;
        public static final int MTCameraLayout_previewCoverIcon = 9;
        public static final int MTCameraLayout_previewCoverIconHeight = 10;
        public static final int MTCameraLayout_previewCoverIconWidth = 11;
        public static final int MTCameraLayout_coverAnimDuration = 0;
        public static final int MTCameraLayout_coverColor = 2;
        public static final int MTCameraLayout_coverBackgroundColor = 1;
        public static final int MTCameraLayout_coverIcon = 3;
        public static final int MTCameraLayout_coverIconHeight = 4;
        public static final int MTCameraLayout_coverIconWidth = 5;
        public static final int MTCameraLayout_previewCoverAnimDuration = 6;
        public static final int[] MTCameraSecurityProgram = {2130968649, 2130968906, 2130968919, 2130968925, 2130969098,
                2130969100};
        public static final int MTCameraSecurityProgram_type = 4;
        public static final int MTCameraSecurityProgram_brand = 0;
        public static final int MTCameraSecurityProgram_manufacturer = 1;
        public static final int MTCameraSecurityProgram_value = 5;
        public static final int MTCameraSecurityProgram_name = 2;
        public static final int MTCameraSecurityProgram_packageName = 3;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int mtcamera_security_programs = 2132017154;

        private xml() {
        }
    }
}
