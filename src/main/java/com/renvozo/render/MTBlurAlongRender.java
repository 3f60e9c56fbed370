/*
 * Sets up a blur-along filter from the 1006 configuration and adjusts it through shader uniforms.
 * initGLFilter caches the configured alpha and Gaussian size, and the later calls write uniforms
 * on either the blur-along filter or the Gaussian filter.
 */
package com.renvozo.render;

import android.support.annotation.WorkerThread;

import com.renvozo.core.MTFilterGLRender;
import com.renvozo.core.MTFilterType;
import com.renvozo.parse.FilterData;
import com.renvozo.parse.FilterDataHelper;

public class MTBlurAlongRender extends MTFilterGLRender {

	public enum BlurAlongType{ Blur_Normal, Blur_Line, blurAlong_body }

	private FilterData		filterData;
	private float blurAlongAlpha;
	private float gaussBlurSize;
	private int mRotation;
	private BlurAlongType blurAlongType;

	@WorkerThread
	public void initGLFilter(BlurAlongType type){
		String picPath;
		boolean bNeedMask;
		// Only the body type loads drawArray1 and turns the blur-along mask off; Blur_Normal and
		// Blur_Line share drawArray with the mask on.
		if(type == BlurAlongType.blurAlong_body) {
			picPath = "glfilter/1006/drawArray1.plist";
			bNeedMask = false;
		}else {
			picPath = "glfilter/1006/drawArray.plist";
			bNeedMask = true;
		}
		filterData = FilterDataHelper.parserFilterData("1006", picPath);
		blurAlongAlpha = filterData.getBlurAlongAlpha();
		gaussBlurSize = filterData.getBlurGaussSize();
		setFilterData(filterData);
		isNeedBlurAlongMask(bNeedMask);
	}

	public void setBlurAlongEnable(boolean enable){
		// Enabling restores the alpha cached from the configuration rather than a caller-supplied
		// value.
		float alpha = enable ? blurAlongAlpha : 0.0f;
		changeUniformValue(MTFilterType.Filter_BlurAlong, "alpha", alpha, MTFilterType.uvt_FLOAT);
	}

	public void changeBlurSize(float size){
		gaussBlurSize = size;
		changeUniformValue(MTFilterType.Filter_Gaussian, "blurSize", size, MTFilterType.uvt_FLOAT);
	}

	public float getGaussBlurSize() {
		return gaussBlurSize;
	}

	public void setBlurAlongType(BlurAlongType type, int rotation) {
		blurAlongType = type;
		mRotation = rotation;
		int blurtype;
		// Maps the enum to the shader's int code; for example, Blur_Line sends blurtype 2. The
		// default of 0 is not reached by any declared constant.
		switch (type) {
			case Blur_Normal:
				blurtype = 1;
				break;
			case Blur_Line:
				blurtype = 2;
				break;
			case blurAlong_body:
				blurtype = 3;
				break;
			default:
				blurtype = 0;
				break;
		}
		changeUniformValue(MTFilterType.Filter_BlurAlong, "blurtype", blurtype, MTFilterType.uvt_INT);
	}

}
