/*
 * Callbacks for a SelectBox touch beginning, moving and ending, each given an event code and
 * coordinates.
 */
package com.renvozo.media.UI;

public interface SelTouchInterface {
	void onTouchBegan(SelectBox touches, int event, float x, float y);

	void onTouchMoved(SelectBox touches, int event, float x, float y);

	void onTouchEnded(SelectBox touches, int event, float x, float y);

}
