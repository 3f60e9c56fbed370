/*
 * Holds integer ids shared by the makeup code: face-part codes, region codes, mouth finishes,
 * language codes, and a second numbering of makeup parts from 1 to 13. Every field is a public
 * static int with no methods around it.
 */
package com.renvozo.makeup.surface;

public class MakeupType {
	/**
	 * Although written in hex, the face-part values run in sequence from 0 to 7, and 3 is 1
	 * combined with 2. They are single ids, not bit flags to combine.
	 */
	public static int MUFACE_COMMON = 0x00000000;
	public static int MUFACE_MOUTH = 0x00000001;
	public static int MUFACE_EYEBROW = 0x00000002;
	public static int MUFACE_EYE = 0x00000003;
	public static int MUFACE_CHEEK = 0x00000004;
	public static int MUFACE_FOREHEAD = 0x00000005;
	public static int MUFACE_HAIR = 0x00000006;
	public static int MUFACE_NOSE = 0x00000007;

	public static int AREA_CHINA = 0;
	public static int AREA_INDIA = 1;
	public static int MOUTH_TYPE_Moisten = 0;
	public static int MOUTH_TYPE_Glossy = 1;
	public static int MOUTH_TYPE_Matt = 2;
	public static int MOUTH_TYPE_BittenLips = 3;

	public static int MK_LANGUAGE_ZH = 0;
	public static int MK_LANGUAGE_TW = 1;
	public static int MK_LANGUAGE_EN = 2;

	/** 粉底 */
	public static int EPFundation = 1;
	/** 唇彩 */
	public static int EPMouth = 2;
	/** 腮红 */
	public static int EPBlusher = 3;
	/** 眉毛 */
	public static int EPEyeBrow = 4;
	/** 眼影 */
	public static int EPEye = 5;
	/** 修容 */
	public static int EPBronzers = 6;
	/** 美瞳 */
	public static int EPEyePupil = 7;
	/** 饰品 */
	public static int EPAccessories = 8;
	/** 双眼皮 */
	public static int EPDoubleeyelid = 9;
	/** 眼线 */
	public static int EPEyeLiner = 10;
	/** 睫毛 */
	public static int EPEyeLash = 11;
	/** 头发 */
	public static int EPHair = 12;
	/** 其他 */
	public static int EPOther = 13;
}
