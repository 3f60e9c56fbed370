/*
 * Single shared empty material; mutating its var fields changes it everywhere.
 */
@file:JvmName("SubtitleMaterialKt")

package com.velsazo.mixv.subtitle.entities

val noneSubtitleEntity = SubtitleMaterial(0, 0, "", "", 0, "", "", "", "", 0, 0, 0f, 0f)
