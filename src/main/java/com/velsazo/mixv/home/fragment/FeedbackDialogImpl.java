/*
 * Implements FeedbackDialog by creating a FeedbackDialogFragment on each show call and adding it
 * to the given FragmentManager under the interface's TAG.
 */
package com.velsazo.mixv.home.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.velsazo.mixv.base.widget.FeedbackDialog;

import javax.inject.Inject;

public class FeedbackDialogImpl implements FeedbackDialog {

  /**
   * Holds the fragment from the most recent show call; each call replaces it.
   */
  private FeedbackDialogFragment feedbackDialogFragment;

  @Inject
  public FeedbackDialogImpl() {

  }

  @Override
  public void show(@NonNull FragmentManager fragmentManager) {
    feedbackDialogFragment = FeedbackDialogFragment.getInstance();

    if (feedbackDialogFragment.getDialog() == null || !feedbackDialogFragment.getDialog().isShowing()) {
      feedbackDialogFragment.show(fragmentManager, TAG);
    }
  }
}
