/*
 * Hosts revival content inside a FrameLayout, reading its settings from XML attributes at
 * construction and letting callers change them through chained setters that store the value and
 * return the view. Refresh, release, data and visibility calls go to a LayoutAgent, which is built
 * from this view after the attributes are read. The getters expose the stored delay, fade-in time,
 * space id, removal flag, adaptive flag and callbacks. The two callback getters drop their stored
 * callback once the view's context fails the UIUtils check.
 */
package com.renvozo.library.revival;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvozo.library.revival.agent.LayoutAgent;
import com.renvozo.library.revival.callback.MtaClickCallback;
import com.renvozo.library.revival.callback.MtaOpenWebViewActivityListener;
import com.renvozo.library.revival.callback.MtaRevivalCallback;
import com.renvozo.library.revival.model.AdModel;
import com.renvozo.library.revival.target.IRevivalTarget;
import com.renvozo.library.revival.util.LogUtil;
import com.renvozo.library.revival.util.RevivalAPI;
import com.renvozo.library.revival.util.UIUtils;

import java.util.List;

/**
 * Implementing IRevivalTarget with LayoutAgent as the agent type is why the three callback setters
 * return the interface type rather than MtRevivalLayout.
 */
public class MtRevivalLayout extends FrameLayout implements IRevivalTarget<LayoutAgent> {

    private static final String TAG = "MtRevivalLayout";
    
    /**
     * Serves as the attribute default for both the refresh delay and the fade-in animation time,
     * so an XML layout that sets neither gets 300 for each.
     */
    private static final int DEFAULT_REFRESH_DELAY = 300;
    
    static final String DEFAULT_SPACE_ID =  "";

    /**
     * Assigned only in initAttrs, and never changed afterwards, so a later change to the layout
     * params does not update it.
     */
    private boolean mIsAdaptive = false;

    private final LayoutAgent mRevivalLayoutAgent;

    private long mRefreshDelay;

    private boolean mClearLastBeforeDelay;

    private long mFadeInAnimationTime;

    private MtaRevivalCallback mMtaDefaultCallback;

    private MtaClickCallback mMtaClickCallback;

    private MtaOpenWebViewActivityListener mMtaOpenWebViewActivityListener;

    private boolean mEnableRemoveAfterActive;

    private String mSpaceId;

    public MtRevivalLayout(Context context) {
        this(context, null);
    }

