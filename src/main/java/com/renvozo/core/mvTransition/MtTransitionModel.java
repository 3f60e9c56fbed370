/*
 * Wraps one native transition model. The constructor creates it, the setters write transition type
 * and index, material names and time into it, and releaseTransModel hands the handle to the native
 * finalizer. MTMtxxTransition.MTMVTransitionEffect reads getMtTransitionModel from each model in a
 * list and applies them to a timeline.
 */
package com.renvozo.core.mvTransition;

public class MtTransitionModel extends NativeBaseClass {

  /**
   * 无
   */
  public static final int MIXV_Mv_Filter_None                  = 0;

  /**
   * MIXV高斯模糊
   */
  public static final int MIXV_Mv_Filter_GaussianBlur          = 4002;
  /**
   * MIXV图像叠加使用alpha特效
   */
  public static final int MIXV_Mv_Filter_Overlap               = 4001;
  /**
   * MIXV转黑
   */
  public static final int MIXV_Mv_Filter_Black                 = 4003;
  /**
   * MIXV转白
   */
  public static final int MIXV_Mv_Filter_White                 = 4004;
  /**
   * MIXV段头 淡进
   */
  public static final int MIXV_Mv_Filter_AlphaIn               = 6001;
  /**
   * MIXV段尾 淡出
   */
  public static final int MIXV_Mv_Filter_AlphaOut              = 7001;
  /**
   * MIXV段头 白色
   */
  public static final int MIXV_Mv_Filter_TitlesWhite           = 6002;
  /**
   * MIXV段尾 白色
   */
  public static final int MIXV_Mv_Filter_TailedWhite           = 7002;

  /**
   * Native handle; 0 until the constructor's native call returns.
   */
  private long instanceTansModel;
    public  MtTransitionModel() {
        // Creation goes through trySyncRunNativeMethod, so a missing library is loaded and the
        // call retried once.
        trySyncRunNativeMethod(new Runnable() {
            @Override
            public void run() {
                instanceTansModel = nCreateTransModel();
            }
        });
    }

  public long getMtTransitionModel() {
    return instanceTansModel;
  }

  /**
   * Setters write straight into the native object; nothing is kept on the Java side.
   */
  public void setTransModelIndexType(int transType, int transIndex){
    nTransitionIndexType(instanceTansModel, transType, transIndex);
  };
  public void setTransModelMaterial( String[] materialName){
    nTransitionMaterial(instanceTansModel, materialName);
  };
  public void setTransitionTime( int time){
    nTransitionTime(instanceTansModel, time);
  };

  public void releaseTransModel() {
      nfinalizer(instanceTansModel);
  }
  private native long nCreateTransModel();
  private native void nTransitionIndexType(long lInstance, int transType, int transIndexType);
  private native void nTransitionMaterial(long lInstance, String[] materialName);
  private native void nTransitionTime(long lInstance, int time);
  private native void nfinalizer(long lInstance);
}
