/*
 * Shows a content view in a popup placed directly above a target view. The content is measured
 * first so its height can be subtracted from the target's screen Y. Any exception is caught and
 * logged, so a failure only means no popup appears.
 */
package com.velsazo.mixv.camera.controller;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowController {
    public static final String TAG = "PopupWindowController";

    public static void showPopupWindow(View targetView, View contentView) {
        try {
            PopupWindow popupWindow = new PopupWindow();
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The popup has not been laid out yet, so it is measured here; without this,
            // getMeasuredHeight would return 0 and the popup would cover the target.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int windowHeight = contentView.getMeasuredHeight();
            int[] location = new int[2];
            //获取需要在其上方显示的控件的位置信息
            targetView.getLocationOnScreen(location);
            popupWindow.setFocusable(true);
            // Focusable and outside-touchable, together with the background set below, let a tap
            // outside the popup dismiss it.
            popupWindow.setOutsideTouchable(true);
            //添加PopupWindow背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //在控件上方显示
            popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, location[0], location[1] - windowHeight);
        } catch (Exception e) {
            // Errors are only logged; the caller gets no signal that the popup was not shown.
            Log.e(TAG, "popupwindow crash "+ e.getMessage());
        }
    }
}
