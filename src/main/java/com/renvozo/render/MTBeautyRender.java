/*
 * Configures a beauty filter on the shared GL render base. initGLFilter loads one of five parsed
 * plist configurations, hands it to setFilterData, and records which filter type later uniform
 * updates target. The skin and white strengths start at the values read from that configuration.
 * The setters and the enable switch then push new values as float uniforms to the filter chosen by
 * beautyType, so initGLFilter must run first.
 */
package com.renvozo.render;

import android.support.annotation.FloatRange;
import android.support.annotation.WorkerThread;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.core.MTFilterType;
import com.renvozo.parse.FilterData;
import com.renvozo.parse.FilterDataHelper;

public class MTBeautyRender extends MTFilterGLRender {

	private FilterData		filterData;
	/**
	 * MTFilterType filter id used by every changeUniformValue call in this class; it stays 0 until
	 * initGLFilter runs.
	 */
	private int             beautyType;
	private float           skinAlpha;
	private float           whiteAlpha;

	/**
	 * Four of the five types read plists from the 1005 folder and differ only in the drawArray
	 * file; Beauty_Meiyan_Anatta reads the 1009 configuration instead.
	 */
	public enum BeautyType{Beauty_ScaleBeautyLevel, Beauty_ScaleBeauty, Beauty_MeiYanNew, Beauty_Makeup, Beauty_Meiyan_Anatta }

	@WorkerThread
	public void initGLFilter(BeautyType type){
		switch (type){
			case Beauty_ScaleBeautyLevel:
				filterData = FilterDataHelper.parserFilterData("1005", "glfilter/1005/drawArray1.plist");
				setFilterData(filterData);
				beautyType = MTFilterType.Filter_MeiYan;
				break;
			case Beauty_ScaleBeauty:
				filterData = FilterDataHelper.parserFilterData("1005", "glfilter/1005/drawArray2.plist");
				setFilterData(filterData);
				beautyType = MTFilterType.Filter_MeiYan_Normal;
				break;
			case Beauty_MeiYanNew:
				filterData = FilterDataHelper.parserFilterData("1005", "glfilter/1005/drawArray3.plist");
				setFilterData(filterData);
				beautyType = MTFilterType.Filter_MeiYan_Normal;
				break;
			case Beauty_Makeup:
				filterData = FilterDataHelper.parserFilterData("1005", "glfilter/1005/drawArray4.plist");
				setFilterData(filterData);
				beautyType = MTFilterType.Filter_MeiYan_Normal;
				break;
			case Beauty_Meiyan_Anatta:
				filterData = FilterDataHelper.parserFilterData("1009", "glfilter/1009/configuration.plist");
				setFilterData(filterData);
				beautyType = MTFilterType.Filter_MeiYan_Anatta;
				break;
		}
		// Runs after the switch so the strengths match the configuration just loaded; calling
		// changeGLFilter therefore resets any values set earlier.
		skinAlpha = filterData.getSkinAlpha();
		whiteAlpha = filterData.getWhiteAlpha();
	}

	public void changeGLFilter(BeautyType type){
		initGLFilter(type);
	}

	public float getSkinAlpha() {
		return skinAlpha;
	}

	public void setSkinAlpha(@FloatRange(from = 0.0f, to = 1.0f) float skinAlpha) {
		this.skinAlpha = skinAlpha;
		changeUniformValue(beautyType, "skinAlpha", skinAlpha, MTFilterType.uvt_FLOAT);
		changeUniformValue(beautyType, "skinOpacity", skinAlpha, MTFilterType.uvt_FLOAT);
	}

	public float getWhiteAlpha() {
		return whiteAlpha;
	}

	public void setWhiteAlpha(@FloatRange(from = 0.0f, to = 1.0f) float whiteAlpha) {
		this.whiteAlpha = whiteAlpha;
		changeUniformValue(beautyType, "whiteAlpha", whiteAlpha, MTFilterType.uvt_FLOAT);
		changeUniformValue(beautyType, "whiteOpacity", whiteAlpha, MTFilterType.uvt_FLOAT);
	}

	public void setBeautyEnable(boolean enable){
		falpha = enable ? 1.0f : 0.0f;
		changeUniformValue(beautyType, "alpha", falpha, MTFilterType.uvt_FLOAT);
	}

}
