package com.renvozo.library.camera.component.fdmanager;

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
        /**
         *  Attributes that can be used with a MTCameraLayout.
         *  <p>Includes the following attributes:</p>
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Attribute</th><th>Description</th></tr>
         *  <tr><td><code>{@link #MTCameraLayout_coverAnimDuration com.renvozo.library.camera.component.fdmanager:coverAnimDuration}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_coverBackgroundColor com.renvozo.library.camera.component.fdmanager:coverBackgroundColor}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_coverColor com.renvozo.library.camera.component.fdmanager:coverColor}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_coverIcon com.renvozo.library.camera.component.fdmanager:coverIcon}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_coverIconHeight com.renvozo.library.camera.component.fdmanager:coverIconHeight}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_coverIconWidth com.renvozo.library.camera.component.fdmanager:coverIconWidth}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_previewCoverAnimDuration com.renvozo.library.camera.component.fdmanager:previewCoverAnimDuration}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_previewCoverAnimInterpolator com.renvozo.library.camera.component.fdmanager:previewCoverAnimInterpolator}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_previewCoverColor com.renvozo.library.camera.component.fdmanager:previewCoverColor}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_previewCoverIcon com.renvozo.library.camera.component.fdmanager:previewCoverIcon}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_previewCoverIconHeight com.renvozo.library.camera.component.fdmanager:previewCoverIconHeight}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_previewCoverIconWidth com.renvozo.library.camera.component.fdmanager:previewCoverIconWidth}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraLayout_surfaceCoverColor com.renvozo.library.camera.component.fdmanager:surfaceCoverColor}</code></td><td></td></tr>
         *  </table>
         *  @see #MTCameraLayout_coverAnimDuration
         *  @see #MTCameraLayout_coverBackgroundColor
         *  @see #MTCameraLayout_coverColor
         *  @see #MTCameraLayout_coverIcon
         *  @see #MTCameraLayout_coverIconHeight
         *  @see #MTCameraLayout_coverIconWidth
         *  @see #MTCameraLayout_previewCoverAnimDuration
         *  @see #MTCameraLayout_previewCoverAnimInterpolator
         *  @see #MTCameraLayout_previewCoverColor
         *  @see #MTCameraLayout_previewCoverIcon
         *  @see #MTCameraLayout_previewCoverIconHeight
         *  @see #MTCameraLayout_previewCoverIconWidth
         *  @see #MTCameraLayout_surfaceCoverColor
         */
        public static final int[] MTCameraLayout = {
            2130968732, 2130968733, 2130968734, 2130968735, 2130968736,
            2130968737, 2130968943, 2130968944, 2130968945, 2130968946,
            2130968947, 2130968948, 2130968995
        };
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#coverAnimDuration}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:coverAnimDuration
         */
        public static final int MTCameraLayout_coverAnimDuration = 0;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#coverBackgroundColor}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:coverBackgroundColor
         */
        public static final int MTCameraLayout_coverBackgroundColor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#coverColor}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:coverColor
         */
        public static final int MTCameraLayout_coverColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#coverIcon}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:coverIcon
         */
        public static final int MTCameraLayout_coverIcon = 3;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#coverIconHeight}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:coverIconHeight
         */
        public static final int MTCameraLayout_coverIconHeight = 4;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#coverIconWidth}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:coverIconWidth
         */
        public static final int MTCameraLayout_coverIconWidth = 5;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#previewCoverAnimDuration}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:previewCoverAnimDuration
         */
        public static final int MTCameraLayout_previewCoverAnimDuration = 6;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#previewCoverAnimInterpolator}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:previewCoverAnimInterpolator
         */
        public static final int MTCameraLayout_previewCoverAnimInterpolator = 7;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#previewCoverColor}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:previewCoverColor
         */
        public static final int MTCameraLayout_previewCoverColor = 8;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#previewCoverIcon}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:previewCoverIcon
         */
        public static final int MTCameraLayout_previewCoverIcon = 9;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#previewCoverIconHeight}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:previewCoverIconHeight
         */
        public static final int MTCameraLayout_previewCoverIconHeight = 10;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#previewCoverIconWidth}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:previewCoverIconWidth
         */
        public static final int MTCameraLayout_previewCoverIconWidth = 11;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#surfaceCoverColor}
         * attribute's value can be found in the {@link #MTCameraLayout} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:surfaceCoverColor
         */
        public static final int MTCameraLayout_surfaceCoverColor = 12;
        /**
         *  Attributes that can be used with a MTCameraSecurityProgram.
         *  <p>Includes the following attributes:</p>
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Attribute</th><th>Description</th></tr>
         *  <tr><td><code>{@link #MTCameraSecurityProgram_brand com.renvozo.library.camera.component.fdmanager:brand}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraSecurityProgram_manufacturer com.renvozo.library.camera.component.fdmanager:manufacturer}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraSecurityProgram_name com.renvozo.library.camera.component.fdmanager:name}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraSecurityProgram_packageName com.renvozo.library.camera.component.fdmanager:packageName}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraSecurityProgram_type com.renvozo.library.camera.component.fdmanager:type}</code></td><td></td></tr>
         *  <tr><td><code>{@link #MTCameraSecurityProgram_value com.renvozo.library.camera.component.fdmanager:value}</code></td><td></td></tr>
         *  </table>
         *  @see #MTCameraSecurityProgram_brand
         *  @see #MTCameraSecurityProgram_manufacturer
         *  @see #MTCameraSecurityProgram_name
         *  @see #MTCameraSecurityProgram_packageName
         *  @see #MTCameraSecurityProgram_type
         *  @see #MTCameraSecurityProgram_value
         */
        public static final int[] MTCameraSecurityProgram = {
            2130968649, 2130968906, 2130968919, 2130968925, 2130969098,
            2130969100
        };
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#brand}
         * attribute's value can be found in the {@link #MTCameraSecurityProgram} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:brand
         */
        public static final int MTCameraSecurityProgram_brand = 0;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#manufacturer}
         * attribute's value can be found in the {@link #MTCameraSecurityProgram} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:manufacturer
         */
        public static final int MTCameraSecurityProgram_manufacturer = 1;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#name}
         * attribute's value can be found in the {@link #MTCameraSecurityProgram} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:name
         */
        public static final int MTCameraSecurityProgram_name = 2;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#packageName}
         * attribute's value can be found in the {@link #MTCameraSecurityProgram} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:packageName
         */
        public static final int MTCameraSecurityProgram_packageName = 3;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#type}
         * attribute's value can be found in the {@link #MTCameraSecurityProgram} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:type
         */
        public static final int MTCameraSecurityProgram_type = 4;
        /**
         * <p>This symbol is the offset where the {@link com.renvozo.library.camera.component.fdmanager.R.attr#value}
         * attribute's value can be found in the {@link #MTCameraSecurityProgram} array.
         *
         * @attr name com.renvozo.library.camera.component.fdmanager:value
         */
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
