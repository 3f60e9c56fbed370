/*
 * A bottom edit panel that wraps one content view under a title bar of left, centre and right text
 * buttons and slides it in and out. show() and hide() flip mVisible, toggle click capture,
 * retarget two shared animators and start the enter or exit AnimatorSet, whose listeners pin the
 * final translation, alpha and visibility. onLayout measures the panel height on every pass and,
 * on the first pass only, pushes the panel down by that height, so the hide target and the exit
 * end state depend on layout having run. A tap on the blank area calls hide() unless that is
 * turned off through setHideOnClickOutSide.
 */
package com.velsazo.mixv.editor.wiget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velsazo.mixv.editor.R;

public class EditPanelLayout extends FrameLayout implements View.OnClickListener, IEditPanel {

    //属性动画时长
    private static final long ANIMATOR_DURATION_LONG = 1000L;
    /**
     * The enter slide uses this short duration and the exit slide uses ANIMATOR_DURATION_LONG,
     * while both fades use the short alpha duration.
     */
    private static final long ANIMATOR_DURATION_SHORT = 200L;
    private static final long ANIMATOR_DURATION_SHORT_ALPHA = 200L;
    //title tv
    private TextView mLeftTv, mTitleTv, mRightTv;
    //分割线
    private View mDivider;
    //上下滑动属性动画
    private ValueAnimator mTranslateAnimator, mAlphaAnimator;
    //进入动画，退出动画
    private AnimatorSet mEnterAnimator, mExitAnimator;
    //编辑器的高度，默认0，在onLayout中赋值
    private int mEditorPanelHeight = 0;
    //第一次进入标识
    boolean mFirstIn = true;
    //默认不显示
    private boolean mVisible = false;
    //默认点击外层隐藏
    private boolean mHideOnOutClick = true;

    //外部容器
    private FrameLayout mContainerFl;
    //空白区域点击
    private FrameLayout mEmptyFl;

    //缓存的子view默认params
    private FrameLayout.LayoutParams mLayoutParams;

    /**
     * Receives VISIBLE or GONE at the moment show() or hide() is called, before the slide has run.
     */
    private OnVisibilityChangedListener mOnVisibilityChangedListener;

    public EditPanelLayout(@NonNull Context context) {
        this(context, null);
    }

