/*
 * Applies a dark-corner filter from the 1007 configuration; style changes re-apply the parsed
 * data, and alpha changes go through a uniform.
 */
package com.renvozo.render;

import android.support.annotation.WorkerThread;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.core.MTFilterType;
import com.renvozo.parse.FilterData;
import com.renvozo.parse.FilterDataHelper;

public class MTDarkCornerRender extends MTFilterGLRender {

	private FilterData		filterData;
	private float darkAlpha;

	@WorkerThread
	public void initGLFilter(){
		filterData = FilterDataHelper.parserFilterData("1007", "glfilter/1007/drawArray.plist");
		darkAlpha = filterData.getDarkAlpha();
		setFilterData(filterData);
	}

	@WorkerThread
	public void changeDarkType(String darkType){
		// Needs initGLFilter first, because it edits the stored filterData before handing it back
		// to setFilterData.
		filterData.setDarkStyle(darkType);
		setFilterData(filterData);
	}

	public void changeDarkAlpha(float alpha){
		// Does not update darkAlpha, so setDarkCornerEnable(true) still restores the configured
		// value.
		changeUniformValue(MTFilterType.Filter_DarkCorner, "alpha",alpha,MTFilterType.uvt_FLOAT);
	}

	public float getDarkAlpha() {
		return darkAlpha;
	}

	public void setDarkCornerEnable(boolean enable){
		float alpha = enable ? this.darkAlpha : 0.0f;
		changeDarkAlpha(alpha);
	}


}
