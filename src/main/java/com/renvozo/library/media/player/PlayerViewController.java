/*
 * Hosts the engine's render view and an image cover inside a full-size FrameLayout that the
 * constructor adds to the container supplied by PlayViewInfo. The engine's surface size starts at
 * the screen size. It is then reset to the container's measured size on each global layout pass,
 * with odd values rounded up to even. The cover sits above the render view and is toggled by
 * showCoverView and hideCoverView, and release detaches the layout listener that the constructor
 * registers.
 */
package com.renvozo.library.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvozo.library.editor.util.DeviceUtils;
import com.renvozo.library.media.model.PlayViewInfo;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.mtmvcore.application.MTMVCoreApplication;
import com.renvozo.mtmvcore.backend.android.AndroidApplicationConfiguration;

public class PlayerViewController {

    private static final String TAG = "PlayerViewController";

    /**
     * FrameLayout owned by this controller that holds the player view and, drawn above it, the
     * cover view.
     */
    private ViewGroup mContainerView;
    private View mPlayerView;
    private MTMVCoreApplication mMTMVCoreApplication;
    private Context mContext;
    private PlayViewInfo mPlayViewInfo;
    private ImageView mCoverView;

    private ContainerOnGlobalLayoutListener mContainerOnGlobalLayoutListener
            = new ContainerOnGlobalLayoutListener();

    public PlayerViewController(Context context
            , final PlayViewInfo mvPlayerView
            , MTMVCoreApplication libgdxApplication
            , View playerView) {
        this.mPlayViewInfo = mvPlayerView;
        // Keeping the application context means the controller holds no reference to the caller's
        // context; the container itself is built from the context that was passed in.
        this.mContext = context.getApplicationContext();
        this.mMTMVCoreApplication = libgdxApplication;
        this.mPlayerView = playerView;
        mContainerView = new FrameLayout(context);
        // -1, -1 are MATCH_PARENT for width and height, so the container fills the host view.
        mvPlayerView.getPlayViewContainer().addView(mContainerView, -1, -1);

        initPlayerViewSurfaceSize();
        // The cover is added after the player view, so the FrameLayout draws it on top.
        addPlayerView();
        addCoverView();

        registerViewGlobalListener();
    }

    private void initPlayerViewSurfaceSize() {
        if (mContext != null) {
            MVELogUtils.d(TAG, "initPlayerViewSurfaceSize");
            // Screen dimensions are only a first value; the layout listener replaces them with the
            // container's real size once it has been laid out.
            setPlayViewSurfaceSize(DeviceUtils.getScreenWidth(mContext), DeviceUtils.getScreenHeight(mContext));
        }
    }

    private void addPlayerView() {
        AndroidApplicationConfiguration androidApplicationConfiguration = new AndroidApplicationConfiguration();
        androidApplicationConfiguration.r = 8;
        androidApplicationConfiguration.g = 8;
        androidApplicationConfiguration.b = 8;
        androidApplicationConfiguration.a = 8;
        androidApplicationConfiguration.useImmersiveMode = mPlayViewInfo.isUseImmersiveMode();
        // -1 means no system UI flags were requested, and the player view's current flags are left
        // alone.
        if (mPlayViewInfo.getSystemUiVisibility() != -1) {
            mPlayerView.setSystemUiVisibility(mPlayViewInfo.getSystemUiVisibility());
        }
        if (mContainerView != null) {
            MVELogUtils.d(TAG, "addPlayerView");
            mContainerView.addView(mPlayerView);
        }
    }

    private void addCoverView() {
        if (mContainerView != null) {
            MVELogUtils.d(TAG, "addCoverView");
            mCoverView = new ImageView(mContext);
            mContainerView.addView(mCoverView, -1, -1);
            // INVISIBLE rather than GONE keeps the cover laid out at full size, and
            // isShowCoverView treats anything but VISIBLE as hidden.
            mCoverView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Odd dimensions are rounded up by one before they reach the engine, so 1080x1921 becomes
     * 1080x1922; without an engine application nothing is set.
     */
    private void setPlayViewSurfaceSize(int width, int height) {
        MVELogUtils.d(TAG, "setPlayViewSurfaceSize width:" + width + " height:" + height);
        if (mMTMVCoreApplication != null) {
            if (width % 2 != 0) {
                width += 1;
                MVELogUtils.d(TAG, "Surface width must be not odd number:" + width);
            }
            if (height % 2 != 0) {
                height += 1;
                MVELogUtils.d(TAG, "Surface height must be not odd number:" + height);
            }
            mMTMVCoreApplication.setSurfaceWidth(width);
            mMTMVCoreApplication.setSurfaceHeight(height);
        }
    }

    public boolean isShowCoverView() {
        MVELogUtils.d(TAG, "isShowCoverView");
        boolean result = (mCoverView != null) && (mCoverView.getVisibility() == View.VISIBLE);
        MVELogUtils.d(TAG, "isShowCoverView " + result);
        return result;
    }

    public void showCoverView(Bitmap bitmap) {
        MVELogUtils.d(TAG, "showCoverView");
        // The bitmap stays on screen over the player view until hideCoverView is called.
        mCoverView.setImageBitmap(bitmap);
        mCoverView.setVisibility(View.VISIBLE);
    }

    public void hideCoverView() {
        MVELogUtils.d(TAG, "hideCoverView");
        // Clearing the bitmap means the hidden cover no longer references the image.
        mCoverView.setImageBitmap(null);
        mCoverView.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs whenever the view tree's layout changes, so the container's current size is pushed to
     * the engine again each time; width and height read 0 before the container has been laid out.
     */
    private class ContainerOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            MVELogUtils.d(TAG, "ContainerOnGlobalLayoutListener onGlobalLayout");
            if (mContainerView != null) {
                int w = mContainerView.getWidth();
                int h = mContainerView.getHeight();
                setPlayViewSurfaceSize(w, h);
            }
        }
    }

    private void registerViewGlobalListener() {
        if (mContainerView == null) {
            MVELogUtils.d(TAG, "registerViewGlobalListener container is null");
            return;
        }
        mContainerView.getViewTreeObserver().addOnGlobalLayoutListener(mContainerOnGlobalLayoutListener);
        MVELogUtils.d(TAG, "registerViewGlobalListener");
    }

    public void release() {
        MVELogUtils.d(TAG, "removeViewGlobalListener");
        removeViewGlobalListener();
    }

    private void removeViewGlobalListener() {
        if (mContainerView == null) {
            MVELogUtils.d(TAG, "registerViewGlobalListener container is null");
            return;
        }
        try {
            MVELogUtils.d(TAG, "removeViewGlobalListener");
            // removeOnGlobalLayoutListener exists from API 16 on, and older versions only offer
            // removeGlobalOnLayoutListener. Any exception, such as one from an observer that is no
            // longer alive, is logged and swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(mContainerOnGlobalLayoutListener);
            } else {
                mContainerView.getViewTreeObserver().removeGlobalOnLayoutListener(mContainerOnGlobalLayoutListener);
            }
        } catch (Exception e) {
            MVELogUtils.e(TAG, e);
        }
    }
}
