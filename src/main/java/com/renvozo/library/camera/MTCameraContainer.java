/*
 * Wraps an Activity, a framework Fragment or a support-library Fragment behind one API. Components
 * use it to find views, reach the Activity or Context, check whether the host is going away and
 * request runtime permissions without knowing the host type. The constructor rejects any other
 * object, and each method branches on the stored object's type to call the matching platform
 * method.
 */
package com.renvozo.library.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 第三方应用管理了{@link MTCamera}的组件。支持Activity或者Fragment。
 *
 * @see MTCameraComponent
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class MTCameraContainer {
    private Object mContainer;

    // The type is validated once here; the object is then held as a plain Object, and each method
    // dispatches on instanceof again.
    public MTCameraContainer(Object container) {
        if (container instanceof Activity
                || container instanceof Fragment
                || container instanceof android.support.v4.app.Fragment) {
            mContainer = container;
        } else {
            throw new IllegalArgumentException("Only [android.app.Activity], [android.app.Fragment] or [android.support.v4.app.Fragment] can be set as camera container.");
        }
    }

    /**
     * 调用{@link Activity#findViewById(int)} or {@link View#findViewById(int)}。
     *
     * @see Activity#findViewById(int)
     * @see View#findViewById(int)
     */
    public View findViewById(int id) {
        if (mContainer instanceof Activity) {
            return ((Activity) mContainer).findViewById(id);
        } else {
            // Fragments have no findViewById of their own, so the lookup goes through the
            // fragment's root view. Before that view exists, getView is null and the method
            // returns null.
            View root = null;
            if (mContainer instanceof Fragment) {
                root = ((Fragment) mContainer).getView();
            } else if (mContainer instanceof android.support.v4.app.Fragment) {
                root = ((android.support.v4.app.Fragment) mContainer).getView();
            }
            if (root != null) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    /**
     * 获取容器内部的Activity，如果容器是Fragment，则返回所属的Activity
     *
     * @return 容器中的Activity
     */
    @Nullable
    public Activity getActivity() {
        if (mContainer instanceof Activity) {
            return (Activity) mContainer;
        } else if (mContainer instanceof Fragment) {
            // For fragments this returns the hosting Activity, which is null while the fragment is
            // not attached.
            return ((Fragment) mContainer).getActivity();
        } else if (mContainer instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) mContainer).getActivity();
        } else {
            throw new IllegalArgumentException("Only [android.app.Activity], [android.app.Fragment] or [android.support.v4.app.Fragment] can be set as camera container.");
        }
    }

    /**
     * 获取容器内部的Context，如果容器是Fragment，则返回所属的Activity
     *
     * @return Context
     */
    @Nullable
    public Context getContext() {
        if (mContainer instanceof Activity) {
            return (Activity) mContainer;
        } else if (mContainer instanceof Fragment) {
            // The framework Fragment branch returns its Activity as the Context, while the support
            // Fragment branch calls getContext. Either can be null when the fragment is detached.
            return ((Fragment) mContainer).getActivity();
        } else if (mContainer instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) mContainer).getContext();
        } else {
            throw new IllegalArgumentException("Only [android.app.Activity], [android.app.Fragment] or [android.support.v4.app.Fragment] can be set as camera container.");
        }
    }

    /**
     * 是否是Activity
     *
     * @return 如果是Activity返回true，否则返回false
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    boolean isActivity() {
        // Used internally to tell an Activity host from either fragment type.
        return mContainer instanceof Activity;
    }

    /**
     * 判断是否正在被销毁
     *
     * @return true：正在被销毁
     */
    public boolean isClosing() {
        // An Activity counts as closing while it is finishing, and a fragment while it is being
        // removed. For any other object the answer is false.
        if (mContainer instanceof Activity) {
            return ((Activity) mContainer).isFinishing();
        } else if (mContainer instanceof Fragment) {
            return ((Fragment) mContainer).isRemoving();
        } else if (mContainer instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) mContainer).isRemoving();
        } else {
            return false;
        }
    }

    /**
     * {@link Activity#requestPermissions(String[], int)}
     *
     * @param permissions Permissions
     * @param requestCode 请求编码
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(@NonNull String[] permissions, int requestCode) {
        // @TargetApi only silences lint. The Activity and framework Fragment requestPermissions
        // methods exist only from API 23, so callers must check the SDK level before reaching
        // those branches.
        if (mContainer instanceof Activity) {
            ((Activity) mContainer).requestPermissions(permissions, requestCode);
            // Each branch returns early, so only an unsupported type reaches the exception at the
            // end.
            return;
        } else if (mContainer instanceof Fragment) {
            ((Fragment) mContainer).requestPermissions(permissions, requestCode);
            return;
        } else if (mContainer instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) mContainer).requestPermissions(permissions, requestCode);
            return;
        }
        throw new IllegalArgumentException("Only [android.app.Activity], [android.app.Fragment] or [android.support.v4.app.Fragment] can be set as camera container.");
    }

    /**
     * {@link Activity#shouldShowRequestPermissionRationale(String)}
     *
     * @param permission Permission
     *
     * @return true if the permission rationale should be shown, or false
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        if (mContainer instanceof Activity) {
            return ((Activity) mContainer).shouldShowRequestPermissionRationale(permission);
        } else if (mContainer instanceof Fragment) {
            // Fragments ask their Activity, so they must be attached here; a null getActivity
            // would throw a NullPointerException.
            return ((Fragment) mContainer).getActivity().shouldShowRequestPermissionRationale(permission);
        } else if (mContainer instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) mContainer).getActivity().shouldShowRequestPermissionRationale(permission);
        }
        throw new IllegalArgumentException("Only [android.app.Activity], [android.app.Fragment] or [android.support.v4.app.Fragment] can be set as camera container.");
    }
}
