/*
 * Keeps one shared Toast, created by init from a context held only through a WeakReference, and
 * reuses it for every show and showLong call. Those methods set only the text, and optionally the
 * duration, on that shared instance. showInCenter instead builds a fresh centered Toast from the
 * context it is given. After release drops the shared Toast, init must run again before these
 * methods show anything.
 */
package com.renvozo.library.util.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class MTToast {
	/**
	 * Plain, non-final copies of the Toast.LENGTH_SHORT and LENGTH_LONG values. show(String, int)
	 * accepts only these two.
	 */
	public static int LENGTH_SHORT = 0;
	public static int LENGTH_LONG = 1;
	private static Toast toast;
	private static WeakReference<Context> mContext;

	public static void init(Context context) {
		// Rebuilds the Toast when no context is held, when the held context differs or has been
		// cleared, or when release removed the toast. Repeated calls with the same live context
		// keep the existing Toast.
		if(mContext == null || mContext.get() != context || toast == null) {
			mContext = new WeakReference<Context>(context);
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
	}

	public static void release() {
		toast = null;
		System.gc();
	}


	public static void show(int resId) {
		try {
			toast.setText(resId);
			toast.show();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public static void show(String message) {
		try {
			toast.setText(message);
			toast.show();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public static void show(String message, int duration) {
		// Any value outside 0..1 falls back to 0, the short duration. For example, 5 shows a short
		// toast.
		if (duration < 0 || duration > 1)
			duration = 0;
		if(toast != null) {
			toast.setDuration(duration);
			toast.setText(message);
			toast.show();
		}
	}

	public static void showInCenter(Context context, String message) {
		try {
			Toast t = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other show methods, this one has no null guard, so init must have run first.
	 */
	public static void showLong(String message) {
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setText(message);
		toast.show();
	}

}
