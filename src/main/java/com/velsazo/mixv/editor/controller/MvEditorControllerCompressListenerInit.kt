/*
 * Builds an editor listener that passes compression events on to every listener in the
 * controller's mReverseListeners. It scales the progress into the first half of a combined 0 to
 * 1.0 range, and the reverse listener fills the second half.
 */
package com.velsazo.mixv.editor.controller

import com.velsazo.mixv.editor.controller.MvEditorController.MTMVEditorListenerAdapter
import com.renvozo.media.tools.editor.MTMVVideoEditor

internal class MvEditorControllerCompressListenerInit(private val controller: MvEditorController) :
  () -> MTMVEditorListenerAdapter {
  override fun invoke(): MTMVEditorListenerAdapter {
    return object : MTMVEditorListenerAdapter() {


      /**
       * The end of compression is reported as progress 0.5 of 1.0 rather than as ended, so
       * listeners see the whole job still running.
       */
      override fun videoEditorProgressEnded(editor: MTMVVideoEditor?) {
        controller.mReverseListeners.forEach {
          it.videoEditorProgressChanged(editor,(0.5 / 1), 1.0) //压缩结束时整体进度为一半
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
          // For example, progress 30 of total 60 gives 0.5 / 2 = 0.25 overall.
          val per = 2.0 //压缩进度占整体的前半段
          it.videoEditorProgressChanged(editor,((progress / total) / per), 1.0)
        }
      }

      override fun videoEditorProgressBegan(editor: MTMVVideoEditor?) {
        controller.mReverseListeners.forEach {
          it.videoEditorProgressBegan(editor)
        }
      }
    }
  }

}
