/*
 * Shows a star-rating dialog. Once the user rates, a button appears: a rating of 4.9 or more sends
 * the user to the app's store page, falling back to the feedback screen if no store app resolves,
 * and a lower rating goes straight to the feedback screen. onAttach picks up listeners from the
 * host context, onCreateView inflates the layout, and onViewCreated wires the rating bar and
 * button. The listeners share the score and navigation flags that onDismiss later reports to
 * analytics.
 */
package com.velsazo.mixv.home.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.velsazo.mixv.app.R;
import com.velsazo.mixv.base.BaseDialogFragment;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.inject.Injectable;
import com.velsazo.mixv.base.widget.FeedbackDialog;

import javax.inject.Inject;

public class FeedbackDialogFragment extends BaseDialogFragment implements Injectable {

  private static final String URI_MARKET_DETAILS = "market://details?id=";
  private Button mBtnCommit;
  private RatingBar mRatingBar;
  private View mRootView;
  /**
   * Picks the store path in the click handler; every user rating overwrites it.
   */
  private boolean isFullmark = true;
  private FeedbackDialog.OnClickPositiveButtonListener onClickPositiveButtonListener;
  private FeedbackDialog.OnDismissListener onDismissListener;

  /**
   * These four values are reported to analytics only in onDismiss; mScored holds the latest rating
   * truncated to an int.
   */
  private boolean mIsScored = false;
  private int mScored = 0;
  private boolean mIsGotoComment = false;
  private boolean mIsGotoFeedback = false;

  @Inject
  Context context;

  @Inject
  ShareAnaltics shareAnaltics;

  public static FeedbackDialogFragment getInstance() {
    FeedbackDialogFragment feedbackDialogFragment = new FeedbackDialogFragment();
    return feedbackDialogFragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Listeners are taken only when the host context implements each interface; otherwise they
    // stay null and their callbacks are skipped.
    if (context instanceof FeedbackDialog.OnClickPositiveButtonListener) {
      onClickPositiveButtonListener = (FeedbackDialog.OnClickPositiveButtonListener) context;
    }
    if (context instanceof FeedbackDialog.OnDismissListener) {
      onDismissListener = (FeedbackDialog.OnDismissListener) context;
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Runs on every dismissal, so closing without rating reports false, 0, false, false.
    shareAnaltics.favorableComment(mIsScored, mScored, mIsGotoComment, mIsGotoFeedback);
    if (null!=onDismissListener) {
      onDismissListener.onFeedbackDialogDismiss();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,Bundle bundle) {
    mRootView = inflater.inflate(R.layout.app_fragment_dialog_feedback,container,false);
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    return mRootView;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // setView reads mRootView, so it depends on onCreateView having assigned it first.
    setView();
  }

  private void setView() {
    mRatingBar = (RatingBar) mRootView.findViewById(R.id.rating_bar);
    mBtnCommit = (Button) mRootView.findViewById(R.id.btn_goto_comment);
    mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
      // Only user-driven changes count; rating changes made with fromUser false are ignored.
      if (fromUser) {
        // Fires only on the first user rating, because mIsScored is set true right after.
        if (!mIsScored && onClickPositiveButtonListener != null) {
          onClickPositiveButtonListener.onClickPositiveButton();
        }

        mIsScored = true;
        // The cast truncates, e.g. 3.5 stars is stored as 3.
        mScored = (int) rating;

        if (mBtnCommit.getVisibility() != View.VISIBLE) {
          mBtnCommit.setVisibility(View.VISIBLE);
        }

        // A rating of 5.0 takes the store label and path, while 4.5 takes the comment label and
        // the feedback path.
        if (rating >= 4.9f) {
          isFullmark = true;
          mBtnCommit.setText(com.velsazo.mixv.R.string.feedback_goto_star);
        } else {
          isFullmark = false;
          mBtnCommit.setText(com.velsazo.mixv.R.string.feedback_goto_comment);
        }
      }
    });
    mBtnCommit.setOnClickListener(view -> {
      if (isFullmark) {
        mIsGotoComment = true;
        // Falls back to the feedback screen when the fragment is detached or no activity handles
        // the market URI; on success toMarket has already started the store activity.
        if (!isDetached() && toMarket(context.getPackageName(), context)) {
        } else {
          FeedbackAPI.openFeedbackActivity();
        }
      } else {
        mIsGotoFeedback = true;
        FeedbackAPI.openFeedbackActivity();
      }

      // The dialog closes after either path, which triggers onDismiss and its analytics report.
      if (getDialog() != null) {
        getDialog().dismiss();
      }
    });
  }

  @Override public void onDetach() {
    super.onDetach();
    onClickPositiveButtonListener = null;
  }

  private boolean toMarket(String packageName, Context context) {
    // Passes no target package, so any installed app that handles the market URI may open it.
    return toMarket(packageName, null, context);
  }

  /**
   * Returns true only when a resolvable intent was found and started; false lets the caller fall
   * back to feedback.
   */
  private boolean toMarket(String packageName, String targetPackage, Context context) {
    Intent intent = findMarket(packageName, targetPackage, context);

    if (intent != null && !isDetached()) {
      startActivity(intent);
      return true;
    }
    return false;
  }

  private Intent findMarket(String packageName, String targetPackage, Context context) {
    Uri uri = Uri.parse(URI_MARKET_DETAILS + packageName);

    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    if (!TextUtils.isEmpty(targetPackage)) {
      intent.setPackage(targetPackage);
    }

    // resolveActivity returns null when no installed app handles the intent, so null here means no
    // store is available; a null context also yields null.
    if (context != null && intent.resolveActivity(context.getPackageManager()) != null) {
      return intent;
    } else {
      return null;
    }
  }
}
