/*
 * A shared Audio that holds every default field value.
 */
@file:JvmName("AudioKt")

package com.velsazo.mixv.data.vo

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

@Deprecated("AUDIO_NONE 已经废弃!", replaceWith = ReplaceWith("noneAudio", imports = ["com.velsazo.mixv.data.vo.noneAudio"]), level = DeprecationLevel.ERROR)
val AUDIO_NONE = Audio()

/**
 * Replaces AUDIO_NONE, whose use is a compile error.
 */
val noneAudio = Audio()