    public EditPanelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPanelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //初始化view,绑定动画
    private void init(Context context) {
        // Inflates with this view as the root, so the panel's views become children of this
        // FrameLayout and every findViewById below relies on ids in that layout.
        inflate(context, R.layout.view_edit_panel, this);
        mLeftTv = (TextView) findViewById(R.id.tv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        mDivider = findViewById(R.id.divider);
        mContainerFl = (FrameLayout) findViewById(R.id.fl_video_edit_panel_content);
        // Both init methods create the translate and alpha animators only once, so the enter and
        // exit sets share the same two animator objects, and show() and hide() must reset their
        // values and durations before each start.
        initExitAnimator();
        initEnterAnimator();
        mEmptyFl = (FrameLayout) findViewById(R.id.fl_empty);
        mEmptyFl.setOnClickListener(this);
        // setOnClickListener makes the view clickable, so this has to come after it; blank-area
        // clicks stay off until show() turns them on.
        mEmptyFl.setClickable(false);
    }

    //添加子view到容器
    @Override
    public void setViewToContainer(@NonNull View view) {
        // A view with no params gets one cached MATCH_PARENT params object, and that object is
        // shared by every such view passed in; views that already have params keep them.
        if (view.getLayoutParams() == null) {
            //是否缓存此params
            if (mLayoutParams == null) {
                mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            view.setLayoutParams(mLayoutParams);
        }
        if (mContainerFl != null) {
            // Clearing first keeps the container at exactly one child, so a later call replaces
            // the previous content.
            mContainerFl.removeAllViews();
            mContainerFl.addView(view);
        }
    }

    //添加inflate layout到容器
    @Override
    public void setViewToContainer(@LayoutRes int viewId) {
        if (mContainerFl != null) {
            // Inflating against the container without attaching gives the view FrameLayout params
            // from the container, and the single-view overload then does the attach.
            setViewToContainer(LayoutInflater.from(getContext()).inflate(viewId, mContainerFl, false));
        }
    }

    @Override
    public void setOnVisibilityChangedListener(@NonNull OnVisibilityChangedListener onVisibilityChangedListener) {
        this.mOnVisibilityChangedListener = onVisibilityChangedListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Panel height is container plus title plus divider, recomputed on every layout; for
        // example 300 + 48 + 1 gives 349, the translation that hides the panel and the start point
        // of the enter slide.
        mEditorPanelHeight = mContainerFl.getHeight() + mTitleTv.getHeight() + mDivider.getHeight();
        // Only the first layout moves the panel; later passes update mEditorPanelHeight without
        // touching the current translation.
        if (mFirstIn) {
            //第一次进入定位
            setTranslationY(mEditorPanelHeight);
            mFirstIn = false;
        }
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    //显示
    @Override
    public void show() {
        //防抖
        if (mVisible) {
            return;
        }
        //隔层点击
        setClickable(true);
        //空白点击
        mEmptyFl.setClickable(true);
        //显示
        mVisible = true;
        // Cancelling the exit set fires its cancel and end callbacks, which pin the panel at
        // translation mEditorPanelHeight, alpha 0 and GONE, so the enter slide set up below reads
        // that translation as its start.
        if (mExitAnimator.isRunning() || mExitAnimator.isStarted()) {
            mExitAnimator.cancel();
        }
        //填充动画
        mTranslateAnimator.setFloatValues(getTranslationY(), 0);
        // Slides from the current translation, for example 349, to 0; the values must be set on
        // each call because the same animator also serves the exit set.
        mTranslateAnimator.setDuration(ANIMATOR_DURATION_SHORT);
        mAlphaAnimator.setFloatValues(0, 1);
        mAlphaAnimator.setDuration(ANIMATOR_DURATION_SHORT_ALPHA);
        //执行动画
        startAnimatorSet(mEnterAnimator);

        if (mOnVisibilityChangedListener != null) {
            mOnVisibilityChangedListener.onChanged(VISIBLE);
        }
    }

    //点击外界隐藏
    @Override
    public void hide() {
        //已经隐藏则不继续
        if (!mVisible) {
            return;
        }
        //栏目点击
        setClickable(false);
        //空白区域点击
        mEmptyFl.setClickable(false);
        mVisible = false;
        // Cancelling a running enter set runs its callbacks, which pin translation at 0 and alpha
        // at 1, so the exit slide starts from the fully shown position.
        if (mEnterAnimator.isStarted() || mEnterAnimator.isRunning()) {
            mEnterAnimator.cancel();
        }
        //退出动画个性化
        mTranslateAnimator.setFloatValues(getTranslationY(), mEditorPanelHeight);
        // The exit slides down to mEditorPanelHeight over the long duration; if layout has not run
        // yet, that height is still 0.
        mTranslateAnimator.setDuration(ANIMATOR_DURATION_LONG);
        mAlphaAnimator.setFloatValues(1, 0);
        mAlphaAnimator.setDuration(ANIMATOR_DURATION_SHORT_ALPHA);
        startAnimatorSet(mExitAnimator);

        if (mOnVisibilityChangedListener != null) {
            mOnVisibilityChangedListener.onChanged(GONE);
        }
    }

    //先判断，启动属性动画
    private void startAnimator(ValueAnimator animator) {
        if (animator.isRunning() || animator.isStarted()) {
            animator.cancel();
        }
        animator.start();
    }

    //先判断，启动动画集合
    private void startAnimatorSet(AnimatorSet animatorSet) {
        // Restarting a set that is already running first cancels it, which fires that set's
        // end-state callbacks before the new start.
        if (animatorSet != null) {
            if (animatorSet.isRunning() || animatorSet.isStarted()) {
                animatorSet.cancel();
            }
            animatorSet.start();
        }
    }


    //上下平移动画
    private void initTranslateAnimator() {
        if (mTranslateAnimator == null) {
            // Targets this view's translationY property; the 0 to 0 range is overwritten in show()
            // and hide() before every start.
            mTranslateAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, 0);
            mTranslateAnimator.setDuration(ANIMATOR_DURATION_LONG);
        }

    }

    //透明度动画
    private void initAlphaAnimator() {
        if (mAlphaAnimator == null) {
            mAlphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 0);
            mAlphaAnimator.setDuration(ANIMATOR_DURATION_SHORT_ALPHA);
        }
    }

    //进入动画集合
    private void initEnterAnimator() {
        initTranslateAnimator();
        initAlphaAnimator();
        mEnterAnimator = new AnimatorSet();
        //animatorset主要控制它是同时执行还是按照顺序执行，它里面的参数就是各种ObjectAnimotor动画的组合
        mEnterAnimator.playTogether(mAlphaAnimator, mTranslateAnimator);

        // The start callback makes the view VISIBLE so the slide can be seen, and both end and
        // cancel pin the fully shown state, so an interrupted enter still leaves the panel in
        // place.
        mEnterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setTranslationY(0);
                setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setTranslationY(0);
                setAlpha(1);
            }
        });
    }

    //退出动画集合
    private void initExitAnimator() {
        initTranslateAnimator();
        initAlphaAnimator();
        mExitAnimator = new AnimatorSet();
        //animatorset主要控制它是同时执行还是按照顺序执行，它里面的参数就是各种ObjectAnimotor动画的组合
        mExitAnimator.playTogether(mAlphaAnimator, mTranslateAnimator);

        // End and cancel both pin the hidden state, which is moved down by the panel height, GONE
        // and transparent; show() relies on this as its starting point.
        mExitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setTranslationY(mEditorPanelHeight);
                setVisibility(GONE);
                setAlpha(0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                setTranslationY(mEditorPanelHeight);
                setVisibility(GONE);
                setAlpha(0);
            }
        });
    }

    //销毁的时候，释放属性动画
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancelAnimatorSet removes the listeners before cancelling, so on detach the end-state
        // callbacks do not run and the view stays wherever the animation stopped.
        cancelAnimatorSet(mEnterAnimator);
        cancelAnimatorSet(mExitAnimator);
    }

    //对单个属性动画的释放
    private void cancelAnimator(ValueAnimator animator) {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }

    }

    //对动画集合的释放
    private void cancelAnimatorSet(AnimatorSet animatorSet) {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    public FrameLayout getContainerFl() {
        return mContainerFl;
    }

    public void setDividerColor(@ColorInt int dividerColor) {
        mDivider.setBackgroundColor(dividerColor);
    }

    @Override
    public void setLeftTv(@NonNull String content) {
        setText(mLeftTv, content);
    }

    @Override
    public void setLeftTv(@StringRes int content) {
        // Resolves the string resource and goes through the String overload, so both share the
        // null check in setText.
        setLeftTv(getResources().getString(content));
    }

    @Override
    public void setTitleTv(@NonNull String content) {
        setText(mTitleTv, content);
    }

    @Override
    public void setTitleTv(@StringRes int content) {
        setTitleTv(getResources().getString(content));
    }

    @Override
    public void setRightTv(@NonNull String content) {
        setText(mRightTv, content);
    }

    @Override
    public void setRightTv(@StringRes int content) {
        setRightTv(getResources().getString(content));
    }

    //公共设置text的方法
    private void setText(TextView textView, String content) {
        // Null text is ignored and the current text stays, while an empty string still clears it.
        if (textView != null && content != null) {
            textView.setText(content);
        }
    }

    @Override
    public void setLeftTvVisibility(int visibility) {
        setTvVisibility(mLeftTv, visibility);
    }

    @Override
    public void setTitleTvVisibility(int visibility) {
        setTvVisibility(mTitleTv, visibility);
    }

    @Override
    public void setRightTvVisibility(int visibility) {
        setTvVisibility(mRightTv, visibility);
    }

    //设置tv的可见性
    private void setTvVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void setLeftTvOnClickListener(@NonNull OnClickListener onClickListener) {
        setListener(mLeftTv, onClickListener);
    }

    @Override
    public void setTitleTvOnClickListener(@NonNull OnClickListener onClickListener) {
        setListener(mTitleTv, onClickListener);
    }

    @Override
    public void setRightTvOnClickListener(@NonNull OnClickListener onClickListener) {
        setListener(mRightTv, onClickListener);
    }

    //实际点击事件的设置
    private void setListener(View view, OnClickListener onClickListener) {
        // A null listener is ignored rather than clearing the existing one.
        if (view != null && onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    @Override
    public TextView getLeftTv() {
        return mLeftTv;
    }

    @Override
    public TextView getTitleTv() {
        return mTitleTv;
    }

    @Override
    public TextView getRightTv() {
        return mRightTv;
    }

    //实际生效的配置方法
    @Override
    public void setHideOnClickOutSide(boolean hideOnClickOutSide) {
        // Read on each blank-area click, so a change takes effect at once.
        this.mHideOnOutClick = hideOnClickOutSide;
    }

    @Override
    public void onClick(View v) {
        // Only mEmptyFl routes clicks here, and only while it is clickable, which is between
        // show() and hide().
        if (mHideOnOutClick) {
            hide();
        }
    }
}
