package com.renvozo.webview.mtscript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.utils.FileNameGenerator;
import com.renvozo.webview.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * "mtcommand://openCamera": takes a photo with the camera app and gives it to the page.
 */
public class MTCommandOpenCameraScript extends MTCommandScript {

    public static final String NAME = "openCamera";

    /**
     * CommonWebChromeClient hands the camera's result on under this code.
     */
    public static final int REQUEST_CODE = 680;

    private static String sPhotoPath;

    public MTCommandOpenCameraScript(Activity activity, CommonWebView webView, Uri protocolUri) {
        super(activity, webView, protocolUri);
    }

    @Override
    public boolean execute() {
        if (mActivity == null) {
            return false;
        }
        sPhotoPath = FileNameGenerator.generateImageSavePath();
        File dir = new File(sPhotoPath).getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes through the app's FileProvider, as a file uri may not leave the app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity,
                mActivity.getPackageName() + ".FileProvider", new File(sPhotoPath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            mActivity.startActivityForResult(intent, REQUEST_CODE);
            return true;
        } catch (Exception e) {
            Utils.e(TAG, "no camera app: " + e);
            return false;
        }
    }

    /**
     * The photo is at the given file uri or, if none, where the camera was told to write it.
     */
    public static void postImageInfoToH5(CommonWebView webView, Uri uri) {
        String path = uri != null ? uri.getPath() : sPhotoPath;
        if (path == null) {
            return;
        }
        Utils.scanFile(path);
        try {
            postImageToH5(webView, new FileInputStream(path));
        } catch (FileNotFoundException e) {
            Utils.e(TAG, "photo not found: " + path);
        }
    }
}
