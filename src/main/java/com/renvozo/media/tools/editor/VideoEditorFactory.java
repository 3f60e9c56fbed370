/*
 * Chooses which MTMVVideoEditor implementation callers receive. obtainVideoEditor gives
 * VideoEditorHardware on SDK 16 and up and VideoFilterEdit below that, while
 * obtainFFmpegVideoEditor always gives VideoFilterEdit. Both reject a null context with
 * InvalidParameterException and build a new editor on every call; the callers shown here open it,
 * then close and release it.
 */
package com.renvozo.media.tools.editor;

import android.content.Context;
import android.os.Build;

import com.renvozo.media.tools.utils.debug.Logger;

import java.security.InvalidParameterException;

public class VideoEditorFactory {

    // Debugging
    private static final boolean VERBOSE = true;

    /**
     *
     * This class can't be instantiated by users
     */
    protected VideoEditorFactory() {
    }

    public static MTMVVideoEditor obtainVideoEditor(Context context) {
        if (context == null) {
            throw new InvalidParameterException("Context must not be null");
        }

        MTMVVideoEditor videoEditor = null;

        if (Build.VERSION.SDK_INT >= 16) {
            videoEditor = new VideoEditorHardware(context);

            if (VERBOSE) {
                Logger.e("Using Android mediacodec version importer.");
            }
        }

        // A constructor never yields null, so this branch runs only below SDK 16.
        if (videoEditor == null) {
            videoEditor = new VideoFilterEdit(context);
            if (VERBOSE) {
                Logger.e("Using VideoFilterEdit Version Importer.");
            }
        }

        return videoEditor;
    }

    public static MTMVVideoEditor obtainFFmpegVideoEditor(Context context){
        if (context == null) {
            throw new InvalidParameterException("Context must not be null");
        }
        MTMVVideoEditor videoEditor = null;
        Logger.e("Using VideoFilterEdit Version Importer.");
        videoEditor = new VideoFilterEdit(context);
        return videoEditor;
    }
}
