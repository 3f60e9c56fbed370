package com.renvozo.library.application;

import android.app.Application;

/**
 * Holds the running Application for library code that has no context of its own; the app sets it
 * at start.
 */
public class BaseApplication {
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    /**
     * Null until setApplication is called. Both getters return the same field.
     */
    public static Application getApplication() {
        return sApplication;
    }

    public static Application getBaseApplication() {
        return sApplication;
    }
}
