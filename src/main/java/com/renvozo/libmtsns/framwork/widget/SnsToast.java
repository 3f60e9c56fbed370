/*
 * Static holder for one reusable Toast whose text and duration change with each show call. init
 * must run before any show method, because each one uses the shared toast; release clears it until
 * the next init.
 */
package com.renvozo.libmtsns.framwork.widget;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class SnsToast {

	/**
	 * These match Toast.LENGTH_SHORT (0) and Toast.LENGTH_LONG (1), so they can be passed straight
	 * to setDuration.
	 */
	public static int LENGTH_SHORT = 0;
	public static int LENGTH_LONG = 1;

	private static WeakReference<Context> mContext;
	private static Toast toast;

	/**
	 * 初始化缓存
	 * 
	 * @param context
	 *            弱引用会做临时缓存
	 */
	public static void init(Context context) {
		// A new toast is made only when no context was stored, the context changed, or release
		// cleared the toast.
		if (mContext == null || mContext.get() != context || toast == null) {
			mContext = new WeakReference<Context>(context);
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param msg
	 *            msg
	 */
	public static void show(String msg) {
		try {
			toast.setText(msg);
			toast.show();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示字符串资源对应的toast
	 * 
	 * @param id
	 */
	public static void show(int id) {
		try {
			toast.setText(id);
			toast.show();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param msg
	 *            显示的内容
	 * @param len
	 *            显示的长度 LENGTH_SHORT or LENGTH_LONG
	 */
	public static void show(String msg, int len) {
		int val = len;

		// Values outside 0..1 fall back to short, so a len of 5 shows a short toast.
		if (len < 0 || len > 1)
			val = Toast.LENGTH_SHORT;
		if (toast != null) {
			toast.setDuration(val);
			toast.setText(msg);
			toast.show();
		}
	}

	/**
	 * 显示长时间toast
	 * 
	 * @param msg
	 *            msg
	 */
	public static void showLong(String msg) {
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setText(msg);
		toast.show();
	}

	/**
	 * 释放缓存
	 */
	public static void release() {
		// The next init sees toast as null and makes a new one.
		toast = null;
		System.gc();
	}
}
