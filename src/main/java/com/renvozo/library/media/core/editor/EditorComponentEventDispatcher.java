/*
 * Keeps a list of editor components and forwards the player's pre-pause callback to each of them
 * in insertion order. Components are added in batches and removed one at a time or all together;
 * null or empty input is logged and ignored.
 */
package com.renvozo.library.media.core.editor;

import com.renvozo.library.media.util.MVELogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调分发器
 */

public class EditorComponentEventDispatcher {
    private static final String TAG = "EditorComponentEventDispatcher";
    private final List<AbsEditorComponent> mEditorComponentListeners;

    public EditorComponentEventDispatcher() {
        mEditorComponentListeners = new ArrayList<>();
    }


    public void addEditorComponent(List<AbsEditorComponent> editorComponentList) {
        if (editorComponentList == null || editorComponentList.isEmpty()) {
            MVELogUtils.d(TAG, "addEditorComponent is null");
            return;
        }
        // There is no duplicate check: a component added twice is called twice, and
        // removeEditorComponent drops only its first occurrence.
        mEditorComponentListeners.addAll(editorComponentList);
    }

    public void removeEditorComponent(AbsEditorComponent editorComponent) {
        if (editorComponent == null) {
            MVELogUtils.d(TAG, "removeEditorComponent is null");
            return;
        }
        mEditorComponentListeners.remove(editorComponent);
    }

    public void clearEditorComponent() {
        mEditorComponentListeners.clear();
    }

    public void notifyOnPauseBeforeSuper(boolean isFinish) {
        MVELogUtils.d(TAG, "notifyOnPauseBeforeSuper " + isFinish);
        if (mEditorComponentListeners.isEmpty()) {
            MVELogUtils.d(TAG, "editorComponent is empty");
            return;
        }
        // Callbacks must not add or remove components on this dispatcher, since the for-each loop
        // walks the live ArrayList.
        for (AbsEditorComponent component : mEditorComponentListeners) {
            component.onPauseBeforeSuper(isFinish);
        }

    }
}
