/*
 * Keeps a position and a total duration and hands them to the listener's
 * onPlayerSaveProgressUpdate when run, so the values stay fixed even if it runs later.
 */
package com.velsazo.mixv.editor.controller

internal class MvEditorControllerSaveProgressRunnable(private val listener: MvEditorController.OnPlayerSaveListener,
                                                     private val currPos: Long,
                                                     private val totalDuration: Long) : Runnable {
  override fun run() {
    listener.onPlayerSaveProgressUpdate(currPos, totalDuration)
  }

}