    public MtRevivalLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * Attributes are read before the agent is built, so every field already holds its XML or
     * default value when LayoutAgent is given this view.
     */
    public MtRevivalLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        initAttrs(context, attr);
        mRevivalLayoutAgent = new LayoutAgent(this);
    }

    private void initAttrs(@NonNull Context context, @NonNull AttributeSet attr) {

        // Defaults passed to the getters below apply to any mtActivator attribute the XML leaves
        // out.
        TypedArray array = context.obtainStyledAttributes(attr, R.styleable.mtActivator, 0, 0);
        if (array == null) {
            return;
        }

        try {
            mSpaceId = array.getString(R.styleable.mtActivator_space_id);
            mRefreshDelay = array.getInt(R.styleable.mtActivator_refresh_delay,
                    DEFAULT_REFRESH_DELAY);
            mClearLastBeforeDelay = array.getBoolean(R.styleable.mtActivator_clear_last_before_delay, false);
            mFadeInAnimationTime = array.getInt(R.styleable.mtActivator_fade_in_animation_time,
                    DEFAULT_REFRESH_DELAY);
            mEnableRemoveAfterActive = array.getBoolean(R.styleable.mtActivator_enable_remove, true);
            // The String overload of getLayoutDimension throws when the attribute is absent, and
            // it returns match_parent and wrap_content as the LayoutParams constants rather than
            // pixels, which is what the check below compares against.
            int height = array.getLayoutDimension(R.styleable.mtActivator_android_layout_height, "layout_height");
            int width = array.getLayoutDimension(R.styleable.mtActivator_android_layout_width, "layout_width");
            if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // 当 width = match_parent, height = wrap_content 时，高度自适应
                mIsAdaptive = true;
            }
        } catch (Exception e) {
            // A failure here, such as a missing layout dimension, leaves the view non-adaptive but
            // keeps every field assigned before the throw.
            mIsAdaptive = false;
        } finally {
            // Recycling in finally returns the TypedArray on both the normal and the exception
            // path; the array must not be read after this.
            array.recycle();
        }

        // A missing or empty space_id attribute falls back to DEFAULT_SPACE_ID, so getSpaceId does
        // not return null unless setSpaceId later passes null.
        if (TextUtils.isEmpty(mSpaceId)) {
            mSpaceId = DEFAULT_SPACE_ID;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(TAG, "onAttachedToWindow.");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Logs the class of whatever context the view was created with, Activity or not.
        LogUtil.d(TAG, "onDetachedFromWindow " +
                "mAdAgent.release(), ActivityName : " + getContext().getClass().getSimpleName());
    }

    /**
     * Only the stored value changes; no refresh is started by this call.
     */
    @RevivalAPI
    public MtRevivalLayout setRefreshDelay(long refreshDelay) {
        LogUtil.d(TAG, "setRefreshDelay refreshDelay=" + refreshDelay);
        mRefreshDelay = refreshDelay;
        return this;
    }

    public long getRefreshDelay() {
        return mRefreshDelay;
    }

    @RevivalAPI
    public MtRevivalLayout setClearLastBeforeDelay(boolean clearLastBeforeDelay) {
        LogUtil.d(TAG, "setClearLastBeforeDelay clearLastBeforeDelay=" + clearLastBeforeDelay);
        mClearLastBeforeDelay = clearLastBeforeDelay;
        return this;
    }
    
    /**
     * Unlike the other setters this value is not kept on the view but passed straight to the
     * agent, which is assigned in the constructor before any caller can reach this method.
     */
    public MtRevivalLayout setRenderAgainWhenTheSame(boolean isRenderAgainWhenTheSame) {
        LogUtil.d(TAG, "setRenderAgainWhenTheSame isRenderAgainWhenTheSame=" + isRenderAgainWhenTheSame);
        if (mRevivalLayoutAgent != null) {
            mRevivalLayoutAgent.setRenderAgainWhenTheSame(isRenderAgainWhenTheSame);
        }
        return this;
    }

    public boolean getClearLastBeforeDelay() {
        return mClearLastBeforeDelay;
    }

    @RevivalAPI
    public MtRevivalLayout setFadeInAnimationTime(long fadeInAnimationTime) {
        LogUtil.d(TAG, "setFadeInAnimationTime fadeInAnimationTime=" + fadeInAnimationTime);
        mFadeInAnimationTime = fadeInAnimationTime;
        return this;
    }

    public long getFadeInAnimationTime() {
        return mFadeInAnimationTime;
    }

    @RevivalAPI
    public MtRevivalLayout setSpaceId(String spaceId) {
        LogUtil.d(TAG, "setSpaceId spaceId=" + spaceId);
        mSpaceId = spaceId;
        return this;
    }

    public String getSpaceId() {
        return mSpaceId;
    }

    @RevivalAPI
    public MtRevivalLayout setEnableRemove(boolean isRemove) {
        LogUtil.d(TAG, "setEnableRemove mEnableRemoveAfterActive=" + isRemove);
        mEnableRemoveAfterActive = isRemove;
        return this;
    }

    public boolean getEnableRemove() {
        return mEnableRemoveAfterActive;
    }

    @UiThread
    @RevivalAPI
    public void refresh() {
        if (mRevivalLayoutAgent != null) {
            // The agent receives a null argument; any settings it needs come from this view's
            // stored values.
            mRevivalLayoutAgent.refresh(null);
        }
    }

    @UiThread
    @RevivalAPI
    public void release() {
        LogUtil.d(TAG, "release.");
        if (mRevivalLayoutAgent != null) {
            mRevivalLayoutAgent.release();
        }
    }

    @Override
    @RevivalAPI
    public IRevivalTarget<LayoutAgent> setDefaultUICallback(MtaRevivalCallback callback) {
        mMtaDefaultCallback = callback;
        return this;
    }

    @Override
    @RevivalAPI
    public IRevivalTarget<LayoutAgent> setClickCallback(MtaClickCallback callback) {
        mMtaClickCallback = callback;
        return this;
    }

    @Override
    @RevivalAPI
    public IRevivalTarget<LayoutAgent> setOpenWebViewActivityListener(MtaOpenWebViewActivityListener listener) {
        mMtaOpenWebViewActivityListener = listener;
        return this;
    }

    @RevivalAPI
    public void reportViewVisible() {
        // Unlike refresh and release there is no null check here; it relies on the constructor
        // having assigned the final agent field.
        mRevivalLayoutAgent.reportViewVisible();
    }

    public MtaOpenWebViewActivityListener getOpenWebViewActivityListener() {
        return mMtaOpenWebViewActivityListener;
    }

    public MtaRevivalCallback getDefaultUICallback() {
        // 判断为系统安全认可的context, 避免kill后拿到上个Activity的DefaultCallback
        if (!UIUtils.isSecureContextForUI(getContext())) {
            // Clearing is permanent: once the check fails, this getter keeps returning null even
            // if a later check would pass, until setDefaultUICallback stores a new callback.
            mMtaDefaultCallback = null;
        }

        return mMtaDefaultCallback;
    }

    public MtaClickCallback getClickCallback() {
        // 判断为系统安全认可的context, 避免kill后拿到上个Activity的ClickCallback
        if (!UIUtils.isSecureContextForUI(getContext())) {
            // Same rule as the default callback: a cleared click callback stays null until
            // setClickCallback is called again.
            mMtaClickCallback = null;
        }

        return mMtaClickCallback;
    }

    /**
     * The space id is stored before the list goes to the agent, so getSpaceId already reports the
     * new id when the agent holds the new data.
     */
    void setData(String spaceId, List<AdModel> data) {
        setSpaceId(spaceId);
        mRevivalLayoutAgent.setData(data);
    }

    void setNeedImgCacheBeforeShow(boolean needImgCacheBeforeShow) {
        mRevivalLayoutAgent.setNeedImgCacheBeforeShow(needImgCacheBeforeShow);
    }

    boolean isAdaptive() {
        return mIsAdaptive;
    }

}
