package com.renvozo.library.camera.component.previewmanager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int brand = 0x7f040049;
        public static final int coverAnimDuration = 0x7f04009c;
        public static final int coverBackgroundColor = 0x7f04009d;
        public static final int coverColor = 0x7f04009e;
        public static final int coverIcon = 0x7f04009f;
        public static final int coverIconHeight = 0x7f0400a0;
        public static final int coverIconWidth = 0x7f0400a1;
        public static final int manufacturer = 0x7f04014a;
        public static final int name = 0x7f040157;
        public static final int packageName = 0x7f04015d;
        public static final int previewCoverAnimDuration = 0x7f04016f;
        public static final int previewCoverAnimInterpolator = 0x7f040170;
        public static final int previewCoverColor = 0x7f040171;
        public static final int previewCoverIcon = 0x7f040172;
        public static final int previewCoverIconHeight = 0x7f040173;
        public static final int previewCoverIconWidth = 0x7f040174;
        public static final int surfaceCoverColor = 0x7f0401a3;
        public static final int type = 0x7f04020a;
        public static final int value = 0x7f04020c;

        private attr() {
        }
    }

    public static final class string {
        public static final int mtcamera_system_htc = 0x7f11010d;
        public static final int mtcamera_system_huawei = 0x7f11010e;
        public static final int mtcamera_system_meizu = 0x7f11010f;
        public static final int mtcamera_system_samsung = 0x7f110110;
        public static final int mtcamera_system_xiaomi = 0x7f110111;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] MTCameraLayout = {
                0x7f04009c, 0x7f04009d, 0x7f04009e, 0x7f04009f, 0x7f0400a0, 0x7f0400a1, 0x7f04016f, 0x7f040170,
                0x7f040171, 0x7f040172, 0x7f040173, 0x7f040174, 0x7f0401a3};
        public static final int MTCameraLayout_coverAnimDuration = 0;
        public static final int MTCameraLayout_coverBackgroundColor = 1;
        public static final int MTCameraLayout_coverColor = 2;
        public static final int MTCameraLayout_coverIcon = 3;
        public static final int MTCameraLayout_coverIconHeight = 4;
        public static final int MTCameraLayout_coverIconWidth = 5;
        public static final int MTCameraLayout_previewCoverAnimDuration = 6;
        public static final int MTCameraLayout_previewCoverAnimInterpolator = 7;
        public static final int MTCameraLayout_previewCoverColor = 8;
        public static final int MTCameraLayout_previewCoverIcon = 9;
        public static final int MTCameraLayout_previewCoverIconHeight = 10;
        public static final int MTCameraLayout_previewCoverIconWidth = 11;
        public static final int MTCameraLayout_surfaceCoverColor = 12;
        public static final int[] MTCameraSecurityProgram = {
                0x7f040049, 0x7f04014a, 0x7f040157, 0x7f04015d, 0x7f04020a, 0x7f04020c};
        public static final int MTCameraSecurityProgram_brand = 0;
        public static final int MTCameraSecurityProgram_manufacturer = 1;
        public static final int MTCameraSecurityProgram_name = 2;
        public static final int MTCameraSecurityProgram_packageName = 3;
        public static final int MTCameraSecurityProgram_type = 4;
        public static final int MTCameraSecurityProgram_value = 5;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int mtcamera_security_programs = 2132017154;

        private xml() {
        }
    }
}
