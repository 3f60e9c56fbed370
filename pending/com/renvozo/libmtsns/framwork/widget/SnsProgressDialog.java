/*
 * Shows a progress dialog on the calling thread, then runs the subclass's process() on a new
 * background thread and closes the dialog when process() ends, whether or not it threw. The
 * context is held weakly, and the closing step runs only if that context is an Activity that is
 * not finishing. A back-key cancel, when allowed, is passed to an optional listener, and dismiss()
 * can close the dialog early.
 */
package com.renvozo.libmtsns.framwork.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.renvozo.libmtsns.R;
import com.renvozo.libmtsns.framwork.util.SNSLog;

import java.lang.ref.WeakReference;

public abstract class SnsProgressDialog {

	/**
	 * Weak so a long process() does not keep the Activity alive; get() may return null once it is
	 * collected.
	 */
	private WeakReference<Context> mContext;
	private boolean mBackable = true;
	private OnDialogCancelListener onCancelListener;
	private String txt_progress;
	private Dialog dialog;

	public interface OnDialogCancelListener {
		public void onDialogCancel(DialogInterface dialog);
	}

	public SnsProgressDialog(Context context) {
		// Leaves txt_progress null, so Progress() hides the message view, and mBackable stays
		// true.
		mContext = new WeakReference<Context>(context);
	}

	public SnsProgressDialog(Context context, boolean backable) {
		mContext = new WeakReference<Context>(context);
		mBackable = backable;
		txt_progress = context.getString(R.string.share_processing);
	}

	public SnsProgressDialog(Context context, boolean backable, String message) {
		mContext = new WeakReference<Context>(context);
		mBackable = backable;
		txt_progress = message;
	}

	public void show() {
		// The dialog is built and shown before the worker starts, so it is already up while
		// process() runs.
		final Dialog dialog = Progress();
		Thread mThread = new Thread() {

			@Override
			public void run() {
				try {
					process();
				} catch (Exception e) {
					// A failure is only logged, and the finally block still tries to close the
					// dialog.
					SNSLog.e(e.getMessage());
				} finally {
					try {
						// The cast needs an Activity; any exception here is printed, not rethrown.
						Activity activity = (Activity) mContext.get();
						if (activity != null && !activity.isFinishing() && dialog.isShowing()) {
							dialog.dismiss();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}

		};
		mThread.start();
	}

	private Dialog Progress() {

		// Stored in the field each time, so dismiss() acts on the dialog from the latest show().
		dialog = new Dialog(mContext.get(), R.style.sns_progressdialog);
		dialog.setCancelable(mBackable);
		dialog.setContentView(R.layout.lib_sns_progress_dialog);
		TextView txt_progress_tv = (TextView) dialog.findViewById(R.id.txt_progress);
		if (txt_progress_tv != null) {
			if (txt_progress != null) {
				txt_progress_tv.setVisibility(View.VISIBLE);
				txt_progress_tv.setText(txt_progress);
			} else {
				txt_progress_tv.setVisibility(View.GONE);
			}
		}
		// With outside touches ignored, only the back key can cancel, and only when mBackable is
		// true.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (onCancelListener != null)
					onCancelListener.onDialogCancel(dialog);
			}

		});
		dialog.show();
		return dialog;
	}

	public abstract void process();

	public void dismiss() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	public void setOnDialogCancelListener(OnDialogCancelListener listener) {
		onCancelListener = listener;
	}

}
