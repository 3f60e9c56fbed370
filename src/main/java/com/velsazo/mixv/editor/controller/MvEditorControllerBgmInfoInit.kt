/*
 * Function object that returns a new default BgMusicInfo on every call.
 */
package com.velsazo.mixv.editor.controller

import com.renvozo.library.media.model.BgMusicInfo

internal object MvEditorControllerBgmInfoInit : () -> BgMusicInfo {
  override fun invoke(): BgMusicInfo = BgMusicInfo()
}
