/*
 * Hooks that follow the host's lifecycle for an editor, which is first handed a FrameLayout
 * container.
 */
package com.velsazo.mixv.editor.listeners

import android.widget.FrameLayout

interface EditCallBack {

    fun initEditor(container: FrameLayout)

    fun onDestroy()

    fun onResume()

    fun onPause()
}
