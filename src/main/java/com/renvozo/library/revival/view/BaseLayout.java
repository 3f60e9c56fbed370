/*
 * A FrameLayout that forwards back-key, attach, detach, measure, layout and draw events to one
 * IWindowPresenter set through registerWindowCallback. Each forward runs after the superclass
 * work, so the presenter sees sizes and positions already computed. With no presenter set, every
 * override acts like a plain FrameLayout. Registering again replaces the presenter, and null
 * removes it.
 */
package com.renvozo.library.revival.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.renvozo.library.revival.util.LogUtil;

public class BaseLayout extends FrameLayout implements IWindowView {
    private static final String TAG = "BaseLayout";

    private IWindowPresenter mWindowAttachPresenter;

    public BaseLayout(Context context) {
        super(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d(TAG, "onKeyDown " + keyCode);
        if (mWindowAttachPresenter != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                mWindowAttachPresenter.onBackAction(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void registerWindowCallback(IWindowPresenter callback) {
        mWindowAttachPresenter = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mWindowAttachPresenter != null) {
            mWindowAttachPresenter.onViewAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWindowAttachPresenter != null) {
            mWindowAttachPresenter.onViewDetachedFromWindow();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mWindowAttachPresenter != null) {
            mWindowAttachPresenter.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mWindowAttachPresenter != null) {
            mWindowAttachPresenter.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mWindowAttachPresenter != null) {
            mWindowAttachPresenter.onDraw(canvas);
        }
    }
}
