/*
 * Builds an editor around a support Fragment that also implements ApplicationLifecycleAdapter:
 * after the superclass constructor runs, a new fragment application container wraps the fragment
 * and is handed to initEditor.
 */
package com.renvozo.library.media.core;

import android.support.v4.app.Fragment;

import com.renvozo.mtmvcore.backend.android.AndroidFragmentApplication;
import com.renvozo.mtmvcore.backend.android.ApplicationLifecycleAdapter;

/**
 * @param <T> support.v4的Fragment
 */
public class FragmentMVEditorImpl<T extends Fragment & ApplicationLifecycleAdapter> extends MVEditorImpl {

    public FragmentMVEditorImpl(MVEditor.Builder builder, T component) {
        super(builder, component);
        //-------------------------------------------创建容器实例---------------------------------
        AndroidFragmentApplication fragmentAppAdapter = new AndroidFragmentApplication();
        fragmentAppAdapter.attachFragment(component);
        // The fragment gets onAttach with the builder's context before initEditor runs.
        component.onAttach(builder.mContext);

        initEditor(fragmentAppAdapter);
    }
}
