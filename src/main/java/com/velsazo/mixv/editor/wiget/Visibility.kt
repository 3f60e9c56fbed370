/*
 * Restricts Int values, at compile time only, to View.GONE, INVISIBLE or VISIBLE.
 */
package com.velsazo.mixv.editor.wiget

import android.support.annotation.IntDef
import android.view.View
import kotlin.annotation.AnnotationRetention

@IntDef(View.GONE, View.INVISIBLE, View.VISIBLE)
@Retention(AnnotationRetention.SOURCE)
annotation class Visibility
