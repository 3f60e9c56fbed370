/*
 * Declares an empty ViewModel with an injectable no-argument constructor.
 */
package com.velsazo.mixv.subtitle.viewmodels

import android.arch.lifecycle.ViewModel
import javax.inject.Inject

class SubtitleViewModel @Inject constructor(): ViewModel()
