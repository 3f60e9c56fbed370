package com.renvozo.core.mvTransition;

/**
 * Integer effect IDs handed to the native layer; the values must match what the native library
 * expects, so they should not be renumbered.
 */
public class MTTansitionType {
  /**
   * 无
   */
  public static final int Mv_Filter_None = 0;

  /**
   * MIXV高斯模糊
   */
  public static final int MIXV_Mv_Filter_GaussianBlur = 4002;
  /**
   * MIXV图像叠加使用alpha特效
   */
  public static final int MIXV_Mv_Filter_Overlap = 4001;
  /**
   * MIXV转黑
   */
  public static final int MIXV_Mv_Filter_Black = 4003;
  /**
   * MIXV转白
   */
  public static final int MIXV_Mv_Filter_White = 4004;
  /**
   * MIXV段头 淡进
   */
  public static final int MIXV_Mv_Filter_AlphaIn = 6001;
  /**
   * MIXV段尾 淡出
   */
  public static final int MIXV_Mv_Filter_AlphaOut = 7001;
  /**
   * MIXV段头 白色
   */
  public static final int MIXV_Mv_Filter_TitlesWhite = 6002;
  /**
   * MIXV段尾 白色
   */
  public static final int MIXV_Mv_Filter_TailedWhite = 7002;

  /**
   * Party Now 效果 Glitch
   */
  public static final int Partynow_Mv_Filter_Glitch = 8001;
  /**
   * Party Now 效果 Seamless
   */
  public static final int Partynow_Mv_Filter_Seamless = 8002;
  /**
   * Party Now 效果 Light
   */
  public static final int Partynow_Mv_Filter_Light = 8003;
  /**
   * Party Now 效果 AlphaInOut
   */
  public static final int Partynow_Mv_Filter_AlphaInOut = 8004;
}
