/*
 * Function object that returns a new, empty SubtitleInfo stack on every call.
 */
package com.velsazo.mixv.editor.controller

import com.renvozo.library.media.model.SubtitleInfo
import java.util.Stack

internal object MvEditorControllerAddedSubtitleInit : () -> Stack<SubtitleInfo> {
  override fun invoke(): Stack<SubtitleInfo> = Stack()
}
