/*
 * Binds the editor to an Activity. The super constructor runs first, then a new AndroidApplication
 * is attached to the activity before initEditor receives it.
 */
package com.renvozo.library.media.core;

import android.app.Activity;

import com.renvozo.mtmvcore.backend.android.AndroidApplication;
import com.renvozo.mtmvcore.backend.android.ApplicationLifecycleAdapter;

public class ActivityMVEditorImpl<T extends Activity & ApplicationLifecycleAdapter> extends MVEditorImpl {
    public ActivityMVEditorImpl(MVEditor.Builder builder, T activity) {
        super(builder, activity);
        AndroidApplication application = new AndroidApplication();
        application.attachToActivity(activity);
        initEditor(application);
    }
}
