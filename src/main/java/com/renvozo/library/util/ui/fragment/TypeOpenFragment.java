/*
 * Base fragment that tags Intents from startActivity and startActivityForResult with the host
 * activity's opening type, the same way TypeOpenDialogFragment does. On its first onStart it also
 * turns off multi-touch across its root view. firstStart is a per-instance flag, so the touch
 * change runs once per fragment object even when onStart repeats after the fragment returns to the
 * foreground.
 */
package com.renvozo.library.util.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.renvozo.library.util.ui.ViewUtils;
import com.renvozo.library.util.ui.activity.TypeOpenActivity;
import com.renvozo.library.util.ui.activity.TypeOpenFragmentActivity;

/**
 * @description 基础fragment，启动页面时传递所在Activity的打开类型
 */

public class TypeOpenFragment extends Fragment {
	private static final String DEFAULT_OPEN_TYPE = "default_open_type";
	/**
	 * Protected so subclasses can tell whether the first onStart has already run. It is set to
	 * true before the root view is changed.
	 */
	protected boolean firstStart = false;

	public TypeOpenFragment() {
	}

	@Override
	public void onStart() {
		super.onStart();
		if(!firstStart) {
			firstStart = true;
			// Requires the view returned from onCreateView to be a ViewGroup. A plain View root
			// would make this cast throw ClassCastException.
			ViewGroup rootView = (ViewGroup) getView();
			ViewUtils.setViewGroupMultiTouchEnabled(rootView, false);
		}
	}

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
