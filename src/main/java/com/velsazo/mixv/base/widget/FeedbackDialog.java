/*
 * Lets callers show the feedback dialog through a FragmentManager, and defines two callbacks a
 * hosting context may implement: one for the first rating and one for the dialog closing.
 */
package com.velsazo.mixv.base.widget;

import android.support.v4.app.FragmentManager;

public interface FeedbackDialog {

  String TAG = "FeedbackDialog";

  void show(FragmentManager fragmentManager);

  /**
   * 正面回调
   */
  interface OnClickPositiveButtonListener {
    void onClickPositiveButton();
  }

  /**
   * dismiss 回调
   */
  interface OnDismissListener
  {
    void onFeedbackDialogDismiss();
  }
}
