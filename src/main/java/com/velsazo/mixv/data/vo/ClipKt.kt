/*
 * Holds clip source codes, a default-valued Clip and an empty list.
 */
@file:JvmName("ClipKt")

package com.velsazo.mixv.data.vo

const val CLIP_SOURCE_CAMERA = 0
const val CLIP_SOURCE_IMPORT = 1

val noneClip = Clip()

val emptyClips: List<Clip> = emptyList()
