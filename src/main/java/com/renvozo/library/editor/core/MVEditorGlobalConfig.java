/*
 * Holds editor-wide settings in one eagerly created instance, reached through getInstance(). The
 * native log level is stored as a plain int on that instance, and nothing shown here reads it
 * back. The debuggable flag is not stored here at all: both of its accessors go straight to
 * MVELogUtils, so that flag is shared with everything else that calls MVELogUtils.
 */
package com.renvozo.library.editor.core;

import com.renvozo.library.media.util.MVELogUtils;

/**
 * <p>
 *     MVEditorGlobalConfig 是关于MVEditor的全局设置。
 * </p>
 */
public class MVEditorGlobalConfig {
    private static final String TAG = "MVEditorGlobalConfig";

    /**
     * Created when the class loads and the constructor is private, so getInstance() returns this
     * one object on every call.
     */
    private static final MVEditorGlobalConfig sInstance = new MVEditorGlobalConfig();

    private boolean mNativeLogDebuggable;
    /**
     * Starts at OFF (7), the highest value in NativeLogLevel, until setNativeLogLevel is called.
     */
    private int mNativeLogLevel = NativeLogLevel.OFF;
    /**
     * Levels run from ALL (0) to OFF (7) in rising severity. They are compile-time constants, so
     * they can be read as MVEditorGlobalConfig.NativeLogLevel.X without an outer instance.
     */
    public class NativeLogLevel{
        public static final int ALL = 0;
        public static final int VERBOSE = 1;
        public static final int DEBUG = 2;
        public static final int INFO = 3;
        public static final int WARN = 4;
        public static final int ERROR = 5;
        public static final int FATAL = 6;
        public static final int OFF = 7;
    }

    private MVEditorGlobalConfig(){
    }

    public static MVEditorGlobalConfig getInstance(){
        return sInstance;
    }

    public void setNativeLogLevel(int level){
        // Any int is stored as given, with no check that it falls in the 0 to 7 range.
        mNativeLogLevel = level;
    }

    public int getNativeLogLevel(){
        return mNativeLogLevel;
    }

    public boolean isLogDebuggable(){
        // Reads MVELogUtils rather than a field of this class, so it reflects any change made
        // directly through MVELogUtils.
        return MVELogUtils.isDebuggable();
    }

    public void setLogDebuggable(boolean debuggable){
        MVELogUtils.setDebuggable(debuggable);
        // The debug line is written after the flag has changed, through the same MVELogUtils that
        // was just updated.
        MVELogUtils.d(TAG, "logDebuggable:"+debuggable);
    }
}
