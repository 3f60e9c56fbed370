/*
 * Routes a web page's file-upload requests, full-screen video and prompt-based bridge messages
 * between the X5 WebView and the hosting Activity. Choosing a file takes two phases. First,
 * openFileChooser or onShowFileChooser stores the page's callback and launches a chooser that
 * combines a gallery picker with any camera apps. Then the hosting Activity must forward its
 * result to onActivityResult, which answers that callback and clears it. setCommonWebView must be
 * called before the chooser or custom-view paths run, because they use that view without a null
 * check. mCameraFilePath is written by the chooser and read by both upload paths.
 */
package com.renvozo.webview.core;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.webview.R;
import com.renvozo.webview.mtscript.MTCommandImageBase64SaveScript;
import com.renvozo.webview.mtscript.MTCommandOpenAlbumScript;
import com.renvozo.webview.mtscript.MTCommandOpenCameraScript;
import com.renvozo.webview.mtscript.MTCommandSharePhotoScript;
import com.renvozo.webview.utils.FileNameGenerator;
import com.renvozo.webview.utils.Utils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonWebChromeClient extends WebChromeClient {
    private static final String TAG = "CommonWebChromeClient";

    private static final int FILE_CHOOSER_RESULT_CODE = 693;   // 5.0以下版本的文件系统请求码
    private static final int FILE_CHOOSER_RESULT_CODE_L = 694;   // 5.0版本以上的文件系统请求码


    /**
     * The full-screen view currently shown; while it is non-null, onShowCustomView refuses a
     * second view.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * The pending single-Uri upload callback; it is set by openFileChooser and cleared by
     * onActivityResult after being answered once.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * The pending multi-Uri callback from onShowFileChooser; it is always answered with an array,
     * which is empty when nothing was picked.
     */
    private ValueCallback<Uri[]> mUploadMessageL;
    /**
     * The camera output file chosen in startFileChooser; it is used as the fallback result when
     * the returned Intent carries no data Uri, and is cleared once a pending upload callback is
     * answered.
     */
    private String mCameraFilePath;

    private CommonWebView mCommonWebView;

    public void setCommonWebView(CommonWebView commonWebView) {
        mCommonWebView = commonWebView;
    }

    public CommonWebView getCommonWebView() {
        return mCommonWebView;
    }

    /**
     * 提供给子类或页面在需要跳转文件系统时调用，以便去到正确的回调方法中获取返回值处理.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code; a code matching no branch, or a chooser code with no
        // pending callback, is ignored.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (mUploadMessage != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // Gallery apps return the picked Uri in data, but a camera app writing to
                    // EXTRA_OUTPUT may return no data Uri, so the camera file is checked next.
                    Uri result = data == null ? null : data.getData();
                    if (result == null && mCameraFilePath != null) {
                        File cameraFile = new File(mCameraFilePath);
                        // Only an existing file counts: if the camera was offered but nothing was
                        // saved, result stays null. Otherwise the file's Uri becomes the result
                        // and the path is passed to Utils.scanFile.
                        if (cameraFile.exists()) {
                            result = Uri.fromFile(cameraFile);
                            Utils.scanFile(mCameraFilePath);
                        }
                    }
                    // An exception thrown by the page's callback is logged and swallowed, so the
                    // fields below are still reset.
                    try {
                        mUploadMessage.onReceiveValue(result);
                    } catch (Exception e) {
                        Utils.e(TAG, "mUploadMessage.onReceiveValue failure");
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mUploadMessage.onReceiveValue(null);
                    } catch (Exception e) {
                        Utils.e(TAG, "mUploadMessage.onReceiveValue failure");
                        e.printStackTrace();
                    }
                }
                // Clearing both fields keeps a later result with the same code from reaching a
                // stale callback or a stale camera file.
                mUploadMessage = null;
                mCameraFilePath = null;
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE_L) {
            if (mUploadMessageL != null) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri result = data == null ? null : data.getData();
                    if (result == null && mCameraFilePath != null) {
                        File cameraFile = new File(mCameraFilePath);
                        if (cameraFile.exists()) {
                            result = Uri.fromFile(cameraFile);
                            Utils.scanFile(mCameraFilePath);
                        }
                    }
                    try {
                        // This callback takes an array: one Uri on success, and an empty array
                        // rather than null when nothing was returned.
                        if (result != null) {
                            mUploadMessageL.onReceiveValue(new Uri[]{result});
                        } else {
                            mUploadMessageL.onReceiveValue(new Uri[]{});
                        }
                    } catch (Exception e) {
                        Utils.e(TAG, "mUploadMessage.onReceiveValue failure");
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mUploadMessageL.onReceiveValue(new Uri[]{});
                    } catch (Exception e) {
                        Utils.e(TAG, "mUploadMessage.onReceiveValue failure");
                        e.printStackTrace();
                    }
                }
                mUploadMessageL = null;
                mCameraFilePath = null;
            }

        } else if (requestCode == 680) {
            if (resultCode == Activity.RESULT_OK) {
                // Passes no Uri here, unlike the album branch, which forwards data.getData() and
                // also requires non-null data.
                MTCommandOpenCameraScript.postImageInfoToH5(getCommonWebView(), null);
            }
        } else if (requestCode == 681) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                MTCommandOpenAlbumScript.postImageInfoToH5(getCommonWebView(), data.getData());
            }
        }
    }

    /**
     * The other overloads funnel into this one; storing uploadMsg overwrites any earlier pending
     * callback.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        startFileChooser(FILE_CHOOSER_RESULT_CODE);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that this client owns filePathCallback and will answer
        // it later through onActivityResult.
        mUploadMessageL = filePathCallback;
        startFileChooser(FILE_CHOOSER_RESULT_CODE_L);
        return true;
    }

    /**
     * 页面在需要上传文件时，调用此方法显示文件选择菜单，可以重载实现自定义.
     */
    protected void startFileChooser(int requestCode) {
        // mCommonWebView must already be set; its context decides whether a chooser can be
        // launched.
        Context context = mCommonWebView.getContext();
        if (context instanceof Activity) {       // 只有Activity才能启动选择界面并接收结果
            List<Intent> cameraIntents = null;

            // Camera entries are offered only when hasCameraPermissions allows it; otherwise the
            // chooser shows only the gallery picker.
            if (hasCameraPermissions(context)) {
                cameraIntents = new ArrayList<>();
                final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                final PackageManager packageManager = context.getPackageManager();
                // Lists every installed activity that can handle image capture.
                final List<ResolveInfo> listCamera = packageManager.queryIntentActivities(captureIntent, 0);
                if (listCamera != null && listCamera.size() > 0) {
                    // One output path is shared by all camera apps listed, so whichever is chosen
                    // writes to the file onActivityResult checks, through the app's FileProvider.
                    mCameraFilePath = FileNameGenerator.generateImageSavePath();
                    // The parent directory must exist before the camera app writes the photo
                    // there.
                    new File(mCameraFilePath).getParentFile().mkdirs();
                    // The authority is the app package name plus ".FileProvider", which must match
                    // the app's FileProvider declaration; getUriForFile throws if the path lies
                    // outside that provider's configured roots.
                    final Uri outputUri = FileProvider.getUriForFile(context,
                            context.getPackageName() + ".FileProvider", new File(mCameraFilePath));

                    // One explicit intent is built for each camera activity, so each one appears
                    // as its own chooser entry, and all of them share the same output Uri.
                    for (ResolveInfo res : listCamera) {
                        final String packageName = res.activityInfo.packageName;
                        final Intent intent = new Intent(captureIntent);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                        // The grant flags let the external camera app write the photo through the
                        // content Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                        intent.setPackage(packageName);

                        cameraIntents.add(intent);
                    }
                }
            }

            // The chooser's main intent is a content picker limited to images.
            final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");

            final Intent chooserIntent = Intent.createChooser(galleryIntent, context.getString(R.string.meitu_webview_choose_file));

            if (cameraIntents != null && cameraIntents.size() > 0) {
                // EXTRA_INITIAL_INTENTS adds the camera entries to the chooser alongside the
                // gallery picker.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
            }

            ((Activity)context).startActivityForResult(chooserIntent, requestCode);
        }
    }

    /**
     * android 6.0开始需动态检查权限：若清单中声明了CAMERA权限，则只有已授予时才可使用相机.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasCameraPermissions(Context context) {
        // Below Android 6.0, permissions are granted at install time, so the camera is always
        // allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        try {
            // Reads the permissions requested in this app's manifest.
            String[] requestPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            boolean requestCamera = false;
            if (requestPermissions != null) {
                for (String permission : requestPermissions) {
                    if (Manifest.permission.CAMERA.equals(permission)) {
                        requestCamera = true;
                        break;
                    }
                }
            }
            // The runtime check applies only when CAMERA is declared. For example, declared but
            // denied gives false, and not declared gives true; any failure while reading package
            // info gives false.
            if (requestCamera) {
                return context.checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 全屏播放配置.
     * 用于视频播放控件进入全屏.
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Only one custom view can be shown at a time: a second request is dismissed at once
        // through its own callback.
        if (mCustomView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        mCommonWebView.setVisibility(View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Dims the system bars while the video is full screen.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }

        // This subclass hook runs before the custom view is attached.
        onWebViewRequestFullScreen(true);

        // The cast assumes the web view's parent is a ViewGroup; the custom view is added there
        // and later removed by onHideCustomView.
        ViewGroup parent = (ViewGroup) mCommonWebView.getParent();
        parent.addView(view);
        mCustomView = view;
        mCustomViewCallback = customViewCallback;
        // Makes the parent visible so the added view can be seen even if the parent was hidden.
        parent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // Does nothing when no custom view is showing, so a repeated hide call has no effect.
        if (mCustomView != null) {
            mCustomView.setVisibility(View.GONE);

            onWebViewRequestFullScreen(false);

            ViewGroup parent = (ViewGroup) mCommonWebView.getParent();
            parent.removeView(mCustomView);
            mCustomView = null;

            // Tells the player the view is gone, then drops the callback so it is invoked only
            // once.
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
            }

            // Restores the web view that onShowCustomView hid.
            mCommonWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用于子类快速获取到需要进入或退出全屏的事件.
     */
    protected void onWebViewRequestFullScreen(boolean fullscreen) {
        // The default only logs; override it to react to entering or leaving full screen.
        Utils.d(TAG, "onWebViewRequestFullScreen " + fullscreen);
    }

    @Override
    public boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult result) {
        /* 需要回调给java层执行js的 */
        if (JavascriptExecutor.isMTJs(message)) {
            // Messages accepted by JavascriptExecutor.isMTJs carry a script result in
            // defaultValue, which is forwarded only if the web view and its executor are present.
            if (mCommonWebView != null && mCommonWebView.mJavascriptExecutor != null) {
                mCommonWebView.mJavascriptExecutor.onResultForScript(message, defaultValue);
            }
            // cancel() completes the prompt without showing a dialog, and returning true tells the
            // WebView that the prompt was handled.
            result.cancel();
            return true;
        } else if ("MTJs:saveToClient".equals(message)) {
            MTCommandImageBase64SaveScript.saveToClient(defaultValue);
            result.cancel();
            return true;
        } else if ("MTJs:saveShareImage".equals(message)) {
            MTCommandSharePhotoScript.saveShareImage(defaultValue);
            result.cancel();
            return true;
        }
        // Any other prompt gets the default prompt handling.
        return super.onJsPrompt(webview, url, message, defaultValue, result);
    }
}
