/*
 * Turns each observed CameraFilterEffectParams into a filter and applies it to the controller's
 * filter slot at index.
 */
package com.velsazo.mixv.editor.controller

import android.arch.lifecycle.Observer
import android.content.Context
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams
import com.renvozo.library.editor.filter.unified.UnifiedFilterInfo

internal class MvEditorControllerFilterObserver<T>(private val index: Int,
                                                  private val controller: MvEditorController) :
  Observer<CameraFilterEffectParams> {
  override fun onChanged(t: CameraFilterEffectParams?) {
    // When t is null, the elvis branch applies the view model's none filter to the slot instead.
    t?.let {
      val unifiedFilterInfo = UnifiedFilterInfo(t.id, t.configFile, t.materialDir)
      // For example, filterAlpha 80 becomes percent 0.8.
      unifiedFilterInfo.percent = t.filterAlpha / 100f
      controller.setFilter(unifiedFilterInfo, index)
    } ?: controller.setFilter(controller.mEditorViewModel.createNoneFilterInfo(controller.mActivity as Context),
                              index)

  }

}
