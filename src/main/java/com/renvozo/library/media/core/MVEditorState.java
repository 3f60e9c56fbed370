/*
 * Holds three volatile editor flags: native framework initialized, rebuilding, and the async
 * initial apply. volatile makes each write visible to other threads, but the flags are updated
 * independently, with no combined check-and-set.
 */
package com.renvozo.library.media.core;

import com.renvozo.library.media.util.MVELogUtils;

public class MVEditorState{
	private final static String TAG = "MVEditorState";

	//是否初始化
	private  volatile boolean mIsNativeFrameworkInitialized;
	//是否重建
	private volatile boolean mIsRebuilding;

	public boolean isNativeFrameworkInitialized() {
		return mIsNativeFrameworkInitialized;
	}

	public void setIsNativeFrameworkInitialized(boolean isInitialized) {
		MVELogUtils.d(TAG, "setIsNativeFrameworkInitialized:" +isInitialized);
		this.mIsNativeFrameworkInitialized = isInitialized;
	}

	/**
	 * Its field is declared below the accessors; all three flags start false by Java default, and
	 * only setRebuilding skips logging.
	 */
	public boolean isInitNeedApplyAsync() {
		return mIsInitNeedApplyAsync;
	}

	public void setIsInitNeedApplyAsync(boolean isInitNeedApplyAsync) {
		MVELogUtils.d(TAG, "setIsInitNeedApplyAsync:" + isInitNeedApplyAsync);
		this.mIsInitNeedApplyAsync = isInitNeedApplyAsync;
	}

	//异步加载的状态
	private volatile boolean mIsInitNeedApplyAsync;


	public void setRebuilding(boolean rebuilding) {
		this.mIsRebuilding = rebuilding;
	}

	public boolean isRebuilding() {
		return mIsRebuilding;
	}
}
