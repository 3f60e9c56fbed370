/*
 * Lazily creates one instance that holds a Context. getContext fills the context on demand by
 * reflectively calling a static getApplication method; init overwrites it directly. The static
 * block runs during class initialization and performs the first context lookup. It loads mttypes
 * through ReLinker when a context is found, and through System.loadLibrary otherwise.
 */
package com.renvozo.core;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.core.types.NDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Single case of application.
 */
@Keep
public class MteApplication {

    private Context context = null;
    private static MteApplication application;
    /**
     * The lock is created together with the singleton in newInstance. Instance methods are reached
     * through getInstance, so the lock exists before init or getContext synchronize on it.
     */
    private static Object mSyncLock;

    /**
     * The method is synchronized so concurrent first calls from getInstance create only one
     * instance and one lock.
     */
    private static synchronized MteApplication newInstance() {
        if (application == null) {
            application = new MteApplication();
            mSyncLock = new Object();
        }
        return application;
    }

    public static MteApplication getInstance() {
        try {
            if (application == null) {
                newInstance();
            }
        }catch (Throwable t) {
            t.printStackTrace();
            // If creating the instance throws, callers receive null instead of an exception.
            return null;
        }
        return application;
    }

    public Context getContext() {
        // The reflective lookup is retried on every call while the context is null; once it is
        // set, the cached value is returned.
        if (context == null) {
            // Failures while looking up the application reflectively are silently ignored.
            try {
                Class tempClass = Class.forName("com.renvozo.library.application.BaseApplication");
                if (tempClass != null) {
                    try {
                        Method tempMethod = tempClass.getMethod("getApplication");
                        if (tempMethod != null) {
                            try {
                                Application tApplication = (Application) tempMethod.invoke(null);
                                if (tApplication != null) {
                                    synchronized (mSyncLock) {
                                        context = tApplication.getBaseContext();
                                    }
                                }
                            } catch (IllegalAccessException | InvocationTargetException ignore) {
                            }
                        }
                    } catch (NoSuchMethodException ignore) {
                    }
                }
            } catch (ClassNotFoundException ignore) {
            }
            if (context == null) {
                // needPrintfError is still false during the lookup made by the static block, so
                // that first failure logs nothing; it becomes true only after the library load.
                if (needPrintfError) {
                    NDebug.e("ERROR: please setContext for MteApplication.");
                }
            }
        }
        return context;
    }

    public void init(Context context) {
        synchronized (mSyncLock) {
            // This replaces any context found reflectively, and later getContext calls return it
            // without lookup.
            application.context = context;
        }
    }

    private static boolean needPrintfError;

    static {
        if (getInstance().getContext() != null) {
            ReLinker.loadLibrary(getInstance().getContext(), "mttypes");
        } else {
            System.loadLibrary("mttypes");
        }
        needPrintfError = true;
    }
}
