/*
 * Empty ViewModel, constructor-injected, holding no state and exposing no methods.
 */
package com.velsazo.mixv.editor.viewmodels

import android.arch.lifecycle.ViewModel

import javax.inject.Inject

class AdjustViewModel  @Inject constructor() : ViewModel() {

}
