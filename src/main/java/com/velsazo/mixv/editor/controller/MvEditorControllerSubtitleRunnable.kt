/*
 * Holds back a controller.setSubtitle call with a fixed index and subtitle until the Runnable is
 * run.
 */
package com.velsazo.mixv.editor.controller

import com.velsazo.mixv.data.vo.Subtitle

internal class MvEditorControllerSubtitleRunnable(private val index:Int,private val subtitle:Subtitle,private val controller: MvEditorController) :
  Runnable {
  override fun run() {
    controller.setSubtitle(index,subtitle)
  }
}
