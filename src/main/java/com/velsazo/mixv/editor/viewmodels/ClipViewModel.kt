/*
 * Empty ViewModel with no state, methods, or @Inject constructor.
 */
package com.velsazo.mixv.editor.viewmodels

import android.arch.lifecycle.ViewModel

class ClipViewModel : ViewModel() {
}
