/*
 * Builds an editor listener that passes reversal events on to the controller's mReverseListeners.
 * It maps progress onto the second half of the combined 0 to 1.0 range that follows compression.
 * Unlike the compression relay, it forwards the ended event, and it leaves the began event to the
 * adapter.
 */
package com.velsazo.mixv.editor.controller

import com.velsazo.mixv.editor.controller.MvEditorController.MTMVEditorListenerAdapter
import com.renvozo.media.tools.editor.MTMVVideoEditor

internal class MvEditorControllerReverseListenerInit(private val controller: MvEditorController) :
  () -> MTMVEditorListenerAdapter {
  override fun invoke(): MTMVEditorListenerAdapter {
    return object : MTMVEditorListenerAdapter() {
      override fun videoEditorProgressEnded(editor: MTMVVideoEditor?) {
        controller.mReverseListeners.forEach {
          it.videoEditorProgressEnded(editor)
        }
      }

      override fun videoEditorProgressCanceled(editor: MTMVVideoEditor?) {
        controller.mReverseListeners.forEach {
          it.videoEditorProgressCanceled(editor)
        }
      }

      override fun videoEditorProgressChanged(
        editor: MTMVVideoEditor?,
        progress: Double,
        total: Double
      ) {
        controller.mReverseListeners.forEach {
          val compressProgress = 0.5
          // For example, progress 30 of total 60 gives 0.5 + 0.5 / 2 = 0.75, and full progress
          // reaches 1.0.
          it.videoEditorProgressChanged(editor,compressProgress + (progress / total) / 2, 1.0)
        }
      }
    }
  }
}
