/*
 * Declares editor operations: rendering text with a size, colors and an optional typeface into a
 * given file, delivered as live data, and query and action methods for invite and crash-prize
 * states.
 */
package com.velsazo.mixv.editor.repository

import android.arch.lifecycle.MutableLiveData
import android.graphics.Typeface

import java.io.File

interface EditorRepository {

    fun getBitmapByText(
            text: String,
            fontSize: Int,
            textColor: Int,
            bgColor: Int,
            typeface: Typeface?,
            tFile: File
    ): MutableLiveData<File>?

    fun isNeedInvite(): Boolean

    fun invited()

    fun isNeedCrashPrize(): Boolean

    fun crashPrize()
}
