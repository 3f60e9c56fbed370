/*
 * Adds the hosting activity's opening type as an int extra to Intents launched through
 * startActivity and startActivityForResult, so the started screen can learn how its launcher was
 * opened. Both overrides make the same three-way choice: getOpenType() from either of the two
 * known activity types, or -1 for any other host. With no attached activity, the Intent goes out
 * unchanged.
 */
package com.renvozo.library.util.ui.fragment;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.renvozo.library.util.ui.activity.TypeOpenActivity;
import com.renvozo.library.util.ui.activity.TypeOpenFragmentActivity;

/**
 * @description 启动页面时传递所在Activity的打开类型（TypeOpenFragmentActivity 或者 TypeOpenActivity，否则为-1）
 */

public class TypeOpenDialogFragment extends DialogFragment {
	/**
	 * Extra key written into outgoing Intents. TypeOpenFragment writes the same literal, so the
	 * two strings must stay equal for readers of the extra.
	 */
	private static final String DEFAULT_OPEN_TYPE = "default_open_type";


	@Override
	public void startActivity(Intent intent) {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			if(activity instanceof TypeOpenFragmentActivity) {
				intent.putExtra(DEFAULT_OPEN_TYPE, ((TypeOpenFragmentActivity) activity).getOpenType());
			} else if((Object) activity instanceof TypeOpenActivity) {
				intent.putExtra(DEFAULT_OPEN_TYPE, ((TypeOpenActivity) (Object) activity).getOpenType());
			} else {
				intent.putExtra(DEFAULT_OPEN_TYPE, -1);
			}
		}
		super.startActivity(intent);
	}


	/**
	 * Applies the same tagging as startActivity, so a launch that returns a result carries the
	 * same extra.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			if(activity instanceof TypeOpenFragmentActivity) {
				intent.putExtra(DEFAULT_OPEN_TYPE, ((TypeOpenFragmentActivity) activity).getOpenType());
			} else if((Object) activity instanceof TypeOpenActivity) {
				intent.putExtra(DEFAULT_OPEN_TYPE, ((TypeOpenActivity) (Object) activity).getOpenType());
			} else {
				intent.putExtra(DEFAULT_OPEN_TYPE, -1);
			}
		}
		super.startActivityForResult(intent, requestCode);
	}
}
