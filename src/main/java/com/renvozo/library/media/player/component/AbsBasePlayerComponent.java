/*
 * Base for player components: attachEditor stores the editor for getEditor, then calls the
 * onAttachEditor hook, which does nothing unless overridden.
 */
package com.renvozo.library.media.player.component;

import com.renvozo.library.media.core.MVEditor;

public abstract class AbsBasePlayerComponent {
    private MVEditor mMVEditor;

    protected MVEditor getEditor() {
        return mMVEditor;
    }

    public final void attachEditor(MVEditor editor) {
        mMVEditor = editor;
        onAttachEditor(editor);
    }

    protected void onAttachEditor(MVEditor editor) {

    }
}
