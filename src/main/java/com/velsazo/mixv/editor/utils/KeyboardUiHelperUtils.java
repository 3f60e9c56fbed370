/*
 * Resizes an activity's content view as the soft keyboard opens or closes. A global layout
 * listener on the first child of android.R.id.content records that child's first height. On later
 * layouts it compares the window's visible frame with the root view height, then shrinks the child
 * to the visible height or restores the recorded height.
 */
package com.velsazo.mixv.editor.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardUiHelperUtils {

    /**
     * @param activity 需要调整键盘弹出的 activity
     */
    public static void assistActivity(Activity activity) {
        // The instance stays reachable through the listener it registers, so the caller need not
        // keep a reference.
        new KeyboardUiHelperUtils(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams mFrameLayoutParams;
    private boolean isFirst = true;
    //记录实际的布局高度
    private int mContentHeight;
    private int mStatusBarHeight;
    private Activity mActivity;

    private KeyboardUiHelperUtils(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        mStatusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        mActivity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // The first layout pass captures the child's height before any keyboard resize, and that
        // value is what hiding the keyboard restores.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (isFirst) {
                //记录实际的需要展示的高度
                mContentHeight = mChildOfContent.getHeight();
                isFirst = false;
            }
            possiblyResizeChildOfContent();
        });
        mFrameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first callback always sets the height; later
        // callbacks act only when the visible height changes.
        if (usableHeightNow != usableHeightPrevious) {
            //获取的是屏幕内容的实际高度
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            //键盘高度 = 屏幕内容高度 - 可见区域高度
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000 and visible 1200 give a gap of 800, which is above 500, so the
            // height becomes 1200; a gap of 100 counts as no keyboard.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出的时候
                mFrameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘隐藏的时候
                mFrameLayoutParams.height = mContentHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect frame = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(frame);
        return frame.bottom - frame.top;
    }

}
