/*
 * File and context helpers for data kept under the app's private "tbs" directory: they locate its
 * core_share folder and load or save the share/core_info properties file. readCoreInfoProperties
 * and storeCoreInfoProperties both resolve the path through getCoreInfoFile and swallow errors.
 * Callers get an empty or partly loaded Properties when a read fails, and no signal at all when a
 * write fails.
 */
package com.renvozo.webcore.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class TbsUtils {
    public static Context createContext(Context context, String packageName) {
        try {
            // Returns null on any exception, such as the package not being installed.
            return context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        } catch (Exception e) {
            return null;
        }
    }

    public static File getCoreShareDir(Context context) {
        if (context == null) {
            return null;
        }
        // getDir creates the tbs directory if it is missing, but nothing here creates core_share,
        // so this returns null until something else makes that folder.
        File file = context.getDir("tbs", Context.MODE_PRIVATE);
        File target = new File(file, "core_share");
        if (target == null || !target.isDirectory()) {
            return null;
        }
        return target;
    }

    public static File getCoreInfoFile(Context context) {
        File tbsFile = context.getDir("tbs", Context.MODE_PRIVATE);
        File shareFile = new File(tbsFile, "share");
        return new File(shareFile, "core_info");
    }

    public static Properties readCoreInfoProperties(Context context) {
        File coreInfoFile = getCoreInfoFile(context);
        Properties properties = new Properties();
        FileInputStream fileInputStream = null;
        try {
            if (coreInfoFile.exists()) {
                fileInputStream = new FileInputStream(coreInfoFile);
                properties.load(fileInputStream);
            }
        } catch (Throwable throwable) {
            //ignore
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException eM) {
                    //ignore
                }
            }
        }
        return properties;
    }

    public static void storeCoreInfoProperties(Context context, Properties properties) {
        try {
            File coreInfoFile = getCoreInfoFile(context);
            // FileOutputStream does not create the share directory. If that directory is missing,
            // the open fails and the write is skipped without notice.
            try (FileOutputStream outputStream = new FileOutputStream(coreInfoFile)) {
                properties.store(outputStream, "");
            }
        } catch (Throwable throwable) {
            //ignore
        }
    }
}
