/*
 * Java side of the makeup engine's native setup. Loading this class runs the static block that
 * loads the native libraries; callers then use the single instance to call ndkInit before pointing
 * the engine at material directories. ndkInit stores the application context, which
 * getAssetManager later prefers, looks up the installed APK path and passes it with a temp
 * directory to nativeInit. The directory setters create missing folders before passing the path
 * across JNI.
 */
package com.renvozo.makeup.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.support.annotation.Keep;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.core.MteApplication;
import com.renvozo.core.types.NDebug;
import com.renvozo.makeup.MteMakeup3XNativeBaseClass;

import java.io.File;

@Keep
public class Makeup3XJNIConfig {
    private static final String TAG = "Makeup3XJNIConfig";

    /**
     * Must equal the first '|' field of the native version string. The revision constant below is
     * compared as an int with the second field.
     */
    public static final String NATIVE_VERSION = "1.0";
    public static final String NATIVE_MIN_REVISION_VERSION = "0"; // nativie要求的底层的最小的版本号

    /**
     * Written by ndkInit. It is static so the static getAssetManager can reach it.
     */
    private static Context applicationContext;

    private Makeup3XJNIConfig() {
    }

    private static Makeup3XJNIConfig configInstance = null;

    /**
     * Creates the instance on first call. The constructor is private, so this is the only way to
     * obtain one.
     */
    public static Makeup3XJNIConfig instance() {
        if (configInstance == null) {
            configInstance = new Makeup3XJNIConfig();
        }
        return configInstance;
    }

    /**
     * Passed to each ReLinker load in MteMakeup3XNativeBaseClass, sending its messages to the
     * debug log under the tag relinker.
     */
    static public ReLinker.Logger logger = new ReLinker.Logger() {
        @Override
        public void log(String message) {
            NDebug.d("relinker", message);
        }
    };

    static {// 加载类库
        // Runs after logger is assigned, because static initializers run in source order. Moving
        // this block above the logger field would hand ReLinker a null logger.
        MteMakeup3XNativeBaseClass.loadMakeup3XLibrary();
    }

    /**
     * 初始化ndk相关操作.
     */
    public boolean ndkInit(Context context, String tempPath) {
        // A null context is only logged here, leaving any earlier applicationContext in place.
        if (context == null) {
            NDebug.e(TAG, "ndkInit error: context is null");
        } else {
            // Stores the application context rather than the given one, so the static field does
            // not hold on to an activity passed in.
            applicationContext = context.getApplicationContext();
        }
        // nativeCheckDebug runs only when the security check returns false. Its result and any
        // Throwable it raises are discarded.
        if (!nativeCheckSecurity()) {
            try {
                nativeCheckDebug(context);
            } catch (Throwable throwable) {
            }
        }
        // tempPath is checked only after the native security step, so that step runs even when
        // init is about to fail.
        if (tempPath == null) {
            throw new RuntimeException("ndkInit error: tempPath is null");
        }
        final File tempDir = new File(tempPath);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        String sourceDir = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo;
        // sourceDir, the installed APK path, comes from PackageManager first. If that throws, the
        // context's own ApplicationInfo is used, and only a second failure aborts with a
        // RuntimeException.
        try {
            appInfo = pm
                    .getApplicationInfo(context.getPackageName(), 0);
            if (appInfo != null) {
                sourceDir = appInfo.sourceDir;
            }
        } catch (Exception e) {
            try {
                appInfo = context.getApplicationInfo();
                sourceDir = appInfo.sourceDir;
            } catch (Exception e2) {
                e2.printStackTrace();
                throw new RuntimeException("get sourceDir error");
            }

        }
        // An Exception from the native init leaves result false, so callers get false instead of
        // an exception.
        boolean result = false;
        try {
            result = nativeInit(context, sourceDir, tempPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置定制化目录
     *
     * @param dir 资源路径
     */
    public boolean setCustomMaterialDir(String iFaceShapeConfigPath, String dir) {
        // Only dir is null-checked and created; iFaceShapeConfigPath is passed to native as given.
        if (dir == null) {
            throw new RuntimeException("ndkInit error: dir is null");
        }
        final File tempDir = new File(dir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return nativeSetCustomMaterialDir(iFaceShapeConfigPath, dir);
    }

    /**
     * 设置素材目录
     *
     * @param dir 资源路径
     */
    public boolean setMaterialDir(String dir) {
        if (dir == null) {
            throw new RuntimeException("ndkInit error: dir is null");
        }
        final File tempDir = new File(dir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return nativeSetMaterialDir(dir);
    }

    /**
     * 检查运行的NDK版本是否可接受
     */
    private static void checkNativeVersion() {
        // Splits the native string on '|' into major, revision and a trailing tag shown in
        // brackets. For example, "1.0|3|x" passes because 3 >= 0, while "1.1|5|x" throws. Fewer
        // than three fields, or a non-numeric revision, also throws.
        final String[] split = nativeGetNativeVersion().split("\\|");
        final boolean isVersionOK = split[0].equals(NATIVE_VERSION)
                && Integer.parseInt(split[1]) >= Integer.parseInt(NATIVE_MIN_REVISION_VERSION);
        if (!isVersionOK) {
            throw new RuntimeException("Native Version ERROR:require min version:"
                    + NATIVE_VERSION + "." + NATIVE_MIN_REVISION_VERSION
                    + " ,current is " + split[0] + "." + split[1] + "[" + split[2] + "]");
        } else {
            NDebug.i(NDebug.TAG, "Native Version: " + split[0] + "." + split[1] + "[" + split[2] + "]");
        }
    }

    /**
     * 获得底层的NDK版本
     */
    public String getNativeVersion() {
        return nativeGetNativeVersion();
    }

    /**
     * 应用是否合法
     */
    public static boolean isApplicationLegal() {
        // Being static, a call here triggers class loading and thus the library load, so it works
        // before instance() or ndkInit.
        return nativeCheckSecurity();
    }

    /**
     * Static natives bound by the libraries loaded in the static block. Their JNI symbol names
     * follow this package, class and method names, so renaming any of them breaks the binding.
     */
    private static native boolean nativeCheckSecurity();

    private static native boolean nativeInit(Context context, String apkFilePath, String tempPath);

    private static native boolean nativeCheckDebug(Context context);

    private static native boolean nativeSetMaterialDir(String dir);

    private static native boolean nativeSetCustomMaterialDir(String iFaceShapeConfigPath, String dir);

    private static native String nativeGetNativeVersion();

    /**
     * Prefers the context stored by ndkInit. Before ndkInit it falls back to the MteApplication
     * context, and returns null if neither is available.
     */
    public static AssetManager getAssetManager() {
        if (applicationContext == null) {
            if (MteApplication.getInstance() == null || MteApplication.getInstance().getContext() == null) {
                return null;
            }
            return MteApplication.getInstance().getContext().getAssets();
        } else {
            return applicationContext.getAssets();
        }
    }
}
