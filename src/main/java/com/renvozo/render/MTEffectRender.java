/*
 * Extends the GL render to track the effect filter's alpha and to report material errors to an
 * optional listener.
 */
package com.renvozo.render;

import android.support.annotation.FloatRange;
import android.support.annotation.WorkerThread;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.core.MTFilterType;
import com.renvozo.parse.FilterData;

import java.util.List;

public class MTEffectRender extends MTFilterGLRender {
	private float                  effectAlpha     = 1f;
	private FilterListener mListener;
	@Override
	@WorkerThread
	public boolean setFilterData(FilterData value) {
		boolean result = super.setFilterData(value);
		// Keeps the previous alpha, initially 1, when the data is null or has no native instance;
		// the super result is returned either way.
		if(value !=null && value.nativeInstance!=0){
			effectAlpha = value.getFilterAlpha();
		}
		return result;
	}

	public void setEffectAlpha(@FloatRange(from = 0.0f, to = 1.0f)float alpha) {
		changeUniformValue(MTFilterType.Filter_Old, "alpha", alpha, MTFilterType.uvt_FLOAT);
		effectAlpha = alpha;
	}

	public float getEffectAlpha() {
		return effectAlpha;
	}

	public void materialError() {
		if(mListener!=null){
			// Passes null, so listeners must accept a missing material list.
			mListener.onError(null);
		}
	}
	public void setFilterListener(FilterListener listener){
		mListener = listener;
	}

	public interface FilterListener{
		void onError(List<String> materials);
	}
}
