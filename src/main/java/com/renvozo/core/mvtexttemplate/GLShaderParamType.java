/*
 * Five int codes for shader effect kinds, numbered consecutively from 0x4001 to 0x4005, with each
 * constant's trailing comment naming its effect.
 */
package com.renvozo.core.mvtexttemplate;

public class GLShaderParamType {

    public static final int Meipai_Internation_SoulObe = 0x4001;    // 灵魂出窍

    public static final int Meipai_Internation_ColorOffset = 0x4002;    // 调色板偏移

    public static final int Meipai_Internation_Focus = 0x4003;    // 镜头焦距变化

    public static final int Meipai_Internation_Speed = 0x4004;    // 加速

    public static final int Meipai_Internation_TimeGhost = 0x4005;    // 时间幽灵
}
